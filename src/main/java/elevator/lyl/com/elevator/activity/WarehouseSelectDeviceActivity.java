/*
 * Records one parts issue against an outbound record passed in the intent: the user picks a part
 * from PartsListActivity, enters a quantity and submits it through PartsModel.partsoutpop. The
 * chosen part comes back in onActivityResult and is kept in stParts, which the submit check reads
 * for its inventory and item id. The server answer arrives in setMsg, and on a success with the
 * matching request code the activity returns RESULT_OK to its caller and closes.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.PartsOutRecord;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

public class WarehouseSelectDeviceActivity extends Activity implements HttpDemo.HttpCallBack {
    /**
     * Request code that pairs the part picker launch with its result in onActivityResult.
     */
    private static final int WarehouseSelectDeviceActivityResult = 5456;
    private TextView textViewname;
    private EditText editTextnumber;
    private Button tijiao;
    private ImageButton imageButtonisback;
    private RelativeLayout relativeLayout;
    private ImageView imageView;
    private PartsOutRecord partsOutRecord;
    private StParts stParts;
    /**
     * Built at field initialization with this activity passed twice, so partsoutpop responses come
     * back to setMsg and setFalse.
     */
    private PartsModel partsModel=new PartsModel(this,this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The outbound record whose getReceiptIdOut is sent with every issue request.
        partsOutRecord=getIntent().getParcelableExtra("partsOutRecord");
        setContentView(R.layout.warehouseselectdeviceactivity);
        setFindById();
    }

    public void setFindById(){
        textViewname=(TextView) findViewById(R.id.warehouseselectdeviceactivity_NAME);
        editTextnumber=(EditText)findViewById(R.id.warehouseselectdeviceactivity_NUMBER);
        tijiao=(Button) findViewById(R.id.warehouseselectdeviceactivity_TIJIAO);
        imageButtonisback=(ImageButton) findViewById(R.id.warehouseselectdeviceactivity_isback);
        relativeLayout=(RelativeLayout) findViewById(R.id.warehouseselectdeviceactivity_adddevice);
        imageView=(ImageView) findViewById(R.id.warehouseselectdeviceactivity_image);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WarehouseSelectDeviceActivity.this,PartsListActivity.class);
                startActivityForResult(intent,WarehouseSelectDeviceActivityResult);
            }
        });
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty field is rejected first, then a missing part,
                // then the text is parsed
                // as a double and compared with the picked part's inventory, so 12 against an
                // inventory of 10 is rejected while 10 passes.
                if(TextUtils.isEmpty(editTextnumber.getText())){
                    Constant.Utils.showToast(WarehouseSelectDeviceActivity.this,"请输入申领数量");
                }else if(stParts==null){
                    Constant.Utils.showToast(WarehouseSelectDeviceActivity.this,"请选择配件");
                }else if(Double.parseDouble(editTextnumber.getText().toString())>stParts.getInventoryQuantity()){
                    Constant.Utils.showToast(WarehouseSelectDeviceActivity.this,"已超出库存");
                }else{
                    partsModel.partsoutpop(stParts.getItemId(),partsOutRecord.getReceiptIdOut(),editTextnumber.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous part and its label unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case WarehouseSelectDeviceActivityResult:
                    // Replaces any earlier pick, so only the last part chosen is submitted.
                    stParts= data.getParcelableExtra("stParts");
                    textViewname.setText(stParts.getItemName());
                    imageView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if(vo!=null){
            // A false status shows the server message and leaves the activity open.
            if(vo.getStatus()){
                switch (requestCode){
                    case 13456556:
                        Constant.Utils.showToast(this,vo.getMsg());
                        Intent intent=new Intent();
                        // The empty Intent carries no data, so the caller only learns that the
                        // issue succeeded.
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                }
            }else{
                Constant.Utils.showToast(this,vo.getMsg());
            }
        }else{
            Constant.Utils.showToast(this,"信息异常");
        }
    }

    @Override
    public void setFalse() {
        Constant.Utils.showToast(this,"网络异常");
    }
}
