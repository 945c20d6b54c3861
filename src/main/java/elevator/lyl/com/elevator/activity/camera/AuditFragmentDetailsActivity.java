/*
 * Shows one elevator repair task in detail and lets the worker sign in, sign out and submit a
 * repair record with photos. onCreate reads either a WXRWQD task or a WGSH record from the intent.
 * A WGSH hides the sign-in and sign-out rows and preloads its server images; otherwise the task
 * fields are shown. Sign-in and sign-out read the last network location, reverse-geocode it with
 * the Baidu GeoCoder and send the address through RepairModel. The save button uploads the
 * description and the locally picked images once the task status is 2. RepairModel and AuditModel
 * answer through setMsg and setFalse, which dispatch on request code and either refresh the task
 * or finish with RESULT_OK.
 */
package elevator.lyl.com.elevator.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.WGSH;
import elevator.lyl.com.elevator.bean.WXRWQD;
import elevator.lyl.com.elevator.model.AuditModel;
import elevator.lyl.com.elevator.model.RepairModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.DensityUtil;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.javatuples.Pair;

/**
 * Implements HttpDemo.HttpCallBack so that both models, built with this activity as callback,
 * route server responses to setMsg and network failures to setFalse.
 */
public class AuditFragmentDetailsActivity extends Activity implements
        HttpDemo.HttpCallBack{

    private ViewPager viewPager;

    private GridView noScrollgridview;

    /**
     * Request code for the image picker opened from the grid's add cell; its result appends local
     * paths in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE_SELECT = 998;

    public static final int CAMERA_SELECT_IMAGE = 12;

    public static final int REQUEST_CODE_IMAGE_MYELECT = 110;

    /**
     * Request code for the preview screen, which returns the whole image list, possibly changed,
     * under the same extra key it was given.
     */
    public static final int REQUEST_CODE_IMAGE_PREVIEW = 999;

    /**
     * One reused toast; showToast swaps its text, so consecutive messages replace one another
     * instead of queuing up.
     */
    private Toast toast;

    /**
     * Built with this activity as both context and callback, so the results of its sign, sign-out
     * and upload calls arrive in setMsg or setFalse.
     */
    private RepairModel repairModel = new RepairModel(this,this);

    private Constant constant = new Constant();

    private List<Pair<Integer, String>> selectedImagePaths = new ArrayList<>();

    /**
     * Created with no looper argument while the activity is constructed on the main thread, so it
     * lets setFalse show UI messages from a network callback.
     */
    private Handler handler = new Handler();

    private TextView NAME;//设备名称

    private TextView DM;//设备代码

    private TextView ZM;//设备使用证书编号

    private TextView ADDRESS;//设备地址

    private TextView WBDW;//维保单位

    private TextView SYDW;//使用单位

    private TextView RWZPR;//任务指派人

    private TextView WXDJR;//维修登记人

    private TextView QK;//故障描述

    private TextView WGYY;//原因

    private TextView QDSJ;//签到时间

    private TextView QDDD;//签到地点

    private TextView QTSJ;//签退时间

    private TextView QTDD;//签退地点

    private TextView WXR;//签到人

    private LinearLayout linearLayout;

    private EditText wxedittext;

    private LinearLayout linearLayoutall;

    /**
     * Index 0 holds the sign-in row and index 1 the sign-out row. Both share one MyListener and
     * are hidden for WGSH records.
     */
    private LinearLayout [] linearLayouts = new LinearLayout[2];

    private ImageButton imageButton;

    private LoginResult loginResult;

    private TextView HX;

    private RelativeLayout relativeLayout;

    private RelativeLayout relativeLayouttobujian;

    /**
     * Progress dialog shown before each network request; setMsg and setFalse dismiss it.
     */
    public AlertDialog spodialog;

    public AuditModel audit = new AuditModel(this, this);

    /**
     * Any non-null value from the intent hides the save button, so nothing can be submitted from
     * this screen.
     */
    public String visible;

    private static final int REQUEST_PICTURE_CUT = 3;

    /**
     * Task from the intent's wxrwqd extra. It drives sign-in, sign-out and setDate, and is
     * replaced by the server copy when request 1011 returns.
     */
    private WXRWQD wxrwqd;

    /**
     * Record from the intent's wgsh extra. When present, it selects the display mode and supplies
     * the task id for the upload.
     */
    private WGSH wgsh;


    /**
     * The order of steps matters. init must bind the views before the visible and wgsh checks
     * change them, and the sign rows must be looked up before setListener attaches to them. The
     * Baidu SDK is initialized here, before any GeoCoder is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplication());
        wxrwqd = (WXRWQD) getIntent().getSerializableExtra("wxrwqd");
        wgsh = (WGSH) getIntent().getSerializableExtra("wgsh");
        visible = getIntent().getStringExtra("visible");
        // The logged-in user is kept as JSON under LOGINNAME; its name is sent with sign-in and
        // sign-out.
        loginResult = JSON.parseObject(PreferencesUtils.getString(AuditFragmentDetailsActivity.this, "LOGINNAME"), LoginResult.class);
        setContentView(R.layout.auditfragmentdetails_layout);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        spodialog = new SpotsDialog(AuditFragmentDetailsActivity.this);
        init();
        if (visible != null){
            linearLayout.setVisibility(View.GONE);
        }
        linearLayoutall = (LinearLayout) findViewById(R.id.auditfragmentdetails_include_linearlayout);
        linearLayouts[0] = (LinearLayout) findViewById(R.id.pending_linearLayout_qiandao);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.pending_linearLayout_qiantui);
        setListener();
        // WGSH mode shows the record with its audit opinion and images, and hides the included
        // block and both sign rows.
        if(wgsh != null){
            setDate_submit(wgsh);
            linearLayoutall.setVisibility(View.GONE);
            linearLayouts[0].setVisibility(View.GONE);
            linearLayouts[1].setVisibility(View.GONE);
        }else{
            setDate();
        }
    }

    /**
     * Copies task and equipment fields into the text views, so wxrwqd and its ElevatorEquipment
     * must be non-null. It hides the reason row and its divider, which only WGSH records fill.
     * onCreate calls it, and so does setMsg after request 1011 reloads the task.
     */
    public void setDate(){
        NAME.setText(wxrwqd.getElevatorEquipment().getDeviceName());
        DM.setText(wxrwqd.getElevatorEquipment().getEquipmentCode());
        ZM.setText(wxrwqd.getElevatorEquipment().getUseCode());
        ADDRESS.setText(wxrwqd.getElevatorEquipment().getEquipmentAddress());
        WBDW.setText(wxrwqd.getElevatorEquipment().getMaintenanceComName());
        SYDW.setText(wxrwqd.getElevatorEquipment().getUseComName());
        RWZPR.setText(wxrwqd.getSendMan());
        WXDJR.setText(wxrwqd.getEntryMan());
        QK.setText(wxrwqd.getFaultDescription());
        QDSJ.setText(wxrwqd.getSignDate());
        QTSJ.setText(wxrwqd.getSignOutDate());
        WXR.setText(wxrwqd.getSignMan());
        QDDD.setText(wxrwqd.getSignAdress());
        QTDD.setText(wxrwqd.getSignOutAdress());
        relativeLayout.setVisibility(View.GONE);
        HX.setVisibility(View.GONE);
    }

    /**
     * Fills the same fields as setDate plus the audit opinion in WGYY, then appends each image's
     * small URL to the grid list with tag 2. It runs after init has set the adapter; because
     * getCount reads the list size live, the grid shows these images when it is first laid out.
     */
    public void setDate_submit(WGSH wgshs){
        NAME.setText(wgshs.getElevatorEquipment().getDeviceName());
        DM.setText(wgshs.getElevatorEquipment().getEquipmentCode());
        ZM.setText(wgshs.getElevatorEquipment().getUseCode());
        ADDRESS.setText(wgshs.getElevatorEquipment().getEquipmentAddress());
        WBDW.setText(wgshs.getElevatorEquipment().getMaintenanceComName());
        SYDW.setText(wgshs.getElevatorEquipment().getUseComName());
        RWZPR.setText(wgshs.getSendMan());
        WXDJR.setText(wgshs.getEntryMan());
        QK.setText(wgshs.getFaultDescription());
        WGYY.setText(wgshs.getAuditOpinion());
        QDSJ.setText(wgshs.getSignDate());
        QTSJ.setText(wgshs.getSignOutDate());
        WXR.setText(wgshs.getSignMan());
        QDDD.setText(wgshs.getSignAdress());
        QTDD.setText(wgshs.getSignOutAdress());
        List<ImageUrl> urllist = wgshs.getImageUrlList();
        for (ImageUrl imageUrl: urllist){
        selectedImagePaths.add(new Pair<Integer, String>(2, imageUrl.getSendSmallUrl()));
        }
    }

    /**
     * Binds all views, installs the grid adapter, and wires the grid, the back button and the save
     * button.
     */
    public void init() {
        relativeLayout = (RelativeLayout) findViewById(R.id.TGYYRELAYOUT);
        HX = (TextView) findViewById(R.id.WGYYHX);
        WGYY = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_WGYY);
        imageButton = (ImageButton) findViewById(R.id.auditfragmentdetails_layout_isback);
        linearLayout = (LinearLayout) findViewById(R.id.auditfragmentdetails_layout_save);
        NAME = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_NAME);
        DM = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_DM);
        ZM = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_ZM);
        ADDRESS = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_ADDRESS);
        WBDW = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_WBDW);
        SYDW = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_SYDM);
        RWZPR = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_RWZPR);
        WXDJR = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_WXDJR);
        QK = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_QK);
        QDSJ = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_QDSJ);
        QTSJ = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_QTSJ);
        WXR = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_WXR);
        QDDD = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_WXQDDD);
        QTDD = (TextView) findViewById(R.id.auditfragmentdetails_layout_include_WXQTDD);
        wxedittext = (EditText) findViewById(R.id.auditfragmentdetails_layout_include_edittext);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        noScrollgridview = (GridView) findViewById(R.id.auditfragmentdetails_layout_include_gridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter must exist before setDate_submit fills the list. It always shows one extra
        // add cell after the images.
        resetAdapter();

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell just after the last image is the add button. The picker limit is what
                // remains of nine, counting server images too: with 3 images shown, the user may
                // pick 6 more.
                if (position == selectedImagePaths.size()) {
                    //如果增加按钮被选中
                    ImagePicker.getInstance().setSelectLimit(9 - selectedImagePaths.size());
                    Intent intent = new Intent(AuditFragmentDetailsActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECT);
                } else {//预览图片
                    Intent intent = new Intent(AuditFragmentDetailsActivity.this, RepairAddPreviewActivity.class);
                    // Passes the whole list and the tapped index. The preview returns the list
                    // under the same key, which onActivityResult handles.
                    intent.putExtra("CURRENT_IMAGES", (Serializable) selectedImagePaths);
                    intent.putExtra("CURRENT_IMAGES_INDEX", position);
                    startActivityForResult(intent, REQUEST_CODE_IMAGE_PREVIEW);
                }
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports RESULT_OK with an empty intent, whether or not anything was
                // submitted.
                Intent in = new Intent();
                setResult(RESULT_OK, in);
                finish();
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status comes from wxrwqd when present, otherwise from wgsh. Only status 2 opens
                // the submit dialog; any other status tells the user to sign out first.
                int statu = 0;
                if (wxrwqd != null) {
                    statu = wxrwqd.getSignStatus() == null ? 0 : wxrwqd.getSignStatus();
                } else {
                    statu = wgsh.getSignStatus() == null ? 0 : wgsh.getSignStatus();
                }
                if (statu == 2) {
                    AlertDialog.Builder builder = new AlertDialog
                            .Builder(AuditFragmentDetailsActivity.this);
                    builder.setTitle("数据填写完成");
                    builder.setMessage("是否提交?");
                    builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                // A text that is blank after trimming gets one message. Otherwise
                                // the untrimmed text must be longer than five characters: "abcde"
                                // is rejected and "abcdef" passes.
                                if (!wxedittext.getText().toString().trim().equals("")) {
                                    if (wxedittext.getText().toString().length() > 5) {
                                        // Only tag 1 pairs, the locally picked files, are
                                        // collected, so server images from a WGSH record are not
                                        // sent again.
                                        List<String> imageurl2 = new ArrayList();
                                        if (selectedImagePaths.size() > 0) {
                                            for (Pair<Integer, String> objects : selectedImagePaths) {
                                                if (objects.getValue0() == 1) {
                                                    imageurl2.add(objects.getValue1());
                                                }
                                            }
                                        }
                                        // The task id comes from wgsh when present, else from
                                        // wxrwqd. The spinner stays open until setMsg handles
                                        // request 11127.
                                        if (wgsh != null){
                                            spodialog.show();
                                            repairModel.wxjlupload(wgsh.getMaintenanceTaskId(), wxedittext.getText().toString(), imageurl2);
                                        }else{
                                            spodialog.show();
                                            repairModel.wxjlupload(wxrwqd.getMaintenanceTaskId(), wxedittext.getText().toString(), imageurl2);
                                        }

                                    } else {
                                        showToast("请尽量描述清晰，不得少于5个字符");
                                    }
                                } else {
                                    showToast("请填写描述");
                                }
                        }
                    });
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // 创建并显示对话框
                    builder.create().show();
                } else {
                    showToast("请先签退当前任务");
                }
            }
        });
    }

    /**
     * The back key finishes with RESULT_OK, like the header button. Any other key goes to the
     * default Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent in = new Intent();
            setResult(RESULT_OK, in);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Installs a fresh anonymous adapter whose count is the list size plus one for the trailing
     * add cell. Every method reads selectedImagePaths at call time.
     */
    private void resetAdapter() {
        noScrollgridview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return selectedImagePaths.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // At the add-cell position, get throws IndexOutOfBoundsException; the exception is
                // swallowed, so getItem returns null there.
                Object o = null;
                try {
                    o = selectedImagePaths.get(position);
                } catch (IndexOutOfBoundsException e) {
                }
                return o;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are plain ImageViews recycled through convertView, spanning the column
                // width and 100 dp high.
                if (convertView == null) {
                    convertView = new ImageView(AuditFragmentDetailsActivity.this);
                    convertView.setLayoutParams(new GridView.LayoutParams(-1, DensityUtil.dip2px(AuditFragmentDetailsActivity.this, 100)));
                }
                ImageView imageView = (ImageView) convertView;
                if (position == selectedImagePaths.size()) {
                    imageView.setImageResource(R.mipmap.icon_addpic_focused);
                } else {
                    Pair<Integer, String> objects = selectedImagePaths.get(position);
                    Uri uri = null;
                    if (objects.getValue0() == 1) {
                        uri = Uri.parse("file://" + objects.getValue1());
                    } else {
                        uri = Uri.parse(constant.baseUrl + objects.getValue1());
                    }
                    ImageLoader.getInstance().displayImage(uri.toString(), imageView);

                }
                return convertView;
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked; a non-null data intent is what marks a usable result.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_SELECT:
                //添加图片返回
                if (data != null) {
                    // Picked images arrive as an ArrayList of ImageItem under extra_result_items,
                    // and each path is appended with tag 1.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (ImageItem image : images) {
                        selectedImagePaths.add(new Pair<Integer, String>(1, image.path));
                    }
                    // Exactly one new image rebuilds the adapter; any other count calls
                    // notifyDataSetInvalidated on the existing one. Either way the grid redraws
                    // from the updated list.
                    if (images.size() == 1) {
                        resetAdapter();
                    } else {
                        BaseAdapter adapter = ((BaseAdapter) noScrollgridview.getAdapter());
                        adapter.notifyDataSetInvalidated();
                    }
                }
                break;
            case REQUEST_CODE_IMAGE_PREVIEW:
                //预览返回
                if (data != null) {
                    // The field itself is replaced by the returned list. The adapter sees the new
                    // list because it reads the field rather than holding its own reference.
                    selectedImagePaths = (List<Pair<Integer, String>>) data.getSerializableExtra("CURRENT_IMAGES");
                    BaseAdapter adapter = ((BaseAdapter) noScrollgridview.getAdapter());
                    adapter.notifyDataSetInvalidated();
                }
                break;

            default:
                break;
        }
    }

    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(AuditFragmentDetailsActivity.this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * Dispatches on the request code the models pass along. A null result or a false status shows
     * a message and closes the spinner. A true status with a code not listed here does nothing.
     */
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            if (vo.getStatus()) {
                switch (requestCode){
                    // Codes 111 and 113 differ only in the order of toast and dismiss. Both ask
                    // AuditModel to reload the task by its id.
                    case 111:
                        showToast(vo.getMsg());
                        spodialog.dismiss();
                        audit.selectshuaxin(wxrwqd.getMaintenanceTaskId());
                        break;
                    case 113:
                        audit.selectshuaxin(wxrwqd.getMaintenanceTaskId());
                        spodialog.dismiss();
                        showToast(vo.getMsg());
                        break;
                    case 1011:
                        // Code 1011 replaces wxrwqd with the server copy. Its registerImage and
                        // stEquipment fields are themselves JSON strings, parsed into the image
                        // list and ElevatorEquipment before setDate, which needs the equipment.
                        wxrwqd = JSON.parseObject(vo.getData(), WXRWQD.class);
                        // 设置维修登记图片信息
                        wxrwqd.setImageUrlList(JSON.parseArray(wxrwqd.getRegisterImage(), ImageUrl.class));
                        // 设置设备档案信息
                        wxrwqd.setElevatorEquipment(JSON.parseObject(wxrwqd.getStEquipment(), ElevatorEquipment.class));
                        setDate();
                        break;
                    case 11127:
                        // Code 11127 means the upload was accepted: the caller gets RESULT_OK and
                        // the screen closes.
                        showToast("维修任务上传成功");
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        spodialog.dismiss();
                        break;
                }
            } else {
                spodialog.dismiss();
                showToast(vo.getMsg());
            }
        } else {
            spodialog.dismiss();
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        // Posted through handler so the toast is shown on the main thread, whichever thread
        // reports the failure.
        handler.post(new Runnable() {
            @Override
            public void run() {
                spodialog.dismiss();
                showToast("网络异常");
            }
        });
    }

    /**
     * One MyListener serves both sign rows and tells them apart by view id, so linearLayouts must
     * be filled before this runs.
     */
    private void setListener() {
        AuditFragmentDetailsActivity.MyListener myListener = new AuditFragmentDetailsActivity.MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }
    }

    //申明一个监听器的类
    class MyListener implements View.OnClickListener {

        /**
         * Sign status is treated as 0 not signed in, 1 signed in, 2 signed out. Sign-in proceeds
         * only from 0 and sign-out only from 1; the other states show a message.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pending_linearLayout_qiandao:
                    // On sign-in, a null status is treated as 0 and written back, so the task then
                    // holds a number.
                    if (wxrwqd.getSignStatus() == null) {
                        wxrwqd.setSignStatus(0);
                    }
                    switch (wxrwqd.getSignStatus()) {
                        case 0: // 可以进行签到
                            // The spinner opens before the location lookup. Code "1" tells the
                            // geocode listener to send a sign-in.
                            spodialog.show();
                            getLocation("1");
                            break;
                        case 1:
                            showToast("任务已经签到");
                            break;
                        case 2:
                            showToast("任务已经签退");
                            break;
                    }
                    break;
                case R.id.pending_linearLayout_qiantui:
                    if (wxrwqd.getSignStatus() == null) {
                        wxrwqd.setSignStatus(0);
                    }
                    switch (wxrwqd.getSignStatus()) {
                        case 0:
                            showToast("任务未签到，请先签到");
                            break;
                        case 1:
                            // Sign-out asks for confirmation first. Only the positive button shows
                            // the spinner and looks up the location with code "2".
                            AlertDialog.Builder builder = new AlertDialog.Builder(AuditFragmentDetailsActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("您确定要进行签退？");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    spodialog.show();
                                    getLocation("2");
                                }
                            });
                            builder.create().show();
                            break;
                        case 2:
                            showToast("任务已经签退");
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Uses the network provider's last cached fix rather than requesting a new one. When neither
     * location permission is granted, or no cached fix exists, it closes the spinner without
     * sending anything.
     */
    private void getLocation(final String code) {
                //获取地理位置管理器
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                //有定位权限时获取Location
        if (ActivityCompat.checkSelfPermission(AuditFragmentDetailsActivity.this , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(AuditFragmentDetailsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                //不为空,反查地址
                updateToNewLocation(location, code);
                return;
            }
        }
        spodialog.dismiss();
    }

    /**
     * Converts the fix with constant.map.gcj2bd, taking index 0 as latitude and index 1 as
     * longitude, and starts an asynchronous Baidu reverse geocode. When the answer arrives, the
     * listener sends sign-in or sign-out with the task id, the user's name and the resolved
     * address.
     */
    private void updateToNewLocation(Location location, final String code) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double[] doubles = constant.map.gcj2bd(latitude, longitude);
            LatLng desLatLng = new LatLng(Double.valueOf(doubles[0]), Double.parseDouble(String.valueOf(doubles[1])));
            final GeoCoder geoCoder = GeoCoder.newInstance();
            OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {


                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    geoCoder.destroy();
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        spodialog.dismiss();
                        showToast("信息异常");
                        return;
                    }
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    // "1" 签到，否则签退
                    if (code.equals("1")) {
                        repairModel.repairSign(wxrwqd.getMaintenanceTaskId(), loginResult.getName(), reverseGeoCodeResult.getAddress());
                    } else {
                        repairModel.repairOutSign(wxrwqd.getMaintenanceTaskId(), loginResult.getName(), reverseGeoCodeResult.getAddress());
                    }

                }
            };

            // The listener is registered before reverseGeoCode is called, so it is in place when
            // the result is delivered.
            geoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));

        }
    }
}
