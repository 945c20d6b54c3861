/*
 * Shows a repair registration form for one elevator, lets the user attach photos, and submits a
 * fault description. onCreate picks one of four modes from the intent: a pending record, an
 * elevator with a task id, an EquipmentInfo, or none, in which case the header opens
 * AreaEquipmentActivity to choose an elevator. Photos live in selectedImagePaths as tagged pairs,
 * and the grid, the image picker and the preview screen all read or replace that list. On submit
 * only local photos are sent, through RepairModel or MaintenanceToExamineModel depending on the
 * mode, and setMsg closes the screen on success.
 */
package elevator.lyl.com.elevator.activity.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.AreaEquipmentActivity;
import elevator.lyl.com.elevator.activity.CeshiActivity;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.FailedEquipment;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.PendingEquipment;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.model.MaintenanceToExamineModel;
import elevator.lyl.com.elevator.model.RepairModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.DensityUtil;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.utils.camera.PublicWay;
import elevator.lyl.com.elevator.utils.camera.Res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.javatuples.Pair;

/**
 *  维修
 */

public class RepairAddActivity extends Activity implements HttpDemo.HttpCallBack{

    private ImageButton imageButton;
    private ImageView imageView, iv;
    private TextView DM, ZM, LB, RQ, DW;
    private TextView Name;
    /**
     * Set only when opened from the pending list; it is checked first both when filling the form
     * and when choosing how to submit.
     */
    private FailedEquipment failedEquipment;//待办

    private PendingEquipment pendingEquipment;

    /**
     * Read as a Parcelable, unlike the other equipment extras, and used as the last fallback on
     * submit.
     */
    private EquipmentInfo equipmentInfo;
    private View parentView;
    private Toast toast;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private static final int REQUEST_PICTURE_CUT = 3;
    private static final int TAKE_PICTURE = 1;
    public static Bitmap bimap;

    public static final int REQUEST_CODE_IMAGE_MYELECT = 110;

    public static final int CAMERA_SELECT_IMAGE = 12;


    private Uri imageUri;
    private String imagePath;

    private RelativeLayout relativeLayout;
    private EditText editTextequipment_damage;
    private LinearLayout linearLayout;
    private ElevatorEquipment elevatorEquipment;

    /**
     * Both models are given this activity as their HttpDemo.HttpCallBack, so replies from either
     * arrive in setMsg or setFalse and are told apart by request number.
     */
    private RepairModel repairModel = new RepairModel(this, this);
    private MaintenanceToExamineModel maintenanceToExamineModel = new MaintenanceToExamineModel(this, this);

    /**
     * Any non-null value makes Init hide the submit area; PendingDetailsActivity sends "0" for
     * read-only viewing.
     */
    private String visible;
    /**
     * Shown just before a submit request and dismissed when setMsg or setFalse handles the reply.
     */
    private SpotsDialog spotsDialog;
    /**
     * Created along with the activity on the main thread, so setFalse can post its toast back to
     * that thread.
     */
    private Handler handler = new Handler();
    private boolean isClickCamera;

    /**
     * Read from the "taskId32" extra and used only by the elevatorEquipment submit branch.
     */
    private String taskId;


    public static final int REQUEST_CODE_IMAGE_PREVIEW = 999;
    public static final int REQUEST_CODE_IMAGE_SELECT = 998;
    private GridView noScrollgridview;

    /**
     * Tag 1 marks a local file path and tag 2 a path relative to the server; the grid shows one
     * tile per pair plus a trailing add tile.
     */
    private List<Pair<Integer,String>> selectedImagePaths = new ArrayList<>();//点击照片GridView后用到的图片Path

    private ViewPager viewPager;

    /**
     * Its name is sent as the registering user with every submit.
     */
    private LoginResult loginResult;//登录后返回的保存信息



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        elevatorEquipment = (ElevatorEquipment) this.getIntent().getSerializableExtra("elevatorEquipment");//维修电梯设备使用
        equipmentInfo = (EquipmentInfo) this.getIntent().getParcelableExtra("elevatorEquipmentInfo");

