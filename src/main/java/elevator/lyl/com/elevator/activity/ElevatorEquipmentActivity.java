/*
 * Shows a paged list of use units, each with a collapsible nested list of its elevator equipment,
 * and lets the user tick equipment for batch delete or for batch area or cycle updates. onCreate
 * asks the model for the first page. Results come back through the HttpDemo.HttpCallBack methods
 * setMsg and setFalse. setMsg parses the JSON into UseUnit objects with nested ElevatorEquipment
 * lists, and setNest rebuilds every row view from them. Scrolling to the bottom asks for the next
 * page through search, and the reply is appended and rebuilt the same way. The activity keeps the
 * checkbox state in the views themselves: parentViewlist holds the outer rows, each outer row's
 * tag holds its list of child rows, and each child row's tag holds its ElevatorEquipment.
 * checkAll, deletecheckbox, delete and update all walk this structure, so they see only what the
 * latest setNest built.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ElevatorEquipmentActivity extends Activity implements HttpDemo.HttpCallBack {
    private CheckBox checkBoxall;
    private ImageButton imageButton, imageButtonadd;
    /**
     * The three bottom tabs. MyListener maps index 0 to select-all, index 1 to the update popup
     * and index 2 to batch delete.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[3];
    private ImageButton[] imageButtons = new ImageButton[3];
    private TextView[] textViews = new TextView[3];
    /**
     * Outer row views from the latest setNest. setNest clears it first, so rows from an earlier
     * build never stay in the selection walk.
     */
    private ArrayList<View> parentViewlist = new ArrayList<>();
    /**
     * Toggle state for checkAll: true means the next tab press checks everything, false means it
     * clears everything. It does not read checkBoxall.
     */
    private Boolean ischeckbox = true;
    /**
     * The activity is passed twice, and replies arrive in setMsg or setFalse through the
     * HttpCallBack interface this class implements.
     */
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);
    private List<ElevatorEquipment> elevatorEquipmentList = new ArrayList<>();
    private Handler handler = new Handler();
    private Constant constant = new Constant();
    /**
     * The pageNum field is only read in this class, so every full reload asks for page 1. Later
     * pages use the argument given to search.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Stops a second next-page request while one is in flight. onScrollStopped sets it, and both
     * setMsg and setFalse clear it.
     */
    private boolean loading;
    private EditText editText;


    /**
     * Content container of the update popup. MyListener animates it before showing pop, and each
     * dismiss path clears that animation.
     */
    private LinearLayout ll_popup;
    private PopupWindow pop = null;
    private Toast toast;

    private static final String TAG = "nest/FullListView";
    private static int DEFAULT_HINT_SIZE = 15;
    private static int hintSize = DEFAULT_HINT_SIZE;


    /**
     * Request codes for startActivityForResult, matched again in onActivityResult: area update,
     * cycle update, equipment details and add equipment.
     */
    private static final int ElevatorEquipmentActivityRequst = 110;
    private static final int ElevatorEquipmentActivityRequst2 = 1102;
    private static final int ElevatorEquipmentActivityRequst3 = 1101;
    private static final int ElevatorEquipmentActivityRequst4 = 1104;


    private ScrollViewX scrollViewX;
    private NestFullListView nestFullListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_equipment);
        init();
         elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, pageNum);
        //显示等待对话框
        constant.showdialog(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        scrollViewX.setOnScrollListener(new ScrollViewX.OnScrollListener() {
            @Override
            public void onScrolling() {
            }

            @Override
            public void onScrollStopped() {
                // The next page is loaded only when the scroll stops at the bottom and not at the
                // top, so a list too short to scroll never triggers paging.
                if (!scrollViewX.isAtTop()) {
                    if (scrollViewX.isAtBottom()) {
                        // useUnitList and vo are set together by the first-page reply, so a
                        // non-null list means the paging totals are there to read.
                        if (useUnitList != null) {
                            int i;
                            // Page count is the total divided by the page size, rounded up. For
                            // example, total 23 with size 10 gives 23 % 10 = 3, so 2 + 1 = 3
                            // pages. Total 20 gives exactly 2.
                            if (vo.getTotal() % vo.getPageSize() == 0) {
                                i = (vo.getTotal() / vo.getPageSize());
                            } else {
                                i = (vo.getTotal() / vo.getPageSize()) + 1;
                            }
                            // With 3 pages and the last reply on page 2, this asks for page 3. On
                            // page 3 the test fails and nothing more is loaded.
                            if (!loading && vo.getPageNum() < i) {
                                loading = true;
                                search(vo.getPageNum() + 1);
                            }

                        }
                    }
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });
        myinit();
        imageButton = (ImageButton) findViewById(R.id.ElevatorEquipmentActivity_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Requests one page at the given number. The reply is handled in setMsg, where the appending
     * branch adds it to useUnitList.
     */
    public void  search(int pageNum){
        elevatorEquipmentModel.selectAllElevatorEquipment2(pageSize, pageNum);

    }
    /**
     * Rebuilds the whole outer list from mylist every time it is called, including after a page is
     * appended. Each bind recreates the child lists and all click listeners. The bottom tab
     * listeners are set again afterwards.
     */
    private void setNest(List<UseUnit> mylist) {
        parentViewlist.clear();
        nestFullListView = (NestFullListView) findViewById(R.id.cstFullShowListView_ele1);
        nestFullListView.setAdapter(new NestFullListViewAdapter<UseUnit>(R.layout.elevator_equipment_listviewlayout, mylist) {
            @Override
            public void onBind(int position, final UseUnit useUnit, NestFullViewHolder holder) {
                //填充外层ListView的数据
                holder.setText(R.id.equipment_textview_1, useUnit.getOrgName());

                //拿到外层ListViews的Item的View
                final List<View> childviewlist = new ArrayList<>();

                final View parentview = holder.getConvertView();
                // Only the first outer row hides this text view. Every other row keeps it visible.
                if(position==0){
                    TextView textView= (TextView)parentview .findViewById(R.id.elevator_equipment_listviewlayout_listviewlayout_linear_textview1);
                    textView.setVisibility(View.GONE);
                }

                parentViewlist.add(parentview);
                //listview中的checkbox单击事件
                final CheckBox checkBox = (CheckBox) parentview.findViewById(R.id.equipment_radiobutton_1);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The check is posted to the handler so it runs after the current click
                        // handling has returned.
                        handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LinkedList<Boolean> parentselected = new LinkedList<Boolean>();
                                for (View view : parentViewlist) {
                                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
                                    parentselected.add(checkBox.isChecked());
                                }

                                // The select-all box is kept equal to whether every outer checkbox
                                // is checked. One unchecked outer row leaves select-all unchecked.
                                if (parentselected.contains(false)) {
                                    if (checkBoxall.isChecked()) {
                                        checkBoxall.setChecked(false);
                                    }

                                } else {
                                    if (!checkBoxall.isChecked()) {
                                        checkBoxall.setChecked(true);
                                    }
                                }

                                // Every child checkbox of this row is set to the clicked outer
                                // checkbox's state, so ticking a unit ticks all its equipment.
                                for (View view : childviewlist) {

                                    CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.equipment_radiobutton_2);
                                    // Here checkBox is the clicked outer checkbox captured from
                                    // onBind, because the loop variable with the same name above
                                    // is out of scope.
                                    Boolean aBoolean = checkBox.isChecked();
                                    if (checkBox1.isChecked() != aBoolean) {
                                        checkBox1.setChecked(aBoolean);
                                    }

                                }
                            }
                        });

                    }
                });


                //这里就是填充内层ListView数据的方法了
                final NestFullListView viewchild = (NestFullListView) holder.getView(R.id.cstFullShowListView2_ele2);
                //这里的第二个参数的类型必须和你的适配器模板类型相同

                viewchild.setAdapter(new NestFullListViewAdapter<ElevatorEquipment>
                        (R.layout.elevator_equipment_listviewlayout_listviewlayout, useUnit.getStEquipmentsList()) {
                    @Override
                    public void onBind(final int pos, final ElevatorEquipment elevatorEquipments, NestFullViewHolder holder) {

                        holder.setText(R.id.equipment_textview_111, elevatorEquipments.getCreateDate());
                        holder.setText(R.id.equipment_textview_5, elevatorEquipments.getRecordOverDate());
                        final View childview = holder.getConvertView();
                        // The equipment object rides on the child row so that delete and update
                        // can read its id from a checked row.
                        childview.setTag(elevatorEquipments);
                        childviewlist.add(childview);
                        // The same list object is set again on every child bind. Once all children
                        // are bound, the tag holds all of them.
                        parentview.setTag(childviewlist);


                        EditText textView = (EditText) childview.findViewById(R.id.zhenghaotext);
                        // Not focusable, so a tap fires the click listener below instead of
                        // starting text entry. The field shows the equipment code and use code as
                        // its hint.
                        textView.setFocusable(false);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(ElevatorEquipmentActivity.this, DeviceParameters.class);
                                intent.putExtra("elevatorEquipment", elevatorEquipments);
                                // Opens the details screen. When it returns RESULT_OK,
                                // onActivityResult reloads the list from page 1.
                                startActivityForResult(intent, ElevatorEquipmentActivityRequst3);
                            }
                        });
                        String useCode = elevatorEquipments.getEquipmentCode() + " / " + elevatorEquipments.getUseCode();
                        textView.setHint(useCode);

                        RelativeLayout relativeLayout2 = (RelativeLayout) childview.findViewById(R.id.elevator_equipment_listviewlayout_listviewlayout_relativelayout3);
                        relativeLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ElevatorEquipmentActivity.this, DeviceParameters.class);
                                intent.putExtra("elevatorEquipment", elevatorEquipments);
                                startActivityForResult(intent, ElevatorEquipmentActivityRequst3);
                            }
                        });
                        // A click on a child checkbox re-checks the whole group: the outer
                        // checkbox ends up checked only if every child in this row is checked.
                        final CheckBox checkBox3 = (CheckBox) childview.findViewById(R.id.equipment_radiobutton_2);
                        checkBox3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //子项全部选中时同步勾选外层checkbox，否则取消
                                handler = new Handler();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinkedList<Boolean> childselected = new LinkedList<Boolean>();
                                        for (View view : childviewlist) {
                                            CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.equipment_radiobutton_2);
                                            childselected.add(checkBox1.isChecked());
                                        }
                                        if (childselected.contains(false)) {
                                            if (checkBox.isChecked()) {
                                                checkBox.setChecked(false);
                                            }

                                        } else {
                                            if (!checkBox.isChecked()) {
                                                checkBox.setChecked(true);
                                            }
                                        }

                                    }
                                });
                            }
                        });
                    }
                });
                //点击外层条目展开或收起内层ListView
                RelativeLayout relativeLayout = (RelativeLayout) parentview.findViewById(R.id.elevator_equipment_listviewlayout_listviewlayout_relativeLayout);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.equipment_imagebutton);
                View.OnClickListener nestOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One listener serves both the row and the arrow button. It flips the
                        // inner list between VISIBLE and GONE and swaps the arrow image to match.
                        int isGone = viewchild.getVisibility();
                        if (isGone == View.VISIBLE) {
                            viewchild.setVisibility(View.GONE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                        } else {
                            viewchild.setVisibility(View.VISIBLE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
                        }
                    }
                };
                relativeLayout.setOnClickListener(nestOnclickListener);
                imageButton.setOnClickListener(nestOnclickListener);
            }
        });


        setListener();
        constant.setThread();
    }


    /**
     * Unchecks every outer and child checkbox in the current build. It leaves checkBoxall and
     * ischeckbox as they are.
     */
    public void deletecheckbox() {
        List<View> viewList2;
        for (View view : parentViewlist) {
            viewList2 = (List<View>) view.getTag();
            CheckBox parent_checkBox1 = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
            parent_checkBox1.setChecked(false);
            for (View view1 : viewList2) {
                CheckBox child_checkBox = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                child_checkBox.setChecked(false);

            }
        }
    }

    /**
     * Sets every outer and child checkbox to the same state and flips ischeckbox, so pressing the
     * tab twice checks and then clears. Only rows already built are affected.
     */
    public void checkAll() {
        List<View> viewList1;
        if (ischeckbox == true) {
            for (View view : parentViewlist) {
                CheckBox parent_checkBox1 = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
                parent_checkBox1.setChecked(true);
                viewList1 = (List<View>) view.getTag();
                for (View view1 : viewList1) {
                    CheckBox child_checkBox = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                    child_checkBox.setChecked(true);

                }
            }
            ischeckbox = false;
        } else {
            for (View view : parentViewlist) {
                CheckBox parent_checkBox1 = (CheckBox) view.findViewById(R.id.equipment_radiobutton_1);
                parent_checkBox1.setChecked(false);
                viewList1 = (List<View>) view.getTag();
                for (View view1 : viewList1) {
                    CheckBox child_checkBox = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                    child_checkBox.setChecked(false);

                }
            }
            ischeckbox = true;
        }

    }

    /**
     * Walks all child rows, including those in collapsed groups, and wraps the equipment id of
     * each checked one. Outer checkboxes are not read. An empty result means nothing is selected.
     */
    public List<ElevatorEquipment_DeleteAll> delete() {
        List<View> viewList1;
        List<ElevatorEquipment_DeleteAll> elevatorEquipments = new ArrayList<>();
        for (View view : parentViewlist) {
            viewList1 = (List<View>) view.getTag();
            for (View view1 : viewList1) {
                CheckBox child_checkBox = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                if (child_checkBox.isChecked()) {
                    ElevatorEquipment elevatorEquipment = (ElevatorEquipment) view1.getTag();
                    elevatorEquipments.add(new ElevatorEquipment_DeleteAll(elevatorEquipment.getEquipmentId()));
                }

            }
        }
        return elevatorEquipments;
    }

    /**
     * Same walk as delete but builds update entries. onActivityResult calls it again when a picker
     * returns, so the ticks present at that moment are what get sent.
     */
    public List<ElevatorEquipmentUpdate> update() {
        List<View> viewList1;
        List<ElevatorEquipmentUpdate> elevatorEquipments = new ArrayList<>();
        for (View view : parentViewlist) {
            viewList1 = (List<View>) view.getTag();
            for (View view1 : viewList1) {
                CheckBox child_checkBox = (CheckBox) view1.findViewById(R.id.equipment_radiobutton_2);
                if (child_checkBox.isChecked()) {
                    ElevatorEquipment elevatorEquipment = (ElevatorEquipment) view1.getTag();
                    elevatorEquipments.add(new ElevatorEquipmentUpdate(elevatorEquipment.getEquipmentId()));
                }

            }
        }
        return elevatorEquipments;
    }

    public void init() {

        editText = (EditText) findViewById(R.id.track_maintenance_layout_edittext1);
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch counts as a tap on the clear icon only if a right compound drawable
                // exists and x falls inside its area. For example, width 600, total right padding
                // 80 and right padding 20 give the range 520 to 580.
                boolean isClean = editText.getCompoundDrawables()[2] != null
                        && (event.getX() > editText.getWidth() - editText.getTotalPaddingRight())
                        && (event.getX() < ((editText.getWidth() - editText.getPaddingRight())));
                if (isClean) {
                    editText.setText("");
                }
                // Returning false leaves the touch to the EditText's own handling, so clearing the
                // text does not block normal focus and cursor behaviour.
                return false;
            }
        });

        scrollViewX = (ScrollViewX) findViewById(R.id.elevator_equipment_scrollView);
        imageButtonadd = (ImageButton) findViewById(R.id.track_maintenance_layout_isadd);
        imageButtonadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ElevatorEquipmentActivity.this, ElevatorEquipmentAddActivity.class);
                // Opens the add screen with its own request code. On RESULT_OK, onActivityResult
                // reloads the list from page 1.
                startActivityForResult(intent, ElevatorEquipmentActivityRequst4);
            }
        });

        imageButtons[0] = (ImageButton) findViewById(R.id.id_tab_user_img1);
        imageButtons[1] = (ImageButton) findViewById(R.id.id_tab_user_img2);
        imageButtons[2] = (ImageButton) findViewById(R.id.id_tab_user_img3);
        checkBoxall = (CheckBox) findViewById(R.id.elevator_equipment_checkall);
        textViews[0] = (TextView) findViewById(R.id.id_tab_user_text1);
        textViews[1] = (TextView) findViewById(R.id.id_tab_user_text2);
        textViews[2] = (TextView) findViewById(R.id.id_tab_user_text3);
        linearLayouts[0] = (LinearLayout) findViewById(R.id.linearLayout_1);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.linearLayout_2);
        linearLayouts[2] = (LinearLayout) findViewById(R.id.linearLayout_3);
    }


    /**
     * Called from setNest after each rebuild. Re-adding the same kind of listener replaces the
     * previous one on each tab.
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
                case R.id.linearLayout_1:
                    checkAll();
                    break;
                case R.id.linearLayout_2:
                    // Starts the slide-in animation on the popup content and then shows the popup
                    // at the bottom of the screen.
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(ElevatorEquipmentActivity.this, R.anim.activity_translate_in));
                    View view = LayoutInflater.from(ElevatorEquipmentActivity.this).inflate(R.layout.elevator_equipment, null);

                    pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    break;
                case R.id.linearLayout_3:

                    // The selected ids are gathered before the dialog opens and captured, so the
                    // confirm button sends exactly this list.
                    final List<ElevatorEquipment_DeleteAll> elevatorEquipments = delete();
                    if (!elevatorEquipments.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ElevatorEquipmentActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("是否删除选择项");
                        builder.setIcon(R.mipmap.label_charging);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The reply to this delete arrives in setMsg, where a success
                                // reloads the list and clears the checkboxes.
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
                        showToast("请选择删除项");
                    }
                    break;
            }
        }
    }
    /**
     * Paging totals from the latest list reply. onScrollStopped uses it to decide whether another
     * page exists.
     */
    private ObjectResultVO vo;

    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        // Cleared before any check, so every reply, failed ones included, allows the next page
        // request.
        loading = false;
        if (msg != null) {
            if (msg.getStatus()) {

                switch (requestCode) {
                    // Replaces the whole data set. Each unit's stEquipments field holds a JSON
                    // array string, which is parsed here into its equipment list before the views
                    // are built.
                    case 811:
                        useUnitList = JSON.parseArray(msg.getData(), UseUnit.class);
                        for (UseUnit useUnit : useUnitList) {
                            List<ElevatorEquipment> elevatorEquipments = JSON.parseArray(useUnit.getStEquipments(), ElevatorEquipment.class);
                            useUnit.setStEquipmentsList(elevatorEquipments);

                        }
                        vo = new ObjectResultVO<UseUnit>(msg);
                        setNest(useUnitList);
                        break;
                    // Appends the new units to the existing list and parses only the new ones. The
                    // whole view tree is then rebuilt, and a posted task scrolls to the bottom
                    // after the rebuild.
                    case 812:
                        List<UseUnit> list2 = JSON.parseArray(msg.getData(), UseUnit.class);
                        useUnitList.addAll(list2);
                        for (UseUnit useUnit : list2) {
                            List<ElevatorEquipment> elevatorEquipments = JSON.parseArray(useUnit.getStEquipments(), ElevatorEquipment.class);
                            useUnit.setStEquipmentsList(elevatorEquipments);
                        }

                        vo = new ObjectResultVO<UseUnit>(msg);
                        setNest(useUnitList);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollViewX.fullScroll(ScrollViewX.FOCUS_DOWN) ;
                            }
                        });
                        break;
                    // A reload is requested and the boxes are cleared now. The reload's reply
                    // rebuilds the rows later.
                    case 81336479:
                        showToast("删除成功");
                        // After a change succeeds, the list is reloaded from the first page and all
                        // checkboxes are cleared.
                        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, pageNum);
                        deletecheckbox();
                        break;
                    // Both success codes here get the same handling: a toast, cleared boxes and a
                    // reload from page 1.
                    case 817910:
                        showToast("修改成功");
                        deletecheckbox();
                        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, pageNum);
                        break;
                    case 817999:
                        showToast("修改成功");
                        deletecheckbox();
                        elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, pageNum);
                        break;
                    default:
                        break;
                }
            } else if ("没有设备".equals(msg.getMsg())) {
                List<UseUnit> wode2 = new ArrayList<>();
                setNest(wode2);
                showToast(msg.getMsg());
            } else {
                showToast(msg.getMsg());
            }
        } else {
            // A null reply only shows an error toast. No list state changes.
            showToast("信息异常");
            constant.setThread();
        }
    }


    @Override
    public void setFalse() {
        loading = false;
        showToast("网络异常");
        constant.setThread();
    }

    /**
     * Builds the update popup once. It fills the screen width, and a background together with
     * outside-touchable lets a tap outside close it. It holds two update buttons and a cancel
     * button.
     */
    public void myinit() {
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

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
        // A tap on the popup's root layout closes it, like cancel.
        parent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Checks that something is ticked before opening the area picker. With no
                // selection it only shows a toast and leaves the popup open.
                List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates = update();
                if (elevatorEquipmentUpdates.isEmpty()) {
                    Constant.Utils.showToast(ElevatorEquipmentActivity.this, "请选择设备");
                } else {
                    Intent intent = new Intent(ElevatorEquipmentActivity.this, ElevatorAreaUpdateActivity.class);
                    startActivityForResult(intent, ElevatorEquipmentActivityRequst);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same check as the area button, but it opens the cycle editor, whose result is
                // handled in onActivityResult.
                List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates = update();
                if (elevatorEquipmentUpdates.isEmpty()) {
                    Constant.Utils.showToast(ElevatorEquipmentActivity.this, "请选择设备");
                } else {
                    Intent intent = new Intent(ElevatorEquipmentActivity.this, ElevatorCycleUpdateActivity.class);
                    startActivityForResult(intent, ElevatorEquipmentActivityRequst2);
                    pop.dismiss();
                    ll_popup.clearAnimation();
                }

            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ElevatorEquipmentActivityRequst:
                    // The area picker must return an Area under "myarea". Its id is sent with the
                    // ids of the currently checked equipment.
                    Area area = (Area) data.getSerializableExtra("myarea");
                    List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates = update();
                    elevatorEquipmentModel.updateAreaList(elevatorEquipmentUpdates, area.getAreaId());
                    break;
                case ElevatorEquipmentActivityRequst2:
                    // The cycle editor returns a string under "edit", which is sent with the ids
                    // of the currently checked equipment.
                    String edit = (String) data.getSerializableExtra("edit");
                    List<ElevatorEquipmentUpdate> elevatorEquipmentUpdates2 = update();
                    elevatorEquipmentModel.updateCycleList(elevatorEquipmentUpdates2, edit);
                    break;
                case ElevatorEquipmentActivityRequst3:
                    // Returning from details shows the wait dialog and reloads page 1. Returning
                    // from the add screen reloads without the dialog.
                    constant.showdialog(this);
                     elevatorEquipmentModel.selectAllElevatorEquipment( pageSize, pageNum);
                    break;
                case ElevatorEquipmentActivityRequst4:
                     elevatorEquipmentModel.selectAllElevatorEquipment(pageSize, pageNum);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * One Toast is reused, so a new message replaces the text of the one on screen instead of
     * queueing behind it.
     */
    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * Every unit loaded so far. It is null until the first list reply arrives, replaced by that
     * reply and extended by each appended page.
     */
    private List<UseUnit> useUnitList;
}
