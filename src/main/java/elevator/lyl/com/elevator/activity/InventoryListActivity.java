/*
 * Lists parts delivery (stock-in) records fetched through PartsModel, whose results come back to
 * this screen as the HttpCallBack in setMsg. A successful response replaces the list and rebuilds
 * the adapter. Tapping a record opens StorageListActivity with that record for a result, and an OK
 * result reloads the list. The search field clears itself when its right-hand drawable is tapped.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.InventoryListAdapter;
import elevator.lyl.com.elevator.bean.PartsInputRecord;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class InventoryListActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    /**
     * 此接面送货单列表
     */
    private static final int InventoryListActivityRequest=110;
    /**
     * 控件设置如下
     */
    private ImageButton imageButtonisback;
    private ImageButton imageButtonadd;
    private EditText editText;
    private ListView listView;
    /**
     * 列表显示
     */
    private List<PartsInputRecord> partsInputRecordList=new ArrayList<>();
    private InventoryListAdapter inventoryListAdapter;

    /**
     * Built in a field initializer with this screen as both context and callback, so responses go
     * to setMsg and setFalse below.
     */
    private PartsModel partsModel=new PartsModel(this,this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        //http请求
        partsModel.selectInputPartsList();
        //控件绑定
        setFindById();
        editText= (EditText)findViewById(R.id.activity_inventory_list_edittext);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断是否点击了删除按钮（叉号）
                if (editText.getCompoundDrawables()[2] != null &&event.getX() > editText.getWidth() - editText.getTotalPaddingRight() &&
                        event.getX() < editText.getWidth() - editText.getPaddingRight()) {
                    //清空文本内容
                    editText.setText("");
                }
                // Returning false lets the EditText still handle the touch normally, such as focus
                // and cursor placement.
                return false;
            }
        });

    }
    /**
     * 绑定id
     */
    public void setFindById(){
        imageButtonisback=(ImageButton)findViewById(R.id.activity_inventory_list_isback);
        imageButtonadd=(ImageButton)findViewById(R.id.activity_inventory_list_isadd);
        listView=(ListView)findViewById(R.id.activity_inventory_list_listview);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 设置添加送货单
         */
        imageButtonadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(InventoryListActivity.this,StorageListActivity.class);
                startActivityForResult(intent,InventoryListActivityRequest);
            }
        });
    }
    /**
     * 创建listview 绑定
     */
    public void setlistview(){
        // A new adapter is built on every response because setMsg replaces the list object instead
        // of changing the old one.
        inventoryListAdapter=new InventoryListAdapter(this,partsInputRecordList);
        listView.setAdapter(inventoryListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取ListView
                ListView listView=(ListView)parent;
                // The item comes from the adapter, so it is the record at that row of the current
                // list.
                PartsInputRecord partsInputRecord=(PartsInputRecord)listView.getItemAtPosition(position);
                Intent intent=new Intent(InventoryListActivity.this,StorageListActivity.class);
               //传值
                intent.putExtra("partsInputRecord",partsInputRecord);
                startActivityForResult(intent,InventoryListActivityRequest);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen reloads; cancelled returns leave the list as it
        // is.
        if (resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case InventoryListActivityRequest:
                    partsModel.selectInputPartsList();
                    break;
            }
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo!=null){
            if (vo.getStatus()){
                // Responses with other request codes are ignored.
                switch (requestCode){
                    // 入库配件列表请求
                    case  46325:
                        // The data string is parsed as a JSON array into records; this reference
                        // then becomes the list given to the new adapter.
                        List<PartsInputRecord> list= JSON.parseArray(vo.getData(),PartsInputRecord.class);
                        partsInputRecordList=list;
                        setlistview();
                        break;
                }

            }else {
                // A response with a false status shows the server's message; a null response falls
                // to the generic toast below.
                Constant.Utils.showToast(this,vo.getMsg());
            }
        }else {
            Constant.Utils.showToast(this,"信息错误");
        }
    }

    @Override
    public void setFalse() {
        // Called when the request itself fails, separate from a false status in setMsg.
        Constant.Utils.showToast(this,"网络错误");
    }
}
