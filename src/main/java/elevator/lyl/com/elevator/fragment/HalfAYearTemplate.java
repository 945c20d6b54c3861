/*
 * Builds an editable maintenance checklist from hard-coded items and hands the user's selection to
 * the host activity. setdate fills regularMaintenanceList with two groups: type 1 items that are
 * always selected and type 2 items the user may tick. setinit binds that list into nested
 * NestFullListViews and records every bound item row in childViewlist. The add button opens a
 * dialog whose text becomes a custom row in linearLayout. getMaintenanceTemplateList gathers
 * checked item names and custom texts into Templet objects and passes them to mCallback, so it
 * needs onAttach and onCreateView to have run first.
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

/**
 * <P>
 *     半月模板
 */
public class HalfAYearTemplate extends Fragment implements View.OnClickListener {
    /**
     * Receives the collected Templet list; it is assigned in onAttach, so it is null until the
     * fragment is attached.
     */
    public HalfAYearTemplateFragmentResult mCallback;
    private LayoutInflater layoutInflater;
    private View chatView;
    private NestFullListView nestFullListView;
    private List<RegularMaintenance> regularMaintenanceList;
    private LinearLayout linearLayout;
    private Button button;
    private LinearLayout linearLayout2;
    private EditText editText;
    private Button bttonaddview;
    /**
     * Collected entries; each getMaintenanceTemplateList call starts it anew.
     */
    private List<Templet> allstringlist = new ArrayList<>();
    private ArrayList<String> selectString = new ArrayList<>();
    private ArrayList<String> toselectstringList;
    /**
     * Every item row view bound by the inner adapter; each carries its Description as its tag, and
     * getMaintenanceTemplateList reads the checkbox states from these views.
     */
    private ArrayList<View> childViewlist = new ArrayList<>();



    /**
     * Must be implemented by the hosting activity, which receives the final list through this
     * single method.
     */
    public interface HalfAYearTemplateFragmentResult {
        void getHalfAYearTemplateFragmentString(List<Templet> stingList);
    }

