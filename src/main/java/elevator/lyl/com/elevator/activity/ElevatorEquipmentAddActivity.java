/*
 * Builds the form for adding an elevator device and sends it to the server. onCreate reads the
 * logged-in user from preferences, binds every view, then asks the use-unit and area models for
 * their lists. All server replies come back through setMsg, keyed by request code: the area list
 * fills the selectable list view, the use-unit list feeds the unit dialog, and a successful add
 * reply closes the screen with RESULT_OK. The three selector dialogs report picks through the
 * DiaLogResult overloads, which store them in fields. The add button checks the registration code,
 * area and use unit, in that order, before submitting.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.ElevatorEquipmentAddAreaAdapter;
import elevator.lyl.com.elevator.base.UseUnitAlertDiaLog;
import elevator.lyl.com.elevator.bean.Area;
import elevator.lyl.com.elevator.bean.DeviceType;
import elevator.lyl.com.elevator.bean.DeviceVariety;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.UseUnit;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.model.UseUnitModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.MyListView;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*电梯设备添加*/
public class ElevatorEquipmentAddActivity extends AppCompatActivity implements View.OnClickListener, HttpDemo.HttpCallBack,
        UseUnitAlertDiaLog.UseUnitAlertDiaLogResult, UseUnitAlertDiaLog.TypeAlertDiaLogResult, UseUnitAlertDiaLog.VarietyAlertDiaLogResult {
    //返回按钮
    private ImageButton imagebutton_isback;
    //标题布局(片区)
    private RelativeLayout relativeLayoutpianqu;
    //标题布局（固定）
    private RelativeLayout relativeLayout_guding;
    //内容布局（片区）
    private LinearLayout linearLayout_pianqu;
    //内容布局（固定）
    private LinearLayout linearLayout_guding;

    //下拉的自定义Listview
    private MyListView listView;
    //下拉按钮（片区）
    private ImageButton imageButton_pianqu;
    //下拉按钮(固定)
    private ImageButton imageButton_guding;

    //下拉框EditText
    private EditText editTextspinner;
    //下拉框 设备品种
    private EditText editTextequipmentVariety;
   //下拉框 设备类型
    private EditText editTextequipmentType;

    //标题添加按钮
    private TextView textView;
    //固定添加需要的输入框
    //使用单位设备编号
    private EditText editTextuseComEquipmentCode;

    /**
     * Use-unit contact person, phone and address inputs; their text is sent as typed, with no
     * checks.
     */
    private EditText editTextuseComPerson;
    private EditText editTextuseComPhone;
    private EditText editTextuseComAddress;
    //维保单位设备编号
    private EditText editTextmaintenanceComCode;
    //设备地址
    private EditText editTextequipmentAddress;
    //设备编号
    private EditText editTextequipmentCode;

    /**
     * Product number and manufacturer inputs, read only when the add button submits.
     */
    private EditText editTextproductNumber;
    private EditText editTextmadeCom;
    //注册代码
    private EditText editTextuseCode;
    /**
     * Remaining fixed-parameter inputs, all bound in getEdittext; an empty field is sent as an
     * empty string rather than rejected.
     */
    private EditText editTextmaintenanceComType;
    private EditText edittextcompanyNumber;
    private EditText editTextlayerNumber;
    private EditText editTextmaintenanceComRelationPerson;
    private EditText edittextdeviceName;
    private EditText editTextloadWeight;
    private EditText editTextsamplingMechanism;
    private EditText editTextmodelNumber;
    /**
     * Disabled in getEdittext so the user cannot type into it here, yet its text is still passed
     * as the last argument of the add request.
     */
    private EditText edittextdeviceZl;
    //维保单位名称
    private EditText editTextmaintenanceComName;
    /**
     * One Toast is created lazily and reused by showToast, so a new message replaces the one on
     * screen instead of queueing behind it.
     */
    private Toast toast;
    //使用单位模型
    private UseUnitModel useUnitModel = new UseUnitModel(this, this);

    /**
     * Built during construction with this as both context and callback, so every reply from these
     * models arrives in setMsg or setFalse.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);
    private AreaModel areaModel = new AreaModel(this, this);
    //选择的设备品种
    private DeviceVariety mydeviceVariety;
    //选择的设备类型
    private DeviceType mydeviceType;
    //选择使用单位
    private UseUnit myuseUnit;
    //得到登陆实例
    private LoginResult loginResult;
    //选择使用单位集合
    private List<UseUnit> useUnits = new ArrayList<>();

    /**
     * Replaced as a whole when the area reply arrives and backs the adapter of the area list view.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Stays null until the user taps an area row; while null the add button only shows the "选择片区"
     * toast.
     */
    private Area area;
    /**
     * Filled with five fixed entries each time setFindById runs; onCreate calls it once, so the
     * list holds no duplicates.
     */
    private List<DeviceVariety> deviceVarietyList = new ArrayList<>();
    /**
     * Holds the two fixed entries added in setFindById.
     */
    private List<DeviceType> deviceTypes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_equipment_add);
        //避免软键盘的挤压
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Restores the login record stored as JSON under "LOGINNAME"; the add request later calls
        // getOrgId() on it, so it must not be null when the add button is pressed.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);
        // getEdittext must run before setFindById, because setFindById attaches click listeners to
        // the variety and type fields that getEdittext looks up; reversing the order would throw a
        // NullPointerException.
        getEdittext();
        setFindById();
        // The requests are fired only after the views are bound, because the area reply writes
        // straight into listView.
        useUnitModel.getSelectListUseUnit();
        areaModel.selectListArea();
    }
    //固定添加中的参数获取
    public void getEdittext(){
    //企业编号
    edittextcompanyNumber = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_companyNumber);
    edittextdeviceName = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_deviceName);
    editTextsamplingMechanism = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_samplingMechanism);
    editTextmodelNumber = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_modelNumber);
    edittextdeviceZl = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_deviceZl);
    //自重(吨)
        //这个值不能编辑
        edittextdeviceZl.setEnabled(false);
    editTextuseComEquipmentCode = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useComEquipmentCode);
    editTextuseComPerson = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useComPerson);
    editTextuseComPhone = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useComPhone);
    editTextuseComAddress = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useComAddress);
    editTextmaintenanceComCode = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_maintenanceComCode);
    editTextequipmentVariety = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_equipmentVariety);
    editTextequipmentType = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_equipmentType);
    editTextequipmentAddress = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_equipmentAddress);
    editTextproductNumber = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_productNumber);
    editTextmadeCom = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_madeCom);
    editTextuseCode = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_useCode);
    editTextmaintenanceComType = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_maintenanceComType);
    editTextequipmentCode = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_equipmentCode);
    editTextlayerNumber = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_layerNumber);
    editTextmaintenanceComRelationPerson = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_maintenanceComRelationPerson);
    //载重（KG）
    editTextloadWeight = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_edittext_loadWeight);
    }
    /**
     * Binds the layout containers and wires the click handlers. The three selector fields are made
     * non-focusable, so a tap opens a dialog instead of the keyboard.
     */
    public void setFindById() {
        //自定义MylistView
        listView = (MyListView) findViewById(R.id.canshu_pianqu_Mylistview);
        textView = (TextView) findViewById(R.id.track_maintenance_layout_title_add);
        // The title "add" text routes into the add case of onClick.
        textView.setOnClickListener(this);

        editTextspinner = (EditText)findViewById(R.id.elevatore_quipment_add_gudingcanshu_spinner);
        linearLayout_pianqu = (LinearLayout)findViewById(R.id.canshu_pianqu_content);
        linearLayout_guding = (LinearLayout)findViewById(R.id.elevatore_quipment_add_gudingcanshu_content);
        relativeLayoutpianqu = (RelativeLayout)findViewById(R.id.canshu_pianqu_title);
        relativeLayout_guding = (RelativeLayout)findViewById(R.id.elevatore_quipment_add_gudingcanshu_title);

        imageButton_pianqu = (ImageButton)findViewById(R.id.canshu_pianqu_image);
        imageButton_guding = (ImageButton)findViewById(R.id.elevatore_quipment_add_gudingcanshu_image);

        imagebutton_isback = (ImageButton)findViewById(R.id.DeviceParameters_add_isback);
        imagebutton_isback.setOnClickListener(this);
        relativeLayoutpianqu.setOnClickListener(this);
        relativeLayout_guding.setOnClickListener(this);
        /*使用单位弹出框*/
        editTextspinner.setFocusable(false);
        editTextspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives whatever useUnits refers to at tap time; if the use-unit
                // reply has not arrived yet, that is the initial empty list.
                UseUnitAlertDiaLog alertDialog = new UseUnitAlertDiaLog(ElevatorEquipmentAddActivity.this, useUnits, "单位列表");
                alertDialog.show();
                alertDialog.setUseUnitActivity();
            }
        });
        /*设备品种弹出框*/
        editTextequipmentVariety.setFocusable(false);
        // The variety entries carry ids "1" to "5". Only the chosen name reaches the form, because
        // DiaLogResult writes getVarietyName into the field.
        deviceVarietyList.add(new DeviceVariety("1", "乘客电梯"));
        deviceVarietyList.add(new DeviceVariety("2", "载货电梯"));
        deviceVarietyList.add(new DeviceVariety("3", "客货两用电梯"));
        deviceVarietyList.add(new DeviceVariety("4", "病床电梯"));
        deviceVarietyList.add(new DeviceVariety("5", "杂物电梯"));
        editTextequipmentVariety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog uses the constructor overload with an extra int argument, unlike the
                // use-unit dialog.
                UseUnitAlertDiaLog alertDialog = new UseUnitAlertDiaLog(ElevatorEquipmentAddActivity.this, deviceVarietyList, "设备品种", 2);
                alertDialog.show();
                alertDialog.setDeviceVariety();
            }
        });
        /*设备类型弹出框*/
        editTextequipmentType.setFocusable(false);
        deviceTypes.add(new DeviceType("1", "直梯"));
        deviceTypes.add(new DeviceType("2", "扶梯"));
        editTextequipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type dialog uses yet another constructor overload, with two extra int
                // arguments.
                UseUnitAlertDiaLog alertDialog = new UseUnitAlertDiaLog(ElevatorEquipmentAddActivity.this, deviceTypes, "设备类型", 2, 3);
                alertDialog.show();
                alertDialog.setDeviceType();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Handles the back button, the two section headers and the add button; the selector fields
        // have their own listeners set in setFindById.
        switch(v.getId()){
            case R.id.DeviceParameters_add_isback:
                finish();
                break;
            case R.id.canshu_pianqu_title:
                int visibilityPianQu = linearLayout_pianqu.getVisibility();
                // A visibility of 0 equals View.VISIBLE. If the area section is open, tapping its
                // header collapses both sections. Otherwise the header opens this section and
                // closes the fixed one, so at most one is open at a time.
                if(visibilityPianQu == 0){
                   linearLayout_pianqu.setVisibility(View.GONE);
                   linearLayout_guding.setVisibility(View.GONE);
                    imageButton_pianqu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                }else{
                    linearLayout_pianqu.setVisibility(View.VISIBLE);
                    linearLayout_guding.setVisibility(View.GONE);
                    imageButton_pianqu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4));
                    imageButton_guding.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                }
                break;
            case R.id.elevatore_quipment_add_gudingcanshu_title:
                int visibilityGuDing = linearLayout_guding.getVisibility();
                // Mirrors the area header. An open fixed section collapses both sections; a closed
                // one opens and forces the area section shut, and the arrows swap between
                // icon_next4 (open) and icon_next4_xiangyou (closed).
                if(visibilityGuDing == 0){
                    linearLayout_pianqu.setVisibility(View.GONE);
                    linearLayout_guding.setVisibility(View.GONE);
                    imageButton_guding.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                }else{
                    linearLayout_pianqu.setVisibility(View.GONE);
                    linearLayout_guding.setVisibility(View.VISIBLE);
                    imageButton_guding.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4));
                    imageButton_pianqu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                }
                break;
            case R.id.track_maintenance_layout_title_add://添加按钮
                //提交到网络
                    if(!TextUtils.isEmpty(editTextuseCode.getText())){
                        if(area != null){
                            if(myuseUnit != null){
                                Date date= new Date();//取时间
                                // The creation date is today's date formatted as year-month-day in
                                // the device's default time zone.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String createdate = sdf.format(date);
                                // The arguments must follow addElevatorEquipment's parameter order
                                // exactly. Most are raw field texts; the exceptions are the login
                                // org id, the chosen unit's org id and the selected area id.
                                // Variety and type are sent as the displayed names, not the ids of
                                // the stored selections.
                                elevatorEquipmentModel.addElevatorEquipment(editTextequipmentVariety.getText().toString(), editTextuseCode.getText().toString(),
                                        editTextequipmentCode.getText().toString(), editTextlayerNumber.getText().toString(), loginResult.getOrgId().toString(),
                                        editTextmaintenanceComRelationPerson.getText().toString(), editTextloadWeight.getText().toString(), myuseUnit.getOrgId(),
                                        area.getAreaId(), editTextequipmentType.getText().toString(), editTextequipmentAddress.getText().toString(),
                                        editTextproductNumber.getText().toString(), editTextmadeCom.getText().toString(), editTextmaintenanceComType.getText().toString(), editTextmaintenanceComCode.getText().toString(),
                                        editTextuseComAddress.getText().toString(), editTextuseComPhone.getText().toString(),
                                        editTextuseComPerson.getText().toString(), editTextuseComEquipmentCode.getText().toString(), createdate,
                                        edittextcompanyNumber.getText().toString(), edittextdeviceName.getText().toString(), editTextsamplingMechanism.getText().toString(),
                                        editTextmodelNumber.getText().toString(), edittextdeviceZl.getText().toString());
                            }else{
                                showToast("选择使用单位");
                            }
                        }else{
                            showToast("选择片区");
                        }
                    }else{
                        showToast("注册代码不能为空");
                    }
                break;
        }
    }
    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        // A null reply shows "信息异常". Request codes not listed below are silently ignored.
        if (msg != null) {
            switch (requestCode) {
                // The reply to the add request shows the server message; only a successful one
                // returns RESULT_OK to the caller and closes the form, a failed one keeps the
                // form open with its input.
                case 899://添加设备
                    showToast(msg.getMsg());
                    if (msg.getStatus()) {
                        Intent intent =  new Intent();
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                    break;
                case 659878://查询片区
                    ObjectResultVO<List<Area>> resultVO = new ObjectResultVO<>(msg);
                    // The data string is parsed by fastjson as a JSON array of Area. It is then
                    // wrapped in an ObjectResultVO built from the same reply.
                    List<Area> areas = JSON.parseArray(msg.getData(),Area.class);
                    resultVO.setObjectResult(areas);
                    areaList = resultVO.getObjectResult();
                    if (areaList != null && !areaList.isEmpty()) {
                        // Declared final because the item-click listener below captures it to move
                        // the highlight.
                        final ElevatorEquipmentAddAreaAdapter adapte = new ElevatorEquipmentAddAreaAdapter(this, areaList);
                        listView.setAdapter(adapte);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                // The adapter is told the new selected position and redrawn before
                                // the row's Area is stored in the area field.
                                adapte.setSelectedPosition(position);
                                adapte.notifyDataSetChanged();
                                // This local listView shadows the field of the same name; it is
                                // just the clicked parent cast back to a ListView.
                                ListView listView = (ListView) parent;
                                area = (Area) listView.getItemAtPosition(position);
                            }
                        });
                    } else {
                        // With no areas returned, area stays null, so the add button will keep
                        // refusing to submit.
                        showToast("没有查询到数据");
                    }
                    break;
                case 89789://查询使用单位
                    ObjectResultVO<List<UseUnit>> resultVO1 = new ObjectResultVO<>(msg);
                    List<UseUnit> useUnits = JSON.parseArray(msg.getData(),UseUnit.class);
                    resultVO1.setObjectResult(useUnits);
                    // The field is named with this because the local list of the same name shadows
                    // it; later taps on the unit field open the dialog with this new list.
                    this.useUnits = resultVO1.getObjectResult();
                    break;
            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        // Any network failure only shows a toast; no request is retried, so the lists stay as they
        // were.
        showToast("网络异常");
    }

    /**
     * Reuses the single toast so rapid messages overwrite each other.
     */
    private void showToast(String meg) {
        if (toast == null) {
            toast = Toast.makeText(this, meg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(meg);
        }
        toast.show();
    }
    //选择使用单位
    @Override
    public void DiaLogResult(UseUnit useUnit) {
        // The chosen unit's org id is sent at submit, while its org name is only shown in the
        // field.
        myuseUnit = useUnit;
        editTextspinner.setText(myuseUnit.getOrgName());
    }
    //选择设备类型
    @Override
    public void DiaLogResult(DeviceType deviceType) {
        // The stored type is not read at submit; the request takes the field text set here, which
        // is getTypeName.
        mydeviceType = deviceType;
        editTextequipmentType.setText(mydeviceType.getTypeName());
    }
    //选中设备品种
    @Override
    public void DiaLogResult(DeviceVariety deviceVariety) {
        // Likewise, the request sends the displayed variety name rather than the stored object.
        mydeviceVariety = deviceVariety;
        editTextequipmentVariety.setText(mydeviceVariety.getVarietyName());
    }
}
