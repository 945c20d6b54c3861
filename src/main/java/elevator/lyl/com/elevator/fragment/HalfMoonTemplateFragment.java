/*
 * Builds a half-month maintenance template screen with two collapsible groups: a fixed set of
 * required inspection items and a few optional ones. The user can also add custom items through a
 * dialog. Each bound item row is kept in a list so its checkbox can be read later, and custom
 * entries are added as inflated rows to a container layout. When getMaintenanceTemplateList is
 * called, the checked rows and custom rows become Templet objects that go to the host activity
 * through the callback interface. The activity must implement that interface, because onAttach
 * casts to it. onCreateView must run before collection, since it fills the data, the row list and
 * the container the collector reads.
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

public class HalfMoonTemplateFragment extends Fragment implements View.OnClickListener {
    private View chatView;
    private NestFullListView nestFullListView;
    private List<RegularMaintenance> regularMaintenanceList;//所有 维保项目 list集合
    private ArrayList<String> toselectstringList;
    private Button button;
    private LayoutInflater layoutInflater;
    private EditText editText;
    private Button bttonaddview;
    private LinearLayout linearLayout;//添加刷新布局
    private LinearLayout linearLayout2;
    /**
     * Holds every item row bound by the inner adapter, each tagged with its Description.
     * getMaintenanceTemplateList reads these rows' checkboxes, so it only sees rows that have
     * already been bound.
     */
    private ArrayList<View> childViewlist;//获取复选框
    /**
     * Set in onAttach from the host activity and used once the template content has been
     * collected.
     */
    public HalfMoonTemplateFragmentResult mCallback;
    /**
     * Reused across calls and cleared at the start of each collection, so the callback receives
     * the same list instance every time.
     */
    private List<Templet> allstringlist = new ArrayList<>();//最后通过回调传回的所有数据


    // Container Activity must implement this interface
    public interface HalfMoonTemplateFragmentResult {
        /**
         * Receives the full list of selected and custom Templet entries.
         */
        public void getHalfMoonTemplateFragmentString(List<Templet> list);
    }

    private ArrayList<String> selectString = new ArrayList<>();

    /**
     * The row list is created once here; onCreateView clears it again so a rebuilt view does not
     * keep rows from an earlier view.
     */
    public HalfMoonTemplateFragment() {
        childViewlist = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the callback interface fails here at attach time with
            // a ClassCastException instead of later when results are sent.
            mCallback = (HalfMoonTemplateFragmentResult) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutInflater = inflater;
        chatView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue, container, false);
        // setdate must run before setinit because the adapter built in setinit wraps
        // regularMaintenanceList.
        setdate();//填充数据
        // Cleared before setinit because binding appends each item row to childViewlist again.
        childViewlist.clear();
        setinit();//初始化控件
        // Container for custom rows added from the dialog; both the dialog handler and
        // getMaintenanceTemplateList depend on it being found here.
        linearLayout = (LinearLayout) chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout);
        button = (Button) chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_button);
        button.setOnClickListener(this);
        return chatView;
    }


    /**
     * Rebuilds the group list from scratch on each call. The type 1 group holds 28 fixed items and
     * the type 2 group holds 3 optional items, and setinit uses each group's type to decide how
     * its checkboxes behave.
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
/**
 * 固定项
 */
        regularMaintenanceList.add(new RegularMaintenance("固定维保项目", descriptionList, 1));
        List<Description> descriptionList1 = new ArrayList<>();
        descriptionList1.add(new Description("梯内压板", "清洁，安装牢固"));
        descriptionList1.add(new Description("广告部件", "正常显示，无松动"));
        descriptionList1.add(new Description("楼层锁", "锁孔稳固，无松动"));
