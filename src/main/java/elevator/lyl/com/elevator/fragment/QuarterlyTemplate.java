/*
 * Shows an editable elevator maintenance template inside a fragment and hands the chosen entries
 * to the host activity. setdate builds two groups of check items, and setinit binds them to nested
 * full-height lists. Each item row is stored in childViewlist with its Description as the tag. The
 * fragment's button opens a dialog whose add button appends a custom text row to linearLayout.
 * getMaintenanceTemplateList later reads the checked rows and the custom rows and passes them
 * through mCallback, so it needs onAttach and onCreateView to have run first.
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
 * Acts as the click listener for its own add button; the nested header and arrow clicks use a
 * separate anonymous listener created in setinit.
 */
public class QuarterlyTemplate extends Fragment implements View.OnClickListener{
    /**
     * Cleared and refilled on every collection, and the same list object is passed to the callback
     * each time.
     */
    private List<Templet> allstringlist = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private View chatView;
    private NestFullListView nestFullListView;
    private List<RegularMaintenance> regularMaintenanceList;
    private LinearLayout linearLayout,linearLayout2;
    private Button button, bttonaddview;
    public QuarterlyTemplateFragmentResult mCallback;
    private EditText editText;
    private ArrayList<String> selectString=new ArrayList<>();
    private ArrayList<View> childViewlist=new ArrayList<>();//记录子view
    private ArrayList<String> toselectstringList;

    /**
     * The host activity must implement this to receive the collected template entries.
     */
    public interface QuarterlyTemplateFragmentResult {
        void getQuarterlyTemplateFragmentString(List<Templet> stringslist);
    }

