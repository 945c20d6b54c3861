/*
 * Builds a single-choice picker dialog that lists use units, device varieties or device types by
 * name and returns the tapped item to its host. Each of the first three public constructors stores
 * one list and the title, and casts the context to the matching result interface. The host
 * activity must therefore implement that interface, or construction throws ClassCastException.
 * After construction, the matching set method builds the list. A tap reads the item from the
 * ListView, passes it to the callback and then dismisses the dialog.
 */
package elevator.lyl.com.elevator.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.SimpleAdapter;
import elevator.lyl.com.elevator.bean.DeviceType;
import elevator.lyl.com.elevator.bean.DeviceVariety;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.UseUnit;

import java.util.ArrayList;
import java.util.List;

public class UseUnitAlertDiaLog extends AlertDialog {

    private Context context;
    /**
     * Every list starts empty rather than null, so a set method called after a different
     * constructor shows an empty list.
     */
    private List<ElevatorEquipment> elevatorEquipmentArrayList = new ArrayList<ElevatorEquipment>();
    private List<UseUnit> useUnitArrayList = new ArrayList<UseUnit>();
    private List<DeviceVariety> deviceVarietyList = new ArrayList<DeviceVariety>();
    private List<DeviceType> deviceTypes = new ArrayList<>();
    private String stringtitle;
    /**
     * Only one of these three callbacks is set, by the constructor used. The others stay null, so
     * each set method must follow its own constructor.
     */
    private UseUnitAlertDiaLogResult useUnitAlertDiaLogResult;
    private VarietyAlertDiaLogResult varietyAlertDiaLogResult;
    private TypeAlertDiaLogResult typeAlertDiaLogResult;

    protected UseUnitAlertDiaLog(Context context) {
        super(context);
    }

    protected UseUnitAlertDiaLog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UseUnitAlertDiaLog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UseUnitAlertDiaLog(Context context, List<UseUnit> useUnits, String stringtitle) {
        super(context);
        this.context = context;
        this.useUnitArrayList = useUnits;
        this.stringtitle = stringtitle;
        // The cast happens at construction, so a context that does not implement
        // UseUnitAlertDiaLogResult fails here, before the dialog is shown.
        useUnitAlertDiaLogResult = (UseUnitAlertDiaLogResult) context;
    }

    /**
     * typecode is never read. It gives this constructor a different signature from the use-unit
     * one, because both lists erase to List.
     */
    public UseUnitAlertDiaLog(Context context, List<DeviceVariety> deviceVarieties, String stringtitle, int typecode) {
        super(context);
        this.context = context;
        this.deviceVarietyList = deviceVarieties;
        this.stringtitle = stringtitle;
        varietyAlertDiaLogResult = (VarietyAlertDiaLogResult) context;
    }

    /**
     * typeCode and subTypeCode are never read. The two extra ints keep this signature different
     * from the other constructors after generic erasure.
     */
    public UseUnitAlertDiaLog(Context context, List<DeviceType> deviceTypes, String stringtitle, int typeCode, int subTypeCode) {
        super(context);
        this.context = context;
        this.deviceTypes = deviceTypes;
        this.stringtitle = stringtitle;
        typeAlertDiaLogResult =(TypeAlertDiaLogResult)context;
    }

    /**
     * orgCode is never read and no result callback is set. The String parameter keeps the
     * signature different from the three-argument constructor.
     */
    public UseUnitAlertDiaLog(Context context, List<ElevatorEquipment> useUnits, String stringtitle, String orgCode) {
        super(context);
        this.context = context;
        this.elevatorEquipmentArrayList = useUnits;
        this.stringtitle = stringtitle;
    }

