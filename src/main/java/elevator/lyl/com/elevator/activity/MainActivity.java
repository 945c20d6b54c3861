/*
 * Login screen: restores saved credentials from the userInfo preferences, optionally logs in
 * automatically, and on success passes the user's details to HomeActivity. Credentials are stored
 * through AES encode and read back through decode; the ISCHECK flag gates restoring them and
 * AUTO_ISCHECK gates auto-login. The login button in click and auto-login both go through
 * getIdentity, which hands the field texts to LoginModel with this activity as HttpCallBack;
 * setMsg or setFalse then runs constant.setThread after the constant.showdialog call that preceded
 * the request. getInfo must run before anything touches sp or the views.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.aes.AES;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.model.LoginModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ActivityCollector;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

public class MainActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    public static final String ALERT_LOGOUT = "ALERT_LOGOUT";
    LinearLayout layout;
    EditText edit_user, edit_pos;
    CheckBox check_remember, check_voluntarily;
    SharedPreferences sp;
    // 登录按钮
    ImageView button_register;
    LinearLayout button_register_linea;
    Constant constant;
    AES aes;
    private LoginModel loginModel = new LoginModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        constant=new Constant();
        // Must come before the preference reads below, which use sp, aes and the views it binds.
        getInfo();
        Intent intent=getIntent();
        // Restores only when ISCHECK was saved true; the stored strings are AES-encoded and blank
        // when remembering was off.
        if(sp.getBoolean("ISCHECK", false)){
            // 设置默认是记录密码状态
            check_remember.setChecked(true);
            edit_user.setText(aes.decode(sp.getString("USER", "")));
            edit_pos.setText(aes.decode(sp.getString("POS", "")));
            //判断自动登陆多选框状态
            if(sp.getBoolean("AUTO_ISCHECK", false)){
                // With an isLogout extra, ActivityCollector.finishAll is called and the auto-login
                // box is ticked, but no login starts, so the user stays on this screen.
                if(intent.getBooleanExtra("isLogout",false)){
                    ActivityCollector.finishAll();
                    check_voluntarily.setChecked(true);
                }else {
                    // 自动登录
                    constant.showdialog(MainActivity.this);
                    // The fields were filled from preferences just above, so this sends the saved
                    // credentials.
                    getIdentity();
                }


            }
        }
        // Tapping the background layout hides the keyboard.
        layout.setOnClickListener(onClickListener);
    }

    private void getInfo() {
        aes = new AES();
        layout= (LinearLayout) findViewById(R.id.layout);
        edit_user = (EditText) findViewById(R.id.edit_user);
        edit_pos = (EditText) findViewById(R.id.edit_pos);
        edit_user.setOnClickListener(onClickListener);
        edit_pos.setOnClickListener(onClickListener);
        check_remember = (CheckBox) findViewById(R.id.check_remember);
        check_voluntarily = (CheckBox) findViewById(R.id.check_voluntarily);
        button_register=(ImageView) findViewById(R.id.button_register);
        sp=getSharedPreferences("userInfo",0);
    }

    /**
     * Saves preferences before logging in: remembered credentials are AES-encoded, an unticked
     * remember box blanks them, and AUTO_ISCHECK is stored true only when both boxes are ticked,
     * e.g. auto on but remember off stores false. commit writes synchronously, so the state is
     * saved before the request starts.
     */
    public void click(View v){
        switch (v.getId()){
            case R.id.button_register:    //登陆
                String user=edit_user.getText().toString();
                String pos=edit_pos.getText().toString();
                // 对用户名和密码进行编码
                String user_aes=aes.encode(user);
                String pos_aes=aes.encode(pos);
                SharedPreferences.Editor editor=sp.edit();
                // 判断记住密码多选框的状态
                if(check_remember.isChecked()){
                    // 记住用户名、密码、
                    editor.putString("USER", user_aes);
                    editor.putString("POS", pos_aes);
                    editor.putBoolean("ISCHECK", true);
                }else{
                    editor.putString("USER", "");
                    editor.putString("POS", "");
                    editor.putBoolean("ISCHECK", false);
                }
                // 判断自动登陆多选框状态
                if(check_voluntarily.isChecked() && check_remember.isChecked()){
                    // 设置默认是自动登录状态
                    editor.putBoolean("AUTO_ISCHECK",true);
                }else{
                    editor.putBoolean("AUTO_ISCHECK",false);
                }
                // 保存状态
                editor.commit();
                constant.showdialog(MainActivity.this);
                getIdentity();
                break;
            case  R.id.check_button:
                Intent intent=new Intent(this,JuGuangActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends the current field texts as typed, not the encoded copies, with this activity as the
     * callback.
     */
    private void getIdentity() {
        loginModel.toLogin(edit_user.getText().toString(),edit_pos.getText().toString(), this);
    }

    /**
     * Shared by the layout and both edit fields: a layout tap hides the soft keyboard, a field tap
     * shows it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout:
                    InputMethodManager inputMethodManager = (InputMethodManager)MainActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                case R.id.edit_user:
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
                    break;
                case R.id.edit_pos:
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
                    break;


            }


        }
    };


    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        constant.setThread();
        if (msg!=null){
            if (!msg.getStatus()){
                Toast.makeText(MainActivity.this,msg.getMsg(),Toast.LENGTH_SHORT).show();
            }else {
                LoginResult loginResult=JSON.parseObject(msg.getData(), LoginResult.class);
                if (loginResult!=null){
                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                    intent.putExtra("permissions",loginResult.getPermissions());
                    intent.putExtra("uid",loginResult.getUid());
                    intent.putExtra("name",loginResult.getName());
                    intent.putExtra("areaId",loginResult.getAreaId());
                    intent.putExtra("userType",loginResult.getUserType());
                    startActivity(intent);
                    PreferencesUtils.putString(MainActivity.this, "LOGINNAME", JSON.toJSONString(loginResult));
                    PreferencesUtils.putString(MainActivity.this, "tokenId", loginResult.getTokenId());
                    finish();
                }else {
                    Toast.makeText(MainActivity.this,msg.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            Toast.makeText(MainActivity.this,"信息异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(MainActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
    }
}
