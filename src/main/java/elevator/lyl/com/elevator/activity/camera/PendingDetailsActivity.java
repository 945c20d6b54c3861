/*
 * Shows the list of pending repair records and opens each one in RepairAddActivity. The
 * RepairModel request started in onCreate, and again in onRestart, answers through setMsg. For
 * request 11124 the JSON rows are parsed into FailedEquipment objects, their nested image and
 * elevator JSON strings are parsed as well, and a fresh adapter is bound. Tapping a row opens that
 * record read-only, while the add button opens an empty repair form.
 */
package elevator.lyl.com.elevator.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.SubmitMaintenanceAdapter;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.FailedEquipment;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.model.RepairModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 代办维修项目
 */
public class PendingDetailsActivity extends Activity implements View.OnClickListener,HttpDemo.HttpCallBack {
    private ImageButton imageButtonisadd,imageButtonisback;
    private ListView listView;
    private SubmitMaintenanceAdapter submitMaintenanceAdapter;
    /**
     * Is given this activity, which implements HttpDemo.HttpCallBack, so replies to failedRepair
     * come back into setMsg and setFalse.
     */
    private RepairModel repairModel=new RepairModel(this,this);//维修模型
    /**
     * Replaced, not merged, by each list reply, so a reload shows only the rows of the latest
     * reply.
     */
    private List<FailedEquipment> failedEquipmentList=new ArrayList<>();
    private EditText editTextserach;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_growse_pending);
        repairModel.failedRepair();
        init();
    }

    /**
     * ****************************************************************
     * 功能: 初始化
     * ******************************************************************
     * */
    public void init()
    {
        imageButtonisadd= (ImageButton) findViewById(R.id.activity_image_growse_pending_isadd);
        imageButtonisback= (ImageButton) findViewById(R.id.activity_image_growse_pending_isback);
        listView= (ListView) findViewById(R.id.activity_image_growse_pending_listview);
        editTextserach=(EditText)findViewById(R.id.activity_image_growse_pending_edittext);
        //点击右侧图标时清空输入
        editTextserach.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; when none is set, no
                // touch ever clears the text.
                if (editTextserach.getCompoundDrawables()[2] != null) {
                    // True when the touch falls in the strip that holds the right drawable.
                    // Example: width 400, total right padding 60 and right padding 10 give a hit
                    // for x between 340 and 390.
                    boolean touchable = event.getX() > (editTextserach.getWidth() - editTextserach.getTotalPaddingRight())
                            && (event.getX() < ((editTextserach.getWidth() - editTextserach.getPaddingRight())));
                    if (touchable) {
                        editTextserach.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch, so focus and the
                // cursor behave as usual.
                return false;
            }
        });

        imageButtonisadd.setOnClickListener(this);
        imageButtonisback.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                FailedEquipment failedEquipment = (FailedEquipment) listView.getItemAtPosition(position);
                Intent intent=new Intent(PendingDetailsActivity.this,RepairAddActivity.class);
                // The row travels as a Serializable extra that RepairAddActivity reads back with
                // getSerializableExtra. RepairAddActivity hides its submit area whenever "visible"
                // is non-null, so the form opens read-only.
                intent.putExtra("failedEquipment",failedEquipment);
                //为0将按钮删除不可提交
                intent.putExtra("visible","0");
                startActivity(intent);
            }
        });
    }
    /**
     * ****************************************************************
     * 功能: 设置listview
     * ******************************************************************
     * */
    public void setListview()
    {
        submitMaintenanceAdapter=new SubmitMaintenanceAdapter(this,failedEquipmentList);
        listView.setAdapter(submitMaintenanceAdapter);
    }
    /**
     * ****************************************************************
     * 功能: 点击事件
     * ******************************************************************
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_image_growse_pending_isback:
                finish();
                break;
            case R.id.activity_image_growse_pending_isadd:
                // No extras are added, so RepairAddActivity takes its mode where the user picks an
                // elevator first.
                Intent intent=new Intent(PendingDetailsActivity.this,RepairAddActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * ****************************************************************
     * 功能: 数据返回接口
     * ******************************************************************
     * */
    @Override
    public void setMsg(ResultVO resultVO, int requests) {
        if (resultVO != null) {
            // A reply without data is not parsed; its message is shown to the user instead.
            if (resultVO.getData() != null) {
                switch (requests) {
                    case 11124://待办维修列表
                        // Other request numbers fall through the switch and are ignored.
                        List<FailedEquipment> failedEquipmentList1=JSON.parseArray(resultVO.getData(),FailedEquipment.class);
                        failedEquipmentList=failedEquipmentList1;
                        // Each row carries its images and its elevator as JSON strings. Parsing
                        // them here lets RepairAddActivity read ready objects through getUrllist
                        // and getElevatorEquipment.
                        for (FailedEquipment failedEquipmentList2: failedEquipmentList) {
                            List<ImageUrl> imageUrls=JSON.parseArray(failedEquipmentList2.getRegisterImage(),ImageUrl.class);
                            failedEquipmentList2.setUrllist(imageUrls);//设置图片
                            ElevatorEquipment elevatorEquipment=JSON.parseObject(failedEquipmentList2.getStEquipment(),ElevatorEquipment.class);
                            failedEquipmentList2.setElevatorEquipment(elevatorEquipment);
                        }
                        // Called after the loop, so the new adapter only ever sees fully parsed
                        // rows.
                        setListview();
                        break;
                }
            } else {
                showToast(resultVO.getMsg());
            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list whenever the user comes back, for example after RepairAddActivity
        // submits a repair and finishes.
        repairModel.failedRepair();
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
    }


    /**
     * ****************************************************************
     * 功能: 提示框
     * 参数: [string]
     * 返回值: void
     * ******************************************************************
     * */
    private void showToast(String string)
    {
        // One Toast is kept and its text replaced, so quick successive messages replace each other
        // instead of queueing.
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }
}
