/*
 * Shows one elevator maintenance task and lets the worker sign in and out by network location,
 * attach photos, tick each maintenance project and save or submit the record. onCreate sends the
 * first request through elevatorEquipmentModel. Every server reply comes back through setMsg,
 * keyed by request code, which fills the header, fetches stored images and the project template,
 * and builds the checklist. elevatorEquipment holds the shared state: its sign status gates
 * sign-in (0), sign-out (1) and submission (2), so it must be loaded before those taps work. The
 * sign-in address is also geocoded to compute an offset distance, which is reported through the
 * handler.
 */
package elevator.lyl.com.elevator.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddPreviewActivity;
import elevator.lyl.com.elevator.bean.BaiduMapResponseDili;
import elevator.lyl.com.elevator.bean.BaiduMapResponseDiliLocation;
import elevator.lyl.com.elevator.bean.BaiduMapResult;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.MaintenanceRecord;
import elevator.lyl.com.elevator.bean.MubanCeshi;
import elevator.lyl.com.elevator.bean.RecordProject;
import elevator.lyl.com.elevator.bean.Task;
import elevator.lyl.com.elevator.bean.TaskImage;
import elevator.lyl.com.elevator.model.DeviceParametersModel;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.model.MaintenanceTemplateModel;
import elevator.lyl.com.elevator.model.TaskModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.provider.Images;
import elevator.lyl.com.elevator.switchButton.SwitchButton;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.DensityUtil;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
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
 * 维保项目记录Activity
 */
public class MaintenanceRecordActivity extends Activity implements HttpDemo.HttpCallBack {
    /**
     * Task and device detail parsed in setMsg. It is replaced on every detail reply, read by
     * nearly every handler, and null until the first such reply arrives.
     */
    private ElevatorEquipment elevatorEquipment;

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private TextView textView8;
    private TextView textView9;

    private View cathview;
    private String addTimes;
    private ImageView imageView;
    private TextView textViewname;
    private TextView textViewpaizhao;
    private TextView textViewshangchuan;
    private TextView textViewimagename;
    /**
     * The models take this activity as both context and callback, so their replies arrive in
     * setMsg or setFalse.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);

    private TextView textViewqiandao;
    private TextView textViewqiantui;
    private TextView textViewweibaoren;

    private TextView textViewqiandaodizhi;
    private TextView textViewqiantuidizhi;


    private TextView textViewjingdu;
    private TextView textViewweidu;
    private TextView textViewpianyi;
    /**
     * Offset distance in metres, as text. setPianyiZhi writes it on a network thread and handler
     * message 4 shows it.
     */
    private String pianyiliang;

    private TaskModel taskModel = new TaskModel(this, this);
    public String paizhaorenname;
    private String equipmentId;
    private String taskId;
    private String qiandaodizhi;
    private String qiantuidizhi;
    /**
     * Taken from the intent, 0 when absent; setTextviewdate uses it only to request the project
     * template.
     */
    private int taskType;
    private String date;
    /**
     * Captured once in onCreate, so every photo row added later shows the activity's start time as
     * its upload time.
     */
    private Date curDate;
    private SimpleDateFormat simpleDateFormat;
    private String id;
    /**
     * Prefilled remark from the intent; when non-null it is written into the remark box each time
     * a group row is bound.
     */
    private String description;

    /**
     * Result code returned to the caller after both a save (41502) and a submit (41501).
     */
    private static final int MYRESULT = 2;
    private static final int MYRESULT2 = 3;
    /**
     * Request code for the image picker; onActivityResult acts only on results carrying this code.
     */
    private static final int MaintenanceRecordActivityREQUEST = 4;

    /**
     * Every image shown in the photo list, in display order. A first element of 1 marks a local
     * file path and 2 marks a server small-image path relative to Constant.baseUrl. The whole list
     * is handed to the preview screen.
     */
    private List<Pair<Integer, String>> selectedImagePaths = new ArrayList<>();
    private MaintenanceTemplateModel maintenanceTemplateModel = new MaintenanceTemplateModel(this, this);
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;
    private ImageButton imageButton;
    /**
     * Template groups for the checklist, null until reply 8888888. The null check in
     * setTextviewdate uses it so later detail replies do not request the template again.
     */
    private List<MubanCeshi> mubanCeshiList;