    /**
     * Needs the UseUnit constructor, because the click handler calls useUnitAlertDiaLogResult.
     */
    public void setUseUnitActivity() {
        View view = getLayoutInflater().inflate(R.layout.useunit_layout_dialog_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.useunit_layout_dialog_layout_textview);
        textView.setText(stringtitle);
        ListView listView = (ListView) view.findViewById(R.id.useunit_layout_dialog_layout_listview);
        SimpleAdapter<UseUnit> adapter = new SimpleAdapter<>(context, useUnitArrayList,
                R.layout.listadapter_layout, new SimpleAdapter.GetViewCallback<UseUnit>() {

            @Override
            public void makeView(int i, UseUnit useUnit, SimpleAdapter.ViewFinder viewFinder) {
                TextView textView1 = (TextView) viewFinder.findViewById(R.id.listadapter_layout_textview3);
                textView1.setText(useUnit.getOrgName());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView1 = (ListView) parent;
                // The cast depends on the adapter returning the UseUnit element for the tapped
                // position.
                UseUnit useUnit = (UseUnit) listView1.getItemAtPosition(position);
                // The host receives the choice before dismiss runs, so the dialog is still showing
                // while the callback executes.
                useUnitAlertDiaLogResult.DiaLogResult(useUnit);
                UseUnitAlertDiaLog.this.dismiss();
            }
        });
        // Unlike the area dialog, no window size is set here, so the window keeps AlertDialog's
        // default size.
        super.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        super.setContentView(view);
    }

    /**
     * Needs the DeviceVariety constructor, because the click handler calls
     * varietyAlertDiaLogResult.
     */
    public void setDeviceVariety() {
        View view = getLayoutInflater().inflate(R.layout.useunit_layout_dialog_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.useunit_layout_dialog_layout_textview);
        textView.setText(stringtitle);
        ListView listView = (ListView) view.findViewById(R.id.useunit_layout_dialog_layout_listview);
        SimpleAdapter<DeviceVariety> simpleAdapter = new SimpleAdapter<>(context, deviceVarietyList,
                R.layout.listadapter_layout, new SimpleAdapter.GetViewCallback<DeviceVariety>() {
            @Override
            public void makeView(int i, DeviceVariety deviceVariety, SimpleAdapter.ViewFinder viewFinder) {
                TextView textView1 = (TextView) viewFinder.findViewById(R.id.listadapter_layout_textview3);
                textView1.setText(deviceVariety.getVarietyName());
            }
        });
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView1 = (ListView) parent;
                // The tapped row's DeviceVariety goes to the host, and then the dialog closes.
                DeviceVariety deviceVariety = (DeviceVariety) listView1.getItemAtPosition(position);
                varietyAlertDiaLogResult.DiaLogResult(deviceVariety);
                UseUnitAlertDiaLog.this.dismiss();
            }
        });
        super.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        super.setContentView(view);
    }

    /**
     * Needs the five-argument DeviceType constructor, because the click handler calls
     * typeAlertDiaLogResult.
     */
    public void setDeviceType() {
        View view = getLayoutInflater().inflate(R.layout.useunit_layout_dialog_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.useunit_layout_dialog_layout_textview);
        textView.setText(stringtitle);
        ListView listView = (ListView) view.findViewById(R.id.useunit_layout_dialog_layout_listview);
        SimpleAdapter<DeviceType> simpleAdapter = new SimpleAdapter<>(context, deviceTypes,
                R.layout.listadapter_layout, new SimpleAdapter.GetViewCallback<DeviceType>() {
            @Override
            public void makeView(int i, DeviceType deviceType, SimpleAdapter.ViewFinder viewFinder) {
                TextView textView1 = (TextView) viewFinder.findViewById(R.id.listadapter_layout_textview3);
                textView1.setText(deviceType.getTypeName());
            }
        });
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView1 = (ListView) parent;
                // The tapped row's DeviceType goes to the host, and then the dialog closes.
                DeviceType deviceType = (DeviceType) listView1.getItemAtPosition(position);
                typeAlertDiaLogResult.DiaLogResult(deviceType);
                UseUnitAlertDiaLog.this.dismiss();
            }
        });
        super.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        super.setContentView(view);
    }

    /**
     * The host activity implements the interface for its kind of list. The constructor casts the
     * context to it.
     */
    public interface UseUnitAlertDiaLogResult {
        void DiaLogResult(UseUnit useUnit);
    }

    public interface VarietyAlertDiaLogResult {
        void DiaLogResult(DeviceVariety deviceVariety);
    }

    public interface TypeAlertDiaLogResult {
        void DiaLogResult(DeviceType deviceType);
    }
}
