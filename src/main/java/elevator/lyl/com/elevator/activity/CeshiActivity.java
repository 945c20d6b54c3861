/*
 * Shows a paged, two-level list of sites and the equipment under each, lets the user tick
 * equipment rows, and sends the ticked task IDs to the model: either straight to
 * toMaintenanceToExamine, or with a typed opinion to noMaintenanceToExamine. onCreate reads the
 * saved login JSON, wires the views and asks for page one. Every model reply comes back through
 * setMsg, which either rebuilds the nested list (replacing it or appending a page) or restarts the
 * activity after a submission. Scrolling to the bottom asks for the next page, guarded by the
 * loading flag. Tick state lives only in the views: parentViewlist holds each site row, whose tag
 * is its list of equipment rows, whose tags are ShenHeEquipment objects, and select,
 * deletecheckbox and checkAll all walk that structure.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.FullListView.NestFullListView;
import elevator.lyl.com.elevator.FullListView.NestFullListViewAdapter;
import elevator.lyl.com.elevator.FullListView.NestFullViewHolder;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.bean.ShenHeEquipment;
import elevator.lyl.com.elevator.bean.ShenHeWai;
import elevator.lyl.com.elevator.bean.ToExamineAll;
import elevator.lyl.com.elevator.model.MaintenanceToExamineModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.provider.Images;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;
import elevator.lyl.com.elevator.utils.ScrollViewX;
import elevator.lyl.com.elevator.utils.SleepThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives model replies through the two HttpCallBack methods, setMsg for answers and setFalse for
 * network failures.
 */
public class CeshiActivity extends AppCompatActivity implements HttpDemo.HttpCallBack{

    /**
     * Set to the current activity in onCreate, so it points at the most recently created instance
     * of this screen.
     */
    public static CeshiActivity instance=null;

