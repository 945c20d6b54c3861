/*
 * Collects a new user's account and profile fields, lets the operator pick a group and an area
 * from two lists loaded from the server, and posts the result as a registration request. onCreate
 * sends two GET requests tagged 12 and 13. setMsg routes each response by that tag, fills the
 * record lists and the name lists, and refreshes the matching ListView. Tapping an item stores its
 * index in position or position1, and click reads that index when it builds the register POST
 * tagged 14. Every callback first calls constant.setThread, which pairs with the showdialog call
 * made before the requests.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PersonGroupingAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonManageAddActivity extends BaseActivity implements HttpDemo.HttpCallBack {
    /**
     * Display names for the group list (list) and the area list (list1). Each stays null until its
     * response arrives and is then replaced by a new list, so index i here matches index i in
     * infoList or infoList1.
     */
    List<String > list,list1;
    /**
     * Group records parsed from userGroup/list.do; click uses position to pick a row's userGroupId
     * from this list.
     */
    List<PersonManageGroupingInfo > infoList;
    /**
     * Area records parsed from area/list.do; click uses position1 to pick a row's areaId from this
     * list.
     */
    List<PianQuInfo > infoList1;
    ListView listView,listView1;
    ScrollView scrollView;
    PersonGroupingAdapter personGroupingAdapter,personGroupingAdapter1;
    EditText edit_user, edit_pos, edit_name, edit_IDcard, edit_phone, edit_QQ, edit_email, edit_address,edit_grouping,edit_pianqu;
    /**
     * Group passed in by the caller through Intent extras. userGroupName prefills the group field,
     * and userGroupId is sent when the operator taps no group row.
     */
    String userGroupId,userGroupName;
    Constant constant;
    /**
     * -1 means no row has been tapped yet in the group list (position) or the area list
     * (position1). click only indexes infoList or infoList1 when the value is not -1.
     */
    int position = -1,position1=-1;
    @Override
    protected int setResId() {
        return R.layout.person_manage_add_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setInfo must run first because it creates constant and the adapters that the requests
        // and their callbacks use.
        setInfo();
        constant.showdialog(this);
        // Both requests use this activity as the callback, so their replies can arrive in either
        // order; setMsg tells them apart by tag.
        doGetGrouping();
        doGetPianqu();
    }

    /**
     * Reads the caller's group extras, looks up every field, and attaches empty adapters and click
     * listeners to both lists before any data has loaded; both lists share one touch listener.
     */
    private void setInfo() {
        constant = new Constant();
        userGroupId=getIntent().getStringExtra("userGroupId");
        userGroupName=getIntent().getStringExtra("userGroupName");
        edit_grouping = (EditText) findViewById(R.id.edit_grouping);
        edit_grouping.setText(userGroupName);
        edit_pianqu = (EditText) findViewById(R.id.edit_pianqu);
        edit_user = (EditText) findViewById(R.id.edit_user);
        edit_pos = (EditText) findViewById(R.id.edit_pos);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_IDcard = (EditText) findViewById(R.id.edit_IDcard);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_QQ = (EditText) findViewById(R.id.edit_QQ);
        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_address = (EditText) findViewById(R.id.edit_address);
        listView = (ListView) findViewById(R.id.list_listView);
        listView.setOnItemClickListener(onItemClickListener);
        listView1 = (ListView) findViewById(R.id.list_listView1);
        listView1.setOnItemClickListener(onItemClickListener1);
        scrollView = (ScrollView) findViewById(R.id.list_scroll);

        // The adapters are built from the current values of list and list1, which are still unset
        // here; setMsg later hands them the loaded names through renovate.
        personGroupingAdapter = new PersonGroupingAdapter(this, list);
        listView.setAdapter(personGroupingAdapter);
        personGroupingAdapter1 = new PersonGroupingAdapter(this, list1);
        listView1.setAdapter(personGroupingAdapter1);
        listView.setOnTouchListener(onTouchListener);
        listView1.setOnTouchListener(onTouchListener);
    }

    /**
     * Requests the organization's user groups. The login result stored as JSON under LOGINNAME
     * supplies the uid, the token and orgId, and the reply comes back to setMsg with tag 12.
     */
    private void doGetGrouping() {
        HttpDemo demo = new HttpDemo(this, this);
        LoginResult result = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"), LoginResult.class);
        Map<String, String> params = new HashMap<>();
        params.put("myUid", result.getUid());
        params.put("tokenId", result.getTokenId());
        params.put("orgId", result.getOrgId());
        demo.doHttpGet(Constant.baseUrl + "userGroup/list.do", params, 12);
    }

    /**
     * Uses the same session lookup as doGetGrouping but asks area/list.do, sending the
     * organization id as orgAreaId; the reply is tagged 13.
     */
    private void doGetPianqu() {
        HttpDemo demo = new HttpDemo(this, this);
        LoginResult result = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"), LoginResult.class);
        Map<String, String> params = new HashMap<>();
        params.put("myUid", result.getUid());
        params.put("tokenId", result.getTokenId());
        params.put("orgAreaId",result.getOrgId());
        demo.doHttpGet(Constant.baseUrl + "area/list.do", params, 13);
    }

    /**
     * Copies the tapped group name into edit_grouping and stores its row index. The field is
     * written through PersonManageAddActivity.this because the parameter named position shadows
     * it.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String list_item = (String) listView.getItemAtPosition(position);
            edit_grouping.setText(list_item);
            PersonManageAddActivity.this.position=position;
        }
    };

    /**
     * Same as the group listener, but fills edit_pianqu and records the area row in position1.
     */
    AdapterView.OnItemClickListener onItemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String list_item = (String) listView1.getItemAtPosition(position);
            edit_pianqu.setText(list_item);
            PersonManageAddActivity.this.position1=position;

        }
    };

    // Lets the inner lists scroll inside the outer ScrollView while touched
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On ACTION_UP the ScrollView may take touch events again. Every other action,
            // including DOWN and MOVE, keeps it from taking the gesture while a list is scrolling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            // Returning false leaves item clicks and the list's own scrolling to the ListView.
            return false;
        }
    };

    /**
     * Shared click handler for the back and enter buttons; the soft keyboard is hidden first for
     * either button.
     */
    public void click(View v) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_enter:
                // Checks the required fields in order (user name, password, name, ID card, phone)
                // and shows a toast only for the first empty one. QQ, email and address may be
                // empty and are then sent as empty strings.
                if(edit_user.getText().toString().equals("")){
                    Toast.makeText(this,"用户名不能为空",Toast.LENGTH_SHORT).show();
                }else if(edit_pos.getText().toString().equals("")){
                    Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                }else if(edit_name.getText().toString().equals("")){
                    Toast.makeText(this,"姓名不能为空",Toast.LENGTH_SHORT).show();
                }else if(edit_IDcard.getText().toString().equals("")){
                    Toast.makeText(this,"身份证号不能为空",Toast.LENGTH_SHORT).show();
                }else if(edit_phone.getText().toString().equals("")){
                    Toast.makeText(this,"电话号码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    constant.showdialog(this);
                    HttpDemo demo = new HttpDemo(this, this);
                LoginResult result = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"), LoginResult.class);
                Map<String, String> params = new HashMap<>();
                params.put("myUid", result.getUid());
                params.put("tokenId", result.getTokenId());
                params.put("uname", edit_user.getText().toString());
                params.put("userPassword", edit_pos.getText().toString());
                params.put("name", edit_name.getText().toString());
                params.put("userCard", edit_IDcard.getText().toString());
                params.put("telephone", edit_phone.getText().toString());
                params.put("qq", edit_QQ.getText().toString());
                params.put("email", edit_email.getText().toString());
                params.put("address",edit_address.getText().toString());
                // A tapped group row overrides the caller's group. If neither exists, userGroupId
                // is left out of the request. Example: the caller passed an id and the operator
                // taps row 2, so the id from infoList.get(2) is sent.
                if (position!=-1){
                    params.put("userGroupId",infoList.get(position).getUserGroupId());
                }else {
                    if (userGroupId!=null){
                        params.put("userGroupId",userGroupId);
                    }

                }
                // areaId is only sent when an area row was tapped; there is no fallback.
                if (position1!=-1){
                    params.put("areaId",infoList1.get(position1).getAreaId());
                }
                // Tag 14 sends the reply to the register branch of setMsg.
                demo.doHttpPost(Constant.baseUrl + "user/register.do", params, 14);

            }
            break;
        }
    }

    @Override
    public void setMsg(ResultVO vo, int tag) {
        // Runs before the null check, so it happens for every reply, including a null one.
        constant.setThread();
        if (vo != null) {
            switch (tag) {
                case 12:
                    // Each reply builds a new name list instead of clearing the old one. The
                    // adapter and the list height are only updated when parsing gave a non-null
                    // list.
                    infoList = JSON.parseArray(vo.getData(), PersonManageGroupingInfo.class);
                    list = new ArrayList<>();
                    if (infoList != null) {
                        for (PersonManageGroupingInfo info:infoList) {
                            list.add(info.getUserGroupName());
                        }
                        personGroupingAdapter.renovate(list);
                        // Called after renovate so the height is worked out from the new rows.
                        Utility.setListViewHeightBasedOnChildren(listView);
                    }
                    break;
                case 13:
                    infoList1 = JSON.parseArray(vo.getData(), PianQuInfo.class);
                    list1 = new ArrayList<>();
                    if (infoList1 != null) {
                        for (PianQuInfo info:infoList1) {
                            list1.add(info.getAreaName());
                        }
                        personGroupingAdapter1.renovate(list1);
                        Utility.setListViewHeightBasedOnChildren(listView1);
                    }
                    break;
                case 14:
                    // On success the launching activity gets result code 2 with an empty Intent.
                    // On failure the server's message is shown and the form keeps its input.
                    if (vo.isSuccess()){
                        Intent data = new Intent();
                        setResult(2, data);
                        finish();
                    }else {
                        Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        } else {
            // A null result only shows a generic error toast; no list or form state changes.
            Toast.makeText(this, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        // A network failure for any of the three tags ends up here. The input and the picked rows
        // stay as they were, so pressing enter again resends the same data.
        constant.setThread();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
