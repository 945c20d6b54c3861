/*
 * Form for creating a use unit. The confirm button checks that the unit name is filled in, then
 * sends all seven fields through UseUnitModel.UseUnit_Add, and setMsg handles the reply. A
 * successful reply under code 416 returns RESULT_OK, which makes UseUnitActivity reload its list.
 * A failed status or a null reply only shows a toast, and the upload and download buttons only
 * report that the feature is not yet open.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.model.UseUnitModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

/**
 * 使用单位新建控件
 */

public class UseUnitAddActivity extends AppCompatActivity implements View.OnClickListener,HttpDemo.HttpCallBack{

    private UseUnitModel useUnitModel = new UseUnitModel(UseUnitAddActivity.this,UseUnitAddActivity.this);
    private ImageButton imagebutton_isback;
    private EditText editTextdanwei,editTextaddress,
            editTexttelephone,editTexthangye,editTextfax,
            editTextemail,editTextdaibiao;
    private Button button,buttonupload,buttondown;
    private ImageView imageView;
    private Toast toast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_unit_add);
        // Adjust-pan moves the window so the focused field stays above the soft keyboard, instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setFindById();
    }

    public void setFindById()
    {
        imageView = (ImageView)findViewById(R.id.use_unit_add_include_imageview);
        imagebutton_isback = (ImageButton)findViewById(R.id.use_unit_add_isback);
        imagebutton_isback.setOnClickListener(this);
        button = (Button)findViewById(R.id.use_unit_add_sure);
        buttonupload = (Button)findViewById(R.id.maintenance_record_include_archives_upload);
        buttonupload.setOnClickListener(this);
        buttondown = (Button)findViewById(R.id.maintenance_record_include_archives_download);
        buttondown.setOnClickListener(this);
        editTextdanwei = (EditText)findViewById(R.id.use_unit_add_include_danwei);
        editTextaddress = (EditText)findViewById(R.id.use_unit_add_include_address);
        editTexttelephone = (EditText)findViewById(R.id.use_unit_add_include_phone);
        editTextfax = (EditText)findViewById(R.id.use_unit_add_include_fax);
        editTextemail = (EditText)findViewById(R.id.use_unit_add_include_email);
        editTexthangye = (EditText)findViewById(R.id.use_unit_add_include_hangye);
        editTextdaibiao = (EditText)findViewById(R.id.use_unit_add_include_daibiao);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the unit name is required. trim makes a name made only of spaces count as
                // empty, but the untrimmed text is what gets sent.
                if(!editTextdanwei.getText().toString().trim().isEmpty())
                {
                    useUnitModel.UseUnit_Add(editTextdanwei.getText().toString(),editTextaddress.getText().toString(),
                            editTexttelephone.getText().toString(),editTextfax.getText().toString(),
                            editTextemail.getText().toString(),editTexthangye.getText().toString(),
                            editTextdaibiao.getText().toString());
                }
                else
                {
                    // When the name is empty, the marker image is shown, the field's hint turns
                    // red, and no request is made.
                    imageView.setVisibility(View.VISIBLE);
                    editTextdanwei.setHint("该项为必填");
                    editTextdanwei.setHintTextColor(Color.RED);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.use_unit_add_isback: //返回控件
                finish();
                break;
            case R.id.maintenance_record_include_archives_download:
                showToast("功能尚未开放");
                break;
            case R.id.maintenance_record_include_archives_upload:
                showToast("功能尚未开放");
                break;
        }
    }

    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        if(msg != null)
        {
            // The status flag decides success. A false status shows the server's message and keeps
            // the form open with its input so the user can try again.
            if(msg.getStatus())
            {
                switch (requestCode)
                {
                    case 416:
                    {
                        showToast(msg.getMsg());
                        Intent intent = new Intent();
                        /// 设置返回的状态码为  RESULT_OK
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                    break;
                }
            }
            else
            {
                showToast(msg.getMsg());
            }
        }
        else
        {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        // A network failure shows a toast and leaves the form and its input in place.
        showToast("网络异常");

    }

    private void showToast(String string)
    {
        // The same Toast is reused, so a new message replaces the one already on screen.
        if (toast == null)
        {
            toast = Toast.makeText(UseUnitAddActivity.this,string,Toast.LENGTH_SHORT);
        }
        else
        {
            toast.setText(string);
        }
        toast.show();
    }
}
