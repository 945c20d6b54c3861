/*
 * Dialog that lists areas and applies one to the chosen users. onCreateView styles the window,
 * sizes the list relative to the screen and calls doGet, which asks an AreaModel for areas. The
 * areas arrive in setMsg and become PianQuInfo rows marked with id 1. The caller must call
 * setListUid and setMyGet before showing the dialog: the btn click passes listUid to
 * adapter.pianqu, and renovate forwards to myGet.doGet so the caller reloads its list.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class PersonnelManageDialogFragment extends DialogFragment implements HttpDemo.HttpCallBack {

    View view;
    Context context;
    @BindView(R.id.list_recycler)
    RecyclerView recyclerView;
    PersonnelManageDialogAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tasking_dialog, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.alertdialog);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The cast requires the recycler's parent in tasking_dialog to be a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                recyclerView.getLayoutParams();
        // The list is two-thirds of the screen width and one-third of its height, so a 1080x1920
        // screen gives a 720x640 pixel list.
        params.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        params.height = getResources().getDisplayMetrics().heightPixels / 3;
        recyclerView.setLayoutParams(params);
        // list is still null here; setMsg fills the adapter once areas arrive.
        adapter = new PersonnelManageDialogAdapter(context, list);
        recyclerView.setAdapter(adapter);
        doGet();
        return view;
    }

    @BindView(R.id.btn)
    Button button;

    public void setMyGet(TaskingDialogFragment.MyGet myGet) {

        this.myGet = myGet;
    }

    private TaskingDialogFragment.MyGet myGet;

    @OnClick(R.id.btn)
    void submit() {
        // Passes the users chosen by the caller and this dialog to the adapter; listUid must have
        // been set before the click.
        adapter.pianqu(listUid, this);
    }

    public void doGet() {
        AreaModel areaModel = new AreaModel(this, context);
        areaModel.selectListArea();
    }

    List<RecordInfo> list;

    @Override
    public void setMsg(ResultVO vo, int number) {
        if (vo != null) {
            List<PianQuInfo> list1 = JSON.parseArray(vo.getData(),
                    PianQuInfo.class);
            list = new ArrayList<>();
            // A reply that does not parse leaves whatever the adapter already shows.
            if (list1 != null) {
                for (PianQuInfo info : list1) {
                    info.setId(1);
                    list.add(info);
                }
                adapter.setList(list);
                adapter.renovate();
            }
        } else {
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    public void renovate() {
        // myGet must be set through setMyGet first, or this call throws NullPointerException.
        myGet.doGet();
    }
    List<RecordInfo>  listUid;

    public void setListUid(List<RecordInfo> listUid) {
        // The caller's list is stored as given.
        this.listUid = listUid;
    }
}