        // Which of these extras is non-null decides the mode below, tested in the order
        // failedEquipment, elevatorEquipment, equipmentInfo.
        failedEquipment = (FailedEquipment) this.getIntent().getSerializableExtra("failedEquipment");
        pendingEquipment = (PendingEquipment) this.getIntent().getSerializableExtra("pendingEquipment");
        visible = this.getIntent().getStringExtra("visible");
        taskId = this.getIntent().getStringExtra("taskId32");
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);//取出保存信息并转成类
        Res.init(this);

        PublicWay.activityList.add(this);
        parentView = getLayoutInflater().inflate(R.layout.repaira_add, null);
        setContentView(parentView);
        // Must run after visible is read, since it hides the submit area from it, and before the
        // set methods below, which write into the text views it looks up.
        Init();//将空间初始化

        if (failedEquipment != null) {
            imageView = (ImageView) findViewById(R.id.repair_elevatorEquipment_imageview);
            Name = (TextView) findViewById(R.id.repair_elevatorEquipment_name);
            imageView.setVisibility(View.GONE);
            Name.setVisibility(View.VISIBLE);
            setPendingEquipment(failedEquipment);
        } else if (elevatorEquipment != null) {
            imageView = (ImageView) findViewById(R.id.repair_elevatorEquipment_imageview);
            Name = (TextView) findViewById(R.id.repair_elevatorEquipment_name);
            imageView.setVisibility(View.GONE);
            Name.setVisibility(View.VISIBLE);
            // A missing task id only shows a warning; the form is still filled and shown.
            if (taskId==null){
                showToast("任务ID出错");
            }
            setData(elevatorEquipment);
        } else if (equipmentInfo != null) {
            imageView = (ImageView) findViewById(R.id.repair_elevatorEquipment_imageview);
            Name = (TextView) findViewById(R.id.repair_elevatorEquipment_name);
            imageView.setVisibility(View.GONE);
            Name.setVisibility(View.VISIBLE);
            setData1(equipmentInfo);
        } else {
            // Only in this mode is the header clickable; request code 0 brings the chosen elevator
            // back to onActivityResult.
            relativeLayout = (RelativeLayout) findViewById(R.id.repairadd_relativelayout_selectelevator);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepairAddActivity.this, AreaEquipmentActivity.class);
                    intent.putExtra("requestcode", "3");//电梯维修
                    startActivityForResult(intent, 0);
                }
            });
            // The image serves as the pick prompt until an elevator is chosen, when
            // onActivityResult swaps it for the name.
            imageView = (ImageView) findViewById(R.id.repair_elevatorEquipment_imageview);
            Name = (TextView) findViewById(R.id.repair_elevatorEquipment_name);
            imageView.setVisibility(View.VISIBLE);
            Name.setVisibility(View.GONE);
        }
        spotsDialog = new SpotsDialog(this);
    }

    /**
     * ****************************************************************
     * 功能: 设置电梯数据
     * 参数: [elevatorEquipment] 电梯设备类
     * 返回值: void
     * ******************************************************************
     * */
    public void setData(ElevatorEquipment elevatorEquipment) {
        // Writes the six header fields, so Init must already have found DM, ZM, LB, RQ and DW.
        Name.setText(elevatorEquipment.getDeviceName());
        DM.setText(elevatorEquipment.getEquipmentCode());
        ZM.setText(elevatorEquipment.getUseCode());
        LB.setText(elevatorEquipment.getEquipmentType());
        RQ.setText(elevatorEquipment.getCreateDate());
        DW.setText(elevatorEquipment.getUseComName());
    }


    /**
     * Fills the same six fields as setData, read from an EquipmentInfo instead of an
     * ElevatorEquipment.
     */
    public void setData1(EquipmentInfo elevatorEquipment) {
        Name.setText(elevatorEquipment.getDeviceName());
        DM.setText(elevatorEquipment.getEquipmentCode());
        ZM.setText(elevatorEquipment.getUseCode());
        LB.setText(elevatorEquipment.getEquipmentType());
        RQ.setText(elevatorEquipment.getCreateDate());
        DW.setText(elevatorEquipment.getUseComName());
    }

    /**
     * ****************************************************************
     * 功能: 设置电梯数据
     * 参数: [failedEquipment]
     * 返回值: void
     * ******************************************************************
     * */
    public void setPendingEquipment(FailedEquipment failedEquipment) {
        // The nested ElevatorEquipment was parsed by PendingDetailsActivity.setMsg and must be
        // non-null here.
        Name.setText(failedEquipment.getElevatorEquipment().getDeviceName());
        DM.setText(failedEquipment.getElevatorEquipment().getEquipmentCode());
        ZM.setText(failedEquipment.getElevatorEquipment().getUseCode());
        LB.setText(failedEquipment.getElevatorEquipment().getEquipmentType());
        RQ.setText(failedEquipment.getElevatorEquipment().getCreateDate());
        DW.setText(failedEquipment.getElevatorEquipment().getUseComName());
        editTextequipment_damage.setText(failedEquipment.getFaultDescription());//故障描述
        List<ImageUrl> urllist = failedEquipment.getUrllist();//图片
        // Server images go in with tag 2 and their small URL, so the grid prefixes
        // Constant.baseUrl and submit leaves them out. The adapter set in Init reads this list on
        // every call, so they appear when the grid first lays out.
        for (ImageUrl imageUrl : urllist) {
            //2 表示服务器图片
            selectedImagePaths.add(new Pair(Integer.valueOf(2),imageUrl.getRegisterSmallUrl()));
        }
    }



    /**
     * ****************************************************************
     * 功能: 将控件或者view初始化
     * 参数: []
     * 返回值: void
     * ******************************************************************
     * */
    public void Init() {
        relativeLayout = (RelativeLayout) findViewById(R.id.repairadd_relativelayout_selectelevator);
        imageButton = (ImageButton) findViewById(R.id.RepairAddActivity_isback);
        linearLayout = (LinearLayout) findViewById(R.id.repairadd_btn);
        if (visible != null) {
            linearLayout.setVisibility(View.GONE);
        }
        editTextequipment_damage = (EditText) findViewById(R.id.equipment_damage);
        DM = (TextView) findViewById(R.id.repair_elevatorEquipment_DM);
        ZM = (TextView) findViewById(R.id.repair_elevatorEquipment_ZM);
        LB = (TextView) findViewById(R.id.repair_elevatorEquipment_LB);
        RQ = (TextView) findViewById(R.id.repair_elevatorEquipment_RQ);
        DW = (TextView) findViewById(R.id.repair_elevatorEquipment_DW);

        viewPager=(ViewPager)findViewById(R.id.viewPager);
        // 添加选图布局
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A fully transparent selector hides the press highlight on the photo tiles.
        noScrollgridview.setSelector(new ColorDrawable(0x00000000));
        resetAdapter();
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The add tile sits at index size. Example: with 3 photos, positions 0 to 2 open
                // the preview and position 3 opens the picker with a limit of 9 - 3 = 6.
                if(position==selectedImagePaths.size()){
                    ImagePicker.getInstance().setSelectLimit(9-selectedImagePaths.size());
                    Intent intent = new Intent(RepairAddActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECT);
                } else {
                    Intent intent = new Intent(RepairAddActivity.this, RepairAddPreviewActivity.class);
                    // The whole list and the tapped index go to the preview, whose edited list
                    // comes back under the same key in onActivityResult.
                    intent.putExtra("CURRENT_IMAGES",(Serializable) selectedImagePaths);
                    intent.putExtra("CURRENT_IMAGES_INDEX", position);
                    startActivityForResult(intent, REQUEST_CODE_IMAGE_PREVIEW);
                }
            }
        });


        //退出按钮
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(RepairAddActivity.this);//提示弹出框
                alertDialog.setTitle("登记完成");
                alertDialog.setMessage("是否提交?");
                alertDialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The description must be non-blank after trimming and longer than five
                        // characters counting spaces. Example: "abc" fails the length check, while
                        // "  abcd  " passes both, since its untrimmed length is 8.
                        if(!editTextequipment_damage.getText().toString().trim().equals("")){
                            if(editTextequipment_damage.getText().toString().length()>5){
                                List<String> imageurl = new ArrayList<String>();
                                //只上传本地新选的图片
                                for(Pair<Integer,String> objects:selectedImagePaths){
                                    // Tag 2 server images already exist remotely, so only tag 1
                                    // local paths are uploaded.
                                    if(objects.getValue0().intValue() == 1){
                                        imageurl.add(objects.getValue1());
                                    }
                                }
                                spotsDialog.show();
                                // Branch order matches onCreate. A pending record is sent by its
                                // equipment id through RepairModel, an elevator picked in the
                                // no-extras mode (no taskId) likewise, while the elevatorEquipment
                                // mode submits against taskId through MaintenanceToExamineModel.
                                if (failedEquipment != null) {
                                    repairModel.toupload(failedEquipment.getEquipmentId(),editTextequipment_damage.getText().toString(), loginResult.getName(), imageurl);
                                } else if (elevatorEquipment != null && taskId == null) {
                                    repairModel.toupload(elevatorEquipment.getEquipmentId(),editTextequipment_damage.getText().toString(), loginResult.getName(), imageurl);
                                } else if (elevatorEquipment != null) {

                                    //电梯维修--电梯待办（集中联络）---提交数据
                                    maintenanceToExamineModel.weibaotoweixiu(taskId,loginResult.getName(), editTextequipment_damage.getText().toString(),imageurl);
                                } else if (equipmentInfo != null) {
                                    // Reached when neither failedEquipment nor elevatorEquipment
                                    // is set, so equipmentInfo supplies the id.
                                    repairModel.toupload(equipmentInfo.getEquipmentId(),editTextequipment_damage.getText().toString(), loginResult.getName(), imageurl);
                                } else {
                                    spotsDialog.dismiss();
                                    showToast("请选择电梯");
                                }
                            }else{
                                showToast("请尽量描述清晰，不得少于5个字符");
                            }
                        }else{
                            showToast("请填写意见");
                        }
                    }
                });
                alertDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();
            }
        });
    }


    /**
     * Binds an adapter that reads selectedImagePaths at call time, so later changes to the field
     * show once the grid refreshes. getCount adds one for the trailing add tile, and getItem
     * returns null for that extra index by catching the out-of-range lookup.
     */
    private  void resetAdapter(){
        noScrollgridview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return selectedImagePaths.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                try{
                    Pair<Integer,String> object = selectedImagePaths.get(position);
                    return object;
                }catch (IndexOutOfBoundsException e){
                    return null;
                }
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = new ImageView(RepairAddActivity.this);
                    // Width -1 is MATCH_PARENT, so each tile fills its column, and the height is
                    // 100dp converted to pixels; recycled views keep these params.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(-1,DensityUtil.dip2px(RepairAddActivity.this,100)));
                }
                ImageView simpleDraweeView = (ImageView) convertView;
                // The last position draws the add icon, matching the index test in the click
                // handler.
                if (position == selectedImagePaths.size()) {
                    simpleDraweeView.setImageResource(R.mipmap.icon_addpic_focused);
                } else {
                    Pair<Integer,String> objects = (Pair<Integer, String>) getItem(position);
                    Uri uri;
                    //1 表示本地图片，否则为服务器图片
                    if(objects.getValue0().intValue() == 1){
                        uri = Uri.parse("file://"+objects.getValue1());
                    }else{
                        uri = Uri.parse(Constant.baseUrl+objects.getValue1());
                    }
                    ImageLoader.getInstance().displayImage(uri.toString(),simpleDraweeView);
                }
                return convertView;
            }
        });
    }


    /**
     * ****************************************************************
     * 功能: 返回时调用的方法
     * 参数: [resultVO]返回JSON数据类和[requests]请求号
     * 返回值: void
     * ******************************************************************
     * */
    @Override
    public void setMsg(ResultVO resultVO, int requests) {

        if (resultVO != null) {
            // Success is judged by getStatus here, not by the presence of data; a failed status
            // shows the server message.
            if (resultVO.getStatus()) {
                switch (requests) {
                    case 11123://维修提交成功
                        showToast(resultVO.getMsg());
                        // If the form was opened from PendingDetailsActivity, that screen reloads
                        // its list in onRestart once this one finishes.
                        spotsDialog.dismiss();
                        finish();
                        break;
                    case 12454://电梯待办（集中联络）---提交数据
                        showToast(resultVO.getMsg());
                        spotsDialog.dismiss();
                        // The existing CeshiActivity instance is finished and a new one started,
                        // so the user returns to a newly created task screen.
                        CeshiActivity.instance.finish();
                        Intent intent = new Intent(RepairAddActivity.this, CeshiActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            } else {
                spotsDialog.dismiss();
                showToast(resultVO.getMsg());
            }
        } else {
            showToast("数据异常");
        }

    }

    @Override
    public void setFalse() {
        // Posted through handler so the toast runs on the main thread even when the failure is
        // reported from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                spotsDialog.dismiss();
                showToast("网络错误");
            }
        });

    }

    /**
     * ****************************************************************
     * 功能: 跳转至照相界面
     * 参数: []
     * 返回值: void
     * ******************************************************************
     * */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0://电梯维修界面
                // Only result code 2 from AreaEquipmentActivity carries a chosen elevator; any
                // other code leaves the form unchanged.
                if (resultCode == 2) {
                    imageView.setVisibility(View.GONE);
                    Name.setVisibility(View.VISIBLE);
                    setData((ElevatorEquipment) data.getExtras().get("elevatorEquipment"));
                    // Stored so that submit registers this elevator.
                    elevatorEquipment = (ElevatorEquipment) data.getExtras().get("elevatorEquipment");
                }
                break;
            case REQUEST_CODE_IMAGE_SELECT:
                // A null result leaves the photo list unchanged.
                if(data!= null){
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for(ImageItem imageItem : images){
                        selectedImagePaths.add(new Pair(Integer.valueOf(1),imageItem.path));
                    }
                    // Both paths make the grid read selectedImagePaths again and show the new
                    // tiles.
                    if(images.size() == 1){//如果只多选择了一张，需要notifyDataSetChanged
                        resetAdapter();
                    }else{
                        ((BaseAdapter) noScrollgridview.getAdapter()).notifyDataSetInvalidated();
                    }
                }
                break;
            case REQUEST_CODE_IMAGE_PREVIEW:
                if(data != null){
                    // The list is replaced by the one the preview returns; since the adapter reads
                    // the field at call time, invalidating it is enough to show the change.
                    selectedImagePaths = (List<Pair<Integer,String>>) data.getSerializableExtra("CURRENT_IMAGES");
                    ((BaseAdapter) noScrollgridview.getAdapter()).notifyDataSetInvalidated();
                }
                break;
        }
    }

    private void showToast(String string) {
        // One Toast is reused so a new message replaces the shown one instead of queueing behind
        // it.
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

}