    /**
     * Busy spinner shown in onCreate and before each sign-in or sign-out. Replies 321, 3211 and
     * 8888888, failure paths and location errors dismiss it.
     */
    public AlertDialog spotsDialog;
    private List<RecordProject> recordProjectList;
    private LoginResult loginResult;
    /**
     * Sign-in, sign-out and photo buttons, filled by setFindById and given one shared MyListener
     * by setListener.
     */
    private LinearLayout linearLayouts[] = new LinearLayout[3];
    private List<Task> taskList;
    private LinearLayout maintenance_recora_mainlayout;
    private Constant constant = new Constant();
    private RelativeLayout linearLayouttorepair;
    /**
     * Remark box of the most recently bound template group. click() reads it when saving or
     * submitting, so the checklist must be bound before the save button is used.
     */
    private EditText userinputedittext;
    private SwitchButton switchButton;
    private RecordProject record;
    /**
     * Last geocoding reply, written on the OkHttp thread in setLocation.
     */
    private BaiduMapResult baiduMapResult;
    private LatLng finalDesLatLng;
    private LayoutInflater layoutInflater;
    private List<TaskImage> taskImages = new ArrayList<>();

    /**
     * Used only for the address geocoding in setLocation, which answers through an OkHttp callback
     * rather than setMsg.
     */
    private DeviceParametersModel deviceParametersModel = new DeviceParametersModel();
    private ElevatorEquipment elevatorEquipment_result;
    private TextView textleixing;
    /**
     * Gets one entry for each onBind call on a checklist row; click() turns every entry into one
     * MaintenanceRecord.
     */
    private List<View> childviewlist = new ArrayList<>();
    private View view;
    private List<MaintenanceRecord> maintenanceRecordList;
    private ScrollView scrollingView;
    /**
     * Single Toast reused by showToast.
     */
    private Toast toast;

