/*
 * Shows a dialog listing areas loaded through AreaModel.selectListArea, for records chosen
 * elsewhere. The caller hands over those records with setListUid and its MyGet callback with
 * setMyGet before showing it. The button passes the chosen records and this dialog to the
 * adapter's equipment method, and renovate tells the MyGet owner to clear its list and fetch
 * again.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.adapter.PersonnelManageDialogAdapter;
import elevator.lyl.com.elevator.info.PianQuInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.model.AreaModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDialogFragment extends DialogFragment implements HttpDemo.HttpCallBack {
    RecyclerView recyclerView;
    Context context;
    View view;
    List<RecordInfo> list;
    PersonnelManageDialogAdapter adapter;
    Button button;
    /**
     * The owner whose list renovate clears and reloads; it must be set before renovate runs.
     */
    private TaskingDialogFragment.MyGet myGet;
    Fragment fragment;
    /**
     * Records chosen in the calling screen, handed to the adapter when the button is pressed.
     */
    List<RecordInfo> listUid;

    public void setMyGet(TaskingDialogFragment.MyGet myGet, Fragment fragment) {
        this.fragment = fragment;
        this.myGet = myGet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so it is ready when onCreateView builds the list and starts the
        // request.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tasking_dialog, container, false);
        // Window background and the no-title feature are set while the view is created, before the
        // dialog puts its content in place.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Despite its name, setList only wires the button; area rows arrive in setMsg.
        setList();
        recyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list takes two thirds of the screen width and one third of its height, for example
        // 720 by 640 pixels on a 1080 by 1920 screen; the cast needs a LinearLayout parent.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        recyclerView.setLayoutParams(layoutParams);
        // list is still null here; setMsg supplies the rows.
        adapter = new PersonnelManageDialogAdapter(context, list);
        recyclerView.setAdapter(adapter);
        doGet();
        return view;
    }

    public void setList() {
        button = (Button) view.findViewById(R.id.btn);
        button.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            adapter.equipment(listUid, EquipmentDialogFragment.this);
        }
    };

    /**
     * 获取数据
     */
    public void doGet() {
        AreaModel areaModel = new AreaModel(this, context);
        areaModel.selectListArea();
    }

    @Override
    public void setMsg(ResultVO result, int netAsyncTaskNumber) {
        if (result != null) {
            List<PianQuInfo> pianQuInfoList = JSON.parseArray(result.getData(), PianQuInfo.class);
            // A fresh list on each response keeps repeated loads from stacking rows.
            list = new ArrayList<>();
            if (pianQuInfoList == null) {
                adapter.setList(null);
                adapter.renovate();
            } else {
                for (PianQuInfo pianQuInfo : pianQuInfoList) {
                    // Id 1 tags each row as an area.
                    pianQuInfo.setId(1);
                    list.add(pianQuInfo);
                }
                adapter.setList(list);
                adapter.renovate();
            }
        } else
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFalse() {
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * nullList must come before doGet, because EquipmentFragment's setMsg appends to a list that
     * is not null and starts a new one only when it is.
     */
    public void renovate() {
        myGet.nullList();
        myGet.doGet();
    }

    public void setListUid(List<RecordInfo> listUid) {
        this.listUid = listUid;
    }
}
