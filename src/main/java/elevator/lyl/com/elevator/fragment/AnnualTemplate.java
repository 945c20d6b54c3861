/*
 * Builds an annual elevator maintenance checklist screen and turns the user's choices into a list
 * of Templet entries for the host activity. onCreateView fills two groups of Description items
 * (setdate), shows them through nested NestFullListView adapters (setinit), and wires the add
 * button. Each bound row view is tagged with its Description and kept in childViewlist. The add
 * button opens a dialog whose text, when not empty, becomes an extra row in linearLayout.
 * getMaintenanceTemplateList needs onCreateView to have run; it reads the checked rows and the
 * added rows and passes them to the activity captured in onAttach.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.Description;
import elevator.lyl.com.elevator.bean.RegularMaintenance;
import elevator.lyl.com.elevator.bean.Templet;

import java.util.ArrayList;
import java.util.List;

public class AnnualTemplate extends Fragment implements View.OnClickListener {
    private Button button,bttonaddview;
    private View chatView;
    private EditText editText;
    private NestFullListView nestFullListView;

    /**
     * Output list reused across calls: it is cleared at the start of each
     * getMaintenanceTemplateList call and passed by reference to the callback, so a receiver that
     * keeps it sees its contents replaced on the next call.
     */
    private List<Templet> allstringlist = new ArrayList<>();
    /**
     * Groups shown by the outer list; rebuilt by setdate on every onCreateView, so the adapter in
     * setinit can only be built after setdate has run.
     */
    private List<RegularMaintenance> regularMaintenanceList;

    private ArrayList<String> toselectstringList;
    private ArrayList<String> selectString = new ArrayList<>();
    private LinearLayout linearLayout, linearLayout2;
    private LayoutInflater layoutInflater;
    /**
     * Host activity, cast in onAttach; getMaintenanceTemplateList hands its result here only when
     * the result is not empty.
     */
    public AnnualTemplateFragmentResult mCallback;
    /**
     * Row views of the Description items bound by the inner adapters, each tagged with its
     * Description; getMaintenanceTemplateList reads their checkboxes, so a row that was never
     * bound adds nothing to the result.
     */
    private ArrayList<View> childViewlist = new ArrayList<>();


    /**
     * Contract the host activity has to implement to receive the collected template entries.
     */
    public interface AnnualTemplateFragmentResult {
        public void getAnnualTemplateFragmentString(List<Templet> AnnualTemplateString);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Casting at attach time makes a host that lacks the interface fail here, with a
            // ClassCastException naming the activity, rather than later when results are
            // delivered.
            mCallback = (AnnualTemplateFragmentResult) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    public AnnualTemplate() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        chatView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue, container, false);

        // setdate must come before setinit because the outer adapter is built over
        // regularMaintenanceList; clearing childViewlist before setinit drops row views kept from
        // an earlier view creation before the new adapters add theirs.
        setdate();
        childViewlist.clear();
        setinit();

        // Container for rows added through the dialog; getMaintenanceTemplateList scans its
        // children for their text.
        linearLayout = (LinearLayout) chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout);

        button = (Button) chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_button);
        button.setOnClickListener(this);

        return chatView;
    }

    /**
     * Each Description pairs an item name with the condition it must meet. The group type number
     * is what onBind uses: type 1 items are locked as selected, any other type leaves the checkbox
     * to the user.
     */
    public void setdate() {
        regularMaintenanceList = new ArrayList<>();
        List<Description> descriptionList = new ArrayList<>();
        descriptionList.add(new Description("机房、滑轮间环境", "清洁，门窗完好、照明正常"));
        descriptionList.add(new Description("手动紧急操作装置", "齐全，在指定位置"));
        descriptionList.add(new Description("曳引机、急停开关", "运行时无异常振动和异常声响"));
        descriptionList.add(new Description("制动器各销轴部位", "润滑，动作灵活"));
        descriptionList.add(new Description("制动器间隙", "打开时制动衬与制动轮不应发生摩擦"));
        descriptionList.add(new Description("编码器", "清洁，安装牢固"));
        descriptionList.add(new Description("限速器各销轴部位", "润滑，转动灵活；电气开关正常"));
        descriptionList.add(new Description("轿顶", "清洁，防护栏安全可靠"));
        descriptionList.add(new Description("轿顶检修开关、急停开关", "工作正常"));
        descriptionList.add(new Description("导靴上油杯", "吸油毛毡齐全，油量适宜，油杯无泄漏"));
        descriptionList.add(new Description("对重块及其压板", "对重块无松动，压板紧固"));
        descriptionList.add(new Description("井道照明", "齐全、正常"));
        descriptionList.add(new Description("轿厢照明、风扇、应急照明", "工作正常"));
        descriptionList.add(new Description("轿厢检修开关、急停开关", "工作正常"));
        descriptionList.add(new Description("轿内报警装置、对讲系统", "工作正常"));
        descriptionList.add(new Description("轿内显示、指令按钮", "齐全、有效"));
        descriptionList.add(new Description("轿门安全装置（安全触板，光幕、光电等）", "功能有效"));
        descriptionList.add(new Description("轿门门锁电气触点", "清洁，触点接触良好，接线可靠"));
        descriptionList.add(new Description("轿门运行", "开启和关闭工作正常"));
        descriptionList.add(new Description("轿厢平层精度", "符合标准"));
        descriptionList.add(new Description("层站召唤、层楼显示", "齐全、有效"));
        descriptionList.add(new Description("层门地坎", "清洁"));
        descriptionList.add(new Description("层门自动关门装置", "正常"));
        descriptionList.add(new Description("层门门锁自动复位", "用层门钥匙打开手动开锁装置释放后，层门门锁能自动复位"));
        descriptionList.add(new Description("层门门锁电气触点", "清洁、触点接触良好，接线可靠"));
        descriptionList.add(new Description("层门锁紧元件啮合长度", "不小于7mm"));
        descriptionList.add(new Description("底坑环境", "清洁，无渗水、积水，照明正常"));
        descriptionList.add(new Description("底坑急停开关", "工作正常"));
        descriptionList.add(new Description("减速机润滑油", "油量适宜，除蜗杆伸出端外均无渗漏"));
        descriptionList.add(new Description("制动衬", "清洁，磨损量不超过制造单位要求"));
        descriptionList.add(new Description("位置脉冲发生器", "工作正常"));
        descriptionList.add(new Description("选层器动静触点", "清洁，无烧蚀"));
        descriptionList.add(new Description("曳引轮槽、曳引钢丝绳", "清洁，无严重油腻，张力均匀"));
        descriptionList.add(new Description("限速器轮槽、限速器钢丝绳", "清洁，无严重油腻"));
        descriptionList.add(new Description("靴衬、滚轮", "清洁，磨损量不超过制造单位要求"));
        descriptionList.add(new Description("验证轿门关闭的电气安全装置", "工作正常"));
        descriptionList.add(new Description("层门、轿门系统中传动钢丝绳、链条、胶带", "按照制造单位要求进行清洁、调整"));
        descriptionList.add(new Description("层门门导靴", "磨损量不超过制造单位要求"));
        descriptionList.add(new Description("消防开关", "工作正常，功能有效"));
        descriptionList.add(new Description("耗能缓冲器", "电气安全装置功能有效，油量适宜，柱塞无锈蚀"));
        descriptionList.add(new Description("电动机与减速机联轴器螺栓", "无松动"));
        descriptionList.add(new Description("曳引轮、导向轮轴承部", "无异常声，无振动，润滑良好"));
        descriptionList.add(new Description("曳引轮槽", "磨损量不超过制造单位要求"));
        descriptionList.add(new Description("制动器上检测开关", "工作正常，制动器动作可靠"));
        descriptionList.add(new Description("控制柜内各接线端子", "各接线紧固、整齐，线号齐全清晰"));
        descriptionList.add(new Description("控制柜各仪表", "显示正确"));
        descriptionList.add(new Description("井道、对重、轿顶各反绳轮轴承部", "无异常声，无振动，润滑良好"));
        descriptionList.add(new Description("曳引绳、补偿绳", "磨损量、断丝数不超过要求"));
        descriptionList.add(new Description("曳引绳绳头组合", "螺母无松动"));
        descriptionList.add(new Description("限速器钢丝绳", "磨损量、断丝数不超过制造单位要求"));
        descriptionList.add(new Description("层门、轿门门扇", "门扇各相关间隙符合标准"));
        descriptionList.add(new Description("对重缓冲距", "符合标准"));
        descriptionList.add(new Description("补偿链（绳）与轿厢、对重接合处", "固定、无松动"));
        descriptionList.add(new Description("减速机润滑油", "按照制造单位要求适时更换，保证油质符合要求"));
        descriptionList.add(new Description("控制柜接触器，继电器触点", "接触良好"));
        descriptionList.add(new Description("制动器铁芯（柱塞）", "进行清洁、润滑、检查，磨损量不超过制造单位要求"));
        descriptionList.add(new Description("制动器制动弹簧压缩量", "符合制造单位要求，保持有足够的制动力"));
        descriptionList.add(new Description("导电回路绝缘性能测试", "符合标准"));
        descriptionList.add(new Description("限速器安全钳联动试验（每2年进行一次限速器动作速度校验）", "工作正常"));
        descriptionList.add(new Description("上行超速保护装置动作试验", "工作正常"));
        descriptionList.add(new Description("轿顶、轿厢架、轿门及其附件安装螺栓", "紧固"));
        descriptionList.add(new Description("轿厢和对重的导轨支架", "固定，无松动"));
        descriptionList.add(new Description("轿厢和对重的导轨", "清洁，压板牢固"));
        descriptionList.add(new Description("随行电缆", "无损伤"));
        descriptionList.add(new Description("层门装置和地坎", "无影响正常使用的变形，各安装螺栓紧固"));
        descriptionList.add(new Description("轿厢称重装置", "准确有效"));
        descriptionList.add(new Description("安全钳钳座", "固定，无松动"));
        descriptionList.add(new Description("轿底各安装螺栓", "紧固"));
        descriptionList.add(new Description("缓冲器", "固定，无松动"));
        // The fixed group holds the 69 items above, so its last index is 68.
        regularMaintenanceList.add(new RegularMaintenance("固定维保项目", descriptionList, 1));

        List<Description> descriptionList1 = new ArrayList<>();
        descriptionList1.add(new Description("年度大检", "各电梯无损"));
        descriptionList1.add(new Description("部件库", "组件无损伤"));
        descriptionList1.add(new Description("维保人员", "工作正常，身体无损"));
        // Three optional items; their checkboxes stay visible, so only the ones the user checks
        // are collected.
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目", descriptionList1, 2));
    }

    /**
     * Installs a two-level adapter: the outer one binds one title row per RegularMaintenance
     * group, and inside each title row an inner adapter binds that group's Description rows.
     */
    public void setinit() {
        nestFullListView = (NestFullListView) chatView.findViewById(R.id.cstFullShowListView);
        nestFullListView.setAdapter(new NestFullListViewAdapter<RegularMaintenance>(R.layout.maintenance_template_admin_viewpager_banyue_titlelayout, regularMaintenanceList) {
            @Override
            public void onBind(final int pos, final RegularMaintenance regularMaintenance, NestFullViewHolder holder) {
                holder.setText(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_text, regularMaintenance.getName());
                final View parentview = holder.getConvertView();
                // Only the first group hides its top divider, so the list does not start with a
                // separator line.
                if (pos == 0) {
                    TextView mView_TopDivider1 = (TextView) parentview.findViewById(R.id.diyigehengxian);
                    mView_TopDivider1.setVisibility(View.GONE);
                }

                // The inner list lives inside the group's row, so collapsing it in the listener
                // below hides that group's items only.
                final NestFullListView childnestfulllistview = (NestFullListView) holder.getView(R.id.cstFullShowListView2);
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<Description>(R.layout.maintenance_template_admin_viewpager_banyue_contentlayout, regularMaintenance.getList()) {


                    @Override
                    public void onBind(final int pos2, Description description, NestFullViewHolder holder2) {

                        holder2.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text1, description.getName());
                        holder2.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text2, description.getDescription());

                        View view2 = holder2.getConvertView();

                        // The last row of each group hides its bottom separator; for the fixed
                        // group that is pos2 == 68, for the optional group pos2 == 2.
                        if (pos2 == regularMaintenance.getList().size() - 1) {
                            TextView textView = (TextView) view2.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_addviewlinear_textview);
                            textView.setVisibility(View.GONE);
                        }

                        // Tagging the row with its Description lets getMaintenanceTemplateList
                        // recover the item name from the row alone; each onBind call appends the
                        // row view to childViewlist.
                        view2.setTag(description);
                        childViewlist.add(view2);

                        // Fixed items are always selected and cannot be unchecked
                        if (regularMaintenance.getType() == 1) {
                            CheckBox checkBox = (CheckBox) view2.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
                            checkBox.setChecked(true);
                            checkBox.setVisibility(View.GONE);
                        }

                    }
                });
                final RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_title);


                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_imagebutton);

                // One listener shared by the header and the arrow, so tapping either toggles the
                // group the same way.
                View.OnClickListener nestOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A visible child list collapses with a right-pointing arrow; a hidden one
                        // expands with a down-pointing arrow.
                        int visibility = childnestfulllistview.getVisibility();
                        if (visibility == View.VISIBLE) {
                            childnestfulllistview.setVisibility(View.GONE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                        } else {
                            childnestfulllistview.setVisibility(View.VISIBLE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
                        }

                    }
                };
                relativeLayout.setOnClickListener(nestOnclickListener);
                imageButton.setOnClickListener(nestOnclickListener);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maintenance_template_admin_viewpager_banyue_button:
                // Opens a dialog in which the user types a custom template item; the dialog's own
                // button decides whether it is added.
                final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                View layout = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                final AlertDialog alertDialog = builder.create();
                alertDialog.setView(layout);
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertdialog));
                // Window size is given in pixels, 600 wide and 750 high.
                alertDialog.getWindow().setLayout(600, 750);
                alertDialog.setContentView(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment);
                // The edit text and confirm button are looked up from the dialog window after
                // setContentView, so they belong to the layout actually shown; editText is
                // replaced each time the dialog opens.
                editText = (EditText) alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_edittext);
                bttonaddview = (Button) alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_button);
                bttonaddview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh row view is inflated on every press, so each accepted text gets
                        // its own row in linearLayout.
                        View inflate = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout, null);
                        TextView textView = (TextView) inflate.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_text);

                        linearLayout2 = (LinearLayout) inflate.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear);
                        // Only an exactly empty string is rejected, so text made of spaces still
                        // adds a row. On success the row is appended and the dialog closes;
                        // otherwise a toast asks for content and the dialog stays open for another
                        // try.
                        if (!editText.getText().toString().equals("")) {
                            textView.setText(editText.getText().toString());
                            linearLayout.addView(inflate);
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), "不能设定为空", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                break;

            default:
                break;
        }

    }

    /**
     * Collects the template in two passes, first the checked checklist rows and then the rows
     * added through the dialog, and delivers it through mCallback or shows a toast when nothing
     * was selected.
     */
    public void getMaintenanceTemplateList() {
        allstringlist.clear();
        // Fixed rows always pass the check because onBind checked them; optional rows pass only
        // when the user checked them. The name comes from the tagged Description, not from the
        // row's text views.
        for (View view : childViewlist) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);

            if (checkBox.isChecked()) {
                Description descripton = (Description) view.getTag();
                allstringlist.add(new Templet(descripton.getName()));
            }

        }
        // The loop runs up to childCount inclusive; getChildAt returns null for that index, and
        // the instanceof test then skips it.
        int childCount = linearLayout.getChildCount();
        if (childCount >= 1) {
            for (int i = 0; i <= childCount; i++) {
                View view = linearLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    // Each added row's text is taken from the first child of its inner linear
                    // layout, and only when that child is a TextView.
                    View viewlayout = ((LinearLayout) view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear)).getChildAt(0);
                    if (viewlayout instanceof TextView) {
                        TextView textView1 = (TextView) viewlayout;
                        allstringlist.add(new Templet(textView1.getText().toString()));
                    }
                }

            }
        }
        // Example: with no optional item checked and two rows added, the list holds the fixed item
        // names in list order followed by the two typed texts in the order they were added; an
        // empty list shows a toast instead of calling back.
        if (allstringlist.isEmpty()) {
            Toast.makeText(getContext(), "请设定模板内容", Toast.LENGTH_SHORT).show();
        } else {
            mCallback.getAnnualTemplateFragmentString(allstringlist);
        }
    }

}