    /**
     * Page size sent with every list request; the scroll listener works out the page count from
     * the page size in objvo, not from this field.
     */
    private int pageSize=10;
    /**
     * Used only for the first request in onCreate; later page numbers are taken from objvo.
     */
    private int pageNum=1;
    /**
     * Set just before a next-page request and cleared in setMsg and setFalse, so the scroll
     * listener has at most one page request in flight.
     */
    private boolean loading;
    private NestFullListView nestFullListView;    //site列表
    /**
     * Sites shown so far; replaced by a reply with code 777 and extended by 7788, each entry's
     * equipment list parsed from its stEquipments JSON.
     */
    private List<ShenHeWai> shenHeWaiList=new ArrayList<>();
    /**
     * Built with this activity as both its context and its callback.
     */
    private MaintenanceToExamineModel maintenanceToExamineModel=new MaintenanceToExamineModel(this,this);
    private Handler handler;   //消息处理
    private Handler myhandler;
    /**
     * One view per bound site row, in bind order; each one's tag is that site's list of equipment
     * row views.
     */
    private ArrayList<View> parentViewlist=new ArrayList<>();  //site 列表支持  cheked操作
    private CheckBox checkBoxall;           //all  checkbox
    private Boolean ischeckbox=true; //判断是否全选
    /**
     * The three bottom buttons (select all, submit ticked items, open the opinion dialog), filled
     * in setFindById and given listeners in setListener.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[3];
    /**
     * Selection captured when the opinion dialog is opened; the dialog's confirm button sends this
     * list.
     */
    private List<ToExamineAll> shenHeEquipments2= new ArrayList<>();
    private List<ToExamineAll> shenHeEquipments= new ArrayList<>();
    private AlertDialog spal;
    /**
     * Created on the main thread and used to post the scroll-to-bottom after a page is appended.
     */
    private Handler getHandler=new Handler();
    private ScrollViewX scrollViewX;
    /**
     * Paging data of the latest successful list reply; the scroll listener and Refresh read its
     * page number, so both assume such a reply has already arrived.
     */
    private ObjectResultVO objvo;
    private LoginResult loginResult;
    private EditText editTextsea;
    private ImageButton imageButton;
    private EditText editText;
    private Button dialogbutton;
    private Toast toast;
    /**
     * Request code for the detail screen, and also the what value that makes myhandler dismiss the
     * spinner.
     */
    private static final  int MaintenanceToExamineActivityRequset=110;
    /**
     * Order matters here: views must be found before listeners are attached, and the login must be
     * parsed before its area is checked and the first page is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ceshi);
        //清除消息
        noMessage();
        instance=this;
        // Spinner shown while the first page loads; it is dismissed by setMsg, by the no-data
        // reply or by myhandler.
        spal=new SpotsDialog(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 获取登录信息
        loginResult = JSON.parseObject(PreferencesUtils.getString(this,"LOGINNAME"),LoginResult.class);
        //控件ID
        setFindById();
        //监听
        setListener();

        // Without an area ID no list is requested and the spinner is never shown.
        if (TextUtils.isEmpty(loginResult.getAreaId())) {
            showToast("您不属于任何一个片区，请检查");
        }else{
        spal.show();
        //getSite
        maintenanceToExamineModel.selectMaintenanceToExamine(pageSize,pageNum,loginResult);

        // Dismisses the spinner when a message with what 110 arrives; it is handed to SleepThread
        // just below.
        myhandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case MaintenanceToExamineActivityRequset:
                        spal.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        new SleepThread(myhandler).start();}
    }

    /**
     * Writes 0 under the fourth typesMaintenance key of the receiver preferences; commit writes it
     * synchronously.
     */
    private void noMessage() {
        SharedPreferences sp=getSharedPreferences("receiver",0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt(Images.typesMaintenance[3],0);
        editor.commit();
    }

    /**
     * 监听
     */
    private void setListener() {
        // One shared listener, which tells the three buttons apart by view ID; this must run after
        // setFindById, which fills linearLayouts.
        MyListener myListener=new MyListener();
        for(int i=0;i<linearLayouts.length;i++){
            linearLayouts[i].setOnClickListener(myListener);
        }
    }

    /**
     * Requests the given page through selectMaintenanceToExamine2 with the same size and login as
     * the first load.
     */
    public void search(int pageNumber) {
        maintenanceToExamineModel.selectMaintenanceToExamine2(pageSize,pageNumber,loginResult);
    }

    /**
     * 控件ID
     */
    public void setFindById() {

        // The scroll view drives paging: stops at the top are ignored, and a stop at the bottom
        // asks for the next page if one remains.
        scrollViewX=(ScrollViewX)findViewById(R.id.elevator_equipment_ScrollViewX);
        scrollViewX.setOnScrollListener(new ScrollViewX.OnScrollListener() {
            @Override
            public void onScrollStopped() {
                if(!scrollViewX.isAtTop()){
                    if(scrollViewX.isAtBottom()){
                        if(shenHeWaiList!=null){
                            int i=0;
                            // The page count is total divided by page size, rounded up: total 23
                            // and size 10 give 23 % 10 = 3, so 2 + 1 = 3 pages, while total 20
                            // gives exactly 2.
                            if(objvo.getTotal() % objvo.getPageSize()==0){
                                i=objvo.getTotal() / objvo.getPageSize();
                            }else{
                                i=objvo.getTotal() / objvo.getPageSize()+1;
                            }
                            // Only when no request is in flight and the last loaded page is below
                            // the count; with 3 pages and pageNum 2, page 3 is requested, and with
                            // pageNum 3 nothing is.
                            if(!loading && objvo.getPageNum()<i){
                                loading=true;
                                search(objvo.getPageNum()+1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolling() {

            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {

            }
        });
        // IDs of the three bottom buttons, in the order MyListener's cases expect.
        linearLayouts[0]=(LinearLayout)findViewById(R.id.maintenance_to_examine_include_linearlayout);
        linearLayouts[1]=(LinearLayout)findViewById(R.id.maintenance_to_examine_include_linearlayout2);
        linearLayouts[2]=(LinearLayout)findViewById(R.id.maintenance_to_examine_include_linearlayout3);

        checkBoxall =(CheckBox) findViewById(R.id.maintenance_to_examine_include_checkall);
        imageButton=(ImageButton)findViewById(R.id.maintenance_to_examine_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editTextsea=(EditText)findViewById(R.id.maintenance_to_examine_searchedittext);
        editTextsea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 点击右侧清除图标时清空输入
                if (editTextsea.getCompoundDrawables()[2] != null) {
                    // Index 2 is the right-hand drawable; the hit zone runs from the start of the
                    // total right padding to the inner padding edge, so width 400, total right
                    // padding 60 and plain right padding 10 accept x strictly between 340 and 390.
                    boolean b = (motionEvent.getX() > (editTextsea.getWidth() - editTextsea
                            .getTotalPaddingRight())) &&
                            (motionEvent.getX() < ((editTextsea.getWidth() - editTextsea.getPaddingRight())));
                    if (b) {
                        editTextsea.setText("");
                    }
                }
                // Returning false leaves the touch to the EditText, so focus and cursor handling
                // still happen.
                return false;
            }
        });
    }


    /**
     * Opens the opinion dialog for the selection already stored in shenHeEquipments2.
     */
    public void setalertdialog(int i) {
            View view = getLayoutInflater().inflate(R.layout.maintenancetoexamine_alertdialog, null);
            final android.support.v7.app.AlertDialog.Builder alertdialogbuilder=new android.support.v7.app.AlertDialog.Builder(this);
            final android.support.v7.app.AlertDialog alertDialog=
                    alertdialogbuilder.create();
                    alertDialog.setView(view);
                    alertDialog.show();
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
                    // The content is replaced after show, so the edit text and button are looked
                    // up through the dialog's window rather than through the inflated view.
                    alertDialog.setContentView(R.layout.maintenancetoexamine_alertdialog);
                    editText =(EditText)alertDialog.getWindow().findViewById(R.id.maintenancetoexamine_alertdialog_edittext);
                    dialogbutton=(Button)alertDialog.getWindow().findViewById(R.id.maintenancetoexamine_alertdialog_button);
                    dialogbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text that is blank after trimming is refused first; then the untrimmed text
                    // must be longer than two characters, so "ab" is refused and "abc" is sent
                    // with shenHeEquipments2. The dialog closes only when the opinion is sent.
                    if(!editText.getText().toString().trim().equals("")){
                        if(editText.getText().toString().length()>2){
                            maintenanceToExamineModel.noMaintenanceToExamine(shenHeEquipments2,editText.getText().toString());
                            alertDialog.dismiss();
                        }else{
                            showToast("不得少于三个字符");
                        }
                    }else{
                        showToast("意见不能为空");
                    }
                         }
                   });
    }

    /**
     * 判断全选还是部分选，把选中设备的任务ID加入到集合中
     * @return 返回的为List<ToExamineAll>集合
     */
    public List<ToExamineAll> select(){
        // A fresh list on each call, empty when nothing is ticked, which callers test before
        // sending.
        List<ToExamineAll> shenHeEquipments=new ArrayList<>();
        for (Iterator iterator = parentViewlist.iterator(); iterator.hasNext();) {
            View parentview = (View) iterator.next();
            // Each site row's tag is its list of equipment rows, and each equipment row's tag is
            // its ShenHeEquipment; both are set in setNest.
            List<View> mviewlist = (List<View>) parentview.getTag();
            for (Iterator iterator1 = mviewlist.iterator(); iterator1.hasNext();) {
                View childview = (View) iterator1.next();
                CheckBox checkBox = (CheckBox) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                if(checkBox.isChecked()){
                    ShenHeEquipment shenHeEquipment=(ShenHeEquipment) childview.getTag();
                    // Only the task ID is carried over into the result.
                    shenHeEquipments.add(new ToExamineAll(shenHeEquipment.getTaskId()));
                }
            }
        }
        return shenHeEquipments;
    }

    /**
     * Unticks every equipment box; the site boxes and the select-all box keep their state.
     */
    public void deletecheckbox(){
        for (Iterator iterator = parentViewlist.iterator(); iterator.hasNext();) {
            View parentview = (View) iterator.next();
            List<View> mviewlist = (List<View>) parentview.getTag();
            for (Iterator iterator1 = mviewlist.iterator(); iterator1.hasNext();) {
                View childview = (View) iterator1.next();
                CheckBox checkBox = (CheckBox) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                checkBox.setChecked(false);
            }
        }
    }
    /**
     * 实现全选按钮
     */
    public void checkAll(){
        // ischeckbox is worked out from the child checkboxes before each tap, so it follows
        // boxes ticked one by one as well as those changed by the parent listeners.
        ischeckbox=false;
        for (Iterator iterator = parentViewlist.iterator(); iterator.hasNext();) {
            List<View> mviewlist = (List<View>) ((View) iterator.next()).getTag();
            for (Iterator iterator1 = mviewlist.iterator(); iterator1.hasNext();) {
                CheckBox checkBox1 = (CheckBox) ((View) iterator1.next()).findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                if(!checkBox1.isChecked()){
                    ischeckbox=true;
                }
            }
        }
        // One unticked device anywhere means tick everything, and all ticked means untick
        // everything. For example, with two sites of three devices each and one device unticked,
        // all six devices and both site boxes become ticked. With no rows at all the else branch
        // runs and changes nothing.
        if(ischeckbox){
            for (Iterator iterator = parentViewlist.iterator(); iterator.hasNext();) {
                View parentview = (View) iterator.next();
                CheckBox checkBox = (CheckBox) parentview.findViewById(R.id.maintenance_to_examine_nest_layout_checkbox);
                checkBox.setChecked(true);
                List<View> mviewlist = (List<View>) parentview.getTag();
                for (Iterator iterator1 = mviewlist.iterator(); iterator1.hasNext();) {
                    View childview = (View) iterator1.next();
                    CheckBox checkBox1 = (CheckBox) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                    checkBox1.setChecked(true);
                }
            }
            // Left opposite to the state just applied; the next call works it out again from the
            // boxes anyway.
            ischeckbox=false;
        }else{
            for (Iterator iterator = parentViewlist.iterator(); iterator.hasNext();) {
                View parentview = (View) iterator.next();
                CheckBox checkBox = (CheckBox) parentview.findViewById(R.id.maintenance_to_examine_nest_layout_checkbox);
                checkBox.setChecked(false);
                List<View> mviewlist = (List<View>) parentview.getTag();
                for (Iterator iterator1 = mviewlist.iterator(); iterator1.hasNext();) {
                    View childview = (View) iterator1.next();
                    CheckBox checkBox1 = (CheckBox) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                    checkBox1.setChecked(false);
                }
            }
            ischeckbox=true;
        }
    }

    /**
     * 嵌套listview  头check操作
     * @param mylist 数据
     */
    private void setNest(List<ShenHeWai> mylist){
        // Called with the whole list on each load, and a new adapter is set every time, so after
        // an appended page every site is bound again, not only the new ones.
        nestFullListView = (NestFullListView) findViewById(R.id.activity_ceshi_NestFullListView);
        parentViewlist.clear();
        nestFullListView.setAdapter(new NestFullListViewAdapter<ShenHeWai>(R.layout.maintenance_to_examine_nest_layout, mylist) {
            @Override
            public void onBind(int i, final ShenHeWai item, NestFullViewHolder holder) {
                //父listviewitem
                final View parentview=holder.getConvertView();
                // Shared by this site's equipment binds and by both of the checkbox listeners
                // below.
                final List<View> childviewlist = new ArrayList<>();
                parentview.setTag(childviewlist);
                // Every bind appends here and setNest empties the list before binding, so each
                // parent view appears once. select, deletecheckbox and checkAll walk this
                // list and read each entry's tag.
                parentViewlist.add(parentview);

                    //Site全名
                    holder.setText(R.id.maintenance_to_examine_nest_layout_textview2, item.getOrgName());

                LinearLayout linearLayout=(LinearLayout)parentview.findViewById(R.id.maintenance_to_examine_nest_layout_jiange_1);
                // The spacer above the first site is hidden.
                if(i==0){
                    linearLayout.setVisibility(View.GONE);
                }
                //父listviewitemcheckbox
                final CheckBox checkBox =(CheckBox)parentview.findViewById(R.id.maintenance_to_examine_nest_layout_checkbox);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check runs in a Runnable posted to the main thread, after the click
                        // has already toggled the site box.
                        handler=new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //收集所有父checkbox的选中状态
                                LinkedList parentselected=new LinkedList();
                                //循环判断是不是全选，加入集合
                                for (Iterator iterator1 = parentViewlist.iterator(); iterator1.hasNext();) {
                                    View parentview = (View) iterator1.next();
                                    CheckBox checkbox1 = (CheckBox) parentview.findViewById(R.id.maintenance_to_examine_nest_layout_checkbox);
                                    parentselected.add(checkbox1.isChecked());
                                }
                                // The select-all box is ticked only when every site box is ticked.
                                if(parentselected.contains(false)){
                                    if(checkBoxall.isChecked()){
                                        checkBoxall.setChecked(false);
                                    }
                                }else{
                                    if(!checkBoxall.isChecked()){
                                        checkBoxall.setChecked(true);
                                    }
                                }
                                //子checkbox状态与父checkbox保持一致
                                for (Iterator iterator = childviewlist.iterator(); iterator.hasNext();) {
                                    View childview = (View) iterator.next();
                                    CheckBox childcheckBox = (CheckBox) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                                    Boolean b=checkBox.isChecked();
                                    if(childcheckBox.isChecked()!=b){
                                        childcheckBox.setChecked(b);
                                    }
                                }
                            }

                        });
                    }
                });

                    //子listview内的nestlistview
                final NestFullListView nestchildview=(NestFullListView) holder.getView(R.id.cstFullShowListView2_to_2_2);
                // Binds this site's equipment rows from the list parsed in setMsg.
                nestchildview.setAdapter(new NestFullListViewAdapter<ShenHeEquipment>(R.layout.maintenance_to_examine_nest_layout2, item.getStEquipmentsList()) {
                            @Override
                            public void onBind(int i, final ShenHeEquipment shenHeEquipment, NestFullViewHolder holder) {
                                holder.setText(R.id.maintenance_to_examine_nest_layout2_textview2,shenHeEquipment.getEquipmentCode());
                                holder.setText(R.id.maintenance_to_examine_nest_layout2_textview6,shenHeEquipment.getUseCode());
                                holder.setText(R.id.maintenance_to_examine_nest_layout2_textview9,shenHeEquipment.getMaintenanceComName());
                                View childview= holder.getConvertView();
                                // This ShenHeEquipment tag is what select reads back to get the
                                // task ID.
                                childview.setTag(shenHeEquipment);
                                childviewlist.add(childview);
                                // The parent's tag already holds this shared list from the parent
                                // bind, so a site with an empty equipment list still has an empty
                                // list for select, deletecheckbox and checkAll to walk.
                                parentview.setTag(childviewlist);

                                    RelativeLayout relativeLayout = (RelativeLayout) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_relativelayout);
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the detail screen with this row's IDs and task
                                            // start date; a RESULT_OK answer reloads this screen
                                            // in onActivityResult.
                                            Intent intent = new Intent(CeshiActivity.this,ToExamineDetailActivity.class);
                                            intent.putExtra("equipmentId", shenHeEquipment.getEquipmentId());
                                            intent.putExtra("templateId",shenHeEquipment.getTemplateId());
                                            intent.putExtra("taskId",shenHeEquipment.getTaskId());
                                            intent.putExtra("data",shenHeEquipment.getTaskStartDate());
                                            startActivityForResult(intent,MaintenanceToExamineActivityRequset);
                                        }
                                    });

