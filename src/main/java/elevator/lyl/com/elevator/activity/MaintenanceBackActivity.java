/*
 * Shows a maintenance task returned from review (the title it sets) and lets the user correct the
 * checklist, add photos and save or resubmit it. onCreate reads the task ids from the intent and
 * asks the models for existing pictures and the equipment record; every result comes back to
 * setMsg, which dispatches on a numeric flag. Equipment data fills the detail views through
 * setTextviewdate, the resource record builds the nested checklist through setinit, and picture
 * lists become image cards. Photos picked from the gallery are shown and uploaded one at a time,
 * and images plus imageIndex are shared by local and network cards, so tapping any card opens the
 * browser at its own position. The sign-in address is geocoded on an OkHttp thread, and the
 * distance to the stored coordinates reaches the UI through handler; the compile button pairs each
 * checklist row view with its resource by position and sends the list.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddActivity;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.bean.BaiduMapResponseDili;
import elevator.lyl.com.elevator.bean.BaiduMapResponseDiliLocation;
import elevator.lyl.com.elevator.bean.BaiduMapResult;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.RecordProject;
import elevator.lyl.com.elevator.bean.ToExamineAll;
import elevator.lyl.com.elevator.bean.UploadRecord;
import elevator.lyl.com.elevator.bean.WbResources_toexamine;
import elevator.lyl.com.elevator.info.MaintenanceCommitInfo;
import elevator.lyl.com.elevator.info.Pictureinfo;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.javatuples.Pair;

/**
 * 维保项目展示界面
 */

public class MaintenanceBackActivity extends BaseActivity implements HttpDemo.HttpCallBack {
    /**
     * The activity passes itself as context and as the HttpCallBack, so the results of these
     * models' requests arrive in setMsg or setFalse.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);
    private String equipmentId, taskId, templateId;
    private MaintenanceTemplateModel maintenanceTemplateModel = new MaintenanceTemplateModel(this, this);
    private MaintenanceToExamineModel maintenanceToExamineModel = new MaintenanceToExamineModel(this, this);
    private List<RecordProject> recordProjectList;
    /**
     * Gets one entry per inner checklist row as it is bound, in bind order; click reads
     * toexamine.get(i) for childviewlist.get(i), so this list and childviewlist must grow
     * together.
     */
    private List<WbResources_toexamine> toexamine = new ArrayList<>();
    private EditText userinputedittext;
    private ImageButton imageButton,imageButton_isback;
    private LinearLayout linearLayout;
    private LinearLayout image;
    private RelativeLayout relativeLayout;
    private TextView textView1, textView2, textView3, textView4, textView5,
            textView6, textView7, textView8,textView9,textViewqiandao,textViewqiantui,textViewweibaoren,
    textViewqiandaodizhi,textViewqiantuidizhi,textViewpianyi;
    private BaiduMapResult baiduMapResult;
    private String pianyiliang,date;
    /**
     * Captured once in onCreate; every locally picked picture card shows this instant as its
     * upload time, not the moment of the pick.
     */
    private Date curDate;
    /**
     * Inner row views, appended in the same onBind call that appends to toexamine, so index i in
     * both lists refers to the same resource.
     */
    private List<View> childviewlist = new ArrayList<>();
    /**
     * Both slots are filled in setTextviewdate; setListener walks the whole array, so it needs
     * setTextviewdate to have run first or it meets null entries.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[2];
    private ElevatorEquipment elevatorEquipment;
    private RelativeLayout linearLayouttorepair;
    private SwitchButton switchButton;
    private List<MaintenanceCommitInfo> maintenanceRecordList;
    LinearLayout layout,layout1;
    private Button buttonpaizhao, buttonxiangce;
    private Bitmap bitmap;
    private LinearLayout maintenance_recora_mainlayout;
    private LayoutInflater layoutInflater;
    private LoginResult loginResult;
    private SimpleDateFormat simpleDateFormat;
    private ImagePicker imagePicker;
    private Toast toast;
    private List<UploadRecord> uploadRecordList;
    /**
     * Read from the intent with a default of 10, which setTextviewdate treats as no maintenance
     * type and shows as blank.
     */
    private int taskType;
    private List<ToExamineAll> toExamineAlls = new ArrayList<>();
    private View cathview;
    /**
     * Request code for the image picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int MaintenanceRecordActivityREQUEST = 4;
    /**
     * Each local pick adds a pair whose first value is 1 and whose second is the file path.
     */
    private List<Pair<Integer, String>> selectedImagePaths = new ArrayList<>();
    /**
     * Review text from the intent, shown read-only in the checklist row built by setinit.
     */
    String dataA;
   EditText editText;
   private EditText editTextyijian;
    String id;
     Constant constant;
    private RecordProject record;
    ScrollView scrollView;
    @BindView(R.id.id_home)
    TextView id_home;
    @BindView(R.id.btn_compile)
    Button btn_compile;