    /**
     * Reads the task identifiers from the intent and starts the detail request; setMsg fills the
     * rest of the screen as replies arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialised before GeoCoder and DistanceUtil are used later in
        // this activity.
        SDKInitializer.initialize(getApplication());
        // equipmentId and taskId identify the record in every sign, image, save and submit call.
        equipmentId = getIntent().getStringExtra("equipmentId");
        taskId = getIntent().getStringExtra("taskId");
        // The extra is named data; its text is shown unchanged as the first header field.
        date = getIntent().getStringExtra("data");
        id = getIntent().getStringExtra("id");
        description = getIntent().getStringExtra("description");
        taskType = getIntent().getIntExtra("taskType", 0);
        setContentView(R.layout.maintenance_record);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The spinner is shown before the request because the replies that follow dismiss it.
        spotsDialog = new SpotsDialog(this);
        spotsDialog.show();
        elevatorEquipmentModel.selectTasks(taskId);
        // setFindById must run before setListener, which loops over the linearLayouts it fills.
        setFindById();
        setListener();
        maintenance_recora_mainlayout = (LinearLayout) findViewById(R.id.maintenance_recora_mainlayout);

        // Logged-in user, stored as JSON under LOGINNAME. Its name is sent with sign-in and
        // sign-out, and its area id with the submit broadcast.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        curDate = new Date(System.currentTimeMillis());
        layoutInflater = LayoutInflater.from(this);
        maintenance_recora_mainlayout = (LinearLayout) findViewById(R.id.maintenance_recora_mainlayout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    /**
     * Looks up the fixed views and hides the repair entry. It wires both the header title row and
     * its arrow button to onClickListener, which folds the equipment details.
     */
    public void setFindById() {
        linearLayouttorepair = (RelativeLayout) findViewById(R.id.to_repair_add);
        linearLayouttorepair.setVisibility(View.GONE);
        linearLayouts[0] = (LinearLayout) findViewById(R.id.linearLayout_qiandao);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.linearLayout_qiantui);
        linearLayouts[2] = (LinearLayout) findViewById(R.id.maintenance_record_paizhao);
        scrollingView= (ScrollView) findViewById(R.id.maintenance_template_admin_viewpager_banyue_ScrollView);
        imageButton = (ImageButton) findViewById(R.id.maintenance_record_include_title_imagebutton);
        relativeLayout = (RelativeLayout) findViewById(R.id.maintenance_record_include_title);
        relativeLayout.setOnClickListener(onClickListener);
        imageButton.setOnClickListener(onClickListener);
        linearLayout = (LinearLayout) findViewById(R.id.maintenance_record_include_content);
    }

    /**
     * Handles images returned from the picker. For each image it adds a photo row to the main
     * layout, records the path for the preview, and uploads the image at once with the task id and
     * its formatted shoot time. Results with no data intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == MaintenanceRecordActivityREQUEST) {
                // The picker returns its selection as a serialized list under extra_result_items.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                for (ImageItem image : images) {
                    View cathview = layoutInflater.inflate(R.layout.maintenance_record_cameraadd, null);
                    TextView textViewpaizhao = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
                    TextView textViewshangchuan = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
                    TextView textViewimagename = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
                    ImageView imageView = (ImageView) cathview.findViewById(R.id.maintenance_record_cameraadd_image);
                    TextView textViewname = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_name);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 100)));
                    Uri uri = Uri.parse("file://" + image.path);
                    ImageLoader.getInstance().displayImage(uri.toString(), imageView);
                    // addTime is in seconds, so it is scaled to milliseconds: an addTime of 1000
                    // becomes 1000000 ms, one thousand seconds after the epoch.
                    Date dt = new Date(image.addTime * 1000L);
                    addTimes = simpleDateFormat.format(dt);
                    textViewpaizhao.setText(addTimes);
                    textViewshangchuan.setText(simpleDateFormat.format(curDate));
                    // The name set in this branch is overwritten by the next step, so the row
                    // shows the logged-in user's name.
                    if (TextUtils.isEmpty(elevatorEquipment.getUsersName())) {
                        textViewname.setText("");
                    } else {
                        textViewname.setText(elevatorEquipment.getUsersName());
                    }
                    textViewname.setText(loginResult.getName());

                    textViewimagename.setText(image.name);
                    paizhaorenname = image.name;
                    maintenance_recora_mainlayout.addView(cathview);
                    // Tagged 1 so the preview treats this entry as a local file path.
                    selectedImagePaths.add(new Pair<Integer, String>(1, image.path));

                    List<String> stringList = new ArrayList<>();
                    stringList.add(image.path);
                    // One upload call per image; addTimes carries the shoot time formatted above.
                    maintenanceTemplateModel.uploadimage(taskId, addTimes, stringList);
                    // Every row opens the preview at index 0 with the full list, whichever image
                    // was tapped.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MaintenanceRecordActivity.this, RepairAddPreviewActivity.class);
                            intent.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                            intent.putExtra("CURRENT_IMAGES_INDEX", 0);
                            intent.putExtra("code", "123");
                            startActivity(intent);
                        }
                    });

                }
            }
        }
    }

    /**
     * 获取网络的
     */
    public void showimage() {
        // Builds a photo row for each image returned by reply 120. Each row loads the small image
        // from Constant.baseUrl plus its relative path and shows the stored shoot and upload
        // times. Rows are appended after any already in the layout.
        if (taskImages != null) {
            for (TaskImage image : taskImages) {
                View cathview = layoutInflater.inflate(R.layout.maintenance_record_cameraadd, null);
                TextView textViewpaizhao = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
                TextView textViewshangchuan = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
                TextView textViewimagename = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
                ImageView imageView = (ImageView) cathview.findViewById(R.id.maintenance_record_cameraadd_image);
                TextView textViewname = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_name);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 100)));
                Uri uri = Uri.parse(Constant.baseUrl + image.getImgSmallUrl());
                ImageLoader.getInstance().displayImage(uri.toString(), imageView);
                // Uses the task's maintainer name, or a blank when it is empty.
                if (TextUtils.isEmpty(elevatorEquipment.getUsersName())) {
                    textViewname.setText("");
                } else {
                    textViewname.setText(elevatorEquipment.getUsersName());
                }
                textViewpaizhao.setText(simpleDateFormat.format(image.getShootTime()));
                textViewshangchuan.setText(simpleDateFormat.format(image.getUploadTime()));
                textViewimagename.setText(image.getImgName());
                maintenance_recora_mainlayout.addView(cathview);
                // Tagged 2 so the preview treats this entry as a server path rather than a local
                // file.
                selectedImagePaths.add(new Pair<Integer, String>(2, image.getImgSmallUrl()));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MaintenanceRecordActivity.this, RepairAddPreviewActivity.class);
                        intent.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                        intent.putExtra("CURRENT_IMAGES_INDEX", 0);
                        intent.putExtra("code", "123");
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 各种设置
     * @param elevatorEquipment
     */
    public void setTextviewdate(ElevatorEquipment elevatorEquipment) {
        // Must run before textViewpianyi is filled below. In practice the network callback
        // finishes later, so the offset shown here is whatever pianyiliang held before, until
        // handler message 4 shows the new one.
        setLocation();
        textView1 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext1);
        textView1.setText(date.toString());
        textView2 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext2);
        textView2.setText(elevatorEquipment.getEquipmentCode());
        textView3 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext3);
        textView3.setText(elevatorEquipment.getEquipmentType());
        textView4 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext4);
        textView4.setText(elevatorEquipment.getUseComName());
        textView5 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext5);
        textView5.setText(elevatorEquipment.getEquipmentTown());
        textView6 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext6);
        textView6.setText(elevatorEquipment.getUseComEquipmentCode());
        textView7 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext7);
        textView7.setText(elevatorEquipment.getSpecificationModel());
        textView8 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext8);
        textViewjingdu = (TextView) findViewById(R.id.maintenance_record_include_content_edittextjingdu);
        textViewjingdu.setText(elevatorEquipment.getJingdu());
        textViewweidu = (TextView) findViewById(R.id.maintenance_record_include_content_edittextweidu);
        textViewweidu.setText(elevatorEquipment.getWeidu());
        textViewqiandao = (TextView) findViewById(R.id.maintenance_record_include_content_textqiandaoshijian_);
        textViewqiandao.setText(elevatorEquipment.getSignDate());
        textViewqiantui = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuishijian_);
        textViewqiantui.setText(elevatorEquipment.getSignOutDate());
        textViewweibaoren = (TextView) findViewById(R.id.maintenance_record_include_content_textweibaoren_);
        textViewweibaoren.setText(elevatorEquipment.getUsersName());
        textViewqiandaodizhi = (TextView) findViewById(R.id.maintenance_record_include_content_textqiandaodizhi_);
        textViewqiantuidizhi = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_);
        // Shows the addresses held by the server. The addresses kept in qiandaodizhi and
        // qiantuidizhi after geocoding are not displayed here.
        textViewqiandaodizhi.setText(elevatorEquipment.getSignAdress());
        textViewqiantuidizhi.setText(elevatorEquipment.getSignOutAdress());
        textViewpianyi = (TextView) findViewById(R.id.maintenance_record_include_content_pianyiliang_ed);
        textViewpianyi.setText(pianyiliang);
        textleixing = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_LX_);
        // Maps the task type code to its label; codes other than "0" to "3" leave the label's
        // previous text.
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
        // madeDate holds epoch milliseconds and is shown as a date only; a missing value blanks
        // the field.
        if (elevatorEquipment.getMadeDate() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            textView8.setText(simpleDateFormat.format(new Date(elevatorEquipment.getMadeDate().longValue())));
        } else {
            textView8.setText("");
        }
        textView9 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext9);
        textView9.setText(elevatorEquipment.getMaintenanceComName());
        // The template is requested only while mubanCeshiList is still null. A detail reply that
        // arrives after reply 8888888 skips it; one that arrives before it requests the template
        // again.
        if (mubanCeshiList==null){
            maintenanceTemplateModel.selectTemplateType(taskType);
        }
    }

    /**
     * 动态添加
     */
    public void setinit() {

        // Builds the two-level checklist from mubanCeshiList: one title row per template group
        // with a remark box, and under it one row per RecordProject with a switch. Nothing is read
        // back here; onBind records the rows in childviewlist and userinputedittext for click() to
        // collect.
        NestFullListView nestFullListView = (NestFullListView) findViewById(R.id.cstFullShowListView_record_title);
        NestFullListViewAdapter<MubanCeshi> treeDetailAdapter = new NestFullListViewAdapter<MubanCeshi>(R.layout.maintenance_record_title_layout, mubanCeshiList) {
            @Override
            public void onBind(int pos, final MubanCeshi mubanCeshi, NestFullViewHolder holder) {
                holder.setText(R.id.maintenance_record_title_layout_title_textview, mubanCeshi.getName());
                View parentview = holder.getConvertView();
                userinputedittext = (EditText) parentview.findViewById(R.id.maintenance_record_title_layout_edittext);
                if (description!=null){
                    userinputedittext.setText(description);
                }
                final NestFullListView childnestfulllistview = (NestFullListView) holder.getView(R.id.cstFullShowListView_record_content);
                NestFullListViewAdapter<RecordProject> adapter = new NestFullListViewAdapter<RecordProject>(R.layout.maintenance_record_content_layout, mubanCeshi.getList()) {
                    @Override
                    public void onBind(int pos, RecordProject recordProject, NestFullViewHolder holder) {
                        // record ends up holding the last project bound.
                        record = recordProject;
                        holder.setText(R.id.maintenance_record_content_layout_textview1, recordProject.getProjectText());
                        View childview = holder.getConvertView();
                        // The project id is kept as the row's tag; click() reads it back as the
                        // record's id.
                        childview.setTag(recordProject.getProjectId());
                        // The first row hides textview10, which the other rows keep visible.
                        if (pos == 0) {
                            TextView textview = (TextView) childview.findViewById(R.id.maintenance_record_content_layout_textview10);
                            textview.setVisibility(View.GONE);
                        }
                        switchButton = (SwitchButton) childview.findViewById(R.id.sb_text_state);
                        switchButton.setBackColorRes(R.color.custom_back_color); // 设置后背景颜色
                        switchButton.setThumbDrawableRes(R.drawable.miui_thumb_drawable); // 设置按钮图片
                        // A missing sign status becomes 0, not signed in, so the Integer
                        // comparisons in click() and MyListener have a value to unbox.
                        if (elevatorEquipment.getSignStatus() == null) {
                            elevatorEquipment.setSignStatus(0);
                        }
                        childviewlist.add(childview);
                    }
                };
                childnestfulllistview.setAdapter(adapter);

                RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.maintenance_record_title_layout_title);
                ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.maintenance_record_title_layout_title_imagebutton);
                // Toggles this group's project list and swaps the arrow between right (folded) and
                // down (open); the title row and the arrow share this listener.
                View.OnClickListener MyonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int i = childnestfulllistview.getVisibility();
                        if (i == View.VISIBLE) {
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
        nestFullListView.setAdapter(treeDetailAdapter);
    }

    /**
     * Handles clicks declared in the layout: back finishes, and the save button collects the
     * checklist only after sign-out (status 2). Each row becomes a MaintenanceRecord of project
     * id, project text and 1 or 0 for its switch. A dialog then offers save only, submit or
     * cancel.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.record_btn_compile:
                if (elevatorEquipment.getSignStatus() == 2) {
                    maintenanceRecordList = new ArrayList<>();
                    for (View view2 : childviewlist) {
                        TextView textView = (TextView) view2.findViewById(R.id.maintenance_record_content_layout_textview1);
                        int j = 0;
                        SwitchButton switchButton = (SwitchButton) view2.findViewById(R.id.sb_text_state);
                        if (switchButton.isChecked()) {
                            j = 1;
                        }
                        maintenanceRecordList.add(new MaintenanceRecord((String) view2.getTag(), textView.getText().toString(), j));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("保存成功");
                    builder.setMessage("是否提交?");
                    /**
                     * 保存
                     */
                    builder.setNegativeButton("仅保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The dialog opened by constant.showdialog is paired with the
                            // constant.setThread calls on setMsg's ending paths and in setFalse.
                            constant.showdialog(MaintenanceRecordActivity.this);
                            // The remark comes from userinputedittext. With the single 维保项目 group
                            // built in setMsg, that is the only remark box.
                            maintenanceTemplateModel.preservationMaintenanceProject(taskId, equipmentId, userinputedittext.getText().toString(), maintenanceRecordList);
                            dialogInterface.dismiss();
                        }
                    });
                    /**
                     * 提交
                     */
                    builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            constant.showdialog(MaintenanceRecordActivity.this);
                            maintenanceTemplateModel.uploadMaintenanceProject(taskId, equipmentId, userinputedittext.getText().toString(), maintenanceRecordList);
                            Intent intent = new Intent();
                            intent.setAction("com.tasking");
                            intent.setPackage(getPackageName());
                            intent.putExtra("myAreaId", loginResult.getAreaId());
                            intent.putExtra("taskIds", taskId);
                            intent.putExtra("type", Images.typesMaintenance[3]);
                            intent.putExtra("text", Images.textsMaintenance[3]);
                            sendBroadcast(intent);
                            dialog.dismiss();
                        }
                    });
                    // Cancel closes the dialog and sends nothing; the next tap rebuilds the record
                    // list from the rows.
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    showToast("请先签退当前任务");
                }

                break;
        }
    }


    /**
     * Folds or unfolds the equipment detail block and swaps the header arrow to match.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = linearLayout.getVisibility();
            if (i == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
            }
        }
    };

    /**
     * Shows the offset warnings on the main thread, since setLocation's HTTP callback runs off it.
     * Message 1 means no sign-in address, 2 means the device has no stored coordinates, 3
     * means the sign-in address could not be geocoded, and 4 shows the new pianyiliang.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(MaintenanceRecordActivity.this, "您未签到，无法计算偏移量", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(MaintenanceRecordActivity.this, "设备未设置原始坐标!", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(MaintenanceRecordActivity.this, "签到地址有误，无法进行偏移量计算", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    textViewpianyi.setText(pianyiliang);
                    break;
            }
        }
    };


    /**
     * 服务器返回
     * 状态信息处理
     *
     * @param vo
     * @param requestCode
     */
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // Dispatches every server reply by request code, acting only on replies with a true
        // status. A false status or a null reply dismisses the busy dialogs and shows a message,
        // leaving the screen as it was.
        if (vo != null) {
            if (vo.getStatus()) {
                switch (requestCode) {
                    // Shows the server message and asks for the task again through selectTask.
                    case 1200:
                        showToast(vo.getMsg());
                        elevatorEquipmentModel.selectTask(taskId);
                        break;
                    case 120://网络图片数据
                        taskImages = JSON.parseArray(vo.getData(), TaskImage.class);
                        showimage();
                        break;
                    // Same as 1200, but reloads through selectTaskout.
                    case 1201:
                        showToast(vo.getMsg());
                        elevatorEquipmentModel.selectTaskout(taskId);
                        break;
                    case 110:
                        showToast(vo.getMsg());
                        break;
                    // 3211 and 321 both replace elevatorEquipment, refill the header and end the
                    // spinner.
                    case 3211:
                        elevatorEquipment = JSON.parseObject(vo.getData(), ElevatorEquipment.class);
                        setTextviewdate(elevatorEquipment);
                        spotsDialog.dismiss();
                        break;
                    case 321:
                        elevatorEquipment = JSON.parseObject(vo.getData(), ElevatorEquipment.class);
                        setTextviewdate(elevatorEquipment);
                        spotsDialog.dismiss();
                        break;
                    // Parses the reply into taskList.
                    case 31234://获取任务列表
                        ObjectResultVO<List<Task>> obj = new ObjectResultVO<>(vo);
                        List<Task> list = JSON.parseArray(vo.getData(), Task.class);
                        obj.setObjectResult(list);
                        taskList = obj.getObjectResult();
                        break;
                    // Stores elevatorEquipment, asks for the task's saved images and fills the
                    // header, which in turn may request the template. The spinner is not dismissed
                    // here; reply 8888888 ends it.
                    case 8133641://查询任务详细
                        elevatorEquipment = JSON.parseObject(vo.getData(), ElevatorEquipment.class);
                        maintenanceTemplateModel.douwnimage(taskId);
                        setTextviewdate(elevatorEquipment);
                        break;
                    // Wraps the whole project list into a single group named 维保项目, builds the
                    // checklist from it and ends the spinner.
                    case 8888888://返回项目模板
                        ObjectResultVO<List<RecordProject>> objjavg = new ObjectResultVO<>(vo);
                        List<RecordProject> recordProjects = JSON.parseArray(vo.getData(), RecordProject.class);
                        objjavg.setObjectResult(recordProjects);
                        recordProjectList = objjavg.getObjectResult();
                        mubanCeshiList = new ArrayList<>();
                        mubanCeshiList.add(new MubanCeshi("维保项目", recordProjectList));
                        setinit();
                        spotsDialog.dismiss();
                        break;
                    // Save finished: the busy dialog is released and MYRESULT is returned to the
                    // caller before the screen finishes.
                    case 41502:
                        constant.setThread();
                        showToast("保存成功");
                        Intent intent = new Intent(this, RecordActivity.class);
                        setResult(MYRESULT, intent);
                        finish();
                        break;
                    case 41501:
                        constant.setThread();
                        showToast("已提交审核");
                        // Submit returns the same MYRESULT as save, so the caller cannot tell them
                        // apart by result code.
                        Intent intent1 = new Intent(this, RecordActivity.class);
                        setResult(MYRESULT, intent1);
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                constant.setThread();
                spotsDialog.dismiss();
                showToast(vo.getMsg());
            }
        } else {
            constant.setThread();
            spotsDialog.dismiss();
            showToast("信息异常");
        }
    }

    /**
     * 失败事件
     */
    @Override
    public void setFalse() {
        // Network failure for any request: releases both busy dialogs and reports it. Nothing is
        // retried.
        constant.setThread();
        spotsDialog.dismiss();
        showToast("网络异常");
    }


    /**
     * Reuses one Toast, so a new message replaces the text of the one on screen instead of queuing
     * behind it.
     */
    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * 按钮监听
     */
    private void setListener() {
        // One MyListener serves all three buttons and tells them apart by view id.
        MyListener myListener = new MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }
    }


    /**
     * Gates the three buttons on elevatorEquipment's sign status. Sign-in needs 0, sign-out needs
     * 1 plus a confirmation, and photos need anything but 0, so photos are still allowed after
     * sign-out.
     */
    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.linearLayout_qiandao://签到
                    // A missing status counts as not signed in.
                    if (elevatorEquipment.getSignStatus() == null) {
                        elevatorEquipment.setSignStatus(0);
                    }
                    if (elevatorEquipment.getSignStatus() == 0) {
                        // The spinner stays up through location and geocoding. getLocation
                        // dismisses it on its error paths; otherwise only a later setMsg or
                        // setFalse ends it.
                        spotsDialog.show();
                        getLocation("1");
                    } else if (elevatorEquipment.getSignStatus() == 1) {
                        showToast("该任务已签到");
                    } else {
                        showToast("该任务已签退");
                    }
                    break;
                case R.id.linearLayout_qiantui://签退
                    // Sign-out is allowed only from status 1 and only after confirmation; the
                    // spinner starts once the user confirms.
                    if (elevatorEquipment.getSignStatus() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MaintenanceRecordActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("您确定要签退？");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                spotsDialog.show();
                                getLocation("2");
                            }
                        });
                        builder.create().show();
                    } else if (elevatorEquipment.getSignStatus() == 0) {
                        showToast("该任务未签到，请先签到");
                    } else {
                        showToast("该任务已签退");
                    }
                    break;
                case R.id.maintenance_record_paizhao://拍照
                    if (elevatorEquipment.getSignStatus() != 0) {
                        // Limits the picker to one image; the result comes back in
                        // onActivityResult under request code 4.
                        ImagePicker.getInstance().setSelectLimit(1);
                        intent = new Intent(MaintenanceRecordActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, MaintenanceRecordActivityREQUEST);
                    } else {
                        showToast("该任务未签到，无法进行维保");
                    }
                    break;
            }
        }
    }


    /**
     * 取得当前经纬度
     */
    private void getLocation(final String code) {
        // Uses only the network provider's last known fix and never requests a new one, so the
        // position can be stale. Code "1" signs in and "2" signs out. Either location permission
        // is enough; with neither, or with no cached fix, the problem is reported and the spinner
        // ends.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showToast("无法获取您的位置信息，请检查您的权限设置");
            spotsDialog.dismiss();
            return;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            //不为空,逆地理编码后签到或签退
            updateToNewLocation(location, code);
        } else {
            showToast("无法获取您的位置信息");
            spotsDialog.dismiss();
        }
    }



    /**
     * Converts the fix with Constant.map.gcj2bd, reading its result as latitude then longitude,
     * and reverse-geocodes it with the Baidu GeoCoder. The callback sends the resolved address and
     * the user's name to taskSign or taskSignOut and keeps the address in qiandaodizhi or
     * qiantuidizhi. The forward-geocode callback is empty because only reverseGeoCode is
     * requested.
     */
    private void updateToNewLocation(Location location, final String code) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double[] doubles = Constant.map.gcj2bd(latitude, longitude);
            LatLng desLatLng = new LatLng(doubles[0], doubles[1]);
            GeoCoder geoCoder = GeoCoder.newInstance();
            OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The code captured from getLocation decides which call is made; any value
                    // other than "1" signs out.
                    if (code.equals("1")) {
                        maintenanceTemplateModel.taskSign(taskId, loginResult.getName(), reverseGeoCodeResult.getAddress());
                        qiandaodizhi = reverseGeoCodeResult.getAddress();
                        LatLng latLng = reverseGeoCodeResult.getLocation();
                    } else {
                        maintenanceTemplateModel.taskSignOut(taskId, loginResult.getName(), reverseGeoCodeResult.getAddress());
                        qiantuidizhi = reverseGeoCodeResult.getAddress();
                    }
                }
            };
            geoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(desLatLng);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    /**
     * 设置偏移量
     */
    public void setLocation() {
        // Geocodes the stored sign-in address through deviceParametersModel and, on success,
        // passes the point to setPianyiZhi. With no sign-in address it posts message 1. A failed
        // call or a non-zero status posts nothing, so the offset field keeps its old text.
        final String number = elevatorEquipment.getSignAdress();
        if (number != null) {
            // Takes the text after 省 up to and including 市 as the city hint. For A省B市C, 省 is at 1
            // and 市 at 3, giving substring(2, 4) = B市. With no 省 the start is 0, and with no 市
            // Math.max makes the end equal the start, giving an empty string.
            String city = number.substring(number.indexOf("省") + 1, Math.max(number.indexOf("省") + 1, number.indexOf("市") + 1));
            deviceParametersModel.getbaidudili(elevatorEquipment.getSignAdress(), city, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on OkHttp's background thread, so it must not touch views. Only
                    // pianyiliang is set here; its display and warnings are posted through the
                    // handler.
                    String body = response.body().string();
                    baiduMapResult = JSON.parseObject(body, BaiduMapResult.class);
                    Log.i("ModelURl", "RUL" + body);
                    // Only status "0" counts as success. The result and its location are nested
                    // JSON strings parsed in two further steps, and lat and lng must be numeric
                    // text.
                    if (baiduMapResult.getStatus().equals("0")) {
                        BaiduMapResponseDili baiduMapResponse = JSON.parseObject(baiduMapResult.getResult(), BaiduMapResponseDili.class);
                        BaiduMapResponseDiliLocation location = JSON.parseObject(baiduMapResponse.getLocation(), BaiduMapResponseDiliLocation.class);
                        LatLng desLatLng = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
                        setPianyiZhi(desLatLng);
                    }
                }
            });
        } else {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Computes the distance in metres between the geocoded sign-in point and the device's stored
     * position, and stores it as text in pianyiliang, which handler message 4 then shows. Jingdu
     * is used as longitude and weidu as latitude, both parsed as decimal degrees.
     */
    public void setPianyiZhi(LatLng desLatLng) {
        // Missing stored coordinates are checked first, so message 2 is posted even when desLatLng
        // is also null.
        if (!TextUtils.isEmpty(elevatorEquipment.getJingdu()) && !TextUtils.isEmpty(elevatorEquipment.getWeidu())) {
            if (desLatLng != null) {
                LatLng lat = new LatLng(Double.parseDouble(elevatorEquipment.getWeidu()), Double.parseDouble(elevatorEquipment.getJingdu()));
                // DistanceUtil returns metres, and String.valueOf keeps the full double, so 12.5
                // shows as 12.5 and longer fractions are not rounded.
                Double aDouble = DistanceUtil.getDistance(desLatLng, lat);
                pianyiliang = String.valueOf(aDouble);
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }

    }
}
