/*
 * Shows the staff assigned to one area in a list. onCreate opens the loading dialog, asks
 * AreaModel for the users of the "AreaId" extra and calls setFindById at once, so the screen first
 * appears with an empty list. When setMsg gets the reply, it swaps infoList for the parsed users
 * and calls setFindById again. The first adapter still holds the old list object, so the rebuild
 * is needed.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.SimpleAdapter;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class AreaPersonnelActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    private EditText editText;
    private ListView listView;
    private ImageButton imageButton;
    private AreaModel areaModel = new AreaModel(this, this);
    private Toast toast;
    /**
     * Starts empty so the first adapter has something to bind before the reply arrives. setMsg
     * replaces it as a whole rather than appending to it.
     */
    private List<UserInfo> infoList = new ArrayList<UserInfo>();
    /**
     * Opens and closes the loading dialog around the user query.
     */
    private Constant constant = new Constant();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_personnel);
        constant.showdialog(this);
        areaModel.selectAreaUserList(getIntent().getStringExtra("AreaId"));
        // Runs right after the request is sent, so the list stays empty until setMsg rebuilds it.
        setFindById();
    }

    /**
     * Finds the views, wires their listeners and attaches a fresh adapter over the current
     * infoList. Calling it again redoes all of this, replacing the earlier listeners and adapter.
     */
    public void setFindById(){
        editText = (EditText) findViewById(R.id.area_personnel_edittext);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //按下DRAWABLE_RIGHT 的"*"号,文本内容就会消失
                if (editText.getCompoundDrawables()[2] != null) {
                    // The touch hits the right drawable when x lies between width minus the total
                    // right padding (drawable included) and width minus the plain right padding.
                    // Returning false keeps the EditText's normal touch handling.
                    boolean touchable = event.getX() > (editText.getWidth()
                            - editText.getTotalPaddingRight())
                            && (event.getX() < ((editText.getWidth() - editText
                            .getPaddingRight())));
                    if (touchable) {
                        editText.setText("");
                    }
                }
                return false;
            }
        });
        imageButton = (ImageButton) findViewById(R.id.area_personnel_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaPersonnelActivity.this.finish();
            }
        });
        listView = (ListView) findViewById(R.id.area_personnel_listview);
        // Binds the list object infoList refers to at this moment. A later reassignment of the
        // field is not seen by this adapter, which is why setMsg calls this method again.
        SimpleAdapter<UserInfo> simpleAdapter = new SimpleAdapter<UserInfo>(this, infoList
                , R.layout.area_personnel_listview_layout, new SimpleAdapter.GetViewCallback<UserInfo>() {
            @Override
            public void makeView(int pos, UserInfo item, SimpleAdapter.ViewFinder viewFinder) {
                TextView textView = (TextView) viewFinder.findViewById(R.id.area_personnel_listview_layout_textview1);
                textView.setText(item.getName());
                textView = (TextView) viewFinder.findViewById(R.id.area_personnel_listview_layout_textview2);
                textView.setText(item.getGrouping());
                textView = (TextView) viewFinder.findViewById(R.id.area_personnel_listview_layout_textview3);
                textView.setText(item.getTelephone());
                textView = (TextView) viewFinder.findViewById(R.id.area_personnel_listview_layout_textview4);
                textView.setText(item.getAreaName());
                textView = (TextView) viewFinder.findViewById(R.id.area_personnel_listview_layout_textview5);
                textView.setText(item.getQq());
                textView = (TextView) viewFinder.findViewById(R.id.area_personnel_listview_layout_textview6);
                textView.setText(item.getEmail());
            }
        });
        listView.setAdapter(simpleAdapter);
    }

    /**
     * Only requestCode 94214 is handled. Its data is parsed as a UserInfo array, stored on the
     * ObjectResultVO and read back as the new infoList.
     */
    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        if (msg != null) {
            if (msg.getData() != null) {
                switch (requestCode) {
                    case 94214:
                        ObjectResultVO<List<UserInfo>> elobj = new ObjectResultVO<List<UserInfo>>(msg);
                        List<UserInfo> elevatorEquipmentlist = JSON.parseArray(msg.getData(), UserInfo.class);
                        elobj.setObjectResult(elevatorEquipmentlist);
                        // Replaces the reference rather than filling the old list, so the adapter
                        // must be rebuilt on the next line.
                        infoList = elobj.getObjectResult();
                        setFindById();
                        constant.setThread();
                        break;
                }
            } else {
                showToast(msg.getMsg());
                constant.setThread();
            }
        } else {
            // Like the other branches, this one closes the loading dialog.
            showToast("信息异常");
            constant.setThread();
        }
    }

    /**
     * Network failure shows a toast and closes the loading dialog.
     */
    @Override
    public void setFalse() {
        showToast("网络异常");
        constant.setThread();
    }
    /**
     * One Toast is reused, so a new message replaces the one already shown instead of queueing.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AreaPersonnelActivity.this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
