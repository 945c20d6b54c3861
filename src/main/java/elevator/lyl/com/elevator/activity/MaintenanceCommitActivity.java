/*
 * Shows one maintenance task for an elevator, lets the user mark which items were maintained, then
 * saves or submits the record. onCreate reads the intent extras and requests the equipment by
 * equipmentId, and every network reply comes back through setMsg keyed by request code, so loading
 * is a chain. The equipment reply fills the header through setTextviewdate, which then requests
 * the task's resources by taskId. That reply builds the nested item lists through setinit. Binding
 * the item rows fills the shared childviewlist and toexamine lists, which click later walks in
 * step to build the MaintenanceCommitInfo list sent on save or submit.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddActivity;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.RecordProject;
import elevator.lyl.com.elevator.bean.ToExamineAll;
import elevator.lyl.com.elevator.bean.UploadRecord;
import elevator.lyl.com.elevator.bean.WbResources_toexamine;
import elevator.lyl.com.elevator.info.MaintenanceCommitInfo;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.model.MaintenanceTemplateModel;
import elevator.lyl.com.elevator.model.MaintenanceToExamineModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.switchButton.SwitchButton;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceCommitActivity extends BaseActivity implements HttpDemo.HttpCallBack {
    private ImageButton imageButton_isback;
    /**
     * The activity is passed to each model and also implements HttpDemo.HttpCallBack, whose setMsg
     * handles replies by request code and whose setFalse handles network failure.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(MaintenanceCommitActivity.this, this);

    private MaintenanceTemplateModel maintenanceTemplateModel = new MaintenanceTemplateModel(this, this);
    private MaintenanceToExamineModel maintenanceToExamineModel = new MaintenanceToExamineModel(MaintenanceCommitActivity.this, this);

    /**
     * Every item bound by the inner list adapter, in bind order; index i here matches index i of
     * childviewlist, which click relies on to pair a switch with its resource id.
     */
    private List<WbResources_toexamine> toexamine = new ArrayList<>();
    private EditText userinputedittext;
    /**
     * Row views of the inner list, appended in the same onBind call as toexamine so the two lists
     * stay aligned.
     */
    private List<View> childviewlist = new ArrayList<>();
    private SwitchButton switchButton;
    /**
     * Two clickable sections filled in setTextviewdate; setListener walks both, so it must not run
     * before setTextviewdate has filled them.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[2];
    ScrollView scrollView;
    private RecordProject record;
    private List<RecordProject> recordProjectList;
    private String taskId;
    private String equipmentId;
    private String templateId;
    private List<UploadRecord> uploadRecordList;
    private List<ToExamineAll> toExamineAlls = new ArrayList<>();
    private List<MaintenanceCommitInfo> maintenanceRecordList;
    private Toast toast;
    private RelativeLayout linearLayouttorepair;
    private TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9;
    private ImageButton imageButton;
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;
    /**
     * Value of the intent extra named data, shown in the first header field.
     */
    private String date;
    LinearLayout layout1;
    LinearLayout layout;
    private EditText editTextyijian;
    EditText editText;
    /**
     * Examine opinion from the task reply, stored before setinit runs so the row binding can show
     * it.
     */
    String dataA;
    private ElevatorEquipment elevatorEquipment;
    @BindView(R.id.btn_compile)
    Button btn_compile;
    @BindView(R.id.id_home)
    TextView id_home;
    /**
     * Intent extra compared with "2" and "3" when a task row is bound, to decide whether the
     * opinion box is hidden or shown.
     */
    String id;


    @Override
    protected int setResId() {
        // On API 19 and later the status bar is made translucent before the layout id is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.to_examine_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        btn_compile.setVisibility(View.VISIBLE);
        id_home.setText("维保录入");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // All five extras are read as strings and stay null when the intent lacks them.
        equipmentId = getIntent().getStringExtra("equipmentId");
        taskId = getIntent().getStringExtra("taskId");
        templateId = getIntent().getStringExtra("templateId");
        date = getIntent().getStringExtra("data");
        id = getIntent().getStringExtra("id");
        layout1=(LinearLayout)findViewById(R.id.id_dataA);
        scrollView = (ScrollView) findViewById(R.id.to_examine_detail_ScrollView);
        // Zeroes the scroll view's margins and hides the id_dataA block.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        layout1.setVisibility(View.GONE);
        scrollView.setLayoutParams(params);

        imageButton_isback = (ImageButton) findViewById(R.id.to_examine_detail_isback);
        imageButton_isback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaintenanceCommitActivity.this.finish();
            }
        });
        // Starts the load chain; nothing below the title is filled until the equipment reply
        // reaches setMsg.
        elevatorEquipmentModel.selectElevatorEquipmentByEquipmentId(equipmentId);
    }

    /**
     * Fills the header from the equipment reply, wires its controls, then requests the task
     * resources; it must run before setinit because setListener uses the linearLayouts set here.
     */
    public void setTextviewdate(final ElevatorEquipment elevatorEquipment) {
        textView1 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext1);
        // Both branches show the date extra, so the first field never depends on the equipment's
        // made date.
        if (elevatorEquipment.getMadeDate() != null) {
            textView1.setText(date);
        } else {
            textView1.setText(date);
        }
        textView2 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext2);
        textView2.setText(elevatorEquipment.getEquipmentCode());
        textView3 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext3);
        textView3.setText(elevatorEquipment.getEquipmentType());
        textView4 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext4);
        textView4.setText(elevatorEquipment.getUseComName());
        textView5 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext5);
        textView5.setText(elevatorEquipment.getEquipmentCity());
        textView6 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext6);
        textView6.setText(elevatorEquipment.getUseComEquipmentCode());
        textView7 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext7);
        textView7.setText(elevatorEquipment.getSpecificationModel());
        textView8 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext8);
        linearLayouttorepair = (RelativeLayout) findViewById(R.id.to_repair_add);
        // Opens RepairAddActivity with the whole equipment object as an extra, which putExtra only
        // accepts if ElevatorEquipment is Serializable or Parcelable.
        linearLayouttorepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaintenanceCommitActivity.this, RepairAddActivity.class);
                intent.putExtra("elevatorEquipment", elevatorEquipment);
                startActivity(intent);
            }
        });
        // The made date is formatted as year-month-day, so 5 March 2015 shows as 2015-03-05; with
        // no made date the field is cleared.
        if (elevatorEquipment.getMadeDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            textView8.setText(sdf.format(elevatorEquipment.getMadeDate()));
        } else {
            textView8.setText("");
        }
        textView9 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext9);
        textView9.setText(elevatorEquipment.getMaintenanceComName());
        linearLayouts[0] = (LinearLayout) findViewById(R.id.to_examine_detail_include_linearLayout_1);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.to_examine_detail_include_linearLayout_2);
        imageButton = (ImageButton) findViewById(R.id.maintenance_record_include_title_imagebutton);
        relativeLayout = (RelativeLayout) findViewById(R.id.maintenance_record_include_title);
        relativeLayout.setOnClickListener(onClickListener);
        imageButton.setOnClickListener(onClickListener);
        linearLayout = (LinearLayout) findViewById(R.id.maintenance_record_include_content);
        // Second request of the chain; its reply reaches setMsg and builds the item lists in
        // setinit.
        maintenanceTemplateModel.selectResource(taskId);
    }

    /**
     * Builds a two-level list: the outer adapter binds each UploadRecord of uploadRecordList,
     * which setMsg fills with one record, and gives each row an inner adapter over its
     * WbResources_toexamine items.
     */
    public void setinit() {

        NestFullListView nestFullListView = (NestFullListView) findViewById(R.id.to_examine_detail_nest);
        nestFullListView.setAdapter(new NestFullListViewAdapter<UploadRecord>(R.layout.to_examine_detail_nest, uploadRecordList) {
            @Override
            public void onBind(int pos, final UploadRecord uploadRecord, NestFullViewHolder holder) {

                holder.setText(R.id.to_examine_detail_nest_title_layout_textview11, uploadRecord.getName());
                View parentview = holder.getConvertView();
                // The bound row's description box is kept in a field, and click reads the text
                // sent on save or submit from whichever row was bound last.
                MaintenanceCommitActivity.this.userinputedittext = (EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext);
                MaintenanceCommitActivity.this.userinputedittext.setText(uploadRecord.getDescription());
                layout=(LinearLayout)parentview.findViewById(R.id.id_gogo);
                // An id of "2" hides the opinion block; "3" shows it with dataA only when an
                // opinion arrived; any other id leaves the layout's own visibility.
                if(id!=null&&id.equals("2")){
                    layout.setVisibility(View.GONE);
                }else if(id!=null&&id.equals("3")){
                    if(dataA!=null){
                        layout.setVisibility(View.VISIBLE);
                        editText=(EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext_yijian);
                        editText.setText(""+dataA);
                    }
                }
                editTextyijian=(EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext_yijian);
                final NestFullListView childnestfulllistview = (NestFullListView) holder.getView(R.id.to_examine_detail_nest2);
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<WbResources_toexamine>(R.layout.to_examine_detail_nest2, uploadRecord.getList()) {
                    @Override
                    public void onBind(final int pos, final WbResources_toexamine wbResources_toexamine, NestFullViewHolder holder) {
                        // Both shared lists are appended in the same step, which keeps their
                        // indexes matched.
                        MaintenanceCommitActivity.this.toexamine.add(wbResources_toexamine);
                        holder.setText(R.id.to_examine_detail_nest2_textview1, wbResources_toexamine.getContent());
                        View childview = holder.getConvertView();
                        childview.setTag(wbResources_toexamine);
                        MaintenanceCommitActivity.this.childviewlist.add(childview);
                        // The first item hides its separator view.
                        if (pos == 0) {
                            TextView textView = (TextView) childview.findViewById(R.id.to_examine_detail_nest2_jiange);
                            textView.setVisibility(View.GONE);
                        }
                        switchButton = (SwitchButton) childview.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                        switchButton.setBackColorRes(R.color.custom_back_color);
                        switchButton.setThumbDrawableRes(R.drawable.miui_thumb_drawable);
                        // A hasMaintenance of 0 leaves the switch off; any other value, such as 1,
                        // turns it on.
                        int i = wbResources_toexamine.getHasMaintenance();
                        if (i == 0) {
                            switchButton.setChecked(false);
                        } else {
                            switchButton.setChecked(true);
                        }
                    }
                });
                RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_title);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_imagebutton);
                View.OnClickListener MyonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Visibility 0 is View.VISIBLE, so a tap collapses an open list and shows
                        // the right arrow, or expands a hidden one and shows the down arrow.
                        int i = childnestfulllistview.getVisibility();
                        if (i == 0) {
                            childnestfulllistview.setVisibility(View.GONE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                        } else {
                            childnestfulllistview.setVisibility(View.VISIBLE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
                        }

                    }
                };
                imageButton.setOnClickListener(MyonClickListener);
                relativeLayout.setOnClickListener(MyonClickListener);
            }
        });

        setListener();
    }

    /**
     * Only btn_compile is handled; clicks with any other id do nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_compile:
                // Collect the switch state of every maintenance item, then ask whether to save or submit
                if (userinputedittext == null) {
                    break;
                }
                maintenanceRecordList = new ArrayList<>();
                // Walks the rows in bind order and pairs each switch with the toexamine entry at
                // the same index; three rows set on, off, on give the resource ids of items 0, 1
                // and 2 with states 1, 0 and 1.
                for (int index = 0; index < childviewlist.size(); index++) {
                    View childView = childviewlist.get(index);
                    TextView textView = (TextView) childView.findViewById(R.id.to_examine_detail_nest2_textview1);
                    SwitchButton switchButton = (SwitchButton) childView.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                    int i;
                    if (switchButton.isChecked()) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    maintenanceRecordList.add(new MaintenanceCommitInfo(toexamine.get(index).getResourceId(), i));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("保存成功");
                builder.setMessage("是否提交");
                // Save and submit both send taskId, the description text and the collected states,
                // then return result code 4 and finish at once, without waiting for the model's
                // reply.
                builder.setNegativeButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        maintenanceTemplateModel.preservationMaintenanceProject1(taskId, userinputedittext.getText().toString(), maintenanceRecordList);
                        dialogInterface.dismiss();
                        Intent intent = new Intent(MaintenanceCommitActivity.this, RecordActivity.class);
                        MaintenanceCommitActivity.this.setResult(4, intent);
                        finish();

                    }
                });
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        maintenanceTemplateModel.uploadMaintenanceProject1(taskId, userinputedittext.getText().toString(), maintenanceRecordList);
                        dialog.dismiss();
                        Intent intent = new Intent(MaintenanceCommitActivity.this, RecordActivity.class);
                        MaintenanceCommitActivity.this.setResult(4, intent);
                        finish();

                    }
                });
                // Cancel only closes the dialog; the record list is built again on the next tap.
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                android.app.AlertDialog al = builder.create();
                al.show();

        }
    }


    /**
     * Attaches MyListener to both sections; linearLayouts must already be filled by
     * setTextviewdate.
     */
    private void setListener() {
        MyListener myListener = new MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }
    }

    /**
     * Toggles the header content section when the title row or its arrow is tapped, treating
     * visibility 0 as View.VISIBLE.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = linearLayout.getVisibility();
            if (i == 0) {
                linearLayout.setVisibility(View.GONE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));

            }
        }
    };

    class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    }

    /**
     * Handles every model reply by request code; a null result shows a toast, and unknown codes
     * are ignored.
     */
    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        if (resultVO != null) {
            switch (requestCode) {
                case 813364:
                    // The equipment reply is parsed and handed to setTextviewdate, which continues
                    // the load chain.
                    elevatorEquipment = JSON.parseObject(resultVO.getData(), ElevatorEquipment.class);
                    if (elevatorEquipment != null) {
                        setTextviewdate(elevatorEquipment);
                    } else {
                        showToast(resultVO.getMsg());
                    }
                    break;
                case 41511:/*内容显示*/
                    // A task reply with data becomes the single outer row: its wbResources string
                    // is parsed as an array into the item list and its opinion is kept in dataA
                    // before setinit binds the rows; a reply without data shows the server message
                    // instead.
                    if (resultVO.getData() != null) {
                        UploadRecord uploadRecord = JSON.parseObject(resultVO.getData(), UploadRecord.class);
                        dataA=uploadRecord.getExamineOpinion();
                        uploadRecord.setList(JSON.parseArray(uploadRecord.getWbResources(), WbResources_toexamine.class));
                        uploadRecord.setName("维保项目");
                        uploadRecordList = new ArrayList<UploadRecord>();
                        uploadRecordList.add(uploadRecord);
                        setinit();
                    } else {
                        showToast(resultVO.getMsg());
                    }

                    break;
                // The add and update replies both return result code 4 to the caller, close the
                // screen and show a toast.
                case 415010://录入添加
                    Intent intent = new Intent(this, RecordActivity.class);
                    setResult(4, intent);
                    finish();
                    Toast.makeText(MaintenanceCommitActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    break;
                case 415020://录入修改
                    intent = new Intent(this, RecordActivity.class);
                    setResult(4, intent);
                    finish();
                    Toast.makeText(MaintenanceCommitActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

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
     * Reuses one Toast and replaces its text, so quick successive messages update a single toast
     * instead of queuing several.
     */
    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(MaintenanceCommitActivity.this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

}
