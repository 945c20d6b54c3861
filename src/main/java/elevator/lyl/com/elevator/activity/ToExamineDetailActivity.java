/*
 * Shows one maintenance task for review: device details, sign-in and sign-out data, the checked
 * maintenance items, the task photos, and how far the sign-in address lies from the device's
 * stored coordinates. The reviewer can then either request maintenance again or decline it with a
 * written opinion. onCreate reads the intent extras and asks for the equipment, and every reply
 * comes back through setMsg keyed by an integer code. The equipment reply stores
 * elevatorEquipment, asks for the photos and runs setTextviewdate, which starts the geocoding and
 * asks for the record items, whose reply builds the nested list in setinit. elevatorEquipment is
 * shared state that setLocation, setPianyiZhi, showimage and the repair button all read, so it
 * must be set before any of them runs.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.imagepicker.ImagePicker;
import com.nostra13.universalimageloader.core.ImageLoader;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddActivity;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;
import elevator.lyl.com.elevator.bean.BaiduMapResponseDili;
import elevator.lyl.com.elevator.bean.BaiduMapResponseDiliLocation;
import elevator.lyl.com.elevator.bean.BaiduMapResult;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.RecordProject;
import elevator.lyl.com.elevator.bean.TaskImage;
import elevator.lyl.com.elevator.bean.ToExamineAll;
import elevator.lyl.com.elevator.bean.UploadRecord;
import elevator.lyl.com.elevator.bean.WbResources_toexamine;
import elevator.lyl.com.elevator.model.DeviceParametersModel;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.model.MaintenanceTemplateModel;
import elevator.lyl.com.elevator.model.MaintenanceToExamineModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.switchButton.SwitchButton;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.DensityUtil;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.javatuples.Pair;

/**
 * Each model below is handed this activity twice, and results are then handled here through setMsg
 * (success, with a code) and setFalse (network failure).
 */
