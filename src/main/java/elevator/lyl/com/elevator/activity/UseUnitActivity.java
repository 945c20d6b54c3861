/*
 * Lists the organisations that use elevators, and lets the user search them, add one, or open one
 * for editing. onCreate requests the full list through UseUnitModel and shows a dialog through
 * constant. setMsg receives each network reply by its request code and rebuilds the ListView
 * adapter with setadapter. constant.setThread is called after the full list arrives and on
 * failure. Typing in the search box sends a search request, and clearing the box brings back the
 * cached full list. After the add screen returns, the list is fetched again; after the details
 * screen returns, the list is read from UseUnitDetailsActivity's static useUnitlistlist.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.UseUnitAdapter;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.UseUnit;
import elevator.lyl.com.elevator.model.UseUnitModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用单位界面
 */

public class UseUnitActivity extends Activity implements View.OnClickListener, HttpDemo.HttpCallBack {

    private UseUnitModel useUnitModel = new UseUnitModel(UseUnitActivity.this,UseUnitActivity.this);
    /**
     * Holds the full list from the last 89789 reply or from the details screen, and is what the
     * screen shows again when the search box is emptied.
     */
    private List<UseUnit> useUnitlist = new ArrayList<>();
    /**
     * Holds the last search reply, which is shown only while the search box still holds text.
     */
    private List<UseUnit> getUseUnitlist;
    private List<ElevatorEquipment> elevatorEquipmentList = new ArrayList<>();
    private ListView listView;
    private UseUnitAdapter useUnitAdapter;
    private LoginResult loginResult;
    private Handler myhandle = new Handler();
    private ImageButton imageButtonadd;   //新增按钮
    private ImageButton imageButtonisback; /// 返回控件
    private Constant constant = new Constant();
    private EditText searchedittext;
    private Drawable mClearDrawable;
    public static List<UseUnit> useUnitlistlist;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login result is stored in preferences as JSON under "LOGINNAME" and parsed back into
        // a LoginResult.
        String loginResultString = PreferencesUtils.getString(UseUnitActivity.this, "LOGINNAME");
        loginResult = JSON.parseObject(loginResultString, LoginResult.class);
        // The list request goes out before the layout is set, and its reply reaches setadapter
        // through setMsg; setadapter needs the listView that setInit assigns.
        useUnitModel.getSelectListUseUnit();
        setContentView(R.layout.useunit_layout);
        setInit();
        constant.showdialog(UseUnitActivity.this);
        searchedittext = (EditText) findViewById(R.id.useunit_layout_edittext);
        /// 获取Drawable 数组，0:左边 ，1：上部，2：右边 ，3：底部
        mClearDrawable = searchedittext.getCompoundDrawables()[2];
        searchedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the cached full list with no network call. Any other text is
                // sent as a search query, so each change to the text issues one request.
                if (s.length() == 0) {
                    setadapter(useUnitlist);
                } else {
                    useUnitModel.SeachSelectListUseUnit(searchedittext.getText().toString());
                }
            }
        });

        searchedittext.setOnTouchListener(new View.OnTouchListener() {

            // A tap counts as a clear when the right drawable exists and the tap's x falls between
            // width minus total right padding and width minus plain right padding, which is the
            // drawable's band. For example, with width 600, total padding 80 and padding 16, a tap
            // with x between 520 and 584 clears the box.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击右侧清除图标时清空输入
                final boolean isClean = (searchedittext.getCompoundDrawables()[2] != null)
                        && (event.getX() > (searchedittext.getWidth()
                        - searchedittext.getTotalPaddingRight()) && (event
                        .getX() < ((searchedittext.getWidth() - searchedittext
                        .getPaddingRight()))));
                if (isClean) {
                    searchedittext.setText("");
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work as usual.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化控件
     */
    public void setInit() {
        // These lookups work only after setContentView, because findViewById searches the inflated
        // layout.
        listView = (ListView) findViewById(R.id.useunit_layout_listview);
        imageButtonadd = (ImageButton) findViewById(R.id.useunit_layout_title_isadd);
        imageButtonadd.setOnClickListener(this);
        imageButtonisback = (ImageButton) findViewById(R.id.UseUnitActivity_isback);
        imageButtonisback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.useunit_layout_title_isadd: //跳转到新增界面的控件
            {
                Intent intent = new Intent(UseUnitActivity.this, UseUnitAddActivity.class);
                // Request code 110 makes onActivityResult fetch the whole list again when the add
                // screen reports RESULT_OK.
                startActivityForResult(intent, UseUnitActivityRequest2); ///使用intent调用
            }
            break;
            case R.id.UseUnitActivity_isback:  ///返回控件
                finish();
                break;
        }

    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListView views = (ListView) parent;
            // getItemAtPosition returns the item from the adapter that is currently set, so while
            // a search result is shown it is the tapped search entry.
            UseUnit useUnit = (UseUnit) views.getItemAtPosition(position);
            Intent intent = new Intent(UseUnitActivity.this, UseUnitDetailsActivity.class);
            // The unit is read back in UseUnitDetailsActivity with getSerializableExtra, so
            // UseUnit travels as a Serializable.
            intent.putExtra("useUnit", useUnit);
            startActivityForResult(intent, UseUnitActivityRequest);
        }
    };

    private static final int UseUnitActivityRequest = 113;   ///详情页编辑控件的请求码

    private static final int UseUnitActivityRequest2 = 110; ///新增控件的请求码

    ///listview适配器
    public void setadapter(List<UseUnit> useUnitlist) {
        // A new adapter is built on every call instead of updating the old one, and the click
        // listener is set again with it.
        useUnitAdapter = new UseUnitAdapter(UseUnitActivity.this, useUnitlist);
        listView.setAdapter(useUnitAdapter);
        ///将适配器数据设定为无效的
        useUnitAdapter.notifyDataSetInvalidated();
        ///同样的通知适配器更新数据。是控件刷新
        useUnitAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(onItemClickListener);
    }

    ///返回后的请求码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as leaving a child screen with back, leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UseUnitActivityRequest2: {
                    useUnitModel.getSelectListUseUnit();
                }
                break;
                case UseUnitActivityRequest: {
                    // The details screen returns RESULT_OK only after it has stored the freshly
                    // fetched list in its static field, so that field is filled when it is read
                    // here.
                    useUnitlist = UseUnitDetailsActivity.useUnitlistlist;
                    setadapter(useUnitlist);
                }
                break;
            }
        }
    }


    ///请求网络之后的回执反馈
    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        if (msg != null) {
            switch (requestCode) {
                case 89789: {

                    // Reply 89789 holds a JSON array of UseUnit in its data, and that array
                    // becomes the new full list.
                    ObjectResultVO<List<UseUnit>> listObjectResultVO = new ObjectResultVO<>(msg);
                    List<UseUnit> useUnitList1 = JSON.parseArray(msg.getData(), UseUnit.class);
                    listObjectResultVO.setObjectResult(useUnitList1);
                    useUnitlist = listObjectResultVO.getObjectResult();
                    setadapter(useUnitlist);
                    constant.setThread();

                }
                break;

                case 897899: { ///搜索控件
                    getUseUnitlist = JSON.parseArray(msg.getData(), UseUnit.class);
                    // A reply that arrives after the box has been cleared is dropped, so a slow
                    // search result cannot replace the full list that afterTextChanged restored.
                    if (searchedittext.getText().length() > 0) {
                        setadapter(getUseUnitlist);
                    }

                }
                break;
                case 89710: {
                    // Reply 89710 is only shown to the user as its message.
                    showToast(msg.getMsg());
                }
                break;

            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
        constant.setThread();
    }


    private void showToast(String string) {
        // A single Toast is kept and its text replaced, so messages that come quickly replace each
        // other instead of queuing.
        if (toast == null) {
            toast = Toast.makeText(UseUnitActivity.this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

}
