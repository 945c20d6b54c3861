/*
 * Lists the members of a maintenance team. onCreate asks MaintenancePersonnelModel for the
 * personnel and binds the views. It then shows an adapter over the still-empty userList. A
 * successful response with flag 55512 is parsed into users that replace userList, and a fresh
 * adapter is attached. The title button opens the all-members map. A result for request code 1
 * writes a start–end date range into the search field.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.TrackMaintenanceAdapter;
import elevator.lyl.com.elevator.bean.User;
import elevator.lyl.com.elevator.model.MaintenancePersonnelModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class TrackMaintenanceActivity extends Activity implements View.OnClickListener,HttpDemo.HttpCallBack{

    /**
     * Back button; handled in onClick and closes the activity.
     */
    private ImageButton imageButtonback;
    private EditText editText;
    private ListView listView;

    /**
     * Title text that opens the all-members map when clicked.
     */
    private TextView textViewmap;

    /**
     * Request code that onActivityResult accepts for the date-range result.
     */
    private static final int REQUESTCODE = 1;
    /**
     * Reused for each navigation started from onClick.
     */
    private Intent intent;

    private List<User> userList = new ArrayList<User>();
    /**
     * Built during field initialisation, so it already exists when onCreate issues the first
     * request.
     */
    private MaintenancePersonnelModel maintenancePersonnelModel = new MaintenancePersonnelModel(this,this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_maintenance_layout);
        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //获取班组人员
        maintenancePersonnelModel.selectMaintenancePersonnel();

        // The views are looked up after the request is sent; the list starts empty until setMsg
        // supplies data.
        setFindById();
        setIniListview();
    }

    public void setFindById(){
        imageButtonback = (ImageButton) findViewById(R.id.TrackMaintenanceActivity_isback);
        // 设置事件监听
        imageButtonback.setOnClickListener(this);

        editText = (EditText) findViewById(R.id.track_maintenance_layout_edittext);
        // 清除功能的设置
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same right-drawable hit test as a clear button: x must fall between width minus
                // total right padding and width minus right padding.
                if (editText.getCompoundDrawables()[2] != null) {
                    if (motionEvent.getX() > editText.getWidth() - editText.getTotalPaddingRight()
                            && motionEvent.getX() < editText.getWidth()
                            - editText.getPaddingRight()) {
                        editText.setText("");
                    }
                }
                // false keeps the EditText's own touch handling, such as focus and cursor,
                // working.
                return false;
            }
        });

        // 日期范围
        editText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.track_maintenance_layout_listview);

        textViewmap = (TextView) findViewById(R.id.track_maintenance_layout_title_srue);
        // 设置事件监听
        textViewmap.setOnClickListener(this);
    }

    public void setIniListview(){
        // A new adapter is made on every call. After userList is reassigned, the ListView then
        // points at the new list instead of keeping the old reference.
        TrackMaintenanceAdapter trackMaintenanceAdapter = new TrackMaintenanceAdapter(TrackMaintenanceActivity.this,userList);
        listView.setAdapter(trackMaintenanceAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.TrackMaintenanceActivity_isback:// 返回按钮
                finish();//  调用Activity的该函数就可以结束运行
                break;
            case R.id.track_maintenance_layout_title_srue://  查看地图按钮
                intent = new Intent(TrackMaintenanceActivity.this, TrackMaintenanceAllMapActivity.class);
                startActivity(intent);
                break;
            case R.id.track_maintenance_layout_edittext://  选择日期
                startActivityForResult(new Intent(this, TrackMaintenanceDateActivity.class), REQUESTCODE);
                break;
        }
    }

    // 选择日期窗口回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; in that case data is expected to carry
        // the startdate and enddate extras.
        if(requestCode == REQUESTCODE && resultCode == RESULT_OK){
            String startdate = data.getStringExtra("startdate");
            String enddate = data.getStringExtra("enddate");
            // setTextSize(float) uses scaled pixels, so this is 15sp.
            editText.setTextSize(15);
            // Shows the range as "start 至 end". Example: extras 2-1 and 2-5 display "2-1 至 2-5".
            editText.setText(startdate + " 至 " + enddate);
        }
    }

    @Override
    public void setMsg(ResultVO msg, final int flag) {
        if (msg != null) {
            // With a false status the server's own message is shown instead of the list.
            if (msg.getStatus()) {
                switch (flag) {
                    // 获取班组中的人员
                    case 55512:
                        // The wrapper takes the parsed list and hands the same list back, so
                        // userList ends up as the parsed users.
                        ObjectResultVO<List<User>> objectResultVO = new ObjectResultVO<List<User>>(msg);
                        List<User> users = JSON.parseArray(msg.getData(), User.class);
                        objectResultVO.setObjectResult(users);
                        userList = objectResultVO.getObjectResult();
                        setIniListview();
                        break;
                }
            } else {
                // A non-null response with a failed status shows the message text the server
                // returned.
                showToast(msg.getMsg());
            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
    }

    /**
     * One Toast is reused, so quick successive messages replace its text instead of queuing
     * several toasts.
     */
    private Toast toast;
    private void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(TrackMaintenanceActivity.this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
