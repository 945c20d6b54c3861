/*
 * Lists items awaiting maintenance review in an expandable list and lets the reviewer reject items
 * with a written opinion. onCreate reads the logged-in user from preferences and asks
 * MaintenanceToExamineModel for the first page. The model answers through setMsg, where the
 * request code picks the branch: 777 replaces the list, 7788 appends another page, and 779 or 778
 * reload the page last recorded in objvo. A shared SpotsDialog spinner is shown around loads and
 * dismissed when list data arrives. Every rebuild goes through setNest, which creates a fresh
 * adapter over the whole list built up so far.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.ExpandableListViewAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.ShenHeEquipment;
import elevator.lyl.com.elevator.bean.ShenHeWai;
import elevator.lyl.com.elevator.bean.ToExamineAll;
import elevator.lyl.com.elevator.model.MaintenanceToExamineModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.utils.ScrollViewX;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceToExamineActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {

    private List<ShenHeWai> shenHeWais;
    private List<ShenHeWai> shenHeWaiList;
    private List<ToExamineAll> shenHeEquipments;
    private List<ToExamineAll> shenHeEquipments2;
    private ExpandableListView expandableListView;
    private ExpandableListViewAdapter expandableListViewAdapter;
    /**
     * Built when the field is initialised, with this activity as both context and callback, so
     * every model response arrives in setMsg or setFalse.
     */
    private MaintenanceToExamineModel maintenanceToExamineModel = new MaintenanceToExamineModel(this, this);
    private Toast toast;
    private ArrayList<View> parentViewlist = new ArrayList<>();
    private Handler getHandler = new Handler();
    private Boolean ischeckbox = true;
    private CheckBox checkBoxall;
    private LoginResult loginResult;
    private ImageButton imageButton;
    private LinearLayout[] linearLayouts = new LinearLayout[3];
    private EditText editText;
    private Button dialogbutton;
    private ScrollViewX scrollViewX;
    private EditText serachedittextaa;
    private Handler handler;
    private AlertDialog spal;
    private Constant constant = new Constant();
    /**
     * Paging data from the latest successful list response; later reloads use objvo.getPageNum()
     * so the user stays on the same page.
     */
    private ObjectResultVO objvo;
    /**
     * Each request asks for 10 groups; pageNum 1 is used only for the first load in onCreate.
     */
    private int pageSize = 10;
    private int pageNum = 1;    //默认起始页
    private static int DEFAULT_HINT_SIZE = 15;
    private static int hintSize = DEFAULT_HINT_SIZE; //当前默认字体大小
    /**
     * Request code matched in onActivityResult; a RESULT_OK coming back for it reloads the current
     * page.
     */
    private static final int MaintenanceToExamineActivityRequset = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_to_examine);
        // The login record is stored as JSON under "LOGINNAME" and parsed here; its area id
        // decides whether anything is loaded at all.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A user without an area id only sees a toast: no request is sent and no spinner is
        // created.
        if (TextUtils.isEmpty(loginResult.getAreaId())){
            showToast("您不属于任何一个片区，请检查");
        }else{
            maintenanceToExamineModel.selectMaintenanceToExamine(pageSize, pageNum, loginResult);
            spal=new SpotsDialog(this);
            spal.show();
            setFindById();
        }
    }

    /**
     * Requests page num through the model's second query method with the same page size and login
     * record; no spinner is shown here.
     */
    public void search(int num){
        maintenanceToExamineModel.selectMaintenanceToExamine2(pageSize,num,loginResult);
    }

    public void setFindById(){
    }


    public void setalertdialog(final int i){
        final View view1=getLayoutInflater().inflate(R.layout.maintenancetoexamine_alertdialog,null);
        android.support.v7.app.AlertDialog.Builder alertDialog2 = new android.support.v7.app.AlertDialog.Builder(this);
        final android.support.v7.app.AlertDialog alertDialog = alertDialog2.create();
        alertDialog.setView(view1);
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        // Calling setContentView after show replaces view1, so the edit text and button below are
        // looked up through the dialog window in the layout installed here, not in view1.
        alertDialog.setContentView(R.layout.maintenancetoexamine_alertdialog);
        editText = (EditText) alertDialog.getWindow().findViewById(R.id.maintenancetoexamine_alertdialog_edittext);
        dialogbutton=(Button)alertDialog.getWindow().findViewById(R.id.maintenancetoexamine_alertdialog_button);
        dialogbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opinion must be non-blank after trimming and longer than two characters, and
                // the length test also uses the trimmed text.
                if (!editText.getText().toString().trim().equals("")){
                    if (editText.getText().toString().trim().length()>2){
                        // The rejection goes to the model with the typed opinion, and the dialog
                        // closes at once without waiting for the server; any follow-up arrives
                        // later through setMsg.
                        maintenanceToExamineModel.noMaintenanceToExamine(shenHeEquipments2,editText.getText().toString());
                        alertDialog.dismiss();
                    }else {
                        showToast("不得少于三个字符");
                    }
                }else{
                    showToast("意见不能为空");
                }
            }
        });
    }

    /**
     * Builds a new adapter from the full list on every call, so after paging the view holds
     * earlier groups plus the new ones.
     */
    public void setNest(List<ShenHeWai> shenHeWais)
    {
        expandableListViewAdapter = new ExpandableListViewAdapter(this, shenHeWais);
        expandableListView = (ExpandableListView) findViewById(R.id.maintenancce_to_examine_expandablelistview);
        expandableListView.setAdapter(expandableListViewAdapter);
        expandableListView.setDivider(null);
        //不显示自带的下拉箭头
        expandableListView.setGroupIndicator(null);
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 110 triggers a reload; other codes and cancellations are
        // ignored.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case MaintenanceToExamineActivityRequset:
                    maintenanceToExamineModel.selectMaintenanceToExamine(pageSize,objvo.getPageNum(), loginResult);
                    break;
            }
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
           if (vo.getStatus()==true){
               switch (requestCode){
                   case 777:
                       // Each ShenHeWai carries its equipment as a nested JSON string in
                       // getStEquipments, so it is parsed a second time into a typed list before
                       // the adapter is built.
                       shenHeWaiList=JSON.parseArray(vo.getData(),ShenHeWai.class);
                       objvo=new ObjectResultVO(vo);
                       for (int i =0;i<shenHeWaiList.size();i++){
                           shenHeWaiList.get(i).setStEquipmentsList(JSON.parseArray(shenHeWaiList.get(i).getStEquipments(),ShenHeEquipment.class));
                       }
                       setNest(shenHeWaiList);
                       spal.dismiss();
                       break;
                   case 7788:
                       List<ShenHeWai> list2=JSON.parseArray(vo.getData(),ShenHeWai.class);
                       // addAll adds the same objects, so parsing each element's equipment list
                       // afterwards also fills the entries already added to shenHeWaiList.
                       shenHeWaiList.addAll(list2);
                       objvo=new ObjectResultVO(vo);
                       for (int i =0;i<list2.size();i++){
                           list2.get(i).setStEquipmentsList(JSON.parseArray(list2.get(i).getStEquipments(),ShenHeEquipment.class));
                       }
                       setNest(shenHeWaiList);
                       spal.dismiss();
                       // The scroll is posted so it runs after the rebuilt list has gone through
                       // layout, not while the old content is still in place.
                       getHandler.post(new Runnable() {
                           @Override
                           public void run() {
                               scrollViewX.fullScroll(ScrollViewX.FOCUS_DOWN);
                           }
                       });
                       break;
                   // Both codes reload the page stored in objvo; 778 also reopens the spinner,
                   // which is dismissed again when list data arrives.
                   case 779:
                       maintenanceToExamineModel.selectMaintenanceToExamine(pageSize,objvo.getPageNum(), loginResult);
                       break;
                   case 778:
                       spal.show();
                       maintenanceToExamineModel.selectMaintenanceToExamine(pageSize,objvo.getPageNum(), loginResult);
                       break;
               }
           }else{
               // Only the "没有设备" message closes the spinner; any other failure message leaves it
               // showing.
               if (vo.getMsg().equals("没有设备")) {
                   showToast(vo.getMsg());
                   spal.dismiss();
               } else{
                   showToast(vo.getMsg());
               }
           }
        } else{
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
        spal.dismiss();
    }

    /**
     * Reuses a single Toast and only swaps its text, so rapid messages overwrite each other
     * instead of queueing.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
