/*
 * Shows one elevator maintenance task and lets the user attach photos, review the maintenance
 * checklist, and save or submit it. onCreate reads the equipment from the intent and calls
 * setTextviewdate, which fills the header, starts geocoding the sign-in address, and asks
 * MaintenanceTemplateModel for the checklist; getPicture then fetches stored photos. Server
 * replies come back through setMsg, keyed by an int flag, which builds the nested checklist
 * (setinit), adds photo cards, or closes the screen. Photos from the local picker and from the
 * server share the images list and the imageTagIndex counter, so a tapped thumbnail opens the
 * browser at the right position. Offset results from the background HTTP callback reach the UI
 * only through the handler.
 */
package elevator.lyl.com.elevator.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import android.widget.TextView;
import android.widget.Toast;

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
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.RecordProject;
import elevator.lyl.com.elevator.bean.UploadRecord;
import elevator.lyl.com.elevator.bean.WbResources_toexamine;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.info.MaintenanceCommitInfo;
import elevator.lyl.com.elevator.info.Pictureinfo;
import elevator.lyl.com.elevator.model.DeviceParametersModel;
import elevator.lyl.com.elevator.model.MaintenanceTemplateModel;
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
 * Serves as the HttpCallBack for maintenanceTemplateModel, which is built with this activity
 * twice, so every model request ends in setMsg or setFalse.
 */
public class SubmitDetailsActivity extends BaseActivity implements HttpDemo.HttpCallBack {

    private MaintenanceTemplateModel maintenanceTemplateModel = new MaintenanceTemplateModel(this,this);
    /**
     * Filled in the same onBind call as childviewlist, so index i in both lists refers to the same
     * checklist row; the submit loop depends on this pairing.
     */
    private List<WbResources_toexamine> toexamine = new ArrayList<>();
    private List<View> childviewlist = new ArrayList<>();
    private LinearLayout[] linearLayouts = new LinearLayout[2];
    private TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textViewqiandao,textViewqiantui,textViewpianyi,textViewweibaoren,textViewqiandaodizhi,textViewqiantuidizhi;
    private SimpleDateFormat simpleDateFormat;
    private Date curDate;
    private LayoutInflater layoutInflater;
    private View cathview;
    private ImagePicker imagePicker;
    private Button buttonpaizhao, buttonxiangce;
    private static final int MaintenanceRecordActivityREQUEST = 4;
    private LoginResult loginResult;
    private EditText userinputedittext,editTextyijian;
    private List<MaintenanceCommitInfo> maintenanceRecordList;
    private Bitmap bitmap;
    /**
     * Every locally picked image is added here with the first value 1; nothing else in this class
     * reads the list.
     */
    private List<Pair<Integer,String>> selectedImagePaths = new ArrayList<>();
    private LinearLayout maintenance_recora_mainlayout;
    private ImageButton imageButton_isback;
    private RelativeLayout linearLayouttorepair;
    private SwitchButton switchButton;
    /**
     * Toggles the header content panel and flips its arrow icon; linearLayout and imageButton are
     * assigned in setTextviewdate, which is also the only place that attaches this listener, so
     * both exist before any click.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int visibility = linearLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
            }
        }
    };
    private List<UploadRecord> uploadRecordList;
    EquipmentInfo equipmentInfo;
    /**
     * Starts at -1 and is pre-incremented for each thumbnail, so the first card gets tag 0,
     * matching its index in images.
     */
    int imageTagIndex = -1;
    List<String> images=new ArrayList<>();
    Toast toast;
    Constant constant;
    String taskId;
    String date;
    String pianyiliang;
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;
    private List<RecordProject> recordProjectList;
    private ImageButton imageButton;
    private int taskType;
    private DeviceParametersModel deviceParametersModel = new DeviceParametersModel();
    private BaiduMapResult baiduMapResult;

