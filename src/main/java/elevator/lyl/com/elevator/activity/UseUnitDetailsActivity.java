/*
 * Shows one use unit passed in by UseUnitActivity and lets the user edit and save it. One button
 * toggles between view and edit. Entering edit mode enables the row EditTexts; saving disables
 * them, sends the fields to UseUnitModel.UseUnit_Update and shows a dialog. The replies then chain
 * through setMsg: the update reply (418) triggers a fetch of this unit (4419), which refreshes the
 * fields and fetches the whole list (89789). That list is put in the static useUnitlistlist before
 * the screen returns RESULT_OK, and UseUnitActivity reads it from there.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.UseUnit;
import elevator.lyl.com.elevator.model.UseUnitModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.List;

/**
 * * 使用单位详情页
 */

public class UseUnitDetailsActivity extends Activity implements View.OnClickListener,HttpDemo.HttpCallBack {

    private UseUnitModel useUnitModel = new UseUnitModel(UseUnitDetailsActivity.this,UseUnitDetailsActivity.this);
    /**
     * The unit received from the intent; its org id is the key for the update and for fetching the
     * unit again.
     */
    private UseUnit useUnit1;
    private EditText textViewdanwei,textViewdizhi,textViewdianhua,
                    textViewchuanzhen,textViewdianziyouxiang ,textViewhangye,
                    textViewfarendaibiao;
    private Button edittextbutton;
    /**
     * True while the screen is in view mode. getChildAt reads it before it is flipped, so it tells
     * that method which way to switch the fields.
     */
    private Boolean aBoolean = true;
    private LinearLayout linearLayout;
    private ImageButton imageButton;
    private String vieworgid;
    private Constant constant = new Constant();
    /**
     * Shared with UseUnitActivity, which reads it in onActivityResult. It is set only just before
     * this screen finishes with RESULT_OK.
     */
    public static List<UseUnit> useUnitlistlist;
    Handler dialoghandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_unit_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ///接收传递的Userunit数据
        useUnit1 = (UseUnit)getIntent().getSerializableExtra("useUnit");
        // setTextview both looks up the EditTexts and fills them, so it must run after
        // setContentView and before getReport reads them.
        setTextview(useUnit1);
        setFindById();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.use_unit_details_isback:  //返回控件
                finish();
                break;
            case R.id.use_unit_details_button:
            {
                // The order matters: getChildAt runs while aBoolean still holds the old mode, and
                // only then does the flag flip. For example, in view mode (true) a click enables
                // the fields and sets the flag to false; the next click sends the update and
                // disables them.
                if(aBoolean)
                {
                    ///设置颜色
                    edittextbutton.setTextColor(getResources().getColor(R.color.common_signin_btn_dark_text_default));
                    edittextbutton.setText("保存");
                    ///按钮事件的调用
                    getChildAt();
                    aBoolean = false;
                }
                else
                {
                    ///设置颜色
                    edittextbutton.setTextColor(getResources().getColor(R.color.bright_foreground_disabled_material_dark));
                    edittextbutton.setText("编辑");
                    ///提交修改到服务器
                    getReport();
                    ///按钮事件的调用
                    getChildAt();
                    ///弹出对话框
                    constant.showdialog(UseUnitDetailsActivity.this);
                    // constant.setThread is called on the final list reply and in setFalse, the
                    // two ways this save chain ends.
                    aBoolean = true;
                }
            }
            break;
        }
    }

    /**
     * 初始化控件
     */
    public void setFindById()
    {
        linearLayout = (LinearLayout)findViewById(R.id.use_unit_details_include_linearlayout);
        edittextbutton = (Button)findViewById(R.id.use_unit_details_button);
        edittextbutton.setOnClickListener(this);
        imageButton = (ImageButton)findViewById(R.id.use_unit_details_isback);
        imageButton.setOnClickListener(this);;
    }

    /**
     * 设置内容
     * @param useUnit
     */
    public void setTextview(UseUnit useUnit)
    {
        // The org id is kept apart from the editable fields, so the update targets the same unit
        // even if the name is edited.
        vieworgid = useUnit.getOrgId();
        textViewdanwei = (EditText)findViewById(R.id.use_unit_details_include_textview_danwei);
        textViewdanwei.setText(useUnit.getOrgName());
        textViewdizhi = (EditText)findViewById(R.id.use_unit_details_include_textview_dizhi);
        textViewdizhi.setText(useUnit.getUnitAddress());
        textViewdianhua = (EditText)findViewById(R.id.use_unit_details_include_textview_dianhua);
        textViewdianhua.setText(useUnit.getTelephone());
        textViewchuanzhen = (EditText)findViewById(R.id.use_unit_details_include_textview_chuanzhen);
        textViewchuanzhen.setText(useUnit.getFax());
        textViewdianziyouxiang = (EditText)findViewById(R.id.use_unit_details_include_textview_dianziyouxiang);
        textViewdianziyouxiang.setText(useUnit.getTelecomMailbox());
        textViewhangye = (EditText)findViewById(R.id.use_unit_details_include_textview_hangye);
        textViewhangye.setText(useUnit.getOwnedIndustry());
        textViewfarendaibiao = (EditText)findViewById(R.id.use_unit_details_include_textview_farendaibiao);
        textViewfarendaibiao.setText(useUnit.getJuridicalPerson());
    }

    /**
     * linearlayout布局点击后获取子控件
     */
    public void getChildAt()
    {
        ///linearlayout的子控件的数量
        int number = linearLayout.getChildCount();
        ///当点击编辑后修改全部的linear控件的子控件能否编辑
        if(number >= 1)
        {
            // Each row is expected to be a LinearLayout whose second child is the EditText. Rows
            // of any other shape are skipped, and so are rows with fewer than two children, where
            // getChildAt returns null.
            for(int i =  0; i < number;i++)
            {
                ///获取相应的子控件
                View view = linearLayout.getChildAt(i);
                ///判断控件是否为linearlayout控件
                if(view instanceof LinearLayout)
                {
                    ///将控件转换成linearlayout控件
                    LinearLayout childlinearlayout = (LinearLayout)view;
                    ///获取子控件对应的子控件
                    View viewedittext = childlinearlayout.getChildAt(1);
                    ///判断子控件的子控件是否为Edittext
                    if (viewedittext instanceof EditText)
                    {
                        ///将子控件对应的子控件转换为编辑控件
                        EditText editText = (EditText) viewedittext;
                        // When entering edit mode, the field is enabled and the cursor is placed
                        // after its last character; when leaving, the field is only disabled.
                        if (aBoolean)
                        {
                            ///获取编辑框内的信息
                            String index = editText.getText().toString();
                            ///设置编辑框设为可编辑
                            editText.setEnabled(true);
                            ///编辑框的光标放置位置
                            editText.setSelection(index.length());
                        }
                        else
                        {
                            ///编辑框设置为不可编辑
                            editText.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 数据提交到服务器
     */
    public void getReport()
    {
        // All seven fields are sent as they are shown, with vieworgid naming the unit, and the
        // reply comes back as code 418.
        useUnitModel.UseUnit_Update(vieworgid,textViewdanwei.getText().toString(),
                textViewdizhi.getText().toString(), String.valueOf(textViewdianhua.getText()),
                textViewchuanzhen.getText().toString(),String.valueOf(textViewdianziyouxiang.getText()),
                textViewhangye.getText().toString(),textViewfarendaibiao.getText().toString());
    }

    /**
     * 请求网络之后的返回数据
     * @param msg
     * @param requestCode
     */
    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        if(msg != null)
        {
            switch (requestCode)
            {
                case 418: ///编辑功能
                {
                    Constant.Utils.showToast(UseUnitDetailsActivity.this,msg.getMsg());
                    // After a successful edit, this unit is fetched again by its id instead of
                    // relying on the local fields.
                    useUnitModel.selectUseUnit(vieworgid);
                }
                break;
                case 4419: ///更新详情内容并重新获取列表
                {
                    // Reply 4419 holds one UseUnit as JSON; displaying it again also refreshes
                    // vieworgid.
                    UseUnit useUnits = JSON.parseObject(msg.getData(),UseUnit.class);
                    setTextview(useUnits);
                    useUnitModel.getSelectListUseUnit();
                }
                break;

                case 89789: {

                    ObjectResultVO<List<UseUnit>> listObjectResultVO = new ObjectResultVO<>(msg);
                    List<UseUnit> useUnitList1 = JSON.parseArray(msg.getData(), UseUnit.class);
                    listObjectResultVO.setObjectResult(useUnitList1);
                    // Stored in the static field so that UseUnitActivity can read it after this
                    // screen finishes.
                    useUnitlistlist = listObjectResultVO.getObjectResult();
                    constant.setThread();

                    // UseUnitActivity ignores the returned intent and checks only RESULT_OK and
                    // its own request code.
                    Intent intent = new Intent(UseUnitDetailsActivity.this,UseUnitActivity.class);
                    setResult(RESULT_OK,intent);
                    finish();

                }
                break;
            }
        }
        else
        {
            // A null reply ends the chain early, so the screen stays open.
            Constant.Utils.showToast(UseUnitDetailsActivity.this,"信息异常");
        }

    }

    @Override
    public void setFalse() {
        // On a network failure the screen stays in view mode with the edited text still in the
        // fields, and setThread is called just as on the final list reply.
        Constant.Utils.showToast(UseUnitDetailsActivity.this,"网络错误");
        constant.setThread();
    }
}
