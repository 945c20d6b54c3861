/*
 * Shows the company's areas and lets the user add or delete one. Every request goes through
 * areaModel, and each reply comes back to setMsg with its request code. constant.showdialog is
 * called before the first load, and setThread is called at the start of every reply or failure.
 * After an add or delete succeeds, the whole list is fetched again, so the rows shown always come
 * from the server's list rather than from a local edit.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.AreaAdapter;
import elevator.lyl.com.elevator.bean.Area;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 片区管理: the company's areas (area/list.do). The add button asks for a name (area/add.do), a long
 * press on a row deletes that area (area/delete.do), and each row's 人员 and 设备 buttons open the
 * area's people and elevators.
 */
public class AreaActivity extends Activity implements HttpDemo.HttpCallBack {
    /**
     * This activity is passed twice; since it implements HttpCallBack, its setMsg and setFalse
     * receive the replies.
     */
    private AreaModel areaModel = new AreaModel(this, this);
    private List<Area> areaList = new ArrayList<Area>();
    private ListView listView;
    private Constant constant = new Constant();
    /**
     * One Toast is reused by showToast, so a new message replaces the text on screen instead of
     * queueing another toast.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_layout);
        listView = (ListView) findViewById(R.id.area_layout_listview);
        ImageButton imageButtonisback = (ImageButton) findViewById(R.id.area_layout_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageButton imageButtonadd = (ImageButton) findViewById(R.id.area_layout_title_isadd);
        imageButtonadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addArea();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The Area comes from the AreaAdapter set in setMsg. Returning true consumes the
                // long press, so no ordinary item click follows it.
                deleteArea((Area) parent.getItemAtPosition(position));
                return true;
            }
        });
        constant.showdialog(this);
        areaModel.selectListArea();
    }

    /**
     * 新增片区: asks for the name; an empty name adds nothing.
     */
    public void addArea() {
        final EditText editText = new EditText(this);
        editText.setHint("片区名称");
        new AlertDialog.Builder(this).setTitle("新增片区").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so a name of only spaces counts as empty and is not
                        // sent.
                        String name = editText.getText().toString().trim();
                        if (name.isEmpty()) {
                            showToast("片区名称不能为空");
                        } else {
                            areaModel.addArea(name);
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 删除片区, after a confirmation.
     */
    public void deleteArea(final Area area) {
        new AlertDialog.Builder(this).setTitle("删除片区").setMessage("确定删除" + area.getAreaName() + "?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The area is deleted by its id; its name is used only in the confirmation
                        // text.
                        areaModel.deleteArea(area.getAreaId());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        // This runs first on every reply, whatever its outcome or code.
        constant.setThread();
        if (msg == null) {
            showToast("信息异常");
        } else if (!msg.getStatus()) {
            showToast(msg.getMsg());
        } else {
            // A request code not listed here is ignored.
            switch (requestCode) {
                case 659878: //片区列表
                    // A null result is replaced by an empty list, so the adapter always gets a
                    // list even when the reply has no data.
                    areaList = JSON.parseArray(msg.getData(), Area.class);
                    if (areaList == null) {
                        areaList = new ArrayList<Area>();
                    }
                    listView.setAdapter(new AreaAdapter(this, areaList));
                    break;
                case 659879: //新增
                // Both outcomes show the server's message and then reload the list, so an added or
                // removed area appears only when the list reply arrives.
                case 94215: //删除
                    showToast(msg.getMsg());
                    areaModel.selectListArea();
                    break;
            }
        }
    }

    @Override
    public void setFalse() {
        // setThread is called on failure too, matching the call in setMsg.
        constant.setThread();
        showToast("网络异常");
    }

    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }
}