    /**
     * The activity cast happens here so a host without HalfAYearTemplateFragmentResult fails as
     * soon as it attaches, not later when results are delivered.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (HalfAYearTemplateFragmentResult) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }

    }

    /**
     * The order matters: setdate must fill regularMaintenanceList before setinit hands it to the
     * adapter, and both depend on chatView being inflated first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        chatView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue,container,false);
        setdate();
        setinit();
        // Container for custom rows added from the dialog; onClick adds rows to it and
        // getMaintenanceTemplateList reads them back.
        linearLayout = (LinearLayout)chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout);
        button = (Button)chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_button);
        button.setOnClickListener(this);
        return chatView;
    }

    /**
     * Rebuilds the data from scratch on each call: group one holds 53 fixed items tagged type 1
     * and group two holds 4 optional items tagged type 2.
     */
    public void setdate(){
        //设置半月的模板数据
        regularMaintenanceList = new ArrayList<RegularMaintenance>();
        List<Description> descriptionList = new ArrayList<Description>();
        descriptionList.add(new Description("机房、滑轮间环境","清洁，门窗完好、照明正常"));
        descriptionList.add(new Description("手动紧急操作装置","齐全，在指定位置"));
        descriptionList.add(new Description("曳引机、急停开关","运行时无异常振动和异常声响"));
        descriptionList.add(new Description("制动器各销轴部位","润滑，动作灵活"));
        descriptionList.add(new Description("制动器间隙","打开时制动衬与制动轮不应发生摩擦"));
        descriptionList.add(new Description("编码器","清洁，安装牢固"));
        descriptionList.add(new Description("限速器各销轴部位","润滑，转动灵活；电气开关正常"));
        descriptionList.add(new Description("轿顶","清洁，防护栏安全可靠"));
        descriptionList.add(new Description("轿顶检修开关、急停开关","工作正常"));
        descriptionList.add(new Description("导靴上油杯","吸油毛毡齐全，油量适宜，油杯无泄漏"));
        descriptionList.add(new Description("对重块及其压板","对重块无松动，压板紧固"));
        descriptionList.add(new Description("井道照明","齐全、正常"));
        descriptionList.add(new Description("轿厢照明、风扇、应急照明","工作正常"));
        descriptionList.add(new Description("轿厢检修开关、急停开关","工作正常"));
        descriptionList.add(new Description("轿内报警装置、对讲系统","工作正常"));
        descriptionList.add(new Description("轿内显示、指令按钮","齐全、有效"));
        descriptionList.add(new Description("轿门安全装置（安全触板，光幕、光电等）","功能有效"));
        descriptionList.add(new Description("轿门门锁电气触点","清洁，触点接触良好，接线可靠"));
        descriptionList.add(new Description("轿门运行","开启和关闭工作正常"));
        descriptionList.add(new Description("轿厢平层精度","符合标准"));
        descriptionList.add(new Description("层站召唤、层楼显示","齐全、有效"));
        descriptionList.add(new Description("层门地坎","清洁"));
        descriptionList.add(new Description("层门自动关门装置","正常"));
        descriptionList.add(new Description("层门门锁自动复位","用层门钥匙打开手动开锁装置释放后，层门门锁能自动复位"));
        descriptionList.add(new Description("层门门锁电气触点","清洁、触点接触良好，接线可靠"));
        descriptionList.add(new Description("层门锁紧元件啮合长度","不小于7mm"));
        descriptionList.add(new Description("底坑环境","清洁，无渗水、积水，照明正常"));
        descriptionList.add(new Description("底坑急停开关","工作正常"));
        descriptionList.add(new Description("减速机润滑油","油量适宜，除蜗杆伸出端外均无渗漏"));
        descriptionList.add(new Description("制动衬","清洁，磨损量不超过制造单位要求"));
        descriptionList.add(new Description("位置脉冲发生器","工作正常"));
        descriptionList.add(new Description("选层器动静触点","清洁，无烧蚀"));
        descriptionList.add(new Description("曳引轮槽、曳引钢丝绳","清洁，无严重油腻，张力均匀"));
        descriptionList.add(new Description("限速器轮槽、限速器钢丝绳","清洁，无严重油腻"));
        descriptionList.add(new Description("靴衬、滚轮","清洁，磨损量不超过制造单位要求"));
        descriptionList.add(new Description("验证轿门关闭的电气安全装置","工作正常"));
        descriptionList.add(new Description("层门、轿门系统中传动钢丝绳、链条、胶带","按照制造单位要求进行清洁、调整"));
        descriptionList.add(new Description("层门门导靴","磨损量不超过制造单位要求"));
        descriptionList.add(new Description("消防开关","工作正常，功能有效"));
        descriptionList.add(new Description("耗能缓冲器","电气安全装置功能有效，油量适宜，柱塞无锈蚀"));
        descriptionList.add(new Description("电动机与减速机联轴器螺栓","无松动"));
        descriptionList.add(new Description("曳引轮、导向轮轴承部","无异常声，无振动，润滑良好"));
        descriptionList.add(new Description("曳引轮槽","磨损量不超过制造单位要求"));
        descriptionList.add(new Description("制动器上检测开关","工作正常，制动器动作可靠"));
        descriptionList.add(new Description("控制柜内各接线端子","各接线紧固、整齐，线号齐全清晰"));
        descriptionList.add(new Description("控制柜各仪表","显示正确"));
        descriptionList.add(new Description("井道、对重、轿顶各反绳轮轴承部","无异常声，无振动，润滑良好"));
        descriptionList.add(new Description("曳引绳、补偿绳","磨损量、断丝数不超过要求"));
        descriptionList.add(new Description("曳引绳绳头组合","螺母无松动"));
        descriptionList.add(new Description("限速器钢丝绳","磨损量、断丝数不超过制造单位要求"));
        descriptionList.add(new Description("层门、轿门门扇","门扇各相关间隙符合标准"));
        descriptionList.add(new Description("对重缓冲距","符合标准"));
        descriptionList.add(new Description("补偿链（绳）与轿厢、对重接合处","固定、无松动"));
        // The type value 1 causes setinit to tick and hide this group's checkboxes, so all 53
        // items are always collected.
        regularMaintenanceList.add(new RegularMaintenance("固定维保项目",descriptionList,1));
        List<Description> descriptionList1 = new ArrayList<Description>();
        descriptionList1.add(new Description("轿厢和对重的导轨","清洁，压板牢固"));
        descriptionList1.add(new Description("随行电缆","无损伤"));
        descriptionList1.add(new Description("层门装置和地坎","无影响正常使用的变形，各安装螺栓紧固"));
        descriptionList1.add(new Description("轿厢称重装置","准确有效"));
        // Type 2 leaves the checkboxes visible and unticked, so these items are collected only
        // when the user ticks them.
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
    }

