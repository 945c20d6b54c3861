/*
 * Screen for submitting a parts request. It receives the chosen parts as a parcelable StParts list
 * under the extra "infoList", shows them in a RecyclerView, and copies each part's item id and
 * quantity into a PartsApplyAddInfo list. The submit button calls doGet, which shows the dialog
 * and sends the four text fields, plus that list as a JSON string, through PartsModel.addApply.
 * setMsg and setFalse report the result, and only a successful status closes the screen.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PartsApplyAddAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.info.PartsApplyAddInfo;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PartsApplyAddActivity extends BaseActivity implements HttpDemo.HttpCallBack {

    @BindView(R.id.parts_apply_add_edit1)
    EditText edit1;
    @BindView(R.id.parts_apply_add_edit2)
    EditText edit2;
    @BindView(R.id.parts_apply_add_edit3)
    EditText edit3;
    @BindView(R.id.parts_apply_add_edit4)
    EditText edit4;
    @BindView(R.id.parts_apply_add_recycler)
    RecyclerView recyclerView;
    PartsApplyAddAdapter applyAddAdapter;
    List<StParts> list;
    /**
     * Filled only once, in onCreate, from list; doGet serialises this list, not the one held by
     * the adapter.
     */
    List<PartsApplyAddInfo> listInfo = new ArrayList<>();
    Constant constant;
    @Override
    protected int setResId() {
        return R.layout.parts_apply_add_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        list = this.getIntent().getParcelableArrayListExtra("infoList");
        constant = new Constant();
        // Without the extra, listInfo stays empty so doGet sends "[]", and the adapter still
        // receives the null list.
        if (list != null) {
            for (StParts info : list) {
                PartsApplyAddInfo applyAddInfo = new PartsApplyAddInfo();
                applyAddInfo.setItemId(info.getItemId());
                // The part's num becomes outboundNumber; for example, an item with num 3 is sent
                // with outboundNumber 3.
                applyAddInfo.setOutboundNumber(info.getNum());
                listInfo.add(applyAddInfo);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        applyAddAdapter = new PartsApplyAddAdapter(this, list);
        recyclerView.setAdapter(applyAddAdapter);
    }

    @OnClick({R.id.activity_storage_list_isback, R.id.parts_apply_add_button})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.parts_apply_add_button:
                doGet();
                break;
            case R.id.activity_storage_list_isback:
                finish();
                break;
        }
    }

    /**
     * No field is checked before sending, so empty inputs go as empty strings; the dialog is shown
     * before the request starts, and setMsg or setFalse later calls setThread on the same
     * Constant.
     */
    public void doGet() {
        constant.showdialog(this);
        PartsModel model = new PartsModel(this, this);
        model.addApply(edit1.getText().toString(), edit2.getText().toString(), edit3.getText().toString(), edit4.getText().toString(),
                JSON.toJSONString(listInfo));
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            // A false status keeps the screen open and shows the server's message; a true status
            // shows a fixed success toast and closes the screen.
            if (!vo.getStatus()) {
                Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "申领成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