                                //子listview内的checkbox
                                final CheckBox childCheckBox=(CheckBox)childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                                childCheckBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handler=new Handler();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Any unticked device unticks its site box, and all
                                                // ticked ticks it. setChecked does not fire the site
                                                // box's click listener, so the select-all box is not
                                                // updated from here.
                                                LinkedList childselected=new LinkedList();
                                                //循环判断是不是全选，加入集合
                                                for (Iterator iterator = childviewlist.iterator(); iterator.hasNext();) {
                                                    View childview = (View) iterator.next();
                                                    CheckBox checkbox1 = (CheckBox) childview.findViewById(R.id.maintenance_to_examine_nest_layout2_checkbox);
                                                    childselected.add(checkbox1.isChecked());
                                                }
                                                if(childselected.contains(false)){
                                                    if(checkBox.isChecked()){
                                                        checkBox.setChecked(false);
                                                    }
                                                }else{
                                                    if(!checkBox.isChecked()){
                                                        checkBox.setChecked(true);
                                                    }

                                                }
                                            }

                                        });
                                    }
                                });
                            }
                        });
                //展开/收起子列表
                RelativeLayout relativeLayout =(RelativeLayout)parentview.findViewById(R.id.maintenance_to_examine_nest_layout_relativeLayout);
                final ImageButton imageButton = (ImageButton) parentview.findViewById(R.id.maintenance_to_examine_nest_layout_imagebutton);
                View.OnClickListener nestOnclickListener= new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this site's device list between shown and hidden, with a right
                        // arrow when hidden and a down arrow when shown; the header and the arrow
                        // share this listener.
                        nestFullListView.clearAnimation();
                        nestchildview.clearAnimation();
                        int isGone=nestchildview.getVisibility();
                        if(isGone==View.VISIBLE){
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_right));
                            nestchildview.setVisibility(View.GONE);
                            nestFullListView.clearAnimation();
                            nestchildview.clearAnimation();
                        }else{
                            nestchildview.setVisibility(View.VISIBLE);
                            imageButton.setImageDrawable(getResources().getDrawable(R.mipmap.list_arrow_down));
                            nestFullListView.clearAnimation();
                            nestchildview.clearAnimation();
                        }

                    }
                };
                relativeLayout.setOnClickListener(nestOnclickListener);
                imageButton.setOnClickListener(nestOnclickListener);
            }});
    }

    /**
     * Handles every model reply by its request code. loading is cleared first, so even a failed or
     * empty reply lets the scroll listener ask again.
     */
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        loading=false;
        if(vo!=null){
            if(vo.getStatus()){
                switch (requestCode){
                    case 777:
                         // Replaces the list with this page; each site's equipment arrives as a
                         // JSON string in stEquipments and is parsed into its list before binding.
                         shenHeWaiList = JSON.parseArray(vo.getData(), ShenHeWai.class);
                        objvo=new ObjectResultVO(vo);
                        for (ShenHeWai shenHeWai:shenHeWaiList) {
                            shenHeWai.setStEquipmentsList(JSON.parseArray(shenHeWai.getStEquipments(), ShenHeEquipment.class));
                        }
                        setNest(shenHeWaiList);
                        spal.dismiss();
                        break;
                    case 7788:
                        // Appends this page; only the new sites need their equipment parsed, since
                        // older ones were parsed when they arrived. objvo now holds this page's
                        // number for the next scroll check.
                        List<ShenHeWai> shenHeWaiList2 = JSON.parseArray(vo.getData(), ShenHeWai.class);
                        this.shenHeWaiList.addAll(shenHeWaiList2);
                        objvo=new ObjectResultVO(vo);
                        for (ShenHeWai shenHeWai:shenHeWaiList2) {
                            shenHeWai.setStEquipmentsList(JSON.parseArray(shenHeWai.getStEquipments(), ShenHeEquipment.class));
                        }
                        setNest(this.shenHeWaiList);
                        spal.dismiss();
                        // Posted rather than called directly, so the scroll runs after the current
                        // work on the main thread, once the rebuilt list is in place.
                        getHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollViewX.fullScroll(ScrollViewX.FOCUS_DOWN);
                            }
                        });
                        break;
                    // After a submission the server message is shown and the screen restarts as a
                    // new instance, whose onCreate loads page one again.
                    case 778:
                        deletecheckbox();
                        showToast(vo.getMsg());
                        Intent intent=new Intent(this,CeshiActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 779:
                        deletecheckbox();
                        showToast(vo.getMsg());
                        Intent intent2=new Intent(this,CeshiActivity.class);
                        startActivity(intent2);
                        finish();
                        break;
                }
            }else{
                // The no-data reply also closes the spinner, while other failures leave it open;
                // because the Toast is shared, the second showToast only sets the same text again.
                if(vo.getMsg().equals("没有数据")){
                    showToast("没有数据");
                    spal.dismiss();
                }
                showToast(vo.getMsg());
            }
        }else{
            // A null reply only shows a message.
            showToast( "信息异常");
        }
    }

    /**
     * Reloads the page number of the last reply through the first-load request.
     */
    public void Refresh(){
        maintenanceToExamineModel.selectMaintenanceToExamine(pageSize,objvo.getPageNum(),loginResult);
    }

    @Override
    public void setFalse() {
        loading=false;
        showToast("网络异常");
    }

    /**
     * One Toast is reused, so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    private void showToast(String string){
        if(toast==null){
            toast=Toast.makeText(this,string,Toast.LENGTH_SHORT);
        }else{
            toast.setText(string);
        }
        toast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer from the detail screen reloads this screen, by starting a fresh
        // instance and finishing this one.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case MaintenanceToExamineActivityRequset:
                    Intent intent2=new Intent(this,CeshiActivity.class);
                    startActivity(intent2);
                    finish();
                    break;
            }
        }
    }

    /**
     * Dispatches the three bottom buttons by their view ID.
     */
    class MyListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.maintenance_to_examine_include_linearlayout:
                    checkAll();
                    break;
                case R.id.maintenance_to_examine_include_linearlayout2:
                     // Ticked task IDs go straight to toMaintenanceToExamine; with none ticked
                     // only a prompt is shown.
                     shenHeEquipments=select();
                    if(!shenHeEquipments.isEmpty()){
                       maintenanceToExamineModel.toMaintenanceToExamine(shenHeEquipments);
                    }else{
                        showToast("请选择审核项");
                    }
                    break;
                case R.id.maintenance_to_examine_include_linearlayout3:
                    // The selection is stored before the dialog opens, so the dialog sends exactly
                    // what was ticked at the moment of this tap.
                    shenHeEquipments2= select();
                    if(!shenHeEquipments2.isEmpty()){
                        setalertdialog(2);
                    }else{
                        showToast("请选择审核项");
                    }
                    break;
            }
        }

    }

}
