/*
 * Shows a parts request passed in the Intent and lets the user approve or reject it. The header
 * fields come from the PartsApplyInfo. Its partsOuts JSON is parsed into PartsOut rows, and each
 * row's nested stParts JSON is parsed too, before the list is shown. Either button sends the
 * request's receipt id. On a successful reply, info is replaced by the returned object, the status
 * text is refreshed and the buttons are hidden, so the request cannot be decided twice from this
 * screen.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.NewWarehouseAdapter;
import elevator.lyl.com.elevator.bean.PartsOut;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.info.PartsApplyInfo;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.List;

/**
 * One parts request (extra "info", a PartsApplyInfo) with its lines; 通过 approves it (partsOut/examine.do),
 * 驳回 sends it back (partsOut/examineBack.do), and the status shows the outcome.
 */
public class PartsApplyDetailsActivity extends Activity implements HttpDemo.HttpCallBack {
    private PartsModel partsModel = new PartsModel(this, this);
    private PartsApplyInfo info;
    private TextView textViewstatus;
    private LinearLayout linearLayoutbuttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts_apply_details_activity);
        // The rest of onCreate reads this object, so the screen needs the extra to be present.
        info = getIntent().getParcelableExtra("info");
        ((TextView) findViewById(R.id.parts_apply_details_number)).setText(info.getReceiptNumberOut());
        ((TextView) findViewById(R.id.parts_apply_details_man)).setText(info.getPickingMan());
        ((TextView) findViewById(R.id.parts_apply_details_reasons)).setText(info.getOutboundReasons());
        ((TextView) findViewById(R.id.parts_apply_details_time)).setText(info.getOutboundTime());
        textViewstatus = (TextView) findViewById(R.id.parts_apply_details_status);
        textViewstatus.setText(info.getStatus());
        // The lines arrive as one JSON string inside the info and are parsed here.
        List<PartsOut> partsOutList = JSON.parseArray(info.getPartsOuts(), PartsOut.class);
        for (PartsOut partsOut : partsOutList) {
            // Each row's part is itself a JSON string; here it is parsed and stored as an StParts
            // object in mystParts.
            partsOut.setMystParts(JSON.parseObject(partsOut.getStParts(), StParts.class));
        }
        ((ListView) findViewById(R.id.parts_apply_details_listview)).setAdapter(new NewWarehouseAdapter(this, partsOutList));
        linearLayoutbuttons = (LinearLayout) findViewById(R.id.parts_apply_details_buttons);
        ImageButton imageButtonisback = (ImageButton) findViewById(R.id.parts_apply_details_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button pass = (Button) findViewById(R.id.parts_apply_details_pass);
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partsModel.partsExamine(info.getReceiptIdOut());
            }
        });
        Button back = (Button) findViewById(R.id.parts_apply_details_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partsModel.partsExamineBack(info.getReceiptIdOut());
            }
        });
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            // The server's message is shown for success and failure alike, before the status is
            // checked.
            Constant.Utils.showToast(this, vo.getMsg());
            if (vo.getStatus()) {
                switch (requestCode) {
                    case 0x86:
                    case 0x87:
                        // Both decisions return the updated request, and replacing info keeps
                        // later reads in step with the server.
                        info = JSON.parseObject(vo.getData(), PartsApplyInfo.class);
                        textViewstatus.setText(info.getStatus());
                        // Hiding the button row ends the decision on this screen.
                        linearLayoutbuttons.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            Constant.Utils.showToast(this, "信息异常");
        }
    }

    @Override
    public void setFalse() {
        Constant.Utils.showToast(this, "网络异常");
    }
}
