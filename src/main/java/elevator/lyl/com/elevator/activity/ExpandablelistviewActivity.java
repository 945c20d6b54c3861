/*
 * Shows maintenance records awaiting review as an expandable list, grouped by record with each
 * record's equipment beneath it. onCreate reads the stored login, and if it carries an area id it
 * asks MaintenanceToExamineModel for page 1 of 10 records and builds a fixed checklist with
 * setdate. Replies come back through setMsg, keyed by request code: 777 replaces the whole list
 * and rebuilds the adapter, 7788 appends records, and 778 shows the progress dialog. In both data
 * cases each record's nested equipment JSON is parsed into objects. Errors and server messages go
 * through one reused Toast.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.ExpandablelistviewAdapters;
import elevator.lyl.com.elevator.bean.Description;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.RegularMaintenance;
import elevator.lyl.com.elevator.bean.ShenHeEquipment;
import elevator.lyl.com.elevator.bean.ShenHeWai;
import elevator.lyl.com.elevator.model.MaintenanceToExamineModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title : 维保审核 实现分组标题和主题内容显示
 */
public class ExpandablelistviewActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    /**
     * Built by setdate: one group of 28 fixed checklist items with type 1, then thirteen optional
     * groups with type 2.
     */
    private List<RegularMaintenance> regularMaintenanceList;


    /**
     * One Toast reused by showToast, so a new message replaces the text of the current one.
     */
    private Toast toast;

    /**
     * Parsed in onCreate from JSON stored under "LOGINNAME"; its area id decides whether any
     * request is sent.
     */
    private LoginResult loginResult;

    /**
     * Spinner shown on code 778 and dismissed after an append (7788), a "没有设备" failure or a
     * failed request.
     */
    private AlertDialog spal;

    //页码
    private int pageSize = 10;
    /**
     * Sent with the request; neither value changes in this class, so page 1 of size 10 is asked
     * for.
     */
    private int pageNum = 1;

    /**
     * Groups handed to the adapter; code 777 swaps in a new list object, while 7788 adds to the
     * object the current adapter already holds.
     */
    private List<ShenHeWai> shenHeWaiList = new ArrayList<>();
    /**
     * Receives this activity in both positions; the activity is both the Context and the
     * HttpDemo.HttpCallBack whose setMsg and setFalse handle replies.
     */
    private MaintenanceToExamineModel maintenanceToExamineModel = new MaintenanceToExamineModel(this, this);
    private ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expandablelistview);

        // The area check below reads this object directly, so a login must already be stored under
        // "LOGINNAME" before this screen opens.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"), LoginResult.class);

        //解决软件盘遮挡输入框的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Created once, so every reply case shows and dismisses the same dialog.
        spal = new SpotsDialog(this);

        // Without an area id no request is sent and the list stays empty; the toast is the only
        // feedback.
        if (TextUtils.isEmpty(loginResult.getAreaId())) {
            showToast("您不属于任何一个片区，请检查");
        } else {
            // Asks for the first page; setdate does not use the reply and runs right after.
            maintenanceToExamineModel.selectMaintenanceToExamine(pageSize,pageNum,loginResult);
            setdate();
        }
    }

    //实现设置数据显示
    public void setlistview() {

        // A new adapter is built each time over the current shenHeWaiList, which is needed because
        // code 777 replaces that list reference.
        ExpandablelistviewAdapters expandablelistviewAdapter=new ExpandablelistviewAdapters(ExpandablelistviewActivity.this,shenHeWaiList);

        expandableListView=(ExpandableListView) findViewById(R.id.maintenancce_to_examine_expandablelistview);

        expandableListView.setAdapter(expandablelistviewAdapter);

        //去除默认箭头
        expandableListView.setGroupIndicator(null);

    }


    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // A null reply shows "信息异常"; a reply with a false status shows the server's message
        // instead.
        if (vo != null) {
            if (vo.getStatus()) {
                switch(requestCode){
                    // Only shows the spinner; no data is read for this code.
                    case 778:
                        spal.show();
                        break;
                    //添加
                    case 7788:
                        // Append path: records are added to the shared list first, then each
                        // record's getStEquipments JSON string is parsed into ShenHeEquipment
                        // objects and attached. Because the same objects sit in shenHeWaiList,
                        // attaching them after addAll still reaches the listed data.
                        List<ShenHeWai> shenHeWais = JSON.parseArray(vo.getData(), ShenHeWai.class);
                        shenHeWaiList.addAll(shenHeWais);
                        for (ShenHeWai shenHeWai : shenHeWais){
                            List<ShenHeEquipment> list = (List<ShenHeEquipment>)JSON.parseArray(shenHeWai.getStEquipments(),ShenHeEquipment.class);
                            shenHeWai.setStEquipmentsList(list);
                        }
                        setlistview();
                        spal.dismiss();
                        break;
                    //刷新
                    case 777:
                        // Refresh path: the list becomes exactly the new page, e.g. a reply with 3
                        // records leaves 3 groups, each given its parsed equipment before
                        // setlistview binds them.
                        shenHeWaiList = (List<ShenHeWai>)JSON.parseArray(vo.getData(), ShenHeWai.class);
                        for (ShenHeWai shenHeWai : shenHeWaiList){
                            List<ShenHeEquipment> list = (List<ShenHeEquipment>)JSON.parseArray(shenHeWai.getStEquipments(),ShenHeEquipment.class);
                            shenHeWai.setStEquipmentsList(list);
                        }
                        setlistview();
                        break;
                }
            } else {
                // Both branches toast the server message; only "没有设备" also dismisses the spinner.
                if (vo.getMsg().equals("没有设备")){
                    showToast(vo.getMsg());
                    spal.dismiss();
                }else {
                    showToast(vo.getMsg());
                }

            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        // Covers a failed request, as opposed to a reply whose status is false.
        showToast("网络异常");
        spal.dismiss();
    }

    /**
     * The first call creates the Toast; later calls only change its text and show it again, so
     * quick successive messages don't stack up.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
        /**
         * Builds regularMaintenanceList in memory. Each Description pairs a part to check with its
         * expected condition. The thirteen optional groups all reference the same
         * descriptionList1, so a change to one group's items appears in every one of them.
         */
        public void setdate(){
            regularMaintenanceList=new ArrayList<>();
            //固定维保项目
            List<Description> descriptionList=new ArrayList<>();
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
        regularMaintenanceList.add(new RegularMaintenance("固定维保项目",descriptionList,1));

            List<Description> descriptionList1=new ArrayList<>();
            descriptionList1.add(new Description("梯内压板","清洁，安装牢固"));
            descriptionList1.add(new Description("广告部件","正常显示，无松动"));
            descriptionList1.add(new Description("楼层锁","锁孔稳固，无松动"));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
        regularMaintenanceList.add(new RegularMaintenance("可选维保项目",descriptionList1,2));
    }
}
