/*
 * Read-only screen for one elevator device of a use unit. onCreate takes an ElevatorEquipment from
 * the "elevatorEquipment" intent extra, and setFindById writes seven of its fields into TextViews.
 * The back button only finishes the activity.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;

/**
 * 使用单位设备详情界面
 */
public class UseUnitDevice extends Activity {

    private ElevatorEquipment elevatorEquipment;
    private TextView textViewequipmentVariety;
    private TextView textViewequipmentCode;
    private TextView textViewuseCode;
    private TextView textViewlayerNumber;
    private TextView textViewstationsNumber;
    private TextView textViewmadeCom;
    private TextView textViewmaintenanceComName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useunit_layout_listviewlayout_device);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This must be set before setFindById, which reads every field from it. If the extra is
        // missing, the value is null and the first getter call throws.
        elevatorEquipment = (ElevatorEquipment)getIntent().getSerializableExtra("elevatorEquipment");
        setFindById();

    }

    public void setFindById()
    {
        ImageButton imageButton = (ImageButton)findViewById(R.id.UseUnitDevice_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that started this one, with no result set.
                UseUnitDevice.this.finish();
            }
        });
        textViewequipmentVariety = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_equipmentVariety);
        // String.valueOf turns non-text values into text. An int passed straight to setText would
        // instead be treated as a string resource id.
        textViewequipmentVariety.setText(String.valueOf(elevatorEquipment.getEquipmentVariety()));
        textViewequipmentCode = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_equipmentCode);
        textViewequipmentCode.setText(elevatorEquipment.getEquipmentCode());
        textViewuseCode = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_useCode);
        textViewuseCode.setText(elevatorEquipment.getUseCode());
        textViewlayerNumber = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_layerNumber);
        textViewlayerNumber.setText(String.valueOf(elevatorEquipment.getLayerNumber()));
        textViewstationsNumber = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_stationsNumber);
        textViewstationsNumber.setText(String.valueOf(elevatorEquipment.getStationsNumber()));
        textViewmadeCom = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_madeCom);
        textViewmadeCom.setText(elevatorEquipment.getMadeCom());
        textViewmaintenanceComName = (TextView)findViewById(R.id.useunit_layout_listviewlayout_device_maintenanceComName);
        textViewmaintenanceComName.setText(elevatorEquipment.getMaintenanceComName());
    }
}
