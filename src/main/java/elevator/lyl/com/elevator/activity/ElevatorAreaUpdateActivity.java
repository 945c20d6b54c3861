/*
 * Loads the list of areas through AreaModel and shows it in a selectable list, then returns the
 * picked area to the caller. AreaModel reports back through the HttpCallBack methods: setMsg gets
 * parsed results and setFalse gets network failures. A row tap marks that row in the adapter and
 * stores its Area in myarea. The OK button returns myarea as the "myarea" extra with RESULT_OK, or
 * shows a toast while nothing is selected.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.ElevatorEquipmentAddAreaAdapter;
import elevator.lyl.com.elevator.bean.Area;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.MyListView;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class ElevatorAreaUpdateActivity extends Activity implements HttpDemo.HttpCallBack{
    /**
     * Receives this activity both as context and as the HttpCallBack, so results come back to
     * setMsg and setFalse.
     */
    private AreaModel areaModel=new AreaModel(this,this);
    private List<Area> areaList=new ArrayList<Area>();
    private MyListView myListView;
    private ImageButton imageButtonisback;
    private TextView textViewok;
    /**
     * Null until a row is tapped; the OK handler refuses to finish while it is null.
     */
    private Area myarea;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_area_update);
        // The request starts here; its result fills the list in setMsg, not in onCreate.
        areaModel.selectListArea();
        myListView=(MyListView)findViewById(R.id.activity_elevator_area_update_Mylistview);
        textViewok=(TextView)findViewById(R.id.activity_elevator_area_update_ok);
        imageButtonisback=(ImageButton)findViewById(R.id.activity_elevator_area_update_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        textViewok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (myarea!=null){
                        Intent intent = new Intent();
                        // The Area object is put into the intent directly, so Area has to be
                        // Serializable or Parcelable for this call to compile.
                        intent.putExtra("myarea", myarea);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
            else {

                        Constant.Utils.showToast(ElevatorAreaUpdateActivity.this, "请选择片区");
                    }
            }
        });
    }

    @Override
    public void setMsg(ResultVO backResultVO, int type) {
        // Three outcomes. A null result shows a generic error. A failed status shows the server's
        // message. A successful status is dispatched on the request type.
        if (backResultVO!=null) {
            if (backResultVO.getStatus()) {
                switch (type) {
                    // Only this request type is handled; a successful result of any other type
                    // changes nothing.
                    case 659878:
                        new ObjectResultVO(backResultVO);
                        // The data field holds a JSON array that becomes the rows of the area
                        // list.
                        List<Area> listArea = JSON.parseArray(backResultVO.getData(), Area.class);
                        final ElevatorEquipmentAddAreaAdapter areaAdapter= new ElevatorEquipmentAddAreaAdapter(this,listArea);
                        myListView.setAdapter(areaAdapter);
                        // The listener is attached together with the adapter, so rows can only be
                        // picked once data has arrived.
                        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The adapter keeps the selected position, and
                                // notifyDataSetChanged redraws the rows so the highlight moves.
                                areaAdapter.setSelectedPosition(i);//传入此时点击的位置
                                areaAdapter.notifyDataSetChanged();
                                ListView views = (ListView) adapterView;
                                // The picked Area is read back from the list at the tapped
                                // position, and a later tap replaces it.
                                myarea = (Area) views.getItemAtPosition(i);
                            }
                        });
                        break;
                }
            }
            else {
            Constant.Utils.showToast(ElevatorAreaUpdateActivity.this, backResultVO.getMsg());
        }
    }
        else {
            Constant.Utils.showToast(ElevatorAreaUpdateActivity.this, "信息异常");
        }
    };

    @Override
    public void setFalse() {
        // Called when the request fails to reach the server.
        Constant.Utils.showToast(ElevatorAreaUpdateActivity.this, "网络错误");
    }
}
