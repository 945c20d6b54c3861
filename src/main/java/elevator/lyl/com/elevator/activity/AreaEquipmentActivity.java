/*
 * Lists elevator equipment page by page and, when opened from a repair request, lets the user pick
 * one unit to send back. onCreate reads the "requestcode" extra and sends the first-page query to
 * one of three model calls, and the replies arrive through the HttpCallBack methods setMsg and
 * setFalse. setMsg appends each page to elevatorEquipmentList and builds the adapter only when
 * page 1 arrives. That adapter setup installs a scroll listener, which asks search for the next
 * page once the list rests at its bottom. The loading flag and the last reply kept in vo together
 * decide whether another page may be requested.
 */
package elevator.lyl.com.elevator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.RepairAddActivity;
import elevator.lyl.com.elevator.adapter.SimpleAdapter;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.model.ElevatorEquipmentModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class AreaEquipmentActivity extends AppCompatActivity implements HttpDemo.HttpCallBack {
    private SimpleAdapter<ElevatorEquipment> simpleAdapter;
    /**
     * Backing list shared with the adapter built in setFindById. Pages are appended to this same
     * object, so the adapter only needs notifyDataSetChanged to show them.
     */
    private List<ElevatorEquipment> elevatorEquipmentList = new ArrayList<ElevatorEquipment>();
    private List<ElevatorEquipment> getElevatorEquipmentList = new ArrayList<ElevatorEquipment>();
    private ElevatorEquipmentModel elevatorEquipmentModel = new ElevatorEquipmentModel(this, this);
    private AreaModel areaModel = new AreaModel(this, this);
    /**
     * Owns the loading dialog opened in onCreate.
     */
    private Constant constant = new Constant();
    private EditText searchedittext; // 输入框
    private Handler myhandel = new Handler();
    private String requestcode;
    private ListView listView;
    private ImageButton imageButton;
    /**
     * A single Toast reused by showToast, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    private Toast toast;
    /**
     * Rows per request, passed unchanged to every model query.
     */
    private int pageSize = 10;
    /**
     * Only feeds the first request in onCreate; later pages come from the parameter of search,
     * which shadows this field.
     */
    private int pageNum = 1;
    /**
     * True while a next-page request is outstanding. The scroll listener sets it and setMsg and
     * setFalse clear it, so repeated idle events at the bottom don't send the same page twice.
     */
    private boolean loading;
    /**
     * Paging data of the latest successful reply. It is set before the first adapter exists, so
     * the scroll listener that reads it never sees null.
     */
    private ObjectResultVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_equipment);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时平移窗口
        requestcode = getIntent().getStringExtra("requestcode");
        // The dialog opened here is closed by constant.setThread() in setMsg or setFalse.
        constant.showdialog(this);

        //如果requestcode等于1,表示是片区跳转过的到数据,等于2是客户跳转过来的,等于3是从报修申请点击跳转过来的
        if (requestcode != null && requestcode.equals("1")) {
            if (getIntent().getStringExtra("AreaId") != null) {
                areaModel.selectAreaEquipmentList(getIntent().getStringExtra("AreaId"), pageSize, pageNum);
            } else {
                // No request is sent on this path, so no callback will close the dialog; setThread
                // is called here directly.
                showToast("片区数据异常");
                constant.setThread();
            }
        } else if (requestcode != null && requestcode.equals("2")) {
            if (getIntent().getStringExtra("OrgId") != null) {
                elevatorEquipmentModel.selectElevatorEquipmentByOrgId(getIntent().getStringExtra("OrgId"), pageSize, pageNum);
            } else {
                showToast("客户数据异常");
                constant.setThread();
            }
        } else {
            // Any other value, including a missing extra and "3", lists all equipment.
            elevatorEquipmentModel.selectAllElevatorEquipmenttorepairadd(pageSize, pageNum);
        }
        listView = (ListView) findViewById(R.id.area_equipment_listview);
        imageButton = (ImageButton) findViewById(R.id.area_equipment_isback);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AreaEquipmentActivity.this.finish();
            }
        });

        searchedittext = (EditText) findViewById(R.id.area_equipment_serachedittext);
        searchedittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //按下DRAWABLE_RIGHT 的"*"号,文本内容就会消失
                if (searchedittext.getCompoundDrawables()[2] != null) {
                    // The touch hits the right drawable when x lies between width minus the total
                    // right padding (drawable included) and width minus the plain right padding.
                    // For example, width 300, total right padding 60 and plain right padding 10
                    // accept 240 < x < 290.
                    boolean touchable = event.getX() > (searchedittext.getWidth()
                            - searchedittext.getTotalPaddingRight())
                            && (event.getX() < ((searchedittext.getWidth() - searchedittext
                            .getPaddingRight())));
                    if (touchable) {
                        searchedittext.setText("");
                    }
                }
                // Returning false lets the EditText still take focus and place the cursor as
                // usual.
                return false;
            }
        });
    }

    /**
     * Builds the adapter over the list it is given, wires paging on scroll and, in mode "3", item
     * selection. setMsg calls it only for page 1, so later pages reuse this adapter.
     */
    public void setFindById(List<ElevatorEquipment> elevatorEquipmentlist) {
        simpleAdapter = new SimpleAdapter<ElevatorEquipment>(AreaEquipmentActivity.this, elevatorEquipmentlist
                , R.layout.area_equipment_listview_layout, new SimpleAdapter.GetViewCallback<ElevatorEquipment>() {
            @Override
            public void makeView(int position, ElevatorEquipment item, SimpleAdapter.ViewFinder viewFinder) {
                TextView textView1 = (TextView) viewFinder.findViewById(R.id.area_equipment_listview_layout_textview1);
                textView1.setText(item.getEquipmentCode());
                TextView textView2 = (TextView) viewFinder.findViewById(R.id.area_equipment_listview_layout_textview2);
                textView2.setText(item.getUseCode());
                TextView textView3 = (TextView) viewFinder.findViewById(R.id.area_equipment_listview_layout_textview3);
                textView3.setText(item.getLayerNumber() + "层");
                TextView textView4 = (TextView) viewFinder.findViewById(R.id.area_equipment_listview_layout_textview4);
                textView4.setText(item.getUseComAddress());
                TextView textView5 = (TextView) viewFinder.findViewById(R.id.area_equipment_listview_layout_textview5);
                textView5.setText(item.getUseComName());
            }
        });
        listView.setAdapter(simpleAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        //判断滚动到底部
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1) && elevatorEquipmentList != null) {
                            // Total pages by ceiling division: 23 items at 10 per page give
                            // 23/10+1 = 3 pages, while 20 items give exactly 2.
                            int zpageSize = vo.getTotal() % vo.getPageSize() == 0 ? vo.getTotal() / vo.getPageSize() : vo.getTotal() / vo.getPageSize() + 1;
                            // Stops once the last page has been loaded, and while a request is
                            // still pending.
                            if (!loading && vo.getPageNum() < zpageSize) {
                                loading = true;
                                // The next page number comes from the reply rather than a local
                                // counter.
                                search(vo.getPageNum() + 1);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // Only the repair-request caller gets clickable rows that return a selection.
        if ("3".equals(requestcode)) {
            repaiadd();
        }

    }

    public void repaiadd() {
        //item的点击事件,返回所选设备信息
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView views = (ListView) adapterView;

                ElevatorEquipment elevatorEquipment = (ElevatorEquipment) views.getItemAtPosition(i);
                Intent intent = new Intent(AreaEquipmentActivity.this, RepairAddActivity.class);
                intent.putExtra("elevatorEquipment", elevatorEquipment);
                // The caller receives this intent in onActivityResult with result code 2 and reads
                // the unit from the "elevatorEquipment" extra.
                setResult(2, intent);
                finish();
            }
        });
    }

    public void kehuonclick() {
    }

    //加载指定页的数据
    public void search(final int pageNum) {
        // Mirrors the choice in onCreate. The id extras need no null check here, because a next
        // page is only asked for after page 1 loaded, and that required them.
        if ("2".equals(requestcode)) {
            elevatorEquipmentModel.selectElevatorEquipmentByOrgId(getIntent().getStringExtra("OrgId"), pageSize, pageNum);
        } else if ("1".equals(requestcode)) {
            areaModel.selectAreaEquipmentList(getIntent().getStringExtra("AreaId"), pageSize, pageNum);
        } else {
            elevatorEquipmentModel.selectAllElevatorEquipmenttorepairadd(pageSize, pageNum);
        }

    }

    /**
     * Handles every model reply; requestCode tells which query answered. The three known codes are
     * handled the same way: parse the JSON array, append it, keep the paging data, then refresh or
     * create the adapter and close the dialog.
     */
    @Override
    public void setMsg(ResultVO msg, int requestCode) {
        // Cleared first, so that any reply, even an error, lets the next bottom scroll retry.
        loading = false;
        if (msg != null) {
            if (msg.getData() != null) {
                //第一页时新建适配器,之后的页追加到列表并刷新
                switch (requestCode) {
                    case 94213:
                        List<ElevatorEquipment> elevatorEquipmentlist1 = JSON.parseArray(msg.getData(), ElevatorEquipment.class);
                        elevatorEquipmentList.addAll(elevatorEquipmentlist1);
                        // vo must be set before setFindById, whose scroll listener reads it.
                        vo = new ObjectResultVO<List<ElevatorEquipment>>(msg);
                        if (vo.getPageNum() > 1) {
                            SimpleAdapter<ElevatorEquipment> elCa = (SimpleAdapter<ElevatorEquipment>) listView.getAdapter();
                            elCa.notifyDataSetChanged();
                        } else {
                            setFindById(elevatorEquipmentList);
                        }
                        constant.setThread();
                        break;
                    case 8133:
                        List<ElevatorEquipment> elevatorEquipmentlist = JSON.parseArray(msg.getData(), ElevatorEquipment.class);
                        elevatorEquipmentList.addAll(elevatorEquipmentlist);
                        vo = new ObjectResultVO<List<ElevatorEquipment>>(msg);
                        if (vo.getPageNum() > 1) {
                            SimpleAdapter<ElevatorEquipment> elCa = (SimpleAdapter<ElevatorEquipment>) listView.getAdapter();
                            elCa.notifyDataSetChanged();
                        } else {
                            setFindById(elevatorEquipmentList);
                        }
                        constant.setThread();
                        break;
                    case 81122:
                        List<ElevatorEquipment> elevatorEquipmentlist3 = JSON.parseArray(msg.getData(), ElevatorEquipment.class);
                        elevatorEquipmentList.addAll(elevatorEquipmentlist3);
                        vo = new ObjectResultVO<List<ElevatorEquipment>>(msg);
                        if (vo.getPageNum() > 1) {
                            SimpleAdapter<ElevatorEquipment> elCa = (SimpleAdapter<ElevatorEquipment>) listView.getAdapter();
                            elCa.notifyDataSetChanged();
                        } else {
                            setFindById(elevatorEquipmentList);
                        }
                        constant.setThread();
                        break;
                }
            } else {
                // A reply without data shows the server's message and closes the dialog; rows
                // already loaded stay in the list.
                showToast(msg.getMsg());
                constant.setThread();
            }
        } else {
            showToast("信息异常");
            constant.setThread();
        }
    }


    /**
     * Request failure clears loading, so scrolling to the bottom can ask again, then reports the
     * error and closes the dialog.
     */
    @Override
    public void setFalse() {
        loading = false;
        showToast("数据异常");
        constant.setThread();
    }

    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AreaEquipmentActivity.this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

}
