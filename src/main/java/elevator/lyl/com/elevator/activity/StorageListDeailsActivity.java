/*
 * Shows one receipt line item, as an inbound item (requestcode 1) or an outbound one (requestcode
 * 2), with mode and editability read from intent extras in onCreate. For inbound items opened with
 * visible 0, quantity and unit price can be edited, and the TextWatchers added in Calculation
 * recompute the total as quantity times price. Save and delete go through PartsModel. On success
 * setMsg returns RESULT_OK, which makes the list screen request its items again. Stored numbers
 * are shown through subZeroAndDot so trailing zeros are dropped.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.PartsInput;
import elevator.lyl.com.elevator.bean.PartsInputRecord;
import elevator.lyl.com.elevator.bean.PartsOut;
import elevator.lyl.com.elevator.bean.PartsOutRecord;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

public class StorageListDeailsActivity extends Activity implements HttpDemo.HttpCallBack {
    private EditText editTextBM,editTextMC,editTextXH,editTextGG,editTextDW,editTextNUMBER,editTextZE,editTextJIAGE;
    private PartsInput partsInput;
    private PartsInputRecord partsInputRecord;
    private Button buttonbaocun,buttonshanchu;
    private PartsModel partsModel=new PartsModel(this,this);
    private Toast toast;
    private  LinearLayout linearLayoutzonge,linearLayoutjiage;
    private int visible;//0可见 其他不可见
    private ImageButton imageButton;
    private PartsOut partsOut;
    private PartsOutRecord partsOutRecord;
    /**
     * 1 selects the inbound setup and 2 the outbound one; it is 0 when the caller passed none,
     * which only shows an error toast.
     */
    private int requestcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_list_deails);
        // Any of these extras may be absent. The list screen sends only partsInput,
        // partsInputRecord2, requestcode and visible, so partsOut and partsOutRecord are null on
        // that path.
        partsInput=getIntent().getParcelableExtra("partsInput");
        partsInputRecord=getIntent().getParcelableExtra("partsInputRecord2");
        partsOut=getIntent().getParcelableExtra("partsOut");
        partsOutRecord=getIntent().getParcelableExtra("partsOutRecord");
        requestcode=getIntent().getIntExtra("requestcode",0);
        visible=getIntent().getIntExtra("visible",0);
        // Views must be bound before the mode setup below writes into them and before the
        // listeners are attached.
        setFindById();
        switch (requestcode){
            case 0:
                showToast("请求数据出错");
                break;
            case 1:
                if (partsInput==null&&partsInputRecord==null){
                    showToast("入库信息有误");
                }else {
                    setinputinit();
                }
                break;
            case 2:
                    if (partsOut==null&&partsOutRecord==null){

                        showToast("出库信息有误");
                    }else {
                        setoutputinit();
                    }
                break;
        }
        // Save and delete act on partsInput. setoutputinit and the read-only inbound case hide
        // these buttons; setinputinit with visible 0 shows them.
        buttonbaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are rejected; text such as "." passes this check and is rejected
                // when parsed.
                if (TextUtils.isEmpty(editTextNUMBER.getText())||TextUtils.isEmpty(editTextJIAGE.getText())){
                    showToast("价格与数量不能为空");
                }else {
                    // the total field may still carry the currency suffix set in setinputinit
                    try {
                        // Sends the item id and the part's item id, then quantity, unit price and
                        // total as doubles. For quantity 3 and price 2.5, the watchers have
                        // already written 7.5 into the total field.
                        partsModel.updatePush(partsInput.getId(),partsInput.getStPartsList().getItemId(),
                                Double.parseDouble(editTextNUMBER.getText().toString()),
                                Double.parseDouble(editTextJIAGE.getText().toString()),
                                Double.parseDouble(editTextZE.getText().toString().replace("元", "").trim()));
                    } catch (NumberFormatException e) {
                        showToast("价格与数量格式有误");
                    }
                }
            }
        });
        buttonshanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete asks for no confirmation; its reply goes to setMsg like the save reply.
                partsModel.deletePush(partsInput.getId());
            }
        });
    }
    public void setFindById(){
        editTextBM=(EditText)findViewById(R.id.activity_storage_list_deails_BM);
        editTextMC=(EditText)findViewById(R.id.activity_storage_list_deails_MC);
        editTextXH=(EditText)findViewById(R.id.activity_storage_list_deails_XH);
        editTextGG=(EditText)findViewById(R.id.activity_storage_list_deails_GG);
        editTextDW=(EditText)findViewById(R.id.activity_storage_list_deails_DW);
        editTextNUMBER=(EditText)findViewById(R.id.activity_storage_list_deails_NUMBER);
        editTextZE=(EditText)findViewById(R.id.activity_storage_list_deails_ZE);
        editTextJIAGE=(EditText)findViewById(R.id.activity_storage_list_deails_JIAGE);
        buttonbaocun=(Button)findViewById(R.id.activity_storage_list_deails_baocun);
        buttonshanchu=(Button)findViewById(R.id.activity_storage_list_deails_shanchu);
        imageButton=(ImageButton)findViewById(R.id.activity_storage_list_deails_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back also returns RESULT_OK, so the list reloads even when nothing was
                // changed.
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    /**
     * Both branches hide save and delete; visible only decides whether the quantity field stays
     * enabled. The price and total rows are hidden, and the part details come from getMystParts.
     */
    public void setoutputinit(){
        if(visible==0){
            buttonbaocun.setVisibility(View.GONE);
            buttonshanchu.setVisibility(View.GONE);
        }else{
            buttonbaocun.setVisibility(View.GONE);
            buttonshanchu.setVisibility(View.GONE);
            editTextNUMBER.setEnabled(false);
        }
        linearLayoutzonge=(LinearLayout)findViewById(R.id.activity_storage_list_linear_zonge);
        linearLayoutzonge.setVisibility(View.GONE);
        linearLayoutjiage=(LinearLayout)findViewById(R.id.activity_storage_list_linear_jiage);
        linearLayoutjiage.setVisibility(View.GONE);
        editTextBM.setText(partsOut.getMystParts().getItemId());
        editTextMC.setText(partsOut.getMystParts().getItemName());
        editTextXH.setText(partsOut.getMystParts().getModel());
        editTextGG.setText(partsOut.getMystParts().getSpecifications());
        // The unit is always this fixed text, not a value read from the item.
        editTextDW.setText("个");
        editTextNUMBER.setText(subZeroAndDot(String.valueOf(partsOut.getOutboundNumber())));
        // The watchers are registered here too. Because the price field is never filled on this
        // path, the quantity watcher skips recomputing.
        Calculation();
    }
    /**
     * The total is shown with a 元 suffix, and all three numbers pass through subZeroAndDot, so a
     * quantity of 3.0 shows as 3.
     */
    public void setinputinit(){
        if (visible==0){
            buttonbaocun.setVisibility(View.VISIBLE);
            buttonshanchu.setVisibility(View.VISIBLE);
        }else {
            buttonbaocun.setVisibility(View.GONE);
            buttonshanchu.setVisibility(View.GONE);
            editTextNUMBER.setEnabled(false);
            editTextJIAGE.setEnabled(false);
        }
        editTextBM.setText(partsInput.getStPartsList().getItemId());
        editTextMC.setText(partsInput.getStPartsList().getItemName());
        editTextXH.setText(partsInput.getStPartsList().getModel());
        editTextGG.setText(partsInput.getStPartsList().getSpecifications());
        editTextDW.setText("个");
        editTextNUMBER.setText(subZeroAndDot(String.valueOf(partsInput.getNumber())));
        editTextZE.setText(subZeroAndDot(String.valueOf(partsInput.getTotal()))+" 元");
        editTextJIAGE.setText(subZeroAndDot(String.valueOf(partsInput.getUnitPrice())));
        // The watchers are added only after the fields are filled, so the setText calls above do
        // not trigger a recomputation.
        Calculation();
    }
    /**
     * Both watchers compute quantity times price and write the plain String.valueOf result without
     * the 元 suffix; for example, 2 and 1.5 give 3.0.
     */
    public void Calculation(){
        editTextNUMBER.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields have to be non-empty; partial input such as "-" is skipped until
                // it parses.
                if (editable.length() != 0&& !TextUtils.isEmpty(editTextJIAGE.getText())){
                    try {
                        Double price=Double.parseDouble(editTextJIAGE.getText().toString());
                        Double number=Double.parseDouble(editTextNUMBER.getText().toString());
                        Double total= number*price;
                        editTextZE.setText(String.valueOf(total));
                    } catch (NumberFormatException e) {
                        // partial input, wait for more
                    }
                }
            }
        });
        editTextJIAGE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same computation as the quantity watcher, triggered by price edits and requiring
                // a non-empty quantity.
                if (editable.length() != 0&& !TextUtils.isEmpty(editTextNUMBER.getText())){
                    try {
                        Double total= Double.parseDouble(editTextJIAGE.getText().toString())*Double.parseDouble(editTextNUMBER.getText().toString());
                        editTextZE.setText(String.valueOf(total));
                    } catch (NumberFormatException e) {
                        // partial input, wait for more
                    }
                }
            }
        });

    }
    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        if(resultVO!=null){
            if (resultVO.getStatus()){
                switch (requestCode){

                    // Both handled success codes show the server message and return RESULT_OK, so
                    // the list screen requests its items again; a successful status with any other
                    // code does nothing.
                    case 134477:
                        showToast(resultVO.getMsg());

                        Intent intent=new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    case 1344777:
                        showToast(resultVO.getMsg());

                        Intent intent2=new Intent();
                        setResult(RESULT_OK,intent2);
                        finish();
                        break;
                }
            }else {
                // On failure the screen stays open with the server's message, and the fields keep
                // the user's edits.
                showToast(resultVO.getMsg());
            }
        }else {
            showToast("信息异常");
        }

    }

    @Override
    public void setFalse() {
        showToast("网络错误");
    }

    /**
     * Reuses one Toast, so a quick series of messages shows only the latest instead of a queue.
     */
    private void showToast(String string) {
        if (null == toast) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);

        } else {
            toast.setText(string);
        }
        toast.show();
    }
    /**
     * Trims only when a dot appears after the first character: "12.50" becomes "12.5", and "12.0"
     * becomes "12." and then "12". "100" has no dot and keeps its zeros.
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            // The reluctant 0+? is still anchored to the end, so the whole trailing run goes:
            // "2.500" gives "2.5".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

}