    /**
     * An outer adapter renders one title row per group, and an inner adapter inside each title row
     * renders that group's Description rows.
     */
    public void setinit(){
        // Clearing first stops row views from an earlier setup from being collected alongside the
        // new ones.
        childViewlist.clear();
        nestFullListView = (NestFullListView)chatView.findViewById(R.id.cstFullShowListView);
        nestFullListView.setAdapter(new NestFullListViewAdapter<RegularMaintenance>(R.layout.maintenance_template_admin_viewpager_banyue_titlelayout,regularMaintenanceList) {
            @Override
            public void onBind(int pos, RegularMaintenance regularMaintenance, NestFullViewHolder holder) {
                holder.setText(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_text,regularMaintenance.getName());
                final View parentview = holder.getConvertView();
                // Hides the divider of the first group only, so no separator line appears above
                // the list.
                if (pos==0){
                    TextView textView = (TextView)parentview.findViewById(R.id.diyigehengxian);
                    textView.setVisibility(View.GONE);
                }
                // Each group gets its own child list, and the collapse listener below captures it,
                // so toggling one group leaves the others unchanged.
                final NestFullListView childnestfulllistview = (NestFullListView) holder.getView(R.id.cstFullShowListView2);
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<Description>(R.layout.maintenance_template_admin_viewpager_banyue_contentlayout,regularMaintenance.getList()) {
                    @Override
                    public void onBind(final int pos, Description description, NestFullViewHolder holder) {
                        holder.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text1,description.getName());
                        holder.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text2,description.getDescription());
                        final View view1 = holder.getConvertView();
                        // Hides the separator under the last item of the group; with 4 optional
                        // items this happens at pos 3.
                        if (pos==regularMaintenance.getList().size()-1){
                            TextView textView = (TextView)view1.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_addviewlinear_textview);
                            textView.setVisibility(View.GONE);
                        }
                        // The Description tag and the recorded view let getMaintenanceTemplateList
                        // map a ticked checkbox back to its item name without touching the
                        // adapter.
                        view1.setTag(description);
                        childViewlist.add(view1);
                        // Fixed items are ticked and hidden so the user cannot unselect them, yet
                        // the collection loop still sees them as checked.
                        if (regularMaintenance.getType()==1){
                            CheckBox checkBox = (CheckBox)view1.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
                            checkBox.setChecked(true);
                            checkBox.setVisibility(View.GONE);
                        }
                    }
                });
                RelativeLayout relativeLayout = (RelativeLayout)parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_title);
                final ImageButton imageButton = (ImageButton)parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_imagebutton);
                // Clicking either the title area or the arrow shows or hides the group's child
                // list and swaps the arrow between right and down.
                View.OnClickListener nestOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int visible ;
                        visible=childnestfulllistview.getVisibility();
                        // Any state other than VISIBLE, such as GONE after an earlier click,
                        // counts as collapsed and is expanded.
                        if (visible==View.VISIBLE){
                            childnestfulllistview.setVisibility(View.GONE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                        }else {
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.maintenance_template_admin_viewpager_banyue_button:
                final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                View dialog = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment,null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                // The dialog is shown before the window changes are applied, then setContentView
                // replaces its view with a fresh inflation of the same layout.
                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setView(dialog);
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertdialog));
                // These values are in pixels, so the dialog keeps a 600 by 750 size whatever the
                // screen density.
                alertDialog.getWindow().setLayout(600,750);
                alertDialog.setContentView(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment);
                // The views are looked up through the window after setContentView, so they belong
                // to the layout that is actually displayed.
                editText = (EditText)alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_edittext);
                bttonaddview = (Button)alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_button);
                bttonaddview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View dialogview = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout,null);
                        TextView textView = (TextView)dialogview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_text);
                        linearLayout2 = (LinearLayout)dialogview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear);
                        // Only an exactly empty string is refused, so text made only of spaces is
                        // accepted as a custom entry.
                        if (!editText.getText().toString().equals("")){
                            textView.setText(editText.getText().toString());
                            // The new row goes into linearLayout, and the dialog closes only on
                            // success, so after the warning below the user can retype without
                            // reopening it.
                            linearLayout.addView(dialogview);
                            alertDialog.dismiss();
                        }else {
                            Toast.makeText(getContext(),"不能设定为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * For example, with one optional item ticked and two custom rows added, the result holds 53 +
     * 1 + 2 = 56 Templet entries, with fixed and ticked items ahead of custom ones.
     */
    public void getMaintenanceTemplateList(){
        allstringlist.clear();
        for (View childView:childViewlist
                ) {
            CheckBox checkBox = (CheckBox)childView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
            // Hidden fixed-item checkboxes report checked, so they pass this test like ticked
            // optional items.
            if (checkBox.isChecked()){
                Description description = (Description)childView.getTag();
                allstringlist.add(new Templet(description.getName()));
            }
        }
        // When n is 0 the custom-row loop is skipped entirely.
        int n = linearLayout.getChildCount();
        TextView textView3;
        if (n>=1){
            // The loop also reaches index n, one past the last child; getChildAt returns null
            // there, so the instanceof check skips it.
            for (int i=0;i<=n;i++){
                View view = linearLayout.getChildAt(i);
                if (view instanceof LinearLayout){
                    // The custom text is read as the first child of the row's inner linear layout,
                    // and it is kept only when that child is a TextView.
                    View view1 = ((LinearLayout) view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear)).getChildAt(0);
                    if (view1 instanceof TextView){
                        textView3 = (TextView)view1;
                        allstringlist.add(new Templet(textView3.getText().toString()));
                    }
                }
            }
        }
        // An empty result shows a warning toast and skips the callback, so the host never receives
        // an empty list.
        if (allstringlist.isEmpty()){
            Toast.makeText(getContext(),"请设定模板内容",Toast.LENGTH_SHORT).show();
        }else {
            // The field itself is passed, so the next call's clear empties the same list the host
            // received.
            mCallback.getHalfAYearTemplateFragmentString(allstringlist);
        }
    }
}
