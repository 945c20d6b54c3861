/*
 * Shows the details of one maintenance task and, when opened for auditing, lets the user pass or
 * reject it. onCreate reads the task from the intent, parses its equipment JSON and image list,
 * fills read-only fields, sets up nested scrolling and builds a three-column thumbnail grid. The
 * "id" extra ("auditAwait" or "auditAlready") decides whether the audit controls appear and which
 * of four AuditModel requests the submit dialog sends. Replies come back through setMsg or
 * setFalse, which close the progress dialog opened through the shared constant field, so
 * setEditText must have run before any submit.
 */
package elevator.lyl.com.elevator.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.ImageRecyclerAdapter;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.custom.FullyGridLayoutManager;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.MaintainUrls;
import elevator.lyl.com.elevator.info.MaintenanceTaskInfo;
import elevator.lyl.com.elevator.model.AuditModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.OnRecyclerItemClickListener;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务明细
 */

public class MaintainTaskingParticularsActivity extends BaseActivity implements HttpDemo.HttpCallBack {
    /**
     * Outer scroll view; its touch listener hands move events back to it after an inner scroll
     * view has claimed them.
     */
    @BindView(R.id.parent_scroll)
    ScrollView parent;  //父级scrollView
    @BindView(R.id.child_scroll)
    ScrollView child;  //maintain_tasking_cause
    @BindView(R.id.child_scroll2)
    ScrollView child2;      //maintain_tasking_cause2
    @BindView(R.id.maintain_tasking_cause)
    EditText cause;
    @BindView(R.id.maintain_tasking_cause2)
    EditText cause2;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.tasking_particulars_submit)
    Button submit;
    @BindView(R.id.audit_text)
    TextView text;
    @BindView(R.id.maintain_tasking_elevator_kind)
    EditText editText;
    @BindView(R.id.maintain_tasking_elevator_kind1)
    EditText editText1;
    @BindView(R.id.maintain_tasking_elevator_kind2)
    EditText editText2;
    @BindView(R.id.maintain_tasking_elevator_kind3)
    EditText editText3;
    @BindView(R.id.maintain_tasking_elevator_kind4)
    EditText editText4;
    @BindView(R.id.maintain_tasking_elevator_kind5)
    EditText editText5;



    /**
     * Built at most once by initRecycler; stays null when the task has no images.
     */
    ImageRecyclerAdapter adapter;
    /**
     * Full thumbnail URLs made in setList; the same list feeds the adapter and the image browser.
     */
    private List<String> images;
    /**
     * Task passed in the intent extra "info"; every later step reads from it.
     */
    MaintenanceTaskInfo maintenanceTaskInfo;
    EquipmentInfo info;
    /**
     * Created in setEditText; the submit handlers show its progress dialog and setMsg and setFalse
     * close it with setThread.
     */
    Constant constant;
    /**
     * Value of the "id" extra: null means view only, "auditAwait" or "auditAlready" chooses the
     * opinion shown and which AuditModel calls submit makes.
     */
    String noTasking;

    @Override
    protected int setResId() {
        return R.layout.maintain_tasking_particulars_layout;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        maintenanceTaskInfo = getIntent().getParcelableExtra("info");
        noTasking=getIntent().getStringExtra("id");
        // The submit button, second opinion box and its label stay hidden unless an audit mode was
        // passed.
        if (noTasking!=null){
            submit.setVisibility(View.VISIBLE);       //审核状态显示提交
            child2.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        }
        // getStEquipment holds the equipment as JSON and is parsed once here for the six header
        // fields.
        info = JSON.parseObject(maintenanceTaskInfo.getStEquipment(), EquipmentInfo.class);     //获得设备基本信息
        // setList must come before initRecycler, which does nothing while images is empty.
        setList();
        // Also creates constant, which the submit dialog and the callbacks need later.
        setEditText();
        touch();                      //监听方法
        initRecycler();
    }
    /**
     * 设置editText文本
     */
    private void setEditText(){
        constant=new Constant();
        editText.setText(info.getEquipmentCode());
        editText1.setText(info.getUseCode());
        editText2.setText(info.getProductNumber());
        editText3.setText(info.getUseComEquipmentCode());
        editText4.setText(info.getJydah());
        editText5.setText(info.getCreateDate());
        cause.setText(maintenanceTaskInfo.getFaultDescription());
        // For an already-audited task the first box shows the maintenance opinion instead of the
        // fault description.
        if (noTasking!=null)         //待办已办不同意见显示
        if (noTasking.equals("auditAlready")){
            cause.setText(maintenanceTaskInfo.getMaintenanceOpinion());
        }
        // Disabled so the shown text cannot be edited.
        cause.setEnabled(false);
    }
    private void touch() {
        //父级scrollView触摸时允许拦截子级滑动
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears the flag the inner scroll views set, so the outer one can intercept again
                // on the next gesture.
                child.getParent().requestDisallowInterceptTouchEvent(false);
                child2.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        //子级scrollView滑动时禁止父级拦截
        child.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the outer scroll view from stealing the drag; returning false lets the
                // inner view still scroll normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        child.setOnClickListener(new View.OnClickListener() {          //当前的scroll点击获取焦点
            @Override
            public void onClick(View view) {
                // Clicking the scroll area moves focus to the text box it wraps when that box is
                // not focusable.
                if (!cause.isFocusable()){                      //如果不可获取焦点则请求焦点
                    cause.requestFocus();
                }
            }
        });
        child2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        child2.setOnClickListener(new View.OnClickListener() {          //当前的scroll点击获取焦点
            @Override
            public void onClick(View view) {
                if (!cause2.isFocused()){                      //如果没有焦点则请求焦点
                    cause2.requestFocus();
                }
            }
        });
    }
    /**
     * Closes the screen without sending anything.
     */
    public void click(View view){
        finish();
    }
    /**
     * 图片列表初始化
     */
    public void initRecycler(){
        // With no images or an adapter already set, nothing happens, so calling this again is
        // harmless.
        if (images!=null&&images.size()!=0&&adapter==null){
            FullyGridLayoutManager layoutManager=new FullyGridLayoutManager(this,3);
            rv.setLayoutManager(layoutManager);
            rv.setItemAnimator(new DefaultItemAnimator());
            adapter=new ImageRecyclerAdapter(this,images);
            adapter.setItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void click(View item, int position) {
                    // The cast holds because setList always assigns an ArrayList.
                    ImageBrowseActivity.startActivity(MaintainTaskingParticularsActivity.this, (ArrayList<String>) images,position);
                }
            });
            rv.setAdapter(adapter);
        }
    }
    /**
     * 转为list   给图片集合初始化
     */
    private void setList() {
        // The task URL field holds a JSON array of image entries; when parsing gives null, images
        // stays empty and no grid is built.
        List<MaintainUrls> list=JSON.parseArray(maintenanceTaskInfo.getUrl(),MaintainUrls.class);
        images=new ArrayList<>();
        if (list!=null){
            for (MaintainUrls url : list){
                images.add(Constant.baseUrl+url.getRegisterSmallUrl());
            }
        }

    }
    @OnClick(R.id.tasking_particulars_submit)
    void setSubmit(){
        // This activity is both context and callback, so the reply arrives in setMsg with its
        // request code.
        final AuditModel auditModel=new AuditModel(this,this);
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setTitle("提交确认");
        dialog.setMessage("请选择提交方式");
        // The positive button rejects: the opinion must be at least 4 characters, so a 3-character
        // text only shows a toast and sends nothing.
        dialog.setPositiveButton("不通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            if (cause2.getText().toString().length()<4){               //审核意见不得小于4字符
                Toast.makeText(MaintainTaskingParticularsActivity.this,"审核意见不得小于4字符",Toast.LENGTH_SHORT).show();
            }else {
                // The progress dialog opens before the request and is closed in setMsg or
                // setFalse.
                constant.showdialog(MaintainTaskingParticularsActivity.this);
                switch (noTasking){
                    case "auditAwait":
                        auditModel.noRegister(maintenanceTaskInfo.getMaintenanceTaskId(),cause2.getText().toString());
                        break;
                    case "auditAlready":
                        auditModel.noJustice(maintenanceTaskInfo.getMaintenanceTaskId(),cause2.getText().toString());
                        break;
                }
            }
            }
        });
        // Passing has no length check, so an empty opinion is sent as is.
        dialog.setNegativeButton("通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                constant.showdialog(MaintainTaskingParticularsActivity.this);
                switch (noTasking){
                    case "auditAwait":
                        auditModel.register(maintenanceTaskInfo.getMaintenanceTaskId(),cause2.getText().toString());
                        break;
                    case "auditAlready":
                        auditModel.justice(maintenanceTaskInfo.getMaintenanceTaskId(),cause2.getText().toString());
                        break;
                }

            }
        });
        // A null listener just dismisses the dialog.
        dialog.setNeutralButton("取消", null);
        dialog.show();
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // The progress dialog is closed first, whatever the outcome.
        constant.setThread();
        if (vo!=null){
            // On a failed status the server message is shown and the screen stays open so the user
            // can try again.
            if (!vo.getStatus()){
                Toast.makeText(this,vo.getMsg(),Toast.LENGTH_SHORT).show();
            }else {
                // Codes 121 and 123 show the pass message, 122 and 124 the reject message.
                switch (requestCode){
                    case 121:
                        Toast.makeText(this, "通过审核", Toast.LENGTH_SHORT).show();
                        break;
                    case 122:
                        Toast.makeText(this, "不通过审核", Toast.LENGTH_SHORT).show();
                        break;
                    case 123:
                        Toast.makeText(this, "通过审核", Toast.LENGTH_SHORT).show();
                        break;
                    case 124:
                        Toast.makeText(this, "不通过审核", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Any successful reply closes the screen, even for a code not listed.
                finish();
            }
        }else {
            // A null reply is reported as a data error and the screen stays open.
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        // A network failure also leaves the screen open for another try.
        Toast.makeText(this,"网络异常",Toast.LENGTH_SHORT).show();
    }
}
