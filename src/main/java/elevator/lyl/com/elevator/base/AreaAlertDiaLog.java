/*
 * Builds a titled list dialog that shows either personnel rows (name, address, telephone, sex) or
 * elevator equipment rows (organisation id, equipment code, address, directory). Each public
 * constructor fills one list and the title. The caller then calls the matching set method, which
 * inflates the layout, binds the list through SimpleAdapter, and installs the view as the dialog's
 * content. Both set methods give the window the same background and a fixed 600 x 850 pixel size.
 * Row taps are received but change nothing.
 */
package elevator.lyl.com.elevator.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.SimpleAdapter;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.Personnel;

import java.util.ArrayList;
import java.util.List;

public class AreaAlertDiaLog extends AlertDialog {
    private Context context;
    /**
     * Both lists start as empty ArrayLists, so whichever list the chosen constructor does not fill
     * stays empty rather than null.
     */
    private List<Personnel> list = new ArrayList<>();
    private List<ElevatorEquipment> elevatorEquipmentList = new ArrayList<>();
    private String titlename;

    /**
     * The two protected constructors leave context and titlename null. The set methods pass
     * context to ViewStub and SimpleAdapter, so a dialog is expected to come from one of the
     * public constructors.
     */
    protected AreaAlertDiaLog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Keeps the caller's list reference, not a copy, so the adapter built later in setPersonnel
     * reads that same list.
     */
    public AreaAlertDiaLog(Context context, List<Personnel> personnels, String titlename) {
        super(context);
        this.context = context;
        this.list = personnels;
        this.titlename = titlename;
    }

    /**
     * typecode is never read. Without it, this constructor and the personnel one would have the
     * same erased signature (Context, List, String), which Java does not allow.
     */
    public AreaAlertDiaLog(Context context, List<ElevatorEquipment> elevatorEquipments, String titlename, int typecode) {
        super(context);
        this.context = context;
        this.elevatorEquipmentList = elevatorEquipments;
        this.titlename = titlename;
    }

    protected AreaAlertDiaLog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builds the personnel view and sets it as content. The dialog should be built with the
     * personnel constructor, or the list shown is the empty default.
     */
    public void setPersonnel() {
        View view = getLayoutInflater().inflate(R.layout.areaalertdialog_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.areaalertdialog_layout_textview);
        textView.setText(titlename);
        ListView listView = (ListView) view.findViewById(R.id.areaalertdialog_layout_listview);
        // Adds an empty ViewStub as a footer row, which draws nothing. It is added before
        // setAdapter, because older Android versions only accept footers added before the adapter
        // is set.
        listView.addFooterView(new ViewStub(context));
        SimpleAdapter<Personnel> simpleAdapter = new SimpleAdapter<>(context, list,
                R.layout.areaalertdialog_layout_listviewlayout, new SimpleAdapter.GetViewCallback<Personnel>() {
            @Override
            public void makeView(int i, Personnel personnel, SimpleAdapter.ViewFinder viewFinder) {
                TextView textView1 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_layout_listviewlayout_linearlayout_title1_textview);
                textView1.setText(personnel.getName());
                TextView textView2 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_layout_listviewlayout_linearlayout_title2_textview);
                textView2.setText(personnel.getAddress());
                TextView textView3 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_layout_listviewlayout_linearlayout_title13_textview);
                textView3.setText(personnel.getTelephone());
                TextView textView4 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_layout_listviewlayout_linearlayout_title14_textview);
                textView4.setText(personnel.getSex());
            }
        });
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The background and size are applied to the window before the content is set. The values
        // 600 and 850 are raw pixels, so the dialog's physical size changes with screen density.
        super.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        super.getWindow().setLayout(600, 850);
        super.setContentView(view);
    }

    /**
     * Same steps as setPersonnel, but with the equipment layouts and elevatorEquipmentList. It
     * only shows rows when the dialog was built with the four-argument constructor.
     */
    public void setElevatorEquipment() {
        View view = getLayoutInflater().inflate(R.layout.areaalertdialog_equipment_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.areaalertdialog_equipment_layout_textview);
        textView.setText(titlename);
        ListView listView = (ListView) view.findViewById(R.id.areaalertdialog_equipment_layout_listview);
        listView.addFooterView(new ViewStub(context));
        SimpleAdapter<ElevatorEquipment> simpleAdapter = new SimpleAdapter<>(context, elevatorEquipmentList,
                R.layout.areaalertdialog_equipment_layout_listview_layout,
                new SimpleAdapter.GetViewCallback<ElevatorEquipment>() {
                    @Override
                    public void makeView(int i, ElevatorEquipment elevatorEquipment, SimpleAdapter.ViewFinder viewFinder) {
                        TextView textView1 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_equipment_layout_listview_layout_linearlayout_title1_textview);
                        textView1.setText(elevatorEquipment.getOrgId());
                        TextView textView2 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_equipment_layout_listview_layout_linearlayout_title2_textview);
                        textView2.setText(elevatorEquipment.getEquipmentCode());
                        TextView textView3 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_equipment_layout_listview_layout_linearlayout_title3_textview);
                        textView3.setText(elevatorEquipment.getEquipmentAddress());
                        TextView textView4 = (TextView) viewFinder.findViewById(R.id.areaalertdialog_equipment_layout_listview_layout_linearlayout_title4_textview);
                        textView4.setText(elevatorEquipment.getEquipmentDirectory());
                    }
                });
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        super.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        super.getWindow().setLayout(600, 850);
        super.setContentView(view);
    }
}