public class ToExamineDetailActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private TextView textView8;
    private TextView textView9;
    private TextView textView10;
    private TextView textView11;
    private EditText userinputedittext;
    private EditText editTextyijian;
    /**
     * Rebuilt on each record-item reply; it holds a single UploadRecord whose title is set to
     * "维保项目".
     */
    private List<UploadRecord> uploadRecordList;
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);//设备Model类
    private MaintenanceTemplateModel maintenanceTemplateModel = new MaintenanceTemplateModel(this, this);
    private MaintenanceToExamineModel maintenanceToExamineModel = new MaintenanceToExamineModel(this, this);
    private String equipmentId;//设备id
    private String taskId;
    private String templateId;
    private ElevatorEquipment elevatorEquipment;
    private RecordProject record;
    private List<RecordProject> recordProjectList;
    /**
     * Gets every inner row view as it is bound, each tagged with its WbResources_toexamine item;
     * binding again appends more rows without clearing.
     */
    private List<View> childviewlist = new ArrayList<>();
    private LinearLayout linearLayout;
    /**
     * Index 0 is the "request re-maintenance" button and index 1 the "no re-maintenance" button;
     * setTextviewdate fills both, and only after that can setListener attach listeners to them.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[2];
    /**
     * One Toast is reused by showToast, so a new message replaces the text of the one on screen
     * instead of queueing behind it.
     */
    private Toast toast;
    private ImageButton imageButton;
    private RelativeLayout relativeLayout;
    private RelativeLayout relativeLayout_toweixiu;
    private SwitchButton switchButton;
    private SimpleDateFormat simpleDateFormat;
    private LoginResult loginResult;
    private Date curDate;
    private ImageButton imageButton_isback;
    /**
     * Date passed in under the "data" extra; it is shown in textView1 whether or not the device
     * has a production date.
     */
    private String date;
    private TextView textleixing;
    private List<ToExamineAll> toExamineAlls = new ArrayList<>();
    private TextView textviewjingdu;
    private TextView textviewweidu;
    private TextView textviewpianyizhi;
    /**
     * Distance between the geocoded sign-in point and the device coordinates, as the text of a
     * double; it is written on the HTTP callback thread and displayed through handler message 4.
     */
    private String pianyiliang;
    private TextView textweibaoren;
    private TextView textqiandaodizhi;
    private TextView textqiantuidizhi;
    private TextView textqiantuishijian;
    private TextView textqiandaoshijian;
    /**
     * Holds only the most recently inflated photo row; showimage reassigns it on each loop pass.
     */
    private View cathview;
    private ImagePicker imagePicker;
    private LayoutInflater layoutInflater;
    /**
     * One pair per shown photo, the constant 2 with the photo's small-image path, in the same
     * order as the rows; the whole list is handed to the preview screen.
     */
    private List<Pair<Integer, String>> selectedImagePaths = new ArrayList<>();
    /**
     * Replaced by the parsed array on each photo reply and then read by showimage.
     */
    private List<TaskImage> taskImages = new ArrayList<>();
    private LinearLayout toexamineimagelayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Baidu map SDK is initialised before its classes (LatLng, DistanceUtil) are used
        // later in setLocation and setPianyiZhi.
        SDKInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_examine_detail);
        // Pan mode shifts the window up instead of resizing it, so the focused opinion field stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        equipmentId = getIntent().getStringExtra("equipmentId");
        taskId = getIntent().getStringExtra("taskId");//任务id
        templateId = getIntent().getStringExtra("templateId");
        date = getIntent().getStringExtra("data");//获取上个界面传过来的时间
        // Starts the loading chain; the views are filled only later in setMsg, once the equipment
        // reply has arrived.
        elevatorEquipmentModel.selectTaskout(taskId);
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);//获取保存在本地的登录
        // Date-only pattern used by showimage, so a photo's shoot and upload times appear as
        // year-month-day with no time of day.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        curDate = new Date(System.currentTimeMillis());
        layoutInflater = LayoutInflater.from(this);
        imagePicker = ImagePicker.getInstance();
        toexamineimagelayout= (LinearLayout) findViewById(R.id.to_examine_detail_image);
        imageButton_isback = (ImageButton) findViewById(R.id.to_examine_detail_isback);//导航的返回按钮
        imageButton_isback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Appends one inflated row per TaskImage to toexamineimagelayout and records its path in
     * selectedImagePaths; nothing is cleared first, so a second call duplicates rows and paths. It
     * reads elevatorEquipment for the name, so the equipment must already be loaded.
     */
    public void showimage() {
        for (TaskImage image:taskImages) {
            cathview = layoutInflater.inflate(R.layout.maintenance_record_cameraadd, null);
            TextView  textViewpaizhao = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
            TextView textViewshangchuan = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
            TextView  textViewimagename= (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
            ImageView imageView = (ImageView) cathview.findViewById(R.id.maintenance_record_cameraadd_image);
            TextView textViewname=(TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_name);
            // Fixes the thumbnail height at 100 dp, turned into pixels for this screen's density,
            // and lets the width fill the row.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 100.0F)));
            // The full image address is Constant.baseUrl with the server's relative small-image
            // path appended directly, so the base must supply any joining slash.
            Uri uri= Uri.parse(Constant.baseUrl+image.getImgSmallUrl());
            ImageLoader.getInstance().displayImage(uri.toString(),imageView);
            textViewname.setText(elevatorEquipment.getUsersName());
            textViewpaizhao.setText(simpleDateFormat.format(image.getShootTime()));
            textViewshangchuan.setText(simpleDateFormat.format(image.getUploadTime()));
            textViewimagename.setText(image.getImgName());
            toexamineimagelayout.addView(cathview);
            selectedImagePaths.add(new Pair<Integer, String>(2,image.getImgSmallUrl()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ToExamineDetailActivity.this, RepairAddPreviewActivity.class);
                    // The whole path list is passed and the start index is 0, so the preview opens
                    // at the first photo whichever row was tapped.
                    intent.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                    intent.putExtra("CURRENT_IMAGES_INDEX", 0);//开始展示图片的索引
                    intent.putExtra("code", "123");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills the device and sign-in fields from the given equipment, wires the collapse toggles and
     * the repair and review buttons, then asks for the record items. The review buttons are looked
     * up here, so setinit and setListener, which run after the record-item reply, depend on this
     * method having run first.
     */
    public void setTextviewdate(ElevatorEquipment elevatorEquipment) {
        // setLocation reads the elevatorEquipment field rather than this parameter; when called
        // from setMsg both are the same object.
        setLocation();
        textView1 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext1);
        // Both branches show the intent's date; the production date itself goes into textView8
        // further down.
        if (elevatorEquipment.getMadeDate() != null)
        {
            textView1.setText(date);
        } else {
            textView1.setText(date);
        }

        textView2 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext2);//设备编号
        textView2.setText(elevatorEquipment.getEquipmentCode());

        textView3 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext3);//设备种类
        textView3.setText(elevatorEquipment.getEquipmentType());

        textView4 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext4);//设备使用单位
        textView4.setText(elevatorEquipment.getUseComName());

        textView5 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext5);//设备地址
        textView5.setText(elevatorEquipment.getEquipmentTown());

        textviewjingdu = (TextView) findViewById(R.id.maintenance_record_include_content_edittextjingdu);//经度
        textviewjingdu.setText(elevatorEquipment.getJingdu());

        textviewweidu = (TextView) findViewById(R.id.maintenance_record_include_content_edittextweidu);//纬度
        textviewweidu.setText(elevatorEquipment.getWeidu());

        textviewpianyizhi = (TextView) findViewById(R.id.maintenance_record_include_content_pianyiliang_ed);//偏移量
        textviewpianyizhi.setText(pianyiliang);

        textView6 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext6);//使用单位编号
        textView6.setText(elevatorEquipment.getUseComEquipmentCode());

        textView7 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext7);//设备规格型号
        textView7.setText(elevatorEquipment.getSpecificationModel());

        textView8 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext8);//生产日期
        textqiantuidizhi = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_);//签退地址
        textqiantuishijian = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuishijian_);//签退时间
        textqiandaodizhi = (TextView) findViewById(R.id.maintenance_record_include_content_textqiandaodizhi_);//签到地址
        textqiandaoshijian = (TextView) findViewById(R.id.maintenance_record_include_content_textqiandaoshijian_);//签到时间
        textweibaoren = (TextView) findViewById(R.id.maintenance_record_include_content_textweibaoren_);//维保人
        textweibaoren.setText(elevatorEquipment.getUsersName());

        textqiandaodizhi.setText(elevatorEquipment.getSignAdress());
        textqiantuidizhi.setText(elevatorEquipment.getSignOutAdress());
        textqiantuishijian.setText(elevatorEquipment.getSignOutDate());
        textqiandaoshijian.setText(elevatorEquipment.getSignDate());
        textleixing = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_LX_);//维保类型,0为表示半月型维保，1表示季度型维保
        // A switch on a String throws NullPointerException when getTaskType returns null, and any
        // value other than "0" to "3" leaves textleixing's text unchanged.
        switch (elevatorEquipment.getTaskType()) {
            case "0":
                textleixing.setText("半月型维保");
                break;
            case "1":
                textleixing.setText("季度型维保");
                break;
            case "2":
                textleixing.setText("半年型维保");
                break;
            case "3":
                textleixing.setText("年度型维保");
                break;
        }
        // A present production date shows as year-month-day; a missing one clears textView8 to an
        // empty string.
        if (elevatorEquipment.getMadeDate() != null) {
            //存在生产日期
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            textView8.setText(simpleDateFormat.format(elevatorEquipment.getMadeDate()));
        } else {
            //不存在
            textView8.setText("");
        }

        textView9 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext9);//施工单位
        textView9.setText(elevatorEquipment.getMaintenanceComName());

        textView10 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext10);//生成记录时间
        textView10.setText(elevatorEquipment.getCreateDate());

        textView11 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext11);//维保维修到期时间
        textView11.setText(elevatorEquipment.getRecordOverDate());


        linearLayouts[0] = (LinearLayout) findViewById(R.id.to_examine_detail_include_linearLayout_1);//请求重新维保
        linearLayouts[1] = (LinearLayout) findViewById(R.id.to_examine_detail_include_linearLayout_2);//不需要重新维保

        imageButton = (ImageButton) findViewById(R.id.maintenance_record_include_title_imagebutton);
        relativeLayout = (RelativeLayout) findViewById(R.id.maintenance_record_include_title);
        relativeLayout_toweixiu = (RelativeLayout) findViewById(R.id.to_repair_add);
        // Opens the repair form with the equipment and the task id (under the key "taskId32"),
        // then finishes, so going back skips this screen.
        relativeLayout_toweixiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToExamineDetailActivity.this, RepairAddActivity.class);
                intent.putExtra("elevatorEquipment", elevatorEquipment);
                intent.putExtra("taskId32", taskId);
                startActivity(intent);
                finish();
            }

        });
        // The title bar and its arrow share one toggle, so tapping either collapses or expands the
        // content block.
        relativeLayout.setOnClickListener(onClickListener);
        imageButton.setOnClickListener(onClickListener);

        linearLayout = (LinearLayout) findViewById(R.id.maintenance_record_include_content);
        // Asked for last, so the review buttons above are already found by the time the reply
        // triggers setinit and setListener.
        maintenanceTemplateModel.selectResource(taskId);
    }

    /**
     * Toggles the device content block; the arrow points right while it is collapsed and down
     * while it is expanded.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int visibilitys = linearLayout.getVisibility();
            if (visibilitys == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
            }
        }
    };

    /**
     * Binds the outer list of UploadRecord items, each with an inner list of its
     * WbResources_toexamine items, then attaches the review-button listeners.
     */
    public void setinit() {
        NestFullListView nestFullListView = (NestFullListView) findViewById(R.id.to_examine_detail_nest);
        NestFullListViewAdapter nestFullListViewAdapter = new NestFullListViewAdapter<UploadRecord>(R.layout.to_examine_detail_nest, uploadRecordList) {
            @Override
            public void onBind(int i, UploadRecord uploadRecord, NestFullViewHolder nestFullViewHolder) {
                nestFullViewHolder.setText(R.id.to_examine_detail_nest_title_layout_textview11, uploadRecord.getName());
                View parentview = nestFullViewHolder.getConvertView();
                //设置输入日志
                userinputedittext = (EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext);
                userinputedittext.setText(uploadRecord.getDescription());
                userinputedittext.setFocusable(false);

                // The field is reassigned on each outer bind, so MyListener reads the opinion box
                // of the last record bound; with the one record built in setMsg, that is its box.
                editTextyijian=(EditText)parentview.findViewById(R.id.to_examine_detail_nest_edittext_yijian);
                final NestFullListView childnestfulllistview = (NestFullListView) nestFullViewHolder.getView(R.id.to_examine_detail_nest2);//子listview

                // Binds the inner list built in setMsg from the record's wbResources JSON.
                NestFullListViewAdapter nestFullListViewAdapter = new NestFullListViewAdapter<WbResources_toexamine>(R.layout.to_examine_detail_nest2, uploadRecord.getList()) {
                    @Override
                    public void onBind(int i, WbResources_toexamine wbResources_toexamine, NestFullViewHolder nestFullViewHolder) {
                        nestFullViewHolder.setText(R.id.to_examine_detail_nest2_textview1, wbResources_toexamine.getContent());
                        View view = nestFullViewHolder.getConvertView();
                        view.setTag(wbResources_toexamine);
                        childviewlist.add(view);//添加子view
                        // The first item has no separator shown above it.
                        if (i == 0) {
                            TextView jiage = (TextView) view.findViewById(R.id.to_examine_detail_nest2_jiange);
                            jiage.setVisibility(View.GONE);
                        }

                        switchButton = (SwitchButton) view.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                        switchButton.setBackColorRes(R.color.custom_back_color);
                        switchButton.setThumbDrawableRes(R.drawable.miui_thumb_drawable);

                        // A hasMaintenance of 0 shows the switch off and any other value shows it
                        // on; focus is turned off in both cases, so the switch only reports the
                        // stored state.
                        int i1 = wbResources_toexamine.getHasMaintenance();
                        if (i1 == 0) {
                            switchButton.setChecked(false);
                            switchButton.setFocusable(false);
                        } else {
                            switchButton.setChecked(true);
                            switchButton.setFocusable(false);
                        }

                    }
                };
                childnestfulllistview.setAdapter(nestFullListViewAdapter);
                RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_title);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_imagebutton);
                // Each record gets its own toggle for its inner list; it captures that record's
                // list and arrow as final locals.
                View.OnClickListener MyonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int visibilitys = childnestfulllistview.getVisibility();
                        if (visibilitys == View.VISIBLE) {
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
        };
        nestFullListView.setAdapter(nestFullListViewAdapter);
        // Must follow setTextviewdate, because setListener uses linearLayouts, which only that
        // method fills.
        setListener();

    }

    /**
     * One shared MyListener serves both review buttons and tells them apart by view id.
     */
    private void setListener() {
        MyListener myListener = new MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }
    }

    /**
     * Sends the review choice; toExamineAlls holds this task once per tap.
     */
    class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clearing first means each tap sends exactly one entry, this task's id.
            toExamineAlls.clear();
            switch (v.getId()) {
                case R.id.to_examine_detail_include_linearLayout_1: {
                    //请求重新维保
                    toExamineAlls.add(new ToExamineAll(taskId));
                    // A request for re-maintenance goes out with no opinion check.
                    maintenanceToExamineModel.toMaintenanceToExamine(toExamineAlls);
                }
                break;
                case R.id.to_examine_detail_include_linearLayout_2: {
                    //不需要重新维保
                    toExamineAlls.add(new ToExamineAll(taskId));
                    // The emptiness check trims the text but the length check does not: "  a" has
                    // length 3 and is sent, while "ab" gets the three-character warning.
                    if(!editTextyijian.getText().toString().trim().equals("")){
                        if(editTextyijian.getText().toString().length()>2){
                            // The opinion is sent untrimmed, together with the task entry.
                            maintenanceToExamineModel.noMaintenanceToExamine(toExamineAlls,editTextyijian.getText().toString());
                        }else{
                            showToast("不得少于三个字符");
                        }

                    }else{
                        showToast("请填写意见");
                    }

                }
                break;
                default: {

                }
                break;
            }

        }
    }

    /**
     * Routes each reply by its code; a null result shows the "信息异常" toast, and unknown codes are
     * ignored.
     */
    @Override
    public void setMsg(ResultVO resultVO, int i) {
        if (resultVO != null) {
            switch (i) {
                case 3211: {
                    //请求设备信息
                    elevatorEquipment = JSON.parseObject(resultVO.getData(), ElevatorEquipment.class);
                    // The photo request goes out before the views are filled; with no task id it
                    // only shows a toast, and the device fields are still filled below.
                    if (taskId != null) {
                        maintenanceTemplateModel.douwnimage(taskId);
                    }else{
                        showToast("任务为空");
                    }

                    // This also starts the geocoding in setLocation and, at its end, the
                    // record-item request.
                    setTextviewdate(elevatorEquipment);
                }
                break;
                case 41511: {
                    //请求记录项目
                    if (resultVO.getData() != null) {
                        UploadRecord uploadRecord = JSON.parseObject(resultVO.getData(), UploadRecord.class);
                        // wbResources is itself a JSON array string; it is parsed into the inner
                        // list that setinit binds.
                        uploadRecord.setList(JSON.parseArray(uploadRecord.getWbResources(), WbResources_toexamine.class));
                        // The fixed name becomes the title of the single outer row.
                        uploadRecord.setName("维保项目");
                        // A fresh list replaces the earlier one, so a repeated reply rebinds one
                        // record rather than adding a second.
                        uploadRecordList = new ArrayList<UploadRecord>();
                        uploadRecordList.add(uploadRecord);
                        setinit();
                    } else {
                        showToast(resultVO.getMsg());
                    }

                }
                break;
                // Once the re-maintenance request is done, the server message is shown and the
                // screen closes, returning RESULT_OK with an empty intent.
                case 778: {
                    //请求重新维保
                    showToast(resultVO.getMsg());
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
                // Same ending for the no-re-maintenance decision: server message, RESULT_OK,
                // finish.
                case 779: {
                    //不需要重新维保
                    showToast(resultVO.getMsg());
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
                case 120: {
                    //请求到的任务的图片
                    taskImages = JSON.parseArray(resultVO.getData( ), TaskImage.class);
                    showimage();
                }
                break;
                default: {

                }
                break;
            }

        } else {
            showToast("信息异常");
        }
    }

    /**
     * Any failed model request lands here and shows only a generic network-error toast.
     */
    @Override
    public void setFalse() {
        showToast("网络异常");
    }

    private void showToast(String string) {
        if (toast == null) {
            toast = toast.makeText(this, string, toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * Written on the HTTP callback thread from the geocoding reply.
     */
    private BaiduMapResult baiduMapResult;
    private DeviceParametersModel deviceParametersModel = new DeviceParametersModel();
    /**
     * Geocodes the sign-in address through the Baidu service and then works out the shift
     * distance. setTextviewdate calls this first, but the HTTP reply comes back later, usually
     * after textviewpianyizhi has already been set from pianyiliang, so setPianyiZhi posts
     * message 4 to show the shift once it is known.
     */
    public void setLocation() {
        String item = elevatorEquipment.getSignAdress();
        if (item != null) {
            // Takes the city from the sign-in address: the text after "省" up to and including "市".
            // If there is no "省", indexOf returns -1, so the cut starts at 0. If there is no "市",
            // the end index is held at the start, so the city is empty.
            String city = item.substring(item.indexOf("省") + 1, Math.max(item.indexOf("省") + 1, item.indexOf("市") + 1));
            //定位并添加数据
            deviceParametersModel.getbaidudili(elevatorEquipment.getSignAdress(), city, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read as a string only once, so it is kept in values
                    // for both parsing and logging.
                    String values = response.body().string();
                    baiduMapResult = JSON.parseObject(values, BaiduMapResult.class);//转换对象
                    Log.i("ModelURl", "RUL" + values);
                    // Only status "0" goes on to parse a location; any other status, like a failed
                    // request, ends with no toast and no distance.
                    if (baiduMapResult.getStatus().equals("0")) {
                        //说明取的结果集
                        BaiduMapResponseDili baiduMapResponseDili = JSON.parseObject(baiduMapResult.getResult(), BaiduMapResponseDili.class);
                        BaiduMapResponseDiliLocation baiduMapResponseDiliLocation = JSON.parseObject(baiduMapResponseDili.getLocation(), BaiduMapResponseDiliLocation.class);
                        // Baidu's LatLng takes latitude first, then longitude; non-numeric text
                        // here throws NumberFormatException on the callback thread.
                        LatLng latLng = new LatLng(Double.parseDouble(baiduMapResponseDiliLocation.getLat()), Double.parseDouble(baiduMapResponseDiliLocation.getLng()));
                        setPianyiZhi(latLng);
                    }
                }
            });

        } else {
            // With no sign-in address there is nothing to geocode, so message 1 reports that the
            // distance cannot be computed.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }


    /**
     * Turns message codes into long toasts: 1 means no sign-in address, 2 means the device has no
     * stored coordinates, 3 means the geocoded point is missing. 4 shows the shift in
     * textviewpianyizhi. Any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(ToExamineDetailActivity.this, "您未签到，无法计算偏移量", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(ToExamineDetailActivity.this, "设备未设置原始坐标!", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(ToExamineDetailActivity.this, "签到地址有误，无法进行偏移量计算", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    textviewpianyizhi.setText(pianyiliang);
                    break;
            }
        }
    };

    /**
     * Checks run in order: missing device longitude or latitude sends message 2, a null geocoded
     * point sends message 3, and otherwise the distance is stored and message 4 shows it. It is
     * called from the HTTP callback thread, which is why each result goes through the handler.
     */
    public void setPianyiZhi(LatLng desLatLng) {
        if (!TextUtils.isEmpty(elevatorEquipment.getJingdu()) && !TextUtils.isEmpty(elevatorEquipment.getWeidu())) {
            if (desLatLng != null) {
                // The device's stored latitude (weidu) is passed first and its longitude (jingdu)
                // second, matching the LatLng order used for the geocoded point.
                LatLng yuanshiLatLng = new LatLng(Double.parseDouble(elevatorEquipment.getWeidu()), Double.parseDouble(elevatorEquipment.getJingdu()));
                // DistanceUtil gives the straight-line distance in metres between the two points.
                Double aDouble = DistanceUtil.getDistance(desLatLng, yuanshiLatLng);//获取两点间的距离

                //设置偏移量
                pianyiliang = String.valueOf(aDouble);
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);

            } else {
                //签到地址有误
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }


        } else {
            //显示设备未设定原始坐标
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

}
