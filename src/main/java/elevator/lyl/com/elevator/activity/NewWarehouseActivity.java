/*
 * Creates or displays a parts outbound record made of header fields plus a list of parts. When the
 * intent carries a "partsOutRecord" parcel, the screen is read-only: the fields are filled from
 * it, the submit and add-part rows are hidden, and its parts are fetched. Otherwise the form is
 * prefilled with the user and today's date, and submitting sends the header to PartsModel. On
 * success (response 137647) the returned record is stored, addview locks the form, and the
 * add-part row opens WarehouseSelectDeviceActivity. Parts lists arrive as response 134564 and
 * rebuild the ListView adapter.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.NewWarehouseAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.PartsOut;
import elevator.lyl.com.elevator.bean.PartsOutRecord;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewWarehouseActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {

    /**
     * Built with this activity as context and callback, so every server answer is routed to setMsg
     * or setFalse.
     */
    private PartsModel partsModel=new PartsModel(this,this);
    private EditText editTextZDR;
    private EditText editTextTIME;
    private EditText editTextRKYY;
    private EditText editTextnumber;
    private ImageButton imageButtonisback;
    private LinearLayout linearLayoutbaocun;
    private RelativeLayout relativeLayoutaddview;
    private List<PartsOut> partsOutList=new ArrayList<>();
    private NewWarehouseAdapter newWarehouseAdapter;
    private ListView listView;
    /**
     * Record returned by the server after this screen's own submission; it is set only in the
     * 137647 branch.
     */
    private PartsOutRecord partsOutRecord;
    /**
     * Existing record passed in by the caller; when it is non-null the screen stays view-only for
     * its whole lifetime.
     */
    private PartsOutRecord partsOutRecord2;
    private Button buttontijiao;
    private LinearLayout linearLayouttijiao;
    private static final int  NewWarehouseActivityRequest=123;
    /**
     * Request code for WarehouseSelectDeviceActivity; a RESULT_OK from it reloads this record's
     * parts.
     */
    private static final int  NewWarehouseActivityRequest2=1232;
    private static final int  NewWarehouseActivityRequest3=12323;
    /**
     * Sent to StorageListDeailsActivity as the "requestcode" extra, separate from the request code
     * given to startActivityForResult.
     */
    private static final int REQUESTCODE = 2;    //请求码
    private LoginResult loginResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_warehouse);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The login record is read from JSON stored under "LOGINNAME"; its user names fill the
        // maker field and the submit call.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        partsOutRecord2 = (PartsOutRecord) getIntent().getParcelableExtra("partsOutRecord");
        imageButtonisback =(ImageButton)findViewById(R.id.activity_new_warehouse_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns RESULT_OK with an empty intent in both modes, whether or not anything
                // was saved.
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        listView=(ListView)findViewById(R.id.activity_new_warehouse_listview);
        // The presence of the parcel fixes the mode once; setNoEnabled and setFindById each look
        // up the header fields themselves.
        if (partsOutRecord2!=null){
            setNoEnabled();
        }else{
            setFindById();
        }
    }

    /**
     * Fills the header from the passed-in record and disables editing, hides the submit and
     * add-part rows, then asks the model for this receipt's parts by receipt id; the list appears
     * once setMsg receives them.
     */
    public void setNoEnabled(){
        editTextZDR=(EditText)findViewById(R.id.activity_new_warehouse_include_ZDR);
        editTextTIME=(EditText)findViewById(R.id.activity_new_warehouse_include_CKSJ);
        editTextRKYY=(EditText)findViewById(R.id.activity_new_warehouse_include_CKYY);
        editTextnumber=(EditText)findViewById(R.id.activity_new_warehouse_include_DJBH);
        imageButtonisback=(ImageButton)findViewById(R.id.activity_new_warehouse_isback);
        editTextZDR.setText(partsOutRecord2.getPickingMan());
        editTextZDR.setEnabled(false);
        editTextRKYY.setText(partsOutRecord2.getOutboundReasons());
        editTextRKYY.setEnabled(false);
        editTextTIME.setText(partsOutRecord2.getOutboundTime());
        editTextTIME.setEnabled(false);
        editTextnumber.setText(partsOutRecord2.getReceiptNumberOut());
        editTextnumber.setEnabled(false);
        linearLayouttijiao=(LinearLayout)findViewById(R.id.activity_new_warehouse_linear);
        linearLayouttijiao.setVisibility(View.GONE);
        relativeLayoutaddview=(RelativeLayout)findViewById(R.id.activity_storage_list_middle_addrelative);
        relativeLayoutaddview.setVisibility(View.GONE);
        partsModel.selectoutpart(partsOutRecord2.getReceiptIdOut());
    }

    /**
     * Copies the server-confirmed record into the header and locks the fields; addview calls it
     * only after setMsg has set partsOutRecord.
     */
    public void setinit(){
// 创建一个格式化工具（格式为yyyy-MM-dd）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        editTextZDR.setText(partsOutRecord.getPickingMan());
        editTextZDR.setEnabled(false);
        editTextRKYY.setText(partsOutRecord.getOutboundReasons());
        editTextRKYY.setEnabled(false);
        editTextTIME.setText(partsOutRecord.getOutboundTime());
        editTextTIME.setEnabled(false);
        editTextnumber.setText(partsOutRecord.getReceiptNumberOut());
        editTextnumber.setEnabled(false);

    }

    public void setFindById(){
        // The outbound time defaults to the current device date, formatted as year-month-day with
        // dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        editTextZDR=(EditText)findViewById(R.id.activity_new_warehouse_include_ZDR);
        // The maker field shows getUname while the submit call sends getName, so the two values
        // may differ.
        editTextZDR.setText(loginResult.getUname());
        editTextTIME=(EditText)findViewById(R.id.activity_new_warehouse_include_CKSJ);
        editTextRKYY=(EditText)findViewById(R.id.activity_new_warehouse_include_CKYY);
        editTextnumber=(EditText)findViewById(R.id.activity_new_warehouse_include_DJBH);
        editTextTIME.setText(sdf.format(curDate));
        editTextnumber=(EditText)findViewById(R.id.activity_new_warehouse_include_DJBH);
        buttontijiao=(Button)findViewById(R.id.activity_new_warehouse_tijiao);
        buttontijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the user name, the outbound reason and the receipt number; the time field
                // is not part of the request, and the answer is handled in setMsg.
                partsModel.addpartsOut(loginResult.getName(),editTextRKYY.getText().toString(),editTextnumber.getText().toString());
            }
        });
    }

    /**
     * Switches the new-record form into its saved state: the header is locked, the save and submit
     * rows are hidden, and the add-part row is shown so parts can be attached to partsOutRecord.
     */
    public void addview(){
        setinit();
        linearLayoutbaocun =(LinearLayout) findViewById(R.id.activity_new_warehouse_image_linear);
        linearLayoutbaocun.setVisibility(View.GONE);
        relativeLayoutaddview=(RelativeLayout)findViewById(R.id.activity_storage_list_middle_addrelative);
        relativeLayoutaddview.setVisibility(View.VISIBLE);
        relativeLayoutaddview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NewWarehouseActivity.this,WarehouseSelectDeviceActivity.class);
                intent.putExtra("partsOutRecord",partsOutRecord);
                // The chosen parts are tied to the saved record passed in the intent; returning
                // with RESULT_OK reloads the list in onActivityResult.
                startActivityForResult(intent, NewWarehouseActivityRequest2);
            }
        });
        linearLayouttijiao=(LinearLayout)findViewById(R.id.activity_new_warehouse_linear);
        linearLayouttijiao.setVisibility(View.GONE);
        linearLayoutbaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Replaces the adapter each time a parts list arrives, so the view always shows the latest
     * server list instead of appending to it.
     */
    public void setListview(){
        newWarehouseAdapter=new NewWarehouseAdapter(this,partsOutList);
        listView.setAdapter(newWarehouseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The add-part row's visibility is forwarded as an int: View.VISIBLE after a
                // record was saved on this screen, View.GONE when an existing record is being
                // viewed.
                int visible = relativeLayoutaddview.getVisibility();
                ListView lv = (ListView) adapterView;
                PartsOut partsOut2 = (PartsOut) lv.getItemAtPosition(i);
                Intent intent =new Intent(NewWarehouseActivity.this, StorageListDeailsActivity.class);
                // partsOutRecord2 is the passed-in record, so this extra is null when the list
                // belongs to a record created on this screen.
                intent.putExtra("partsOutRecord",partsOutRecord2);
                intent.putExtra("partsOut",partsOut2);
                intent.putExtra("requestcode", REQUESTCODE);
                intent.putExtra("visible",visible);
                startActivityForResult(intent, NewWarehouseActivityRequest);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK; results from the details screen (request 123) fall to the
        // default branch and change nothing.
        if (-1==resultCode) {
            switch (requestCode) {
                case NewWarehouseActivityRequest2:
                    partsModel.selectoutpart(partsOutRecord.getReceiptIdOut());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            if (vo.getStatus() == true) {
                switch (requestCode) {
                    case 137647:
                        Constant.Utils.showToast(NewWarehouseActivity.this,vo.getMsg());
                        // The saved record, including its receipt id, comes back as JSON; it must
                        // be stored before addview, because setinit reads it.
                        partsOutRecord=JSON.parseObject(vo.getData(),PartsOutRecord.class);
                        addview();
                        partsModel.selectoutpart(partsOutRecord.getReceiptIdOut());
                        break;
                    case 134564:
                        List<PartsOut> list =JSON.parseArray(vo.getData(),PartsOut.class);
                        // Each part's stock item is a nested JSON string, parsed into a StParts
                        // object and attached with setMystParts.
                        for (PartsOut partsOut : list) {
                            partsOut.setMystParts(JSON.parseObject(partsOut.getStParts(),StParts.class));
                        }
                        // The new list replaces the old one wholesale, then setListview builds a
                        // fresh adapter over it.
                        partsOutList = list;
                        setListview();
                        break;
                }
            } else {
                Constant.Utils.showToast(NewWarehouseActivity.this, vo.getMsg());
            }
        } else {
            Constant.Utils.showToast(NewWarehouseActivity.this, "信息错误");
        }
    }

    @Override
    public void setFalse() {
        Constant.Utils.showToast(NewWarehouseActivity.this,"网络错误");
    }
}
