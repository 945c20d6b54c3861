/*
 * Collects one inbound line and sends it. The user picks a part through PartsListActivity, which
 * is started for a result with PartsWarehousingActivityRequest. Typing in either number field
 * recomputes the total through one shared watcher. Submit proceeds only once a part is chosen and
 * total() yields a number. A successful reply to the push closes the screen with RESULT_OK.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.StorageListAdapter;
import elevator.lyl.com.elevator.bean.PartsInputRecord;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

/**
 * Adds one line to the inbound receipt of extra "partsInputRecord": a part picked in PartsListActivity, its
 * quantity and unit price (total = their product), sent by partsInput/push.do. Success returns RESULT_OK.
 */
public class PartsWarehousingActivity extends Activity implements HttpDemo.HttpCallBack {
    /**
     * Request code for the part picker; onActivityResult accepts a result only when it carries
     * this code.
     */
    private static final int PartsWarehousingActivityRequest = 5457;
    private PartsModel partsModel = new PartsModel(this, this);
    /**
     * Supplies the receipt id that the new line is added to.
     */
    private PartsInputRecord partsInputRecord;
    /**
     * Stays null until a part is picked, and submission is refused while it is null.
     */
    private StParts stParts;
    private TextView textViewname, textViewtotal;
    private EditText editTextnumber, editTextprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts_warehousing_activity);
        partsInputRecord = getIntent().getParcelableExtra("partsInputRecord");
        textViewname = (TextView) findViewById(R.id.parts_warehousing_name);
        textViewtotal = (TextView) findViewById(R.id.parts_warehousing_total);
        editTextnumber = (EditText) findViewById(R.id.parts_warehousing_number);
        editTextprice = (EditText) findViewById(R.id.parts_warehousing_price);
        ImageButton imageButtonisback = (ImageButton) findViewById(R.id.parts_warehousing_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.parts_warehousing_select);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PartsWarehousingActivity.this, PartsListActivity.class);
                startActivityForResult(intent, PartsWarehousingActivityRequest);
            }
        });
        // One watcher serves both fields, so editing either one updates the total.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Double total = total();
                // An invalid pair blanks the total. Otherwise String.valueOf turns it into text,
                // which passes through StorageListAdapter.subZeroAndDot before 元 is added; for 3
                // and 2.5, String.valueOf gives "7.5".
                textViewtotal.setText(total == null ? "" : StorageListAdapter.subZeroAndDot(String.valueOf(total)) + " 元");
            }
        };
        editTextnumber.addTextChangedListener(watcher);
        editTextprice.addTextChangedListener(watcher);
        Button tijiao = (Button) findViewById(R.id.parts_warehousing_submit);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stParts == null) {
                    Constant.Utils.showToast(PartsWarehousingActivity.this, "请选择配件");
                } else if (total() == null) {
                    Constant.Utils.showToast(PartsWarehousingActivity.this, "数量与单价不能为空");
                } else {
                    // total() is computed again here from the same text, so the total sent always
                    // equals quantity times price.
                    partsModel.addPartsStorageDetails(stParts.getItemId(), partsInputRecord.getReceiptIdIn(),
                            Double.parseDouble(editTextnumber.getText().toString()),
                            Double.parseDouble(editTextprice.getText().toString()), total());
                }
            }
        });
    }

    /**
     * Quantity × unit price, or null while either is empty or not a number.
     */
    private Double total() {
        // Blank fields return null without any parsing.
        if (TextUtils.isEmpty(editTextnumber.getText()) || TextUtils.isEmpty(editTextprice.getText())) {
            return null;
        }
        try {
            // For example, 4 and 12.5 give 50.0, while text such as "." or "-" throws
            // NumberFormatException and yields null.
            return Double.parseDouble(editTextnumber.getText().toString()) * Double.parseDouble(editTextprice.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the earlier part in place.
        if (resultCode == RESULT_OK && requestCode == PartsWarehousingActivityRequest) {
            // Read under the key that PartsListActivity writes.
            stParts = data.getParcelableExtra("stParts");
            textViewname.setText(stParts.getItemName());
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            Constant.Utils.showToast(this, vo.getMsg());
            // Only a successful reply to the push request closes the screen; a failure keeps the
            // entered values so the user can try again.
            if (vo.getStatus() && requestCode == 0x540) {
                setResult(RESULT_OK, new Intent());
                finish();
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
