/*
 * Shows an inbound stock receipt and its line items in one of two modes, chosen in onCreate by
 * whether a record came in the intent. With a record, the header fields are filled and locked, and
 * the items are requested at once. Without one, the user fills in a new header and submit sends it
 * through PartsModel; the success reply locks the header, shows an add-item area and requests the
 * new receipt's items. Server replies arrive in setMsg keyed by request code, and item lists are
 * handled in the 13444 branch, which rebuilds the list. When a child screen returns RESULT_OK,
 * onActivityResult requests the items again.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.StorageListAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.PartsInput;
import elevator.lyl.com.elevator.bean.PartsInputRecord;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StorageListActivity extends Activity implements HttpDemo.HttpCallBack {
    /**
     * Receives this activity twice; the activity is also the HttpDemo.HttpCallBack implementation
     * whose setMsg and setFalse below handle the replies.
     */
    private PartsModel partsModel =new PartsModel(this,this);
    private Button tijiao;
    private ImageButton imageButtonisback;
    /**
     * The five header fields are editable only when a new receipt is being created; every other
     * path fills them from a record and disables them.
     */
    private EditText DJBH,GYS,ZDR,RKYY,RKSJ;
    private LoginResult loginResult;
    private ListView listView;
    private List<PartsInput> partsInputList=new ArrayList<>();
    private StorageListAdapter storageListAdapter;
    private LinearLayout iagebutton,linearLayout;
    private RelativeLayout relativeLayoutaddview;
    /**
     * Request codes for the child screens: 996 for the add-item screen and 997 for the item
     * details screen, told apart in onActivityResult.
     */
    private final int STORAGELISTREQUEST=996;
    private final int STORAGELISTREQUEST2=997;
    private Toast toast;
    /**
     * partsInputRecord is the receipt created in this session and is set by the 1377 reply;
     * partsInputRecord2 is the receipt passed in for viewing, and in creation mode it stays null
     * until onActivityResult copies partsInputRecord into it.
     */
    private PartsInputRecord partsInputRecord;
    private PartsInputRecord partsInputRecord2;
    private static final int REQUESTCODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_list);
        // ADJUST_PAN pans the window instead of resizing it, so the focused header field stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        listView = (ListView)findViewById(R.id.activity_storage_list_listview);
        // The presence of this extra picks the mode: a record means view an existing receipt, none
        // means create a new one.
        partsInputRecord2=getIntent().getParcelableExtra("partsInputRecord");
        if (partsInputRecord2!=null){
            noFind();
        }else {
            // The login is kept in preferences as a JSON string; only the creation path reads it,
            // for the user name placed in ZDR.
            loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
            setFindById();
        }

    }

    /**
     * Fills and locks the header from the passed-in record, hides the archive button, the add-item
     * area and the submit row, then requests the receipt's items; its back button finishes without
     * setting a result.
     */
    public void noFind(){
        tijiao =(Button)findViewById(R.id.activity_storage_list_tijiao);
        imageButtonisback=(ImageButton)findViewById(R.id.activity_storage_list_isback);
        DJBH =(EditText)findViewById(R.id.activity_storage_list_include_DJBH);
        GYS=(EditText)findViewById(R.id.activity_storage_list_include_GYS);
        ZDR=(EditText)findViewById(R.id.activity_storage_list_include_ZDR);
        RKYY=(EditText)findViewById(R.id.activity_storage_list_include_RKYY);
        RKSJ=(EditText)findViewById(R.id.activity_storage_list_include_RKSJ);
        DJBH.setText(partsInputRecord2.getOriginalNumber());
        DJBH.setEnabled(false);
        GYS.setText(partsInputRecord2.getSupplier());
        GYS.setEnabled(false);
        ZDR.setText(partsInputRecord2.getTouchingMan());
        ZDR.setEnabled(false);
        RKYY.setText(partsInputRecord2.getStorageReason());
        RKYY.setEnabled(false);
        RKSJ.setText(partsInputRecord2.getStorageTime());
        RKSJ.setEnabled(false);
        iagebutton =(LinearLayout)findViewById(R.id.storage_btn_linear);
        iagebutton.setVisibility(View.GONE);
        relativeLayoutaddview=(RelativeLayout)findViewById(R.id.activity_storage_list_middle_addrelative);
        relativeLayoutaddview.setVisibility(View.GONE);
        linearLayout=(LinearLayout)findViewById(R.id.activity_storage_list_tijiao_linear);
        linearLayout.setVisibility(View.GONE);
        imageButtonisback=(ImageButton)findViewById(R.id.activity_storage_list_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The items come back through setMsg; until then the list has no adapter.
        partsModel.selectInputList(partsInputRecord2.getReceiptIdIn());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads to a reload; the details screen sets it even from its back button,
        // so any return from there refreshes the list.
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case STORAGELISTREQUEST:
                    partsModel.selectInputList(partsInputRecord.getReceiptIdIn());
                    break;
                case STORAGELISTREQUEST2:
                    // In creation mode partsInputRecord2 is still null here, so the created record
                    // is copied in before its id is used, and later item clicks pass it to the
                    // details screen.
                    if (partsInputRecord2==null&&partsInputRecord!=null){
                        partsInputRecord2=partsInputRecord;
                    }
                    partsModel.selectInputList(partsInputRecord2.getReceiptIdIn());
                    break;


            }

        }

    }
    /**
     * Same locking as in noFind, but from the record created in this session, so it must only run
     * after the 1377 reply has set partsInputRecord.
     */
    public void setinit(){

        DJBH.setText(partsInputRecord.getOriginalNumber());
        DJBH.setEnabled(false);
        GYS.setText(partsInputRecord.getSupplier());
        GYS.setEnabled(false);
        ZDR.setText(partsInputRecord.getTouchingMan());
        ZDR.setEnabled(false);
        RKYY.setText(partsInputRecord.getStorageReason());
        RKYY.setEnabled(false);
        RKSJ.setText(partsInputRecord.getStorageTime());
        RKSJ.setEnabled(false);
    }
    public void setFindById(){
        // The pattern gives the current day as year-month-day; RKSJ is prefilled with it, but
        // submit does not send it.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        DJBH =(EditText)findViewById(R.id.activity_storage_list_include_DJBH);
        GYS=(EditText)findViewById(R.id.activity_storage_list_include_GYS);
        ZDR=(EditText)findViewById(R.id.activity_storage_list_include_ZDR);
        ZDR.setText(loginResult.getUname());
        RKYY=(EditText)findViewById(R.id.activity_storage_list_include_RKYY);
        RKSJ=(EditText)findViewById(R.id.activity_storage_list_include_RKSJ);
        RKSJ.setText(simpleDateFormat2.format(curDate));
        tijiao =(Button)findViewById(R.id.activity_storage_list_tijiao);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first field is required; the other three are sent as they stand,
                // possibly as empty strings, and the success reply is handled in the 1377 branch
                // of setMsg.
                if (TextUtils.isEmpty(DJBH.getText())){
                    showToast("原始单据号为必填");
                }else {
                    partsModel.addPartsStorageList(DJBH.getText().toString(),GYS.getText().toString(),
                            ZDR.getText().toString(),RKYY.getText().toString());
                }
            }
        });
        imageButtonisback=(ImageButton)findViewById(R.id.activity_storage_list_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In creation mode going back returns RESULT_OK to the caller, unlike the back
                // button set up in noFind.
                Intent intent=new Intent();
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }
    /**
     * Switches to the layout shown after a receipt is created: the header is locked, the add-item
     * area shown, and the archive button and submit row hidden. It reads partsInputRecord, which
     * the 1377 branch sets just before calling this.
     */
    public void addview(){
        setinit();
        iagebutton =(LinearLayout)findViewById(R.id.storage_btn_linear);
        iagebutton.setVisibility(View.GONE);
        relativeLayoutaddview=(RelativeLayout)findViewById(R.id.activity_storage_list_middle_addrelative);
        relativeLayoutaddview.setVisibility(View.VISIBLE);
        linearLayout=(LinearLayout)findViewById(R.id.activity_storage_list_tijiao_linear);
        linearLayout.setVisibility(View.GONE);
        relativeLayoutaddview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(StorageListActivity.this,PartsWarehousingActivity.class);
                // The add-item screen receives the created receipt so new items belong to it; its
                // return comes back under 996 and reloads the list.
                intent.putExtra("partsInputRecord",partsInputRecord);
                startActivityForResult(intent,STORAGELISTREQUEST);
            }
        });
        iagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StorageListActivity.this);
                builder.setMessage("是否存档?存档后将无法删除");
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Archiving only changes this screen, and no request is sent. Hiding the
                        // add area makes later item clicks pass visibility 8, which the details
                        // screen treats as read-only. Disabling the list stops further clicks.
                        relativeLayoutaddview.setVisibility(View.GONE);
                        showToast("存档成功");
                        listView.setEnabled(false);
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }
    /**
     * A new adapter is built on each load because the 13444 branch replaces partsInputList instead
     * of changing the old list.
     */
    public void setListview(){
        storageListAdapter=new StorageListAdapter(StorageListActivity.this,partsInputList);
        listView.setAdapter(storageListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // View.VISIBLE is 0 and View.GONE is 8. An open add area (0) therefore lets the
                // details screen edit the item. Viewing an existing receipt or having archived (8)
                // makes it read-only.
                int b=relativeLayoutaddview.getVisibility();
                ListView listView1 = (ListView) adapterView;
                PartsInput partsInput = (PartsInput) listView1.getItemAtPosition(i);
                Intent intent=new Intent(StorageListActivity.this,StorageListDeailsActivity.class);
                intent.putExtra("partsInputRecord2",partsInputRecord2);
                intent.putExtra("partsInput",partsInput);
                // requestcode 1 makes the details screen use its inbound item setup.
                intent.putExtra("requestcode",1);
                intent.putExtra("visible",b);
                startActivityForResult(intent,STORAGELISTREQUEST2);

            }
        });
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        if(resultVO!=null){
            if (resultVO.getStatus()){
                switch (requestCode){

                    case 1377:
                        showToast("新增单据成功");
                        // The reply data is the new receipt as JSON. addview needs it set first;
                        // its id is then used to request the receipt's items.
                        partsInputRecord=JSON.parseObject(resultVO.getData(),PartsInputRecord.class);
                        addview();
                        partsModel.selectInputList(partsInputRecord.getReceiptIdIn());
                        break;
                    case 13444:
                        List<PartsInput> partsInputs=JSON.parseArray(resultVO.getData(), PartsInput.class);
                        // Each item carries its part as a nested JSON string, parsed here into
                        // StParts so the details screen can read it through getStPartsList.
                        for(PartsInput partsInput :partsInputs){
                            partsInput.setStPartsList(JSON.parseObject(partsInput.getStParts(), StParts.class));
                        }
                        partsInputList=partsInputs;
                        setListview();
                        break;

                }
            }else {
                // A failed status shows the server's own message and leaves the screen as it is.
                showToast(resultVO.getMsg());
            }
        }else {

            showToast("信息异常");
        }

    }

    @Override
    public void setFalse() {
        // Only a toast is shown; no view or field changes, so the user can simply retry.
        showToast("网络异常");
    }


    /**
     * A single Toast is reused, so a new message replaces the one on screen instead of queuing
     * behind it.
     */
    private void showToast(String string) {
        if (null == toast) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);

        } else {
            toast.setText(string);
        }
        toast.show();
    }

}