    @Override
    protected int setResId() {
        return R.layout.to_examine_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The @BindView fields id_home and btn_compile stay null until this call, so it must come
        // before the two lines that use them.
        ButterKnife.bind(this);
        id_home.setText("审核退回" );
        btn_compile.setVisibility(View.VISIBLE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The ids and text extras may be absent; taskId is checked for null below before pictures
        // are requested, but selectTaskout receives it either way.
        equipmentId = getIntent().getStringExtra("equipmentId");
        taskId = getIntent().getStringExtra("taskId");
        templateId = getIntent().getStringExtra("templateId");
        date = getIntent().getStringExtra("data");
        taskType=getIntent().getIntExtra("taskType",10);
        dataA=getIntent().getStringExtra("dataA");
        id = getIntent().getStringExtra("id");
        layout1= (LinearLayout) findViewById(R.id.id_dataA);
        image=(LinearLayout)findViewById(R.id.image);
         scrollView = (ScrollView) findViewById(R.id.to_examine_detail_ScrollView);
        // The scroll view's margins are cleared on its RelativeLayout params, which only take
        // effect once setLayoutParams hands them back below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        // Hides the id_dataA block and shows the image block for this screen.
        layout1.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        scrollView.setLayoutParams(params);
        imageButton_isback = (ImageButton) findViewById(R.id.to_examine_detail_isback);
        imageButton_isback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user is parsed from the JSON stored under "LOGINNAME"; its name is printed
        // on every picture card, local or downloaded.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        curDate = new Date(System.currentTimeMillis());
        layoutInflater = LayoutInflater.from(this);
        imagePicker = ImagePicker.getInstance();
        maintenance_recora_mainlayout = (LinearLayout) findViewById(R.id.to_examine_detail_image);
        buttonpaizhao = (Button) findViewById(R.id.maintenance_record_paizhao);
        constant = new Constant();
        buttonpaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is set on the shared ImagePicker singleton each time before launching,
                // so each pick returns at most one picture to onActivityResult.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(MaintenanceBackActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, MaintenanceRecordActivityREQUEST);
            }
        });
        // Existing pictures are fetched only when a taskId came in; getPicture also shows the
        // waiting dialog that setMsg and setFalse close through constant.setThread.
        if(taskId!=null)
            getPicture();
        // Requests the task's equipment data; setMsg's 3211 branch parses an ElevatorEquipment
        // from the reply and passes it to setTextviewdate.
        elevatorEquipmentModel.selectTaskout(taskId);
    }

    private void getPicture() {
        constant.showdialog(MaintenanceBackActivity.this);
        maintenanceTemplateModel.getPicture(taskId);
    }

    /**
     * For each picked item: records its path, inflates a card, loads the file into it, fills the
     * name and time labels, adds the card, uploads the file at once and tags the image with its
     * position in images.
     */
    private void setLocalPicture(List<ImageItem> imageItemList) {
        for (ImageItem image : imageItemList) {
            selectedImagePaths.add(new Pair<Integer, String>(1, image.path));
            cathview = layoutInflater.inflate(R.layout.maintenance_record_cameraadd, null);
            TextView textViewpaizhao = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
            TextView textViewshangchuan = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
            TextView textViewimagename = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
            ImageView imageView = (ImageView) cathview.findViewById(R.id.maintenance_record_cameraadd_image);
            TextView textViewname = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_name);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(MaintenanceBackActivity.this, 100.0F)));
            images.add("file://" + image.path);
            Uri pictures = Uri.parse("file://" + image.path);
            ImageLoader.getInstance().displayImage(pictures.toString(), imageView);
            // ImageItem.addTime is in seconds while Date takes milliseconds, hence the
            // multiplication; the long literal keeps the product in long arithmetic.
            Date dt = new Date(image.addTime * 1000L);
            String sDateTime = simpleDateFormat.format(dt);
            textViewname.setText(loginResult.getName());
            textViewpaizhao.setText(String.valueOf(sDateTime));
            textViewshangchuan.setText(simpleDateFormat.format(curDate));
            textViewimagename.setText(image.name);
            maintenance_recora_mainlayout.addView(cathview);
            List<String> stringlistlist = new ArrayList<>();
            stringlistlist.add(image.path);
            // Each picture is uploaded as soon as it is picked, with its shoot time and a
            // one-element path list, independent of the save or submit buttons.
            maintenanceTemplateModel.uploadimage(taskId, sDateTime, stringlistlist);
            // The pre-increment makes the tag equal to the index just added to images, so the
            // browser opens on this picture.
            imageView.setTag(++imageIndex);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBrowseActivity.startActivity(MaintenanceBackActivity.this, (ArrayList<String>) images, (Integer) v.getTag());
                }
            });
        }
    }

    /**
     * A null list adds nothing; otherwise each entry becomes a card built the same way as a local
     * one, but loaded over the network.
     */
    private void setNetworkPicture(List<Pictureinfo> pictureinfoList) {
        if (pictureinfoList != null) {
            for (Pictureinfo pictureinfo : pictureinfoList) {
                cathview = layoutInflater.inflate(R.layout.maintenance_record_cameraadd, null);
                TextView textViewpaizhao = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
                TextView textViewshangchuan = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
                TextView textViewimagename = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
                ImageView imageView = (ImageView) cathview.findViewById(R.id.maintenance_record_cameraadd_image);
                TextView textViewname = (TextView) cathview.findViewById(R.id.maintenance_record_cameraadd_name);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(MaintenanceBackActivity.this, 100.0F)));
                // The same base URL plus small-image URL goes into images for the browser and into
                // Picasso for the thumbnail, which is cropped to 200 by 200 pixels.
                images.add(Constant.baseUrl + pictureinfo.getImgSmallUrl());
                Picasso.with(this).load(Constant.baseUrl + pictureinfo.getImgSmallUrl()).resize(200, 200).centerCrop().into(imageView);
                // The name shown is the logged-in user's, not a value from the picture record.
                textViewname.setText(loginResult.getName());
                textViewpaizhao.setText(pictureinfo.getShootTime());
                textViewshangchuan.setText(pictureinfo.getUploadTime());
                textViewimagename.setText(pictureinfo.getImgName());
                maintenance_recora_mainlayout.addView(cathview);
                imageView.setTag(++imageIndex);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageBrowseActivity.startActivity(MaintenanceBackActivity.this, (ArrayList<String>) images, (Integer) v.getTag());
                    }
                });
            }
        }
    }

    int imageIndex = -1;
    /**
     * Shared by setLocalPicture and setNetworkPicture, in the order cards are added, and passed
     * whole to ImageBrowseActivity.
     */
    List<String> images = new ArrayList<>();

    /**
     * Only picker results with request code 4 and non-null data are handled; resultCode is not
     * checked, and the items come from ImagePicker.EXTRA_RESULT_ITEMS.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == MaintenanceRecordActivityREQUEST) {
            ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            setLocalPicture(imageItemList);
        }
    }

    /**
     * Fills the detail panel from the equipment record, wires the panel's collapse toggle and then
     * requests the task's resources, whose reply builds the checklist.
     */
    public void setTextviewdate(final ElevatorEquipment elevatorEquipment) {
       // Starts the asynchronous geocode first. textViewpianyi is filled further down with
       // whatever pianyiliang holds at that moment; the callback assigns it later and refreshes
       // the view through handler message 4.
       setLocation();
        textView1 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext1);
        // textView1 shows the date extra from the intent in either branch; the made date itself is
        // shown in textView8 further down.
        if(elevatorEquipment.getMadeDate()!=null) {
            textView1.setText(date);
        }
        else
            textView1.setText(date);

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
        textViewqiandao=(TextView)findViewById(R.id.maintenance_record_include_content_textqiandaoshijian_);
        textViewqiandao.setText(elevatorEquipment.getSignDate());
        textViewqiantui=(TextView)findViewById(R.id.maintenance_record_include_content_textqiantuishijian_);
        textViewqiantui.setText(elevatorEquipment.getSignOutDate());
        textViewweibaoren=(TextView)findViewById(R.id.maintenance_record_include_content_textweibaoren_);
        textViewweibaoren.setText(elevatorEquipment.getUsersName());
        textViewqiandaodizhi=(TextView)findViewById(R.id.maintenance_record_include_content_textqiandaodizhi_);
            textViewqiantuidizhi=(TextView)findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_);
        textViewqiandaodizhi.setText(elevatorEquipment.getSignAdress());
        textViewqiantuidizhi.setText(elevatorEquipment.getSignOutAdress());
        textViewpianyi=(TextView)findViewById(R.id.maintenance_record_include_content_pianyiliang_ed);
        // pianyiliang is only set by setPianyiZhi on a background thread, so here it may still be
        // null; message 4 shows it once set.
        textViewpianyi.setText(pianyiliang);
        TextView model = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_LX_);
        // Maps taskType to a maintenance-period label: 0 half-month, 1 quarterly, 2 half-year, 3
        // annual; 10 clears the text, and any other value leaves the layout's default text.
        if(taskType!=10) {
            switch (taskType) {
                case 0:
                    model.setText("半月型维保");
                    break;
                case 1:
                    model.setText("季度型维保");
                    break;
                case 2:
                    model.setText("半年型维保");
                    break;
                case 3:
                    model.setText("年度型维保");
                    break;
            }
        }
        else{
            model.setText("");
        }
        linearLayouttorepair = (RelativeLayout) findViewById(R.id.to_repair_add);
        // The repair entry gets a listener that passes this equipment to RepairAddActivity, but it
        // is hidden right after, so the listener only fires if the view is shown again.
        linearLayouttorepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaintenanceBackActivity.this, RepairAddActivity.class);
                intent.putExtra("elevatorEquipment", elevatorEquipment);
                startActivity(intent);
            }
        });
        linearLayouttorepair.setVisibility(View.GONE);
        // The made date is formatted as yyyy-MM-dd, for example "2019-03-05", and blank when
        // absent.
        if(elevatorEquipment.getMadeDate()!=null) {
            SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
            textView8.setText(simpleFormatter.format(elevatorEquipment.getMadeDate()));
        }
        else
            textView8.setText("");

        textView9 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext9);
        textView9.setText(elevatorEquipment.getMaintenanceComName());


        linearLayouts[0] = (LinearLayout) findViewById(R.id.to_examine_detail_include_linearLayout_1);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.to_examine_detail_include_linearLayout_2);
        imageButton = (ImageButton) findViewById(R.id.maintenance_record_include_title_imagebutton);
        relativeLayout = (RelativeLayout) findViewById(R.id.maintenance_record_include_title);
        // The header row and its arrow share one listener, so tapping either one toggles the
        // content block.
        relativeLayout.setOnClickListener(onClickListener);
        imageButton.setOnClickListener(onClickListener);
        linearLayout = (LinearLayout) findViewById(R.id.maintenance_record_include_content);
        // This runs last, after linearLayouts is filled above, which setinit relies on when the
        // 41511 reply arrives.
        maintenanceTemplateModel.selectResource(taskId);
    }

    /**
     * Toggles the detail content block: visible becomes gone with a right arrow; gone or invisible
     * becomes visible with a down arrow.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
     * Needs uploadRecordList, set in setMsg's 41511 branch; builds one outer row per UploadRecord,
     * each holding an inner list with one switch row per WbResources_toexamine entry.
     */
    public void setinit() {
        NestFullListView nestFullListView = (NestFullListView) findViewById(R.id.to_examine_detail_nest);
        nestFullListView.setAdapter(new NestFullListViewAdapter<UploadRecord>(R.layout.to_examine_detail_nest, uploadRecordList) {
            @Override
            public void onBind(int i, UploadRecord uploadRecord, NestFullViewHolder nestFullViewHolder) {
                nestFullViewHolder.setText(R.id.to_examine_detail_nest_title_layout_textview11, uploadRecord.getName());
                final View parentview = nestFullViewHolder.getConvertView();
                // Overwritten on every outer bind, so after binding it refers to the last row's
                // description box, which is the text click sends.
                userinputedittext = (EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext);
                userinputedittext.setText(uploadRecord.getDescription());
                layout= (LinearLayout) parentview.findViewById(R.id.id_gogo);
                layout.setVisibility(View.VISIBLE);
                // editText and editTextyijian look up the same view id, so both fields point at
                // one view; clearing its key listener shows dataA without letting the user type
                // into it.
                editText= (EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext_yijian);
                editText.setText(dataA);
                editText.setKeyListener(null);
                editTextyijian= (EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext_yijian);
                final NestFullListView childnestfulllistview = (NestFullListView) nestFullViewHolder.getView(R.id.to_examine_detail_nest2);
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<WbResources_toexamine>(R.layout.to_examine_detail_nest2, uploadRecord.getList()) {
                    @Override
                    public void onBind(int i, WbResources_toexamine wbResources_toexamine, NestFullViewHolder nestFullViewHolder) {
                        // Appending here, together with childviewlist below, keeps both lists
                        // aligned by position for click.
                        toexamine.add(wbResources_toexamine);
                        nestFullViewHolder.setText(R.id.to_examine_detail_nest2_textview1, wbResources_toexamine.getContent());
                        final View childview = nestFullViewHolder.getConvertView();
                        childview.setTag(wbResources_toexamine);
                        childviewlist.add(childview);
                        // The first inner row hides its separator so the list does not start with
                        // a gap.
                        if (i == 0) {
                            TextView textView = (TextView) childview.findViewById(R.id.to_examine_detail_nest2_jiange);
                            textView.setVisibility(View.GONE);
                        }
                        switchButton = (SwitchButton) childview.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                        switchButton.setBackColorRes(R.color.custom_back_color);
                        switchButton.setThumbDrawableRes(R.drawable.miui_thumb_drawable);
                        // A hasMaintenance of 0 leaves the switch off; any other value turns it
                        // on.
                        int state = wbResources_toexamine.getHasMaintenance();
                        if (state == 0) {
                            switchButton.setChecked(false);
                        }else {
                            switchButton.setChecked(true);
                        }
                    }
                });
                RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_title);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_imagebutton);
                // Each outer row gets its own toggle for its inner list, keeping a final reference
                // to that row's list and arrow.
                View.OnClickListener MyonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        });
        // Runs after the adapter is set and depends on linearLayouts already being filled by
        // setTextviewdate.
        setListener();
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_compile:
                // Until setinit has bound a row there is no description box, so the button does
                // nothing.
                if (userinputedittext == null) {
                    break;
                }
                // Rebuilt on each press from the switches' current state: for example rows
                // switched on, off, on give states 1, 0, 1 paired with the resource ids at
                // positions 0, 1 and 2 of toexamine.
                maintenanceRecordList = new ArrayList<MaintenanceCommitInfo>();
                for (int i = 0; i < childviewlist.size(); i++) {
                    View childview = childviewlist.get(i);
                    TextView textView = (TextView) childview.findViewById(R.id.to_examine_detail_nest2_textview1);
                    SwitchButton switchButton = (SwitchButton) childview.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                    int state;
                    if (switchButton.isChecked()) {
                        state = 1;
                    }else {
                        state = 0;
                    }
                    maintenanceRecordList.add(new MaintenanceCommitInfo(toexamine.get(i).getResourceId(), state));
                }
                // The description text is read when a button in the dialog is tapped, not when the
                // dialog is built, so edits in between are included.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MaintenanceBackActivity.this);
                alertDialog.setTitle("保存成功");
                alertDialog.setMessage("是否提交");
                alertDialog.setNegativeButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Save sends the same task id, description and states as submit, through
                        // preservationMaintenanceProject1.
                        maintenanceTemplateModel.preservationMaintenanceProject1(taskId, userinputedittext.getText()
                                .toString(), maintenanceRecordList);
                        dialog.dismiss();
                    }
                });
                alertDialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A success reply under flag 415010 shows a toast and closes the screen; a
                        // save success under 415020 only shows a toast.
                        maintenanceTemplateModel.uploadMaintenanceProject1(taskId, userinputedittext.getText().
                                toString(), maintenanceRecordList);
                        dialog.dismiss();
                    }
                });
                alertDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();


                break;
        }
    }

    /**
     * Gives both layouts in linearLayouts the same MyListener instance.
     */
    private void setListener() {
        MyListener myListener = new MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }

    }

    class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    }

    /**
     * Every reply first calls constant.setThread; a null result shows "信息异常", a false status shows
     * the server message, and a true status is dispatched on flag.
     */
    @Override
    public void setMsg(ResultVO resultVO, int flag) {
        constant.setThread();
        if (resultVO != null) {
            if (resultVO.getStatus() == true) {
                switch (flag) {

                    case 41512: {
                        // Parses the reply as a picture list; setNetworkPicture skips a null list.
                        List<Pictureinfo> pictureinfoList = JSON.parseArray(resultVO.getData(), Pictureinfo.class);
                        setNetworkPicture(pictureinfoList);
                    }
                    break;
                    case 41511: {
                        // Null data means there is no resource record to show, so only the message
                        // is toasted and the checklist is not built.
                        if (resultVO.getData() != null) {
                            UploadRecord uploadRecord = JSON.parseObject(resultVO.getData(), UploadRecord.class);
                            // The record's wbResources string is itself JSON and is parsed into
                            // the inner checklist entries before the list is rebuilt with this
                            // single record.
                            uploadRecord.setList(JSON.parseArray(uploadRecord.getWbResources(), WbResources_toexamine.class));
                            uploadRecord.setName("维保项目");
                            uploadRecordList = new ArrayList<UploadRecord>();
                            uploadRecordList.add(uploadRecord);
                            setinit();
                        } else {
                            showToast(resultVO.getMsg());
                        }
                    }
                    break;
                    case 415010: {
                        showToast("已提交审核");
                        finish();
                    }
                    break;
                    case 415020: {
                        showToast("保存成功");
                    }
                    break;
                    case 3211:{
                        // The field must be assigned before setTextviewdate, because setLocation
                        // reads this field rather than the method's parameter.
                        elevatorEquipment = JSON.parseObject(resultVO.getData(), ElevatorEquipment.class);
                        setTextviewdate(elevatorEquipment);
                    }
                }
            }
         else showToast(resultVO.getMsg());
            }else {
                showToast("信息异常");
            }

    }
    @Override
    public void setFalse () {
        // Closes the waiting dialog the same way setMsg does, then shows a network error toast.
        constant.setThread();
        showToast("网络异常");
    }

    private void showToast (String string){
        // One Toast is reused and its text replaced, so quick successive messages update a single
        // toast instead of stacking.
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }
    private DeviceParametersModel deviceParametersModel=new DeviceParametersModel();
    public void setLocation()  {
         // Reads the field elevatorEquipment, which setMsg's 3211 branch sets before calling
         // setTextviewdate.
         String dizhi=elevatorEquipment.getSignAdress();
        if(dizhi!=null) {
             // Takes the text after "省" up to and including "市": for "X省Y市Z" the indexes are 1 and
             // 3, giving substring(2, 4), "Y市"; with no "省" it starts at 0, and with no "市", or
             // "市" before "省", the end clamps to the start and the result is empty.
             String a= dizhi.substring(dizhi.indexOf("省") + 1, Math.max(dizhi.indexOf("省") + 1, dizhi.indexOf("市") + 1));
            // The callback runs on an OkHttp worker thread, not the UI thread. Toasts raised from
            // here go through handler; setPianyiZhi assigns pianyiliang and shows it through
            // handler too, never touching a view itself.
            deviceParametersModel.getbaidudili(elevatorEquipment.getSignAdress(), a, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once here; the reply is parsed as JSON and logged before
                    // its status is checked.
                    String ss = response.body().string();
                    baiduMapResult = JSON.parseObject(ss, BaiduMapResult.class);
                    Log.i("ModelURl", "RUL" + ss);
                    // Only status "0" goes on to a distance; any other status, and a failed
                    // request, send no message, so pianyiliang keeps its previous value.
                    if (baiduMapResult.getStatus().equals("0")) {
                        BaiduMapResponseDili baidumapresponse = JSON.parseObject(baiduMapResult.getResult(), BaiduMapResponseDili.class);
                        BaiduMapResponseDiliLocation baiduMapResponseDiliLocation = JSON.parseObject(baidumapresponse.getLocation(), BaiduMapResponseDiliLocation.class);
                        // Latitude and longitude arrive as strings and are parsed to doubles; a
                        // non-numeric value throws on this worker thread.
                        LatLng latLng = new LatLng(Double.parseDouble(baiduMapResponseDiliLocation.getLat()), Double.parseDouble(baiduMapResponseDiliLocation.getLng()));
                        setPianyiZhi(latLng);
                    }

                }
            });
        }else {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

    }
    /**
     * Runs on the OkHttp worker thread and reports only through handler messages 2, 3 or 4.
     */
    public void setPianyiZhi(LatLng latLng) {
        // Either stored coordinate missing or empty means no distance can be computed.
        if (TextUtils.isEmpty(elevatorEquipment.getJingdu()) || TextUtils.isEmpty(elevatorEquipment.getWeidu())) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        } else {
            if (latLng != null) {
                // getWeidu is passed as LatLng's first argument and getJingdu as its second,
                // matching how the geocoded point is built from lat then lng.
                LatLng latLng2 = new LatLng(Double.parseDouble(elevatorEquipment.getWeidu()), Double.parseDouble(elevatorEquipment.getJingdu()));
                Double a = DistanceUtil.getDistance(latLng, latLng2);
                // String.valueOf keeps the double's full digits, for example "123.456789", with no
                // rounding or unit added.
                pianyiliang=String.valueOf(a);
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            }else {
                Message message = new Message();
                message.what =3;
                handler.sendMessage(message);
            }
        }

    }
    /**
     * This handler is created on the UI thread when the activity is constructed, so toasts sent
     * from the network callback are shown on that thread. Message codes: 1 means no sign-in
     * address, 2 means the equipment has no stored coordinates, 3 means the geocoded point is
     * null, 4 means pianyiliang is set and is shown in textViewpianyi.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(MaintenanceBackActivity.this, "您未签到，无法计算偏移量", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(MaintenanceBackActivity.this, "设备未设置原始坐标!", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(MaintenanceBackActivity.this, "签到地址有误，无法进行偏移量计算", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    // By now setTextviewdate has finished on the UI thread and assigned
                    // textViewpianyi, because this message is only handled after that method
                    // returns.
                    textViewpianyi.setText(pianyiliang);
                    break;
            }
        }
    };
}
