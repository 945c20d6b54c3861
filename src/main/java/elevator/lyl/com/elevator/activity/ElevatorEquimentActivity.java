/*
 * Shows a paged list of using units, each with a nested, collapsible list of its elevator
 * equipment, and lets the user tick equipment to delete it or to change its area or inspection
 * cycle in bulk. The model object loads data and reports back through setMsg or setFalse, and
 * setNest rebuilds the whole two-level list from the parsed units. Row views carry state in their
 * tags: each unit row's tag is the list of its equipment row views, and each equipment row's tag
 * is its ElevatorEquipment. The select-all, delete and update code walks parentViewlist through
 * those tags. Child screens return through onActivityResult, which sends the matching change or
 * reload request.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.Area;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.ElevatorEquipmentUpdate;
import elevator.lyl.com.elevator.bean.ElevatorEquipment_DeleteAll;
import elevator.lyl.com.elevator.bean.UseUnit;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.utils.ScrollViewX;
import elevator.lyl.com.elevator.utils.SleepThread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ElevatorEquimentActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    /**
     * Request code for picking a new area; onActivityResult reads the returned Area and applies it
     * to every ticked equipment.
     */
    private static final int ElevatorEquipmentActivityRequst = 110;
    private static final String TAG = "zxt/FullListView";
    /**
     * Request code for entering a new inspection cycle; the result's "edit" extra is sent along
     * with the ticked equipment ids.
     */
    private static final int ElevatorEquipmentActivityRequst2 = 1102;
    /**
     * Request code for the equipment detail screen; any OK result reloads the current page.
     */
    private static final int ElevatorEquipmentActivityRequst3 = 1101;
    /**
     * Request code for the add-equipment screen, used by both the hidden header button and the
     * second bottom bar item.
     */
    private static final int ElevatorEquipmentActivityRequst4 = 1104;
    private NestFullListView nestFullListView;
    /**
     * Bottom bar items for select-all, add and delete, in that order, as MyListener dispatches
     * them by id.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[3];
    private ImageButton[] imageButtons = new ImageButton[3];
    private TextView[] textViews = new TextView[3];
    /**
     * Root view of each bound unit row, refilled on every setNest call; all checkbox walks start
     * from here.
     */
    private ArrayList<View> parentViewlist = new ArrayList<>();
    private CheckBox checkBoxall;
    /**
     * True means the next select-all tap ticks everything, false means it clears everything;
     * checkAll flips it and deletecheckbox resets it to true.
     */
    private Boolean ischeckbox = true;
    private ScrollViewX scrollViewX;
    private Toast toast;
    private ImageButton imageButton;
    private EditText editText;
    /**
     * The activity is handed in both as context and as the HttpCallBack, so every model request
     * ends in setMsg or setFalse here.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);
    private List<ElevatorEquipment> elevatorEquipmentList = new ArrayList<>();
    /**
     * Replaced with a new Handler on every checkbox click before a Runnable is posted to it.
     */
    private Handler handler = new Handler();
    private List<UseUnit> useUnitList;
    private Constant constant = new Constant();
    /**
     * Ten rows per page; pageNum is only the starting page and the fallback when no page has
     * loaded yet.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Paging info from the last successful list load; reloads after an edit use its page number so
     * the user stays on the same page.
     */
    private ObjectResultVO vxo;
    private Handler myhandler;
    private ImageButton imageButtonadd;
    private AlertDialog alertDialog;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The loading dialog is shown before the first request so it covers the time until the
        // list result arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_equiment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alertDialog = new SpotsDialog(this);
        alertDialog.show();
        myinit();
        // findViewById must run before setListener, which attaches MyListener to the three bottom
        // layouts it fills in.
        findViewById();
        setListener();
        // The first load asks for page 1 with ten rows; the reply arrives later through setMsg.
        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, pageNum);
        // Dismisses the loading dialog when a message with what equal to 110 arrives; SleepThread
        // is the only code handed this handler.
        myhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 110:
                        alertDialog.dismiss();
                        break;
                }

            }
        };
        new SleepThread(myhandler).start();
    }
    /**
     * Asks the model for the given page through a separate select call from the one used on create
     * and after edits.
     */
    public void search(int pageNum) {
        elevatorEquipmentModel.selectAllElevatorEquipment2(pageSize, pageNum);
    }

    public void findViewById() {
        //添加设备
        imageButtonadd = (ImageButton) findViewById(R.id.track_maintenance_layout_isadd);
        // The header add button is hidden, so in the shown code adding is reached through the
        // second bottom bar item.
        imageButtonadd.setVisibility(View.GONE);
        imageButtonadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ElevatorEquimentActivity.this, ElevatorEquipmentAddActivity.class);
                startActivityForResult(intent, ElevatorEquipmentActivityRequst4);
            }
        });
        //下拉加载更多
        scrollViewX = (ScrollViewX) findViewById(R.id.elevator_equipment_scrollView);
        scrollViewX.setOnScrollListener(new ScrollViewX.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollStopped() {
                if (scrollViewX.isAtTop()) {
                    //滚动到顶部

                } else if (scrollViewX.isAtBottom()) {
                    //滚动到底部 告知服务端
                    //先取出页码和总数,根据实际情况判断页码是否增加
                    if (useUnitList != null) {

                        int i = 0;
                        // Example: total 23 and page size 10 gives 23 % 10 = 3, so 2 + 1 = 3
                        // pages; total 20 gives exactly 2 pages.
                        if (vxo.getTotal() % vxo.getPageSize() == 0) {
                            i = vxo.getTotal() / vxo.getPageSize();
                        } else {
                            i = vxo.getTotal() / vxo.getPageSize() + 1;
                        }
                        // Nothing is requested once the last page is reached, so further scrolling
                        // at the bottom does nothing.
                        if (vxo.getPageNum() < i) {
                            search(vxo.getPageNum() + 1);
                        }
                    }
                }

            }

            @Override
            public void onScrolling() {

            }
        });
        linearLayouts[0] = (LinearLayout) findViewById(R.id.linearLayout_1);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.linearLayout_2);
        linearLayouts[2] = (LinearLayout) findViewById(R.id.linearLayout_3);
        checkBoxall = (CheckBox) findViewById(R.id.elevator_equipment_checkall);
        //返回
        imageButton = (ImageButton) findViewById(R.id.ElevatorEquimentActivity_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        editText = (EditText) findViewById(R.id.ElevatorEquimentActivity_edittext);
        // Clears the search box when the touch falls on its right-hand compound drawable.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isClean = false;
                // Index 2 of getCompoundDrawables is the right drawable; without one, no touch
                // clears the text.
                if (editText.getCompoundDrawables()[2] != null) {
                    // The drawable sits between the total right padding and the plain right
                    // padding, so a touch X in that band lands on it.
                    isClean = (event.getX() > (editText.getWidth() - editText.getTotalPaddingRight()) &&
                            (event.getX() < ((editText.getWidth() - editText.getPaddingRight()))));
                }
                if (isClean) {
                    editText.setText("");
                }
                // Returning false leaves the touch to the EditText's own handling, so normal focus
                // and cursor placement still happen.
                return false;
            }
        });
    }

    public void myinit() {
        // Builds a bottom-style popup with two action buttons and a cancel button; each action
        // checks that at least one equipment is ticked first.
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background for outside touches and the back key to dismiss
        // it on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the dimmed area around the panel closes the popup just like cancel.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // update() is only used here to test for an empty selection; the actual ids are
                // collected again when the child screen returns.
                List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates3 = update();
                if (elevatorEquipmentUpdates3.isEmpty()) {
                    Constant.Utils.showToast(ElevatorEquimentActivity.this, "请选择设备");
                } else {
                    // Opens the area picker; the popup closes only on this path, so it stays open
                    // after the empty-selection toast.
                    Intent intent = new Intent(ElevatorEquimentActivity.this, ElevatorAreaUpdateActivity.class);
                    startActivityForResult(intent, ElevatorEquipmentActivityRequst);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates4 = update();
                if (elevatorEquipmentUpdates4.isEmpty()) {
                    Constant.Utils.showToast(ElevatorEquimentActivity.this, "请选择设备");
                } else {
                    // Opens the cycle editor; its result is handled in the
                    // ElevatorEquipmentActivityRequst2 branch of onActivityResult.
                    Intent intent = new Intent(ElevatorEquimentActivity.this, ElevatorCycleUpdateActivity.class);
                    startActivityForResult(intent, ElevatorEquipmentActivityRequst2);
                    pop.dismiss();
                    ll_popup.clearAnimation();

                }

            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();

                ll_popup.clearAnimation();

            }
        });
    }

    private void setListener() {
        // One shared listener serves all three bottom bar items and tells them apart by view id.
        MyListener myListener = new MyListener();
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setOnClickListener(myListener);
        }
    }


    /**
     * Clears every unit box and equipment box after a successful change, before the list is
     * reloaded. It also resets the ischeckbox flag and the select-all box.
     */
    public void deletecheckbox() {                //清除所有checkbox选中
        ischeckbox = true;
        checkBoxall.setChecked(false);
        //单位checkbox
        for (View view : parentViewlist) {
            // The unit row's tag is its list of equipment row views, set while its equipment rows
            // are bound in setNest.
            List<View> viewList = (List<View>) view.getTag();
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
            checkBox.setChecked(false);
            for (View view1 : viewList) {
                CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                checkBox1.setChecked(false);
            }
        }
    }

    /**
     * Flips every unit and equipment box based on the ischeckbox flag, not on the select-all box's
     * own state.
     */
    public void checkAll() {    //定义checabox全选事件
        if (ischeckbox) {
            for (View view : parentViewlist) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
                // setChecked from code does not fire the boxes' OnClickListeners, so the per-row
                // sync logic in setNest is not run here.
                checkBox.setChecked(true);
                List<View> viewList = (List<View>) view.getTag();
                for (View view1 : viewList) {
                    CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                    checkBox1.setChecked(true);
                }
            }
            ischeckbox = false;
        } else {
            for (View view : parentViewlist) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
                checkBox.setChecked(false);
                List<View> viewList = (List<View>) view.getTag();
                for (View view1 : viewList) {
                    CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                    checkBox1.setChecked(false);
                }
            }
            ischeckbox = true;
        }
    }


    /**
     * Collects the id of every ticked equipment row, reading each ElevatorEquipment from the row
     * view's tag.
     */
    public List<ElevatorEquipment_DeleteAll> delete() {        //需要删除的机台列表
        List<ElevatorEquipment_DeleteAll> list = new ArrayList<>();
        // Unit boxes are not consulted; only equipment boxes decide what is deleted.
        for (View view : parentViewlist) {
            List<View> viewList = (List<View>) view.getTag();
            for (View view1 : viewList) {
                CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                if (checkBox1.isChecked()) {
                    ElevatorEquipment elevatorEquipment = (ElevatorEquipment) view1.getTag();
                    list.add(new ElevatorEquipment_DeleteAll(elevatorEquipment.getEquipmentId()));
                }
            }
        }
        return list;
    }

    /**
     * Same walk as delete(), but wraps each ticked equipment id as an ElevatorEquipmentUpdate for
     * the area and cycle changes.
     */
    public List<ElevatorEquipmentUpdate> update() {        //更改区域和检测周期设备集合
        List<ElevatorEquipmentUpdate> list = new ArrayList<>();
        for (View view : parentViewlist) {
            List<View> viewList = (List<View>) view.getTag();
            for (View view1 : viewList) {
                CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                if (checkBox1.isChecked()) {
                    ElevatorEquipment elevatorEquipment = (ElevatorEquipment) view1.getTag();
                    list.add(new ElevatorEquipmentUpdate(elevatorEquipment.getEquipmentId()));
                }
            }
        }
        return list;
    }

    /**
     * Rebinds the whole two-level list from the given units, replacing what was shown before.
     */
    private void setNest(final List<UseUnit> mylist) {
//=单位数据来源(列表中包含设备)===================
// 一.生成第一集合来源
        nestFullListView = (NestFullListView) findViewById(R.id.cstFullShowListView_ele1);
        // Cleared first so rows from the previous data do not stay in the walk used by select-all,
        // delete and update.
        parentViewlist.clear();
        nestFullListView.setAdapter(new NestFullListViewAdapter<UseUnit>(R.layout.elevator_equipment_listviewlayout, mylist) {

            @Override
            public void onBind(int position, final UseUnit useUnit, NestFullViewHolder holder) {
                holder.setText(R.id.equipment_textview_1, useUnit.getOrgName());
                final List<View> childviewlist = new ArrayList<View>();  //添加childview
                final View parentview = holder.getConvertView();
                // The first unit hides its top spacer so the list starts flush.
                if(position == 0){
                    LinearLayout linearLayout = (LinearLayout) parentview.findViewById(R.id.elevator_equipment_listviewlayout_listviewlayout_jiange);
                    linearLayout.setVisibility(View.GONE);
                }
                parentViewlist.add(parentview);    //添加parentviews的 checkbox
                final CheckBox checkBox = (CheckBox) parentview.findViewById(R.id.equipment_radiobutton_1);
                // A unit box click syncs both directions: it updates the select-all box from all
                // unit boxes, then copies its own state to its equipment boxes.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler = new Handler();
                        // The check runs in a Runnable posted to the main thread, so it happens
                        // after the current click has finished.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LinkedList<Boolean> parentselected = new LinkedList<>();
                                for (View view1 : parentViewlist) {
                                    CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_1);
                                    parentselected.add(checkBox1.isChecked());
                                }
                                // Example: with three units all ticked, the list holds no false
                                // and select-all is ticked; unticking one adds a false and
                                // select-all is cleared.
                                if (!parentselected.contains(false)) {
                                    if (!checkBoxall.isChecked()) {
                                        checkBoxall.setChecked(true);
                                    }
                                } else {
                                    if (checkBoxall.isChecked()) {
                                        checkBoxall.setChecked(false);
                                    }
                                }
                                for (View view1 : childviewlist) {
                                    CheckBox childcheckBox = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                                    Boolean b = checkBox.isChecked();
                                    // Only boxes whose state differs are changed, so boxes already
                                    // matching the unit box are left alone.
                                    if (childcheckBox.isChecked() == b) {
                                        continue;
                                    } else {
                                        childcheckBox.setChecked(b);
                                    }
                                }
                            }
                        });
                    }
                });
                final NestFullListView viewchild = (NestFullListView) holder.getView(R.id.cstFullShowListView2_ele2);
                //将tag传入用于单位修改
                viewchild.setAdapter(new NestFullListViewAdapter<ElevatorEquipment>(R.layout.elevator_equipment_listviewlayout_listviewlayout, useUnit.getStEquipmentsList()) {
                    @Override
                    public void onBind(final int pos, final ElevatorEquipment elevatorEquipment, NestFullViewHolder holder) {
                        holder.setText(R.id.equipment_textview_111, elevatorEquipment.getCreateDate());
                        holder.setText(R.id.equipment_textview_5, elevatorEquipment.getRecordOverDate());
                        final View childview = holder.getConvertView();
                        // Storing the bean on the row view is what lets delete() and update() map
                        // a ticked box back to its equipment id.
                        childview.setTag(elevatorEquipment);
                        childviewlist.add(childview);
                        // The unit row's tag is set again after each equipment row is added, so it
                        // always points to this unit's current child list.
                        parentview.setTag(childviewlist);
                        EditText textView = (EditText) childview.findViewById(R.id.zhenghaotext);
                        // The EditText is made non-focusable so tapping it acts as a click that
                        // opens the detail screen instead of starting text entry.
                        textView.setFocusable(false);
                        // The last equipment row of a unit hides its trailing view.
                        if (pos == useUnit.getStEquipmentsList().size() - 1) {
                            TextView textView2 = (TextView) childview.findViewById(R.id.zuihouyitiao);
                            textView2.setVisibility(View.GONE);
                        }
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ElevatorEquimentActivity.this, DeviceParameters.class);
                                intent.putExtra("elevatorEquipment", (ElevatorEquipment) elevatorEquipment);
                                startActivityForResult(intent, ElevatorEquipmentActivityRequst3);
                            }
                        });
                        // The row shows equipment code and use code joined by " / " as a hint
                        // rather than as text.
                        textView.setHint(elevatorEquipment.getEquipmentCode() + " / " + elevatorEquipment.getUseCode());
                        RelativeLayout relativeLayout = (RelativeLayout) childview.findViewById(R.id.elevator_equipment_listviewlayout_listviewlayout_relativelayout3);
                        // Tapping the row area also opens the same detail screen with the same
                        // request code.
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ElevatorEquimentActivity.this, DeviceParameters.class);
                                intent.putExtra("elevatorEquipment", (ElevatorEquipment) elevatorEquipment);
                                startActivityForResult(intent, ElevatorEquipmentActivityRequst3);
                            }
                        });
                        final CheckBox checkBox2 = (CheckBox) childview.findViewById(R.id.equipment_radiobutton_2);
                        // An equipment box click sets the unit box to ticked only when every
                        // equipment box of that unit is ticked, and clears it otherwise.
                        checkBox2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler = new Handler();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinkedList<Boolean> childselected = new LinkedList<>();
                                        for (View view1 : childviewlist) {
                                            CheckBox checkBox1 = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                                            childselected.add(checkBox1.isChecked());
                                        }
                                        // Example: a unit with two equipment where one is ticked
                                        // gives [true, false], so the unit box is cleared.
                                        if (!childselected.contains(false)) {
                                            if (!checkBox.isChecked()) {
                                                checkBox.setChecked(true);
                                            }
                                        } else {
                                            if (checkBox.isChecked()) {
                                                checkBox.setChecked(false);
                                            }
                                        }
                                    }
                                });
                            }
                        });

                    }

                });
                RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.elevator_equipment_listviewlayout_listviewlayout_relativeLayout);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.equipment_imagebutton);
                // Toggles the nested equipment list and swaps the arrow icon between right
                // (collapsed) and down (expanded).
                View.OnClickListener nestOnclickListener = new View.OnClickListener() {                //点击第一个relativelayout重组箭头样式
                    @Override
                    public void onClick(View v) {
                        int code = viewchild.getVisibility();
                        if (code == View.VISIBLE) {
                            viewchild.setVisibility(View.GONE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                        } else {
                            viewchild.setVisibility(View.VISIBLE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
                        }
                    }
                };
                // The same listener goes on the row and its arrow button, so both toggle the unit
                // the same way.
                relativeLayout.setOnClickListener(nestOnclickListener);
                imageButton.setOnClickListener(nestOnclickListener);

            }
        });

    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        if (vo != null) {
            if (vo.getStatus()) {
                switch (requestCode) {
                    // List load reply: the data holds units whose equipment arrives as a nested
                    // JSON string, parsed here into each unit's list before the view is rebuilt.
                    case 811:
                        {
                            useUnitList = JSON.parseArray(vo.getData(), UseUnit.class);
                            for (UseUnit useUnit : useUnitList) {
                                useUnit.setStEquipmentsList(JSON.parseArray(useUnit.getStEquipments(), ElevatorEquipment.class));
                            }
                            // Paging info is taken from this reply; the scroll listener and all
                            // reloads read it.
                            vxo = new ObjectResultVO(vo);
                            setNest(useUnitList);
                            //单位数据来源
                            alertDialog.dismiss();
                        } break;
                    // After a successful change the boxes are cleared and the page in vxo is
                    // reloaded, so ticked ids never outlive the data they came from.
                    case 817910:
                        showToast("修改成功");
                        deletecheckbox();
                        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, vxo.getPageNum());
                        break;
                    case 817999:
                        showToast("修改成功");
                        deletecheckbox();
                        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, vxo.getPageNum());
                        break;
                    // This success branch shows the loading dialog again and reports the server's
                    // own message before reloading the same page.
                    case 81336479:
                        alertDialog.show();
                        deletecheckbox();
                        showToast(vo.getMsg());
                        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, vxo.getPageNum());
                        break;

                }
            } else {
                showToast(vo.getMsg());
                alertDialog.dismiss();
            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        showToast("网络异常");
        alertDialog.dismiss();
    }

    /**
     * One Toast is reused, so a new message replaces the current text instead of queuing behind
     * it.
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
        // Cancelled child screens trigger no change and no reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ElevatorEquipmentActivityRequst:                    //更改区域
                    // The area picker returns a serialized Area under "myarea"; the change is
                    // applied to the ids ticked at this moment.
                    Area area = (Area) data.getSerializableExtra("myarea");
                    List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates = update();
                    elevatorEquipmentModel.updateAreaList(elevatorEquipmentUpdates, area.getAreaId());
                    break;
                case ElevatorEquipmentActivityRequst2:                   //更改检测周期
                    // The cycle editor returns its text under "edit", which is sent unchanged with
                    // the ticked ids.
                    String string = (String) data.getSerializableExtra("edit");
                    List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates2 = update();
                    elevatorEquipmentModel.updateCycleList(elevatorEquipmentUpdates2, string);
                    break;
                case ElevatorEquipmentActivityRequst3:                //修改设备参数通过修改刷新整个页面
                    alertDialog.show();
                    // The detail screen may have changed the equipment, so the current page is
                    // fetched again under the loading dialog.
                    elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, vxo.getPageNum());
                    break;
                case ElevatorEquipmentActivityRequst4:                //添加设备返回
                    // Falls back to the starting page when no list reply has arrived yet and vxo
                    // is still null.
                    elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, vxo == null ? pageNum : vxo.getPageNum());
                    break;
            }
        }
    }

    /**
     * Dispatches the three bottom bar items: select-all, add equipment and delete ticked
     * equipment.
     */
    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayout_1:        //checkbox 全选
                    checkAll();
                    break;
                case R.id.linearLayout_2:        //添加
                    //添加设备
                    Intent intent1 = new Intent(ElevatorEquimentActivity.this, ElevatorEquipmentAddActivity.class);
                    startActivityForResult(intent1, ElevatorEquipmentActivityRequst4);
                    break;
                case R.id.linearLayout_3:
                    // The ids are collected before the dialog opens and captured by the confirm
                    // button, so they reflect the selection at the time of the tap.
                    final List<ElevatorEquipment_DeleteAll> elevatorEquipments = delete();
                    if (!elevatorEquipments.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ElevatorEquimentActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("是否删除选择项");
                        builder.setIcon(R.mipmap.label_charging);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is sent only on confirm; the reply comes back
                                // through setMsg.
                                elevatorEquipmentModel.deleteDouble(elevatorEquipments);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        // With nothing ticked no dialog is shown, only a toast.
                        showToast("请选择删除项");
                    }
                    break;
            }
        }
    }
}
