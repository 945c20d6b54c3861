/*
 * Shows one elevator record as a form and lets the user edit it and send the changes. The record
 * comes from the Intent as either a serialized ElevatorEquipment or a parcelable EquipmentInfo,
 * and onCreate fills every field from whichever is present. The model objects send network
 * requests and report back through setMsg or setFalse, keyed by request code. The three
 * DiaLogResult overloads receive picks from the unit, variety and type dialogs, and
 * onActivityResult receives address and coordinates from the map picker. aBoolean switches the
 * button between entering edit mode and saving, and saving reads the shared choices myarea and
 * myuseuni. A successful update ends the activity with RESULT_OK.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.UseUnit;
import elevator.lyl.com.elevator.info.EquipmentInfo;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.model.UseUnitModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.MyListView;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备档案页面
 */
public class DeviceParameters extends Activity implements HttpDemo.HttpCallBack, View.OnClickListener, UseUnitAlertDiaLog.UseUnitAlertDiaLogResult, UseUnitAlertDiaLog.TypeAlertDiaLogResult, UseUnitAlertDiaLog.VarietyAlertDiaLogResult {
    /**
     * Request code for the map picker started from the address field; onActivityResult matches on
     * it to copy back address, longitude and latitude.
     */
    private static final int DEVICEPARAMETERREQUESTCODE = 0;
    /**
     * Set only when the Intent carries "elevatorEquipment"; onCreate checks it before
     * equipmentInfo, so it wins when both are present.
     */
    private ElevatorEquipment elevatorEquipment;//设备