    @Override
    protected int setResId() {
        // API 19 is the first level with FLAG_TRANSLUCENT_STATUS, so older devices keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.submit_details_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything else in onCreate depends on this extra; when it is missing no view is filled
        // and no request is sent.
        equipmentInfo = getIntent().getParcelableExtra("info");
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Captured once, so every photo added in this session shows the same upload time.
        curDate = new Date(System.currentTimeMillis()); //获取当前时间
        layoutInflater = LayoutInflater.from(this);
        imagePicker = ImagePicker.getInstance();
        maintenance_recora_mainlayout = findViewById(R.id.maintenance_recora_mainlayout);
        if(equipmentInfo!=null){
            setTextviewdate(equipmentInfo);
            // Must follow setTextviewdate, because constant, used by getPicture to show the
            // progress dialog, is created there.
            getPicture();
        }
    }

    /**
     * Binds the equipment fields to the header views, wires the photo and repair buttons, and
     * finishes by requesting the checklist; it is also called again from setMsg with flag 813364
     * when equipment info arrives from the server.
     */
    public void setTextviewdate(EquipmentInfo elevatorEquipment) {
        // Geocoding runs asynchronously, so pianyiliang is usually still unset when textViewpianyi
        // is filled below; setPianyiZhi posts message 4 to fill it once the distance is known.
        setLocation();
        buttonpaizhao = (Button)findViewById(R.id.maintenance_record_paizhao);
        constant = new Constant();
        buttonpaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to one image per launch; onActivityResult still loops over
                // whatever list comes back.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent4 = new Intent(SubmitDetailsActivity.this, ImageGridActivity.class);
                startActivityForResult(intent4, MaintenanceRecordActivityREQUEST);
            }
        });
        textView1 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext1);
        if(elevatorEquipment.getMadeDate()!=null) {
            textView1.setText(elevatorEquipment.getMadeDate());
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
       // 维保项目明细
        textViewqiandao = (TextView) findViewById(R.id.maintenance_record_include_content_textqiandaoshijian_);
        textViewqiandao.setText(elevatorEquipment.getSignDate());
        textViewqiantui = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuishijian_);
        textViewqiantui.setText(elevatorEquipment.getSignOutDate());
        textViewweibaoren = (TextView) findViewById(R.id.maintenance_record_include_content_textweibaoren_);
        textViewweibaoren.setText(elevatorEquipment.getUsersName());
        textViewqiandaodizhi = (TextView) findViewById(R.id.maintenance_record_include_content_textqiandaodizhi_);
        textViewqiantuidizhi = (TextView) findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_);
        textViewqiandaodizhi.setText(elevatorEquipment.getSignAdress());
        textViewqiantuidizhi.setText(elevatorEquipment.getSignOutAdress());
        textViewpianyi = (TextView) findViewById(R.id.maintenance_record_include_content_pianyiliang_ed);
        textViewpianyi.setText(pianyiliang);
        TextView model = findViewById(R.id.maintenance_record_include_content_textqiantuidizhi_LX_);
        // Values outside 0 to 3 leave the view's text as it was.
        switch (elevatorEquipment.getTaskType()){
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
        linearLayouttorepair = (RelativeLayout)findViewById(R.id.to_repair_add);
        linearLayouttorepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentto = new Intent(SubmitDetailsActivity.this, RepairAddActivity.class);
                intentto.putExtra("elevatorEquipmentInfo", elevatorEquipment);
                startActivity(intentto);
            }
        });
        // The repair entry is wired with a listener but then hidden, so it cannot be tapped unless
        // something makes it visible again.
        linearLayouttorepair.setVisibility(View.GONE);
        // 维保项目明细部分结束
        if(elevatorEquipment.getMadeDate()!=null) {
            textView8.setText(elevatorEquipment.getMadeDate());
        }else{
            textView8.setText("");
        }
        textView9 = (TextView) findViewById(R.id.maintenance_record_include_content_edittext9);
        textView9.setText(elevatorEquipment.getMaintenanceComName());

        linearLayouts[0] = findViewById(R.id.to_examine_detail_include_linearLayout_1);
        linearLayouts[1] = findViewById(R.id.to_examine_detail_include_linearLayout_2);
        imageButton = (ImageButton) findViewById(R.id.maintenance_record_include_title_imagebutton);
        relativeLayout = (RelativeLayout) findViewById(R.id.maintenance_record_include_title);
        relativeLayout.setOnClickListener(onClickListener);
        imageButton.setOnClickListener(onClickListener);
        linearLayout = (LinearLayout) findViewById(R.id.maintenance_record_include_content);

        // The reply arrives in setMsg with flag 41511, which builds the checklist.
        maintenanceTemplateModel.selectResource(elevatorEquipment.getTaskId());
    }

    /**
     * Shows the progress dialog and requests the task's stored photos; the reply arrives in setMsg
     * with flag 41512 and is rendered by setNetworkPicture.
     */
    private void getPicture(){
        constant.showdialog(this);
        maintenanceTemplateModel.getPicture(equipmentInfo.getTaskId());//获取照片信息
    }
    /**
     * Adds one card per picked image and uploads each one in its own request, so a failure for one
     * image does not affect the others.
     */
    private void setLocalPicture(List<ImageItem> images){
        for(final ImageItem path:images){
            selectedImagePaths.add(new Pair<Integer, String>(1,path.path));
            cathview = layoutInflater.inflate(
                    R.layout.maintenance_record_cameraadd, null);
            TextView textViewpaizhao = cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
            TextView textViewshangchuan = cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
            TextView textViewimagename = cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
            ImageView imageView = cathview.findViewById(R.id.maintenance_record_cameraadd_image);
            TextView textViewname = cathview.findViewById(R.id.maintenance_record_cameraadd_name);
            // 100 dp converted to pixels for the device; for example at density 2.0 the image is
            // 200 px tall.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,100)));
            this.images.add("file://"+path.path);
            Uri uri = Uri.parse("file://" + path.path);

            ImageLoader.getInstance().displayImage(uri.toString(), imageView);
            // addTime is multiplied by 1000 because Date expects milliseconds; for example addTime
            // 1500000000 becomes 1500000000000 ms.
            Date dt = new Date(path.addTime*1000L);
            String sDateTime="";
            sDateTime = simpleDateFormat.format(dt);  //转换为显示时间格式

            textViewname.setText(loginResult.getName());
            textViewpaizhao.setText(String.valueOf(sDateTime));
            textViewshangchuan.setText(simpleDateFormat.format(curDate));
            textViewimagename.setText(path.name);
            maintenance_recora_mainlayout.addView(cathview);

            List<String> stringList = new ArrayList<>();
            stringList.add(path.path);
            // The formatted shoot time is sent along with the file, so the server gets the same
            // time string shown on the card.
            maintenanceTemplateModel.uploadimage(equipmentInfo.getTaskId(),sDateTime,stringList);

            // The tag is the index of this image in images, since images was appended just above
            // and the counter is shared with server photos.
            imageView.setTag(++imageTagIndex);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast works because images is created as an ArrayList.
                    ImageBrowseActivity.startActivity(SubmitDetailsActivity.this, (ArrayList<String>) SubmitDetailsActivity.this.images, (Integer) view.getTag());
                }
            });
        }
    }
    /**
     * Renders photos already stored on the server; a null list, for example when the data could
     * not be parsed, adds nothing.
     */
    private void setNetworkPicture(List<Pictureinfo> pictures){
        if(pictures!=null) {
            for (final Pictureinfo info : pictures) {
                cathview = layoutInflater.inflate(
                        R.layout.maintenance_record_cameraadd, null);
                TextView textViewpaizhao = cathview.findViewById(R.id.maintenance_record_cameraadd_paizhaotime);
                TextView textViewshangchuan = cathview.findViewById(R.id.maintenance_record_cameraadd_selecttime);
                TextView textViewimagename = cathview.findViewById(R.id.maintenance_record_cameraadd_image_name);
                ImageView imageView = cathview.findViewById(R.id.maintenance_record_cameraadd_image);
                TextView textViewname = cathview.findViewById(R.id.maintenance_record_cameraadd_name);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 100)));
                images.add(Constant.baseUrl+info.getImgSmallUrl());
                // Picasso loads the thumbnail URL asynchronously, resized and center-cropped to
                // 200 by 200 pixels, while the full URL string is also kept in images for the
                // browser.
                Picasso.with(this).load(Constant.baseUrl + info.getImgSmallUrl()).resize(200, 200).centerCrop().into(imageView);

                // The card shows the logged-in user's name, not a name taken from the picture
                // record.
                textViewname.setText(loginResult.getName());
                textViewpaizhao.setText(info.getShootTime());
                textViewshangchuan.setText(info.getUploadTime());
                textViewimagename.setText(info.getImgName());
                maintenance_recora_mainlayout.addView(cathview);
                imageView.setTag(++imageTagIndex);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageBrowseActivity.startActivity(SubmitDetailsActivity.this, (ArrayList<String>) images, (Integer) view.getTag());
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the picker is closed without choosing, is ignored;
        // the request code keeps results from other launched activities out.
        if (data != null && requestCode == MaintenanceRecordActivityREQUEST) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            setLocalPicture(images);
        }

    }

    /**
     * Builds the two-level checklist from uploadRecordList: the outer adapter binds each record
     * with its description box, and the inner adapter binds one row with a switch per resource.
     */
    public void setinit() {
        NestFullListView nestFullListView= (NestFullListView) findViewById(R.id.submit_details_nest);
        nestFullListView.setAdapter(new NestFullListViewAdapter<UploadRecord>(R.layout.to_examine_detail_nest,uploadRecordList) {
            @Override
            public void onBind(int pos, final UploadRecord uploadRecord, NestFullViewHolder holder) {
                holder.setText(R.id.to_examine_detail_nest_title_layout_textview11,uploadRecord.getName());
                final View parentview=holder.getConvertView();
                LinearLayout linearLayout2 = parentview.findViewById(R.id.id_gogo);
                linearLayout2.setVisibility(View.GONE);//隐藏部分
                // Overwritten for each outer row, so it ends up pointing at the last bound
                // record's box; setMsg always builds a one-item list, so that is the only one, and
                // click reads its text when saving or submitting.
                userinputedittext = (EditText) parentview.findViewById(R.id.to_examine_detail_nest_edittext);
                userinputedittext.setText(uploadRecord.getDescription());
                editTextyijian = (EditText)parentview.findViewById(R.id.to_examine_detail_nest_edittext_yijian);

                final NestFullListView childnestfulllistview=(NestFullListView)holder.getView(R.id.to_examine_detail_nest2);
                childnestfulllistview.setAdapter(new NestFullListViewAdapter<WbResources_toexamine>(R.layout.to_examine_detail_nest2,uploadRecord.getList()) {
                    @Override
                    public void onBind(int pos, WbResources_toexamine wbResources_toexamine, NestFullViewHolder holder) {
                        // Every inner bind appends to both toexamine and childviewlist, which
                        // keeps their indexes aligned for click.
                        toexamine.add(wbResources_toexamine);
                        holder.setText(R.id.to_examine_detail_nest2_textview1,wbResources_toexamine.getContent());
                        View childview = holder.getConvertView();
                        childview.setTag(wbResources_toexamine);
                        childviewlist.add(childview);
                        // Hides the separator above the first row only, so the list starts without
                        // a leading divider.
                        if(pos==0){
                            TextView view = childview.findViewById(R.id.to_examine_detail_nest2_jiange);
                            view.setVisibility(View.GONE);
                        }

                        switchButton = (SwitchButton) childview.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                        switchButton.setBackColorRes(R.color.custom_back_color);
                        switchButton.setThumbDrawableRes(R.drawable.miui_thumb_drawable);
                        // Any nonzero value turns the switch on; only 0 leaves it off.
                        int i = wbResources_toexamine.getHasMaintenance();
                        if(i==0){
                            switchButton.setChecked(false);
                        }else{
                            switchButton.setChecked(true);
                        }
                    }
                });



                final RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_title);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.to_examine_detail_nest_title_layout_imagebutton);

                // Collapses or expands this record's inner list and swaps the arrow; both the
                // title row and the arrow button share the listener, so either one toggles it.
                View.OnClickListener MyonClickListener=new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int visibility = childnestfulllistview.getVisibility();
                        if (visibility == View.VISIBLE) {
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
    }
    /**
     * Handles the layout's onClick buttons: back closes the screen, and save, once the checklist
     * has been built, gathers the switch states and asks whether to submit or only save.
     */
    public void click(View view){

        switch (view.getId()){
            case R.id.submit_details_back:
                finish();
                break;
            case R.id.submit_details_save:
                if (userinputedittext == null) {
                    break;
                }
                maintenanceRecordList = new ArrayList<>();
                // Builds one MaintenanceCommitInfo per row, pairing the resource id from toexamine
                // at the same index with 1 for a checked switch and 0 otherwise; with three rows,
                // checked, off, checked, the values are 1, 0, 1.
                for (int i1 = 0; i1 < childviewlist.size(); i1++) {
                    View view2 = childviewlist.get(i1);
                    TextView view1 = view2.findViewById(R.id.to_examine_detail_nest2_textview1);
                    SwitchButton switchButton = (SwitchButton) view2.findViewById(R.id.to_examine_detail_nest2_sb_text_state);
                    int i;
                    if (switchButton.isChecked()) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    maintenanceRecordList.add(new MaintenanceCommitInfo(toexamine.get(i1).getResourceId(), i));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否提交");
                builder.setMessage("请选择保存或提交内容");
                // Both choices send the same task id, description text and switch list and differ
                // only in the model method called; the answer comes back through setMsg.
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        constant.showdialog(SubmitDetailsActivity.this);
                        maintenanceTemplateModel.uploadMaintenanceProject1(equipmentInfo.getTaskId(), userinputedittext.getText().toString(), maintenanceRecordList);
                    }
                });
                builder.setNegativeButton("仅保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        constant.showdialog(SubmitDetailsActivity.this);
                        maintenanceTemplateModel.preservationMaintenanceProject1(equipmentInfo.getTaskId(), userinputedittext.getText().toString(),maintenanceRecordList);
                    }
                });
                // A null listener makes the neutral button just dismiss the dialog without sending
                // anything.
                builder.setNeutralButton("取消",null);
                builder.show();
                break;
        }
    }

    @Override
    public void setMsg(ResultVO resultVO, int flag) {
        // Runs before any branch, so it happens for failed and null results as well.
        constant.setThread();
        if(resultVO!=null){
            if(!resultVO.getStatus()){
                showToast(resultVO.getMsg());
            }else {
                switch (flag){
                    case 41511:
                        if(resultVO.getData()!=null) {
                            UploadRecord uploadRecord = JSON.parseObject(resultVO.getData(), UploadRecord.class);
                            // wbResources arrives as a JSON string and is parsed a second time
                            // into the row list the inner adapter binds.
                            uploadRecord.setList(JSON.parseArray(uploadRecord.getWbResources(), WbResources_toexamine.class));
                            uploadRecord.setName("维保项目");
                            // A fresh one-item list replaces any earlier one before setinit
                            // rebuilds the checklist.
                            uploadRecordList = new ArrayList<>();
                            uploadRecordList.add(uploadRecord);
                            setinit();
                        }else{
                            showToast(resultVO.getMsg());
                        }
                        break;
                    case 779:
                        showToast(resultVO.getMsg());
                        Intent intent = new Intent();
                        // Result code 3 with an empty intent tells the calling activity this
                        // screen ended after the reply; flag 778 below does the same.
                        setResult(3,intent);
                        finish();
                        break;
                    case 813364://获取设备信息
                        equipmentInfo = JSON.parseObject(resultVO.getData(), EquipmentInfo.class);
                        // Refills the header and requests the checklist again through
                        // setTextviewdate.
                        setTextviewdate(equipmentInfo);
                         break;
                    case 415010:
                        showToast("已提交审核");
                        // Only the submit confirmation closes the screen; the save confirmation
                        // below leaves it open for more edits.
                        finish();
                        break;
                    case 415020:
                        showToast("保存成功");
                        break;
                    case 778:
                        showToast(resultVO.getMsg());
                        Intent intent1 = new Intent();
                        setResult(3,intent1);
                        finish();
                        break;
                    case 41512://获取图片信息
                        List<Pictureinfo> pictures = JSON.parseArray(resultVO.getData(), Pictureinfo.class);
                        setNetworkPicture(pictures);
                        break;
                }
            }
        }else{
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
          constant.setThread();
          showToast("网络异常");
    }

    /**
     * Reuses one Toast and replaces its text, so quick messages overwrite each other instead of
     * queuing.
     */
    private void showToast(String string) {
        if(toast==null){
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        }else{
            toast.setText(string);
        }
        toast.show();
    }
    /**
     * Geocodes the sign-in address through deviceParametersModel and passes the resulting point to
     * setPianyiZhi; without a sign-in address it posts message 1 to the handler.
     */
    public void setLocation() {
        String number = equipmentInfo.getSignAdress();
        if (number != null) {
            // Takes the text after 省 up to and including 市; for example for an address of the form
            // A省B市C区 the city is B市. If neither character occurs, both indexes are 0 and city is
            // empty; without 市 the end is held at the start, so city is empty too.
            String city = number.substring(number.indexOf("省") + 1, Math.max(number.indexOf("省") + 1, number.indexOf("市") + 1));
            deviceParametersModel.getbaidudili(equipmentInfo.getSignAdress(),
                    city, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response)
                                throws IOException {
                            String string = response.body().string();
                            baiduMapResult = JSON.parseObject(string, BaiduMapResult.class);
                            // the response body can be read only once
                            Log.i("ModelURl", "RUL" + string);
                            // Only a status of "0" goes on to parse result and location; any other
                            // status ends the callback with nothing shown.
                            if(baiduMapResult.getStatus().equals("0")){
                                BaiduMapResponseDili baiduMapResponse = JSON.parseObject(baiduMapResult.getResult(), BaiduMapResponseDili.class);
                                BaiduMapResponseDiliLocation location = JSON.parseObject(baiduMapResponse.getLocation(), BaiduMapResponseDiliLocation.class);
                                // LatLng takes latitude first, so getLat is passed before getLng.
                                LatLng desLatLng = new LatLng(Double.parseDouble(location.getLat()),Double.parseDouble(location.getLng()));//百度地图转换后经纬度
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
     * Created as a field while the activity is constructed on the main thread, so it posts to the
     * main looper and its toasts are safe to send from the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(SubmitDetailsActivity.this, "您未签到，无法计算偏移量", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(SubmitDetailsActivity.this, "设备未设置原始坐标!", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(SubmitDetailsActivity.this, "签到地址有误，无法进行偏移量计算", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    textViewpianyi.setText(pianyiliang);
                    break;
            }
        }
    };
    /**
     * Computes the distance between the geocoded sign-in point and the equipment's stored
     * coordinates and saves it as text in pianyiliang; missing stored coordinates post message 2,
     * and a null point posts message 3.
     */
    public void setPianyiZhi(LatLng desLatLng) {

        // Both getJingdu and getWeidu must be non-empty, because each is parsed with
        // Double.parseDouble below.
        if (!TextUtils.isEmpty(equipmentInfo.getJingdu()) && !TextUtils.isEmpty(equipmentInfo.getWeidu())) {

            if (desLatLng != null) {
                //原始经纬度
                LatLng lat = new LatLng(Double.parseDouble(equipmentInfo.getWeidu()),
                        Double.parseDouble(equipmentInfo.getJingdu()));
                //签到位置与原始坐标的距离
                Double juli = DistanceUtil.getDistance(desLatLng, lat);
                // The field is set here; textViewpianyi is updated on the main thread through message 4.
                pianyiliang = String.valueOf(juli);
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