/**
 *可选项
 */
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目", descriptionList1, 2));
    }

    /**
     * Binds one title row per group, each with a nested list of its Description items. Tapping
     * either the title bar or the arrow button toggles that nested list.
     */
    public void setinit() {
        nestFullListView = (NestFullListView) chatView.findViewById(R.id.cstFullShowListView);
        nestFullListView.setAdapter(new NestFullListViewAdapter<RegularMaintenance>(R.layout.maintenance_template_admin_viewpager_banyue_titlelayout, regularMaintenanceList) {
            @Override
            public void onBind(int pos, final RegularMaintenance regularMaintenance, final NestFullViewHolder holder) {
                holder.setText(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_text, regularMaintenance.getName());
                final View parentview = holder.getConvertView();
                // The first group's top divider is hidden, so only the groups below it show a
                // separator line.
                if (pos == 0) {
                    TextView textView = (TextView) parentview.findViewById(R.id.diyigehengxian);
                    textView.setVisibility(View.GONE);
                }
                final NestFullListView childnestfulllistview = (NestFullListView) holder.getView(R.id.cstFullShowListView2);
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<Description>(R.layout.maintenance_template_admin_viewpager_banyue_contentlayout, regularMaintenance.getList()) {
                    @Override
                    public void onBind(int pos, Description description, NestFullViewHolder holder) {
                        holder.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text1, description.getName());
                        holder.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text2, description.getDescription());
                        View itemView = holder.getConvertView();
                        // Only the last item of a group hides its bottom separator; with the 3
                        // optional items, the row at pos 2 hides it.
                        if (pos == regularMaintenance.getList().size() - 1) {
                            TextView textView = (TextView) itemView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_addviewlinear_textview);
                            textView.setVisibility(View.GONE);
                        }
                        // The tag lets getMaintenanceTemplateList recover the Description behind a
                        // row without knowing its group or position.
                        itemView.setTag(description);
                        // Rows from both groups are collected, so required and optional items are
                        // read in one pass.
                        childViewlist.add(itemView);
                        // Required items are forced checked and their checkbox hidden, so they are
                        // always collected. Optional items keep a visible checkbox that the user
                        // sets.
                        if (regularMaintenance.getType() == 1) {//是不是必选项
                            CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
                            checkBox.setChecked(true);
                            checkBox.setVisibility(View.GONE);
                        }
                    }
                });
                /**
                 * nestfullListview的item展开 和 关闭
                 */
                final RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_title);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_imagebutton);
                View.OnClickListener nestOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A visible list collapses and shows the right arrow; a hidden list
                        // expands and shows the down arrow.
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
        // Only the add button is handled; any other view id falls through with no action.
        switch (view.getId()) {
            case R.id.maintenance_template_admin_viewpager_banyue_button: {
                final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                View contentView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
                final AlertDialog alertDialog = builder.create();
                alertDialog.setView(contentView);
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertdialog));//设置自定义样式背景
                // The dialog window is given a fixed size of 600 by 750 pixels after it is shown.
                alertDialog.getWindow().setLayout(600, 750);//设置对话框大小
                alertDialog.setContentView(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment);//自定义布局
                // The input and button are looked up through the dialog window after the custom
                // layout is set, so the listener is attached to the layout actually on screen.
                editText = (EditText) alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_edittext);
                bttonaddview = (Button) alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_button);
                bttonaddview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each press inflates a fresh row. It is added to the container only when
                        // the input is non-empty, and the dialog then closes; empty input shows a
                        // toast and keeps the dialog open.
                        View dialogview = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout, null);
                        TextView textView = (TextView) dialogview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_text);
                        linearLayout2 = (LinearLayout) dialogview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear);
                        if (!editText.getText().toString().equals("")) {
                            textView.setText(editText.getText().toString());//获取editText 的 输入框文本
                            linearLayout.addView(dialogview);
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), "不能设定为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Gathers checked rows first and custom rows after them, in the order they were added, then
     * either sends the list to the host or warns the user.
     */
    public void getMaintenanceTemplateList() {
        allstringlist.clear();
        // Because required rows are always checked, every fixed item is included whenever the
        // lists have been bound.
        for (View childView : childViewlist) {//获取选中项
            CheckBox checkBox = (CheckBox) childView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
            if (checkBox.isChecked()) {
                Description description = (Description) childView.getTag();
                this.allstringlist.add(new Templet(description.getName()));
            }
        }
        int childCount = linearLayout.getChildCount();
        if (childCount >= 1) {
            for (int i = 0; i <= childCount; i++) {
                View linearChild = linearLayout.getChildAt(i);
                // Only LinearLayout children are read, and each added row supplies its own
                // TextView text as the Templet name.
                if (linearChild instanceof LinearLayout) {
                    // 每个添加的条目取自身的文本
                    View textChild = linearChild.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_text);
                    if (textChild instanceof TextView) {
                        TextView child = (TextView) textChild;
                        this.allstringlist.add(new Templet(child.getText().toString()));
                    }
                }
            }
        }
        // An empty result shows a prompt and the callback is not called.
        if (this.allstringlist.isEmpty()) {
            Toast.makeText(getContext(), "请设定模板内容", Toast.LENGTH_SHORT).show();
        } else {
            //将所有的内容通过回调传回
            mCallback.getHalfMoonTemplateFragmentString(this.allstringlist);
        }
    }
}