    private LoginResult loginResult;
    private LinearLayout fixlinearLayout, arealinearLayout, includearealinearLayout;
    private ImageButton imageButtonguding, imageButtonpianqu, imageButtonisback;
    private MyListView myListView;
    private EditText edittextcreatDate;
    private Button edittextbutton;
    /**
     * Index 0 is the fixed-info section and index 1 the area section; setinit fills both, and
     * setListener pairs each with the title at the same index in relativeLayouts.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[2];
    private RelativeLayout[] relativeLayouts = new RelativeLayout[2];

    /**
     * True means view mode, where the next button tap enters editing; false means editing, where
     * the next tap tries to save. getChildAt reads it to decide whether to enable or disable the
     * fields.
     */
    private Boolean aBoolean = true;
    /**
     * Each model is built with this activity as both context and callback, so its responses arrive
     * in setMsg or setFalse.
     */
    private AreaModel areaModel = new AreaModel(this, this);
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);
    private Toast toast;

    private EditText editTextuseComEquipmentCode;
    private EditText editTextuseComPerson;
    private EditText editTextuseComPhone;
    private EditText editTextuseComAddress;
    private EditText editTextmaintenanceComCode;
    private EditText editTextequipmentVariety;
    private EditText editTextequipmentAddress;

    private EditText editTextequipmentCode;
    private EditText editTextlayerNumber;
    private EditText editTextmaintenanceComName;
    private EditText editTextmaintenanceComRelationPerson;
    private EditText editTextloadWeight;
    private EditText editTextspinner;
    private List<Area> areaList = new ArrayList<>();
    private List<DeviceVariety> deviceVarietyList = new ArrayList<>();
    private List<DeviceType> deviceTypes = new ArrayList<>();
    /**
     * Holds the single area fetched by id; setMsg uses only its name, for the area label.
     */
    private Area area;
    private TextView textViewAreaName;
    /**
     * Stays null until the use-unit list response arrives in setMsg; the unit dialog is built with
     * whatever this holds at tap time.
     */
    private List<UseUnit> useUnits;
    private UseUnitModel useUnitModel = new UseUnitModel(this, this);


    private EditText editTextequipmentType;
    private EditText edittextdeviceZl, edittextdeviceName, edittextcompanyNumber, editTextsamplingMechanism, editTextmodelNumber, editTexthetong;
    private EditText editTextproductNumber, editTextmadeCom, editTextuseCode, editTextmaintenanceComType;
    /**
     * Area chosen for saving: preselected when the area list loads and matches the record, or set
     * by tapping a row. The save branch of onClick refuses to continue while it is null.
     */
    private Area myarea;
    /**
     * Unit picked in the dialog; when it is null, saving falls back to the org id stored in the
     * loaded record.
     */
    private UseUnit myuseuni;
    private EquipmentInfo equipmentInfo;
    private DeviceVariety mydeviceVariety;
    private DeviceType mydeviceType;

    /**
     * Its showdialog is called in getReport before the update request, and setThread is called on
     * the paths that end that request: success, null result, network failure or a bad date.
     */
    private Constant constant = new Constant();
    private EditText editTextjingdu,editTextweidu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either extra may be absent; the branches below test each one for null before use.
        elevatorEquipment = (ElevatorEquipment) getIntent().getSerializableExtra("elevatorEquipment");
        equipmentInfo = getIntent().getParcelableExtra("info");
        // The logged-in user is stored as a JSON string under "LOGINNAME" and parsed back with
        // fastjson.
        loginResult = JSON.parseObject(PreferencesUtils.getString(this, "LOGINNAME"), LoginResult.class);//获取到偏好设置当中的登录用户信息
        // Sent before the layout is set, because only the response handling in setMsg touches the
        // result.
        useUnitModel.getSelectListUseUnit();
        loginResult.getOrgId();
        // The layout must be in place before setEdittext or setEdit run, since both look up views
        // with findViewById.
        setContentView(R.layout.device_parameters);
        // Pan mode shifts the window so the focused field stays above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (elevatorEquipment != null) {
            setEdittext();
            // The area lookup runs only for a non-empty id, and its response fills
            // textViewAreaName in setMsg. That view is bound inside setEdittext, which is why the
            // fill method runs first.
            if (elevatorEquipment.getAreaId() != null && !(elevatorEquipment.getAreaId().equals(""))) {
                areaModel.selectArea(elevatorEquipment.getAreaId());
            } else {
                textViewAreaName.setText("");
            }
            if (elevatorEquipment.getDeviceZl() == null || elevatorEquipment.getDeviceZl().equals("")) {
                edittextdeviceZl.setText("电梯类");
            }
        } else if (equipmentInfo != null) {
            // Hiding the edit/save button on this path means an EquipmentInfo record can be viewed
            // here but never enters edit mode.
            Button buttontijiao = (Button) findViewById(R.id.device_parameters_button);
            buttontijiao.setVisibility(View.GONE);
            setEdit();
            if (equipmentInfo.getAreaId() != null && !(equipmentInfo.getAreaId().equals(""))) {
                areaModel.selectArea(equipmentInfo.getAreaId());
            } else {
                textViewAreaName.setText("");
            }
            if (equipmentInfo.getDeviceZl() == null || equipmentInfo.getDeviceZl().equals("")) {
                edittextdeviceZl.setText("电梯类");
            }
        }
        // setinit must come before setListener, because setListener attaches to the title views
        // that setinit stores in relativeLayouts.
        setinit();
        setListener();
    }

    /**
     * Binds each field by its view id and copies in the matching getter of elevatorEquipment. The
     * device category is always written as "电梯类", whatever the record holds.
     */
    public void setEdittext() {
        editTexthetong = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_hetongbianhao);
        editTexthetong.setText(elevatorEquipment.getContractId());
        edittextcompanyNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_companyNumber);
        edittextcompanyNumber.setText(elevatorEquipment.getCompanyNumber());
        edittextdeviceName = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_deviceName);
        edittextdeviceName.setText(elevatorEquipment.getDeviceName());
        editTextsamplingMechanism = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_samplingMechanism);
        editTextsamplingMechanism.setText(elevatorEquipment.getSamplingMechanism());
        editTextmodelNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_modelNumber);
        editTextmodelNumber.setText(elevatorEquipment.getModelNumber());
        edittextdeviceZl = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_deviceZl);
        edittextdeviceZl.setText("电梯类");
        edittextcreatDate = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_creatDate);
        edittextcreatDate.setText(elevatorEquipment.getCreateDate());
        editTextuseComEquipmentCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComEquipmentCode);
        editTextuseComEquipmentCode.setText(elevatorEquipment.getUseComEquipmentCode());
        editTextuseComPerson = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComPerson);
        editTextuseComPerson.setText(elevatorEquipment.getUseComPerson());
        editTextuseComPhone = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComPhone);
        editTextuseComPhone.setText(elevatorEquipment.getUseComPhone());
        editTextuseComAddress = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComAddress);
        editTextuseComAddress.setText(elevatorEquipment.getUseComAddress());
        editTextmaintenanceComCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComCode);
        editTextmaintenanceComCode.setText(elevatorEquipment.getMaintenanceComCode());
        editTextequipmentVariety = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentVariety);
        editTextequipmentVariety.setText(String.valueOf(elevatorEquipment.getEquipmentVariety()));
        editTextequipmentType = (EditText)  findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentType);
        editTextequipmentType.setText(elevatorEquipment.getEquipmentType());
        editTextequipmentAddress = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentAddress);
        // The address field shows the record's town value. A tap opens the map activity, and its
        // result overwrites address, longitude and latitude.
        editTextequipmentAddress.setText(elevatorEquipment.getEquipmentTown());
        editTextequipmentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceParameters.this, DeviceParametersMapActivity.class);
                DeviceParameters.this.startActivityForResult(intent, DEVICEPARAMETERREQUESTCODE);
            }
        });
        // The longitude and latitude fields are bound only on this path.
        editTextjingdu = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentjingdu);
        editTextjingdu.setText(elevatorEquipment.getJingdu());
        editTextweidu = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentweidu);
        editTextweidu.setText(elevatorEquipment.getWeidu());
        editTextproductNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_productNumber);
        editTextproductNumber.setText(elevatorEquipment.getProductNumber());
        editTextmadeCom = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_madeCom);
        editTextmadeCom.setText(elevatorEquipment.getMadeCom());
        editTextuseCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useCode);
        editTextuseCode.setText(elevatorEquipment.getUseCode());
        editTextmaintenanceComType = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComType);
        editTextmaintenanceComType.setText(elevatorEquipment.getMaintenanceComType());

        editTextequipmentCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentCode);
        editTextequipmentCode.setText(elevatorEquipment.getEquipmentCode());
        editTextlayerNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_layerNumber);
        editTextlayerNumber.setText(String.valueOf(elevatorEquipment.getLayerNumber()));
        editTextmaintenanceComName = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComName);
        editTextmaintenanceComName.setText(elevatorEquipment.getMaintenanceComName());
        editTextmaintenanceComRelationPerson = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComRelationPerson);
        editTextmaintenanceComRelationPerson.setText(elevatorEquipment.getMaintenanceComRelationPerson());
        editTextloadWeight = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_loadWeight);
        editTextloadWeight.setText(elevatorEquipment.getLoadWeight());

        editTextspinner = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_spinner);
        editTextspinner.setText(elevatorEquipment.getUseComName());
        textViewAreaName = (TextView) findViewById(R.id.elevator_parameters_include_areabottom_content_linear_textview);

        // 静态添加数据
        deviceVarietyList.add(new DeviceVariety("1", "乘客电梯"));
        deviceVarietyList.add(new DeviceVariety("2", "载货电梯"));
        deviceVarietyList.add(new DeviceVariety("3", "客货两用电梯"));
        deviceVarietyList.add(new DeviceVariety("4", "病床电梯"));
        deviceVarietyList.add(new DeviceVariety("5", "杂物电梯"));
        deviceTypes.add(new DeviceType("1", "直梯"));
        deviceTypes.add(new DeviceType("2", "扶梯"));

    }

    /**
     * Same binding as setEdittext but read from equipmentInfo. The contract, longitude and
     * latitude fields are not bound here, and the address comes from getEquipmentAddress.
     */
    public void setEdit() {
        edittextcompanyNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_companyNumber);
        edittextcompanyNumber.setText(equipmentInfo.getCompanyNumber());
        edittextdeviceName = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_deviceName);
        edittextdeviceName.setText(equipmentInfo.getDeviceName());
        editTextsamplingMechanism = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_samplingMechanism);
        editTextsamplingMechanism.setText(equipmentInfo.getSamplingMechanism());
        editTextmodelNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_modelNumber);
        editTextmodelNumber.setText(equipmentInfo.getModelNumber());
        edittextdeviceZl = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_deviceZl);
        edittextdeviceZl.setText("电梯类");
        edittextcreatDate = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_creatDate);
        edittextcreatDate.setText(equipmentInfo.getCreateDate());
        editTextequipmentType = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentType);
        editTextequipmentType.setText(equipmentInfo.getEquipmentType());
        editTextequipmentAddress = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentAddress);
        editTextequipmentAddress.setText(equipmentInfo.getEquipmentAddress());
        editTextproductNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_productNumber);
        editTextproductNumber.setText(equipmentInfo.getProductNumber());
        editTextmadeCom = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_madeCom);
        editTextmadeCom.setText(equipmentInfo.getMadeCom());
        editTextmaintenanceComType = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComType);
        editTextmaintenanceComType.setText(equipmentInfo.getMaintenanceComType());

        editTextuseComEquipmentCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComEquipmentCode);
        editTextuseComEquipmentCode.setText(equipmentInfo.getUseComEquipmentCode());
        editTextuseComPerson = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComPerson);
        editTextuseComPerson.setText(equipmentInfo.getUseComPerson());
        editTextuseComPhone = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComPhone);
        editTextuseComPhone.setText(equipmentInfo.getUseComPhone());
        editTextuseComAddress = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useComAddress);
        editTextuseComAddress.setText(equipmentInfo.getUseComAddress());
        editTextmaintenanceComCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComCode);
        editTextmaintenanceComCode.setText(equipmentInfo.getMaintenanceComCode());
        editTextequipmentVariety = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentVariety);
        editTextequipmentVariety.setText(String.valueOf(equipmentInfo.getEquipmentVariety()));
        editTextuseCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_useCode);
        editTextuseCode.setText(equipmentInfo.getUseCode());

        editTextequipmentCode = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_equipmentCode);
        editTextequipmentCode.setText(equipmentInfo.getEquipmentCode());
        editTextlayerNumber = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_layerNumber);
        editTextlayerNumber.setText(String.valueOf(equipmentInfo.getLayerNumber()));
        editTextmaintenanceComName = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComName);
        editTextmaintenanceComName.setText(equipmentInfo.getMaintenanceComName());
        editTextmaintenanceComRelationPerson = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_maintenanceComRelationPerson);
        editTextmaintenanceComRelationPerson.setText(equipmentInfo.getMaintenanceComRelationPerson());
        editTextloadWeight = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_loadWeight);
        // Load weight goes through String.valueOf here, while setEdittext passes the getter's
        // value straight to setText.
        editTextloadWeight.setText(String.valueOf(equipmentInfo.getLoadWeight()));

        editTextspinner = (EditText) findViewById(R.id.elevator_parameters_include_fixbottom_edietext_spinner);
        editTextspinner.setText(equipmentInfo.getUseComName());
        textViewAreaName = (TextView) findViewById(R.id.elevator_parameters_include_areabottom_content_linear_textview);

        // 静态添加数据
        deviceVarietyList.add(new DeviceVariety("1", "乘客电梯"));
        deviceVarietyList.add(new DeviceVariety("2", "载货电梯"));
        deviceVarietyList.add(new DeviceVariety("3", "客货两用电梯"));
        deviceVarietyList.add(new DeviceVariety("4", "病床电梯"));
        deviceVarietyList.add(new DeviceVariety("5", "杂物电梯"));
        deviceTypes.add(new DeviceType("1", "直梯"));
        deviceTypes.add(new DeviceType("2", "扶梯"));

    }

    /**
     * Binds the two collapsible sections, their titles and arrow icons, the area list and the
     * edit/save button. The button's clicks go to the activity's own onClick, and the back button
     * simply finishes.
     */
    public void setinit() {
        includearealinearLayout = (LinearLayout) findViewById(R.id.elevator_parameters_include_areabottom_content_linearlayout);
        myListView = (MyListView) findViewById(R.id.elevator_parameters_include_areabottom_content_Mylistview);
        edittextbutton = (Button) findViewById(R.id.device_parameters_button);
        edittextbutton.setOnClickListener(this);
        fixlinearLayout = (LinearLayout) findViewById(R.id.elevator_parameters_include_fixbottom_content);
        // The array order must match relativeLayouts, because setListener pairs them by index.
        linearLayouts[0] = fixlinearLayout;
        arealinearLayout = (LinearLayout) findViewById(R.id.elevator_parameters_include_areabottom_content);
        linearLayouts[1] = arealinearLayout;
        relativeLayouts[0] = (RelativeLayout) findViewById(R.id.elevator_parameters_include_fixbottom_title);
        relativeLayouts[1] = (RelativeLayout) findViewById(R.id.elevator_parameters_include_areabottom_title);
        imageButtonguding = (ImageButton) findViewById(R.id.elevator_parameters_include_fixbottom_image);
        imageButtonpianqu = (ImageButton) findViewById(R.id.elevator_parameters_include_areabottom_image);
        imageButtonisback = (ImageButton) findViewById(R.id.DeviceParameters_isback);
        imageButtonisback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loops over linearLayouts.length (two) but indexes relativeLayouts, so the two arrays must
     * stay the same length.
     */
    private void setListener() {
        MyListener myListener = new MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            relativeLayouts[i].setOnClickListener(myListener);
        }
    }

    /**
     * Accordion for the two sections, so at most one is open at a time. Tapping the title of the
     * open section closes both, and tapping a closed one opens it and closes the other. The arrow
     * icons are swapped to match.
     */
    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.elevator_parameters_include_areabottom_title:

                    // Example: with the area section open, tapping its title hides both sections
                    // and turns its arrow to point right; tapping again shows only the area
                    // section.
                    int visible2 = arealinearLayout.getVisibility();
                    if (visible2 == View.VISIBLE) {
                        fixlinearLayout.setVisibility(View.GONE);
                        arealinearLayout.setVisibility(View.GONE);
                        imageButtonpianqu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                    } else {
                        fixlinearLayout.setVisibility(View.GONE);
                        arealinearLayout.setVisibility(View.VISIBLE);
                        imageButtonpianqu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4));
                        //图片导航
                        imageButtonguding.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                    }
                    break;
                case R.id.elevator_parameters_include_fixbottom_title:
                    int visible = fixlinearLayout.getVisibility();
                    if (visible == View.VISIBLE) {
                        fixlinearLayout.setVisibility(View.GONE);
                        arealinearLayout.setVisibility(View.GONE);
                        imageButtonguding.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                    } else {
                        arealinearLayout.setVisibility(View.GONE);
                        fixlinearLayout.setVisibility(View.VISIBLE);
                        //图片导航
                        imageButtonguding.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4));
                        imageButtonpianqu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_next4_xiangyou));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Two-phase button. The first tap enters edit mode, and the next tap saves and, when the
        // date is valid, returns to view mode.
        switch (view.getId()) {
            case R.id.device_parameters_button:
                // Entering edit mode swaps the area label for the selectable area list. getChildAt
                // runs before the flag flips, because it reads aBoolean as true to enable the
                // fields.
                if (aBoolean) {
                    edittextbutton.setTextColor(getResources().getColor(R.color.contents_text));
                    edittextbutton.setText("保存");
                    includearealinearLayout.setVisibility(View.GONE);
                    myListView.setVisibility(View.VISIBLE);
                    getChildAt();
                    aBoolean = false;
                } else {
                    // Saving needs an area, either preselected from the record when the list
                    // loaded or tapped by the user.
                    if (myarea != null){
                        if (myuseuni != null) {
                            // The org sent with the update is the picked unit's org when one was
                            // chosen; otherwise it comes from the loaded record.
                            getReport(myuseuni.getOrgId());
                        } else {
                            if (elevatorEquipment != null) {
                                getReport(elevatorEquipment.getOrgId());
                            }
                            if (equipmentInfo != null) {
                                getReport(equipmentInfo.getOrgId());
                            }

                        }
                        // The date is checked again here, so with a bad date the form stays in
                        // edit mode after getReport has shown its date toast. With a good one,
                        // getChildAt runs while aBoolean is still false, which disables every
                        // field before the flag turns back to true.
                        if (isValidDate(edittextcreatDate.getText().toString())) {
                            edittextbutton.setTextColor(getResources().getColor(R.color.contents_text));
                            edittextbutton.setText("编辑");
                            myListView.setVisibility(View.GONE);
                            includearealinearLayout.setVisibility(View.VISIBLE);
                            getChildAt();
                            aBoolean = true;
                        }
                    }else{
                        showToast("请重选片区");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the area list, whose response is handled in setMsg, then walks the direct children
     * of the fixed section. For each LinearLayout row whose second child is an EditText, it
     * enables and places the cursor when aBoolean is true, or disables it otherwise. Rows shaped
     * any other way are left as they are.
     */
    public void getChildAt() {
        areaModel.selectListArea();
        int num = fixlinearLayout.getChildCount();
        //判断布局下是否有子控件
        if (num >= 1) {
            for (int i = 0; i < num; i++) {
                View view = fixlinearLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    LinearLayout childlinearlayout = (LinearLayout) view;//因为他们都是一个LinearLayout
                    View viewedittext = childlinearlayout.getChildAt(1);
                    if (viewedittext instanceof EditText) {
                        EditText editText = (EditText) viewedittext;
                        if (aBoolean) {
                            String edietextstring=editText.getText().toString();
                            editText.setEnabled(true);
                            // Putting the cursor after the last character lets typing append to
                            // the existing value.
                            editText.setSelection(edietextstring.length()); //将光标移至文字末尾
                            // These fields are disabled again on every pass, so only the other
                            // fields become free text. Variety, type and unit stay enabled but
                            // unfocusable, so a tap opens their dialogs instead.
                            edittextdeviceZl.setEnabled(false);
                            editTextmaintenanceComName.setEnabled(false);
                            editTextuseCode.setEnabled(false);
                            editTextequipmentCode.setEnabled(false);
                            editTextmaintenanceComName.setEnabled(false);
                            editTextmaintenanceComType.setEnabled(false);
                            editTextmaintenanceComRelationPerson.setEnabled(false);
                            editTextmaintenanceComCode.setEnabled(false);
                            editTextspinner.setFocusable(false);
                            editTextequipmentVariety.setFocusable(false);
                            editTextequipmentType.setFocusable(false);
                            editTextequipmentAddress.setFocusable(false);
                            editTextjingdu.setFocusable(false);
                            editTextweidu.setFocusable(false);
                            // The click listeners are set again for every row; each call replaces
                            // the previous one, so one listener remains per field.
                            editTextspinner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The unit list passed in is whatever setMsg has stored so
                                    // far, and it may still be null if that response has not
                                    // arrived.
                                    UseUnitAlertDiaLog alertDialog = new UseUnitAlertDiaLog(DeviceParameters.this, useUnits, "单位列表");
                                    alertDialog.show();
                                    alertDialog.setUseUnitActivity();
                                }
                            });

                            editTextequipmentVariety.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UseUnitAlertDiaLog alertDialog = new UseUnitAlertDiaLog(DeviceParameters.this, deviceVarietyList, "设备品种", 1);
                                    alertDialog.show();
                                    alertDialog.setDeviceVariety();
                                }
                            });

                            editTextequipmentType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UseUnitAlertDiaLog alertDialog = new UseUnitAlertDiaLog(DeviceParameters.this, deviceTypes, "设备类型", 1, 2);
                                    alertDialog.show();
                                    alertDialog.setDeviceType();
                                }
                            });
                        } else {
                            editText.setEnabled(false);
                        }

                    }
                }
            }
        }
    }

    /**
     * 修改设备信息
     */
    public void getReport(String org) {
        constant.showdialog(this);
        String id = null;
        if (elevatorEquipment != null) {
            id = elevatorEquipment.getEquipmentId();
        }
        if (equipmentInfo != null) {
            id = equipmentInfo.getEquipmentId();
        }
        String date = edittextcreatDate.getText().toString();
        boolean validdate = isValidDate(date);
        // The date is checked before anything is sent; on failure the dialog opened above is
        // closed through setThread and a toast reports the format.
        if (validdate) {
            elevatorEquipmentModel.updateElevatorEquipment(id, editTextequipmentVariety.getText().toString(), editTextuseCode.getText().toString(), editTextequipmentCode.getText().toString(), editTextlayerNumber.getText().toString(), editTextmaintenanceComName.getText().toString(), editTextmaintenanceComRelationPerson.getText().toString(), editTextloadWeight.getText().toString(), org, myarea.getAreaId(), editTextequipmentType.getText().toString(), editTextequipmentAddress.getText().toString(), editTextproductNumber.getText().toString(), editTextmadeCom.getText().toString(), editTextmaintenanceComType.getText().toString(), editTextmaintenanceComCode.getText().toString(), editTextuseComAddress.getText().toString(), editTextuseComPhone.getText().toString(), editTextuseComPerson.getText().toString(), editTextuseComEquipmentCode.getText().toString(), date, edittextcompanyNumber.getText().toString(), edittextdeviceName.getText().toString(), editTextsamplingMechanism.getText().toString(), editTextmodelNumber.getText().toString(), edittextdeviceZl.getText().toString(), editTextjingdu.getText().toString(), editTextweidu.getText().toString());
        } else {
            constant.setThread();
            showToast("日期格式不正确");
        }
    }

    /**
     * Strict yyyy-MM-dd check. For example "2024-02-29" passes as a leap day, "2023-02-29" and
     * "2024-13-01" fail, and an empty string fails because parse throws ParseException. Parsing
     * ignores the letter count for numbers and stops after the pattern, so "2024-2-5" and
     * "2024-01-05 10:00" are also accepted.
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        // 指定日期格式为四位年/两位月份/两位日期，注意yyyy-MM-dd区分大小写；
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007-02-29会被接受，并转换成2007-03-01
            format.setLenient(false);
            format.parse(str);
        } catch (ParseException e) {
            // 如果throw java.text.ParseException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * Called by the unit dialog. The chosen unit is kept for the org id used when saving, and its
     * name is shown in the field.
     */
    @Override
    public void DiaLogResult(UseUnit useUnit) {
        myuseuni = useUnit;
        editTextspinner.setText(useUnit.getOrgName());
    }

    /**
     * Called by the type dialog; only the type name is written to the field, and that text is what
     * getReport sends.
     */
    @Override
    public void DiaLogResult(DeviceType deviceType) {
        mydeviceType = deviceType;
        editTextequipmentType.setText(mydeviceType.getTypeName());
    }

    /**
     * Called by the variety dialog; like the type, the variety name shown in the field is what
     * gets saved.
     */
    @Override
    public void DiaLogResult(DeviceVariety deviceVariety) {
        mydeviceVariety = deviceVariety;
        editTextequipmentVariety.setText(mydeviceVariety.getVarietyName());
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        if (resultVO != null) {
            switch (requestCode) {
//              使用单位
                case 89789:
                    // Parses the data string as a UseUnit array and stores it for the unit dialog.
                    ObjectResultVO<List<UseUnit>> objectResultVO = new ObjectResultVO<>(resultVO);
                    List<UseUnit> useUnit = JSON.parseArray(resultVO.getData(), UseUnit.class);
                    objectResultVO.setObjectResult(useUnit);
                    useUnits = objectResultVO.getObjectResult();
                    break;
                case 659874:
                    // Response to the single-area lookup from onCreate; only its name is shown.
                    area = JSON.parseObject(resultVO.getData(), Area.class);
                    textViewAreaName.setText(area.getAreaName());
                    break;
                case 659878:
                    // This local list, not the field of the same name, feeds the adapter.
                    List<Area> areaList = JSON.parseArray(resultVO.getData(), Area.class);
                    if (areaList != null && !areaList.isEmpty()) {
                        final ElevatorEquipmentAddAreaAdapter areaAdapter = new ElevatorEquipmentAddAreaAdapter(this, areaList);
                        myListView.setAdapter(areaAdapter);
                        // Preselects the record's own area. For example, with a record area id
                        // "A2" and rows A1, A2, A3, myarea becomes the second row and selected
                        // position 1. When the record has no area id, the toast line runs once per
                        // row.
                        for (int q = 0; q < areaAdapter.getCount(); q++) {
                            Area item = (Area) myListView.getItemAtPosition(q);
                            if (elevatorEquipment.getAreaId() != null) {
                                if (elevatorEquipment.getAreaId().equals(item.getAreaId())) {
                                    myarea = item;
                                    areaAdapter.setSelectedPosition(q);
                                    areaAdapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast("设备未设定片区");
                            }

                        }
                        // Tapping a row replaces the preselected area with the tapped one and
                        // moves the highlight to it.
                        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                ListView listView = (ListView) adapterView;
                                myarea = (Area) listView.getItemAtPosition(i);
                                areaAdapter.setSelectedPosition(i);
                                areaAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        showToast("没有查询到设备片区数据");
                    }

                    break;
                case 81331:
                    // Response to the update: shows the server's message, returns RESULT_OK to the
                    // caller, closes the progress dialog and finishes.
                    showToast(resultVO.getMsg());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    constant.setThread();
                    finish();
                    break;

            }
        } else {
            constant.setThread();
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        showToast("网络异常");
    }

    /**
     * Reuses one Toast, so quick successive messages replace the visible text instead of queueing.
     */
    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {// 正确返回结果码
            switch (requestCode) {
                case DEVICEPARAMETERREQUESTCODE:
                    // The address, longitude and latitude travel under the keys "stringadress",
                    // "longitude" and "latitude", and fill the address, jingdu and weidu fields.
                    String stringadress = data.getStringExtra("stringadress");
                    editTextequipmentAddress.setText(stringadress);
                    String longitude = data.getStringExtra("longitude");
                    editTextjingdu.setText(longitude);
                    String latitude = data.getStringExtra("latitude");
                    editTextweidu.setText(latitude);
                    break;
                default:
                    break;
            }
        }
    }
}
