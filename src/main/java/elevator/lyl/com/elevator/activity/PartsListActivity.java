/*
 * Loads the parts catalogue once in onCreate and shows it in a list; tapping a part hands it back
 * to the caller and closes the screen. It is meant to be started for a result, as
 * PartsWarehousingActivity does. Leaving through the back button finishes without setting a
 * result, so the caller gets no part.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PartsListFragmentAdapter;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.List;

/**
 * Picks a part from the catalogue (parts/list.do): a tap returns RESULT_OK with the part as extra "stParts".
 */
public class PartsListActivity extends Activity implements HttpDemo.HttpCallBack {
    private PartsModel partsModel = new PartsModel(this, this);
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts_list_activity);
        listView = (ListView) findViewById(R.id.parts_list_listview);
        ImageButton imageButtonisback = (ImageButton) findViewById(R.id.parts_list_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the PartsListFragmentAdapter set in setMsg, so this cast
                // needs that adapter's items to be StParts.
                StParts stParts = (StParts) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                // The part is sent as a Parcelable under the key that PartsWarehousingActivity
                // reads back.
                intent.putExtra("stParts", stParts);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        partsModel.selectPartsList();
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            if (vo.getStatus()) {
                // Every successful reply rebuilds the adapter from its data, whatever its request
                // code.
                List<StParts> list = JSON.parseArray(vo.getData(), StParts.class);
                listView.setAdapter(new PartsListFragmentAdapter(this, list));
            } else {
                // On a failed status, the list stays as it was and only the message is shown.
                Constant.Utils.showToast(this, vo.getMsg());
            }
        } else {
            Constant.Utils.showToast(this, "信息异常");
        }
    }

    @Override
    public void setFalse() {
        // A network failure leaves the list unchanged, with only a toast.
        Constant.Utils.showToast(this, "网络异常");
    }
}