    @Override
    public void onAttach(Activity activity) {//初始化监听，通过这个监听可以把数据传给activity
        super.onAttach(activity);
        try {
            // If the activity does not implement the interface, the cast fails and is rethrown
            // with a message, so the fragment cannot attach to such an activity.
            mCallback = (QuarterlyTemplateFragmentResult) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        chatView = layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue, container, false);
        // Must run before setinit, because the adapter built there reads regularMaintenanceList.
        setdate();//设置数据
        // The list is emptied before binding so that rows from an earlier view of this fragment
        // are not collected again.
        childViewlist.clear();
        setinit();//设置列表
        linearLayout = (LinearLayout) chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout);//获取添加view的布局
        //获取按钮，并设置点击事件
        button = (Button) chatView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_button);
        button.setOnClickListener(this);
        return chatView;
    }

    /**
     * Rebuilds the data from scratch on each call: one fixed group of forty items with type 1, and
     * one optional group of three items with type 2.
     */
    public void setdate() {//设置显示数据
        regularMaintenanceList = new ArrayList<>();
        List<Description> list = new ArrayList<>();
        list.add(new Description("机房、滑轮间环境", "清洁，门窗完好、照明正常"));
        list.add(new Description("手动紧急操作装置", "齐全，在指定位置"));
        list.add(new Description("曳引机、急停开关", "运行时无异常振动和异常声响"));
        list.add(new Description("制动器各销轴部位", "润滑，动作灵活"));
        list.add(new Description("制动器间隙", "打开时制动衬与制动轮不应发生摩擦"));
        list.add(new Description("编码器", "清洁，安装牢固"));
        list.add(new Description("限速器各销轴部位", "润滑，转动灵活；电气开关正常"));
        list.add(new Description("轿顶", "清洁，防护栏安全可靠"));
        list.add(new Description("轿顶检修开关、急停开关", "工作正常"));
        list.add(new Description("导靴上油杯", "吸油毛毡齐全，油量适宜，油杯无泄漏"));
        list.add(new Description("对重块及其压板", "对重块无松动，压板紧固"));
        list.add(new Description("井道照明", "齐全、正常"));
        list.add(new Description("轿厢照明、风扇、应急照明", "工作正常"));
        list.add(new Description("轿厢检修开关、急停开关", "工作正常"));
        list.add(new Description("轿内报警装置、对讲系统", "工作正常"));
        list.add(new Description("轿内显示、指令按钮", "齐全、有效"));
        list.add(new Description("轿门安全装置（安全触板，光幕、光电等）", "功能有效"));
        list.add(new Description("轿门门锁电气触点", "清洁，触点接触良好，接线可靠"));
        list.add(new Description("轿门运行", "开启和关闭工作正常"));
        list.add(new Description("轿厢平层精度", "符合标准"));
        list.add(new Description("层站召唤、层楼显示", "齐全、有效"));
        list.add(new Description("层门地坎", "清洁"));
        list.add(new Description("层门自动关门装置", "正常"));
        list.add(new Description("层门门锁自动复位", "用层门钥匙打开手动开锁装置释放后，层门门锁能自动复位"));
        list.add(new Description("层门门锁电气触点", "清洁、触点接触良好，接线可靠"));
        list.add(new Description("层门锁紧元件啮合长度", "不小于7mm"));
        list.add(new Description("底坑环境", "清洁，无渗水、积水，照明正常"));
        list.add(new Description("底坑急停开关", "工作正常"));
        list.add(new Description("减速机润滑油", "油量适宜，除蜗杆伸出端外均无渗漏"));
        list.add(new Description("制动衬", "清洁，磨损量不超过制造单位要求"));
        list.add(new Description("位置脉冲发生器", "工作正常"));
        list.add(new Description("选层器动静触点", "清洁，无烧蚀"));
        list.add(new Description("曳引轮槽、曳引钢丝绳", "清洁，无严重油腻，张力均匀"));
        list.add(new Description("限速器轮槽、限速器钢丝绳", "清洁，无严重油腻"));
        list.add(new Description("靴衬、滚轮", "清洁，磨损量不超过制造单位要求"));
        list.add(new Description("验证轿门关闭的电气安全装置", "工作正常"));
        list.add(new Description("层门、轿门系统中传动钢丝绳、链条、胶带", "按照制造单位要求进行清洁、调整"));
        list.add(new Description("层门门导靴", "磨损量不超过制造单位要求"));
        list.add(new Description("消防开关", "工作正常，功能有效"));
        list.add(new Description("耗能缓冲器", "电气安全装置功能有效，油量适宜，柱塞无锈蚀"));
        // Type 1 marks the group whose items are pre-checked and cannot be unchecked (see onBind
        // below).
        regularMaintenanceList.add(new RegularMaintenance("固定维保项目",list,1));

        List<Description> list2 = new ArrayList<>();
        list2.add(new Description("测试", "清洁，安装牢固"));
        list2.add(new Description("测试电梯", "润滑，转动灵活；电气开关正常"));
        list2.add(new Description("测试数据、急停开关", "工作正常"));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",list2,2));
    }


    public void setinit(){
        nestFullListView = (NestFullListView) chatView.findViewById(R.id.cstFullShowListView);
        // The outer adapter makes one title row per group, and each title row holds its own inner
        // list of items.
        nestFullListView.setAdapter(new NestFullListViewAdapter<RegularMaintenance>(R.layout.maintenance_template_admin_viewpager_banyue_titlelayout, regularMaintenanceList) {
            @Override
            public void onBind(int pos, final RegularMaintenance regularMaintenance, NestFullViewHolder holder) {
                holder.setText(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_text, regularMaintenance.getName());
                final View parentview = holder.getConvertView();
                // Only the first group hides the divider view above its title.
                if (pos==0){
                    TextView textView=(TextView)parentview.findViewById(R.id.diyigehengxian);
                    textView.setVisibility(View.GONE);
                }
               final NestFullListView childnestfulllistview = (NestFullListView) holder.getView(R.id.cstFullShowListView2);
                // The inner adapter binds one content row per Description of the current group.
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<Description>(R.layout.maintenance_template_admin_viewpager_banyue_contentlayout, regularMaintenance.getList()) {
                    @Override
                    public void onBind(int pos, final Description description, NestFullViewHolder holder) {
                        holder.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text1, description.getName());
                        holder.setText(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_text2, description.getDescription());
                        final View itemView = holder.getConvertView();
                        // The last item of a group hides its bottom separator; for the fixed group
                        // of forty items that is pos 39.
                        if (pos==regularMaintenance.getList().size()-1){
                            TextView textView=(TextView)itemView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_addviewlinear_textview);
                            textView.setVisibility(View.GONE);
                        }
                        // getMaintenanceTemplateList reads this tag to recover the item's name.
                        itemView.setTag(description);
                        childViewlist.add(itemView);//记录子view
                        // Rows of the fixed group are checked and their checkbox is hidden, so
                        // they are always collected; rows of the optional group keep a visible
                        // checkbox for the user.
                        if (regularMaintenance.getType()==1){//如果是1就是设为不可选
                            final CheckBox checkBox=(CheckBox)itemView.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
                            checkBox.setChecked(true);//设为已选择
                            checkBox.setVisibility(View.GONE);//隐藏选择框
                        }
                    }
                });
                RelativeLayout relativeLayout=(RelativeLayout)parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_title);
                final ImageButton imageButton=(ImageButton)parentview.findViewById(R.id.maintenance_template_admin_viewpager_banyue_titlelayout_imagebutton);
                // One listener is shared by the title bar and the arrow button, so tapping either
                // one collapses or expands the group. The arrow points right when the group is
                // collapsed and down when it is expanded.
                View.OnClickListener nestOnclickListener=new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int visibility = childnestfulllistview.getVisibility();
                        if (visibility==View.VISIBLE){
                            childnestfulllistview.setVisibility(View.GONE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                        }else{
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

        // Only the template's add button is handled; any other id falls to the default branch and
        // does nothing.
        switch (v.getId()) {

            //按钮的点击事件，弹出添加内容的对话框
            case R.id.maintenance_template_admin_viewpager_banyue_button:
                final LayoutInflater layoutInflater = getActivity().getLayoutInflater();//获取布局填充器
                View view=layoutInflater.inflate(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The dialog is created and shown first; its window background and size are then
                // set on the shown window.
                final AlertDialog alertDialog = builder.create();
                alertDialog.setView(view);//加载布局
                alertDialog.show();//显示
                //设置背景
                alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertdialog));
                //设置对话框大小(单位像素)
                alertDialog.getWindow().setLayout(600, 750);
                //重新加载dialogfragment布局
                alertDialog.setContentView(R.layout.maintenance_template_admin_viewpager_banyue_dialogfragment);
                //get到dialogfragment布局中的Button和EditText
                editText = (EditText) alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_edittext);
                bttonaddview = (Button) alertDialog.getWindow().findViewById(R.id.maintenance_template_admin_viewpager_banyue_dialogfragment_button);
                //为添加按钮设置点击事件
                bttonaddview.setOnClickListener(new View.OnClickListener() {

                    // Each tap inflates a new row. The row is added to linearLayout and the dialog
                    // is closed only when the text is not exactly empty; otherwise a toast appears
                    // and the dialog stays open.
                    @Override
                    public void onClick(View v) {
                        //获取填充器，并将addviewlaout_text加载
                        View view = layoutInflater.inflate(
                                R.layout.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout, null);
                        //get到加载的布局中的TextView
                        TextView textView = (TextView) view
                                .findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_text);
                        //get到加载的布局中的LinearLayout
                        linearLayout2 = (LinearLayout) view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear);
                        //判断输入是否为空（为空时不添加view）
                        if (!editText.getText().toString().equals("")) {
                            //将输入的内容显示到TextView
                            textView.setText(editText.getText().toString());
                            //添加view
                            linearLayout.addView(view);
                            //添加之后对话框消失
                            alertDialog.dismiss();
                        }else{
                            // Because the check compares against "", text made only of spaces
                            // still passes it and is added as a row.
                            Toast.makeText(getContext(),"不能设定为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds allstringlist in this order: checked item rows in the order they were bound, then
     * custom rows in the order they were added. For example, with all forty fixed items, one
     * checked optional item and two custom rows, it produces 43 Templet entries.
     */
    public void getMaintenanceTemplateList(){
        allstringlist.clear();
        //循环子view
        for (View view:childViewlist){
            //获取复选框
            CheckBox checkBox=(CheckBox)view.findViewById(R.id.maintenance_template_admin_viewpager_banyue_contentlayout_checkbox);
            //判断是否被选择
            if (checkBox.isChecked()) {
                //获取值
                Description d= (Description) view.getTag();
                //添加
                allstringlist.add(new Templet(d.getName()));
            }
        }
        //获取自定义的控件的个数
        final int cout = linearLayout.getChildCount();
        //如果至少有一个则执行
        if (cout >= 1) {
            //循环自定义控件
            for (int j = 0; j <= cout; j++) {
                //获取子view
                View celue = linearLayout.getChildAt(j);
                //判断是否是LinearLayout
                if (celue instanceof LinearLayout) {
                    //获取该子view中的LinearLayout
                    LinearLayout itemLinear = (LinearLayout) celue.findViewById(R.id.maintenance_template_admin_viewpager_banyue_addviewlaout_text_layout_linear);
                    //从新获取子view(意思是获取子view上的子view返回的是view的类型）
                    celue = itemLinear.getChildAt(0);
                    //判断是否是TextView类型
                    if (celue instanceof TextView) {
                        //转化为文本框
                        TextView textView = (TextView) celue;
                        //添加数据
                        allstringlist.add(new Templet(textView.getText().toString()));
                    }
                }
            }
        }
        //判空
       if (allstringlist.isEmpty()) {
            // With nothing collected, only a toast appears and the activity callback is not
            // called.
            Toast.makeText(getContext(), "请设定模板内容", Toast.LENGTH_SHORT).show();
        } else {
           //传数据
            mCallback.getQuarterlyTemplateFragmentString(allstringlist);
        }
    }

}
