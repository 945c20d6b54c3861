/*
 * Loads parts application records from the server and lists them in a RecyclerView. onCreateView
 * inflates the layout and builds an adapter over the inherited list, with this fragment as its
 * click handler. It then calls doGet, which shows a dialog through Constant and asks PartsModel
 * for the records. The model replies through setMsg or setFalse, and both call setThread on the
 * same Constant before showing data or a toast. Tapping a record opens PartsApplyDetailsActivity
 * with the record under the key "info".
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PartsApplyDetailsActivity;
import elevator.lyl.com.elevator.adapter.PartsApplyAdapter;
import elevator.lyl.com.elevator.info.PartsApplyInfo;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PartsApplyFragment extends BaseFragment implements HttpDemo.HttpCallBack {

    View view;
    Constant constant = new Constant();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.parts_apply_fragment, container, false);

        // Replaces the field's first instance, so showdialog and setThread always act on the
        // instance created here.
        constant = new Constant();

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.apply_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PartsApplyAdapter(context, list);
        adapter.setClick(this);
        recyclerView.setAdapter(adapter);

        doGet();

        return view;
    }

    public void doGet() {
        constant.showdialog(context);
        // The model gets this fragment as its callback, so the reply arrives in setMsg or
        // setFalse.
        PartsModel model = new PartsModel(this, context);
        model.selectPartsApply();
    }

    @Override
    public void itemClick(View view, Object object) {
        // The clicked object is cast to PartsApplyInfo, and putExtra accepts it as a Serializable
        // or Parcelable extra.
        PartsApplyInfo info = (PartsApplyInfo) object;
        Intent intent = new Intent(context, PartsApplyDetailsActivity.class);
        intent.putExtra("info", info);
        startActivity(intent);
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            // A false status shows the server's message and leaves the current list on screen.
            if (!vo.getStatus()) {
                Toast.makeText(context, vo.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                // Results replace what the list already holds, so each successful load shows
                // only the latest data.
                if(list==null){
                    list=new ArrayList<>();
                }
                list.clear();
                // Each parsed record is copied into the shared list, and the adapter is then given
                // that list and redrawn.
                List<PartsApplyInfo> listInfo = JSON.parseArray(vo.getData(), PartsApplyInfo.class);
                for(PartsApplyInfo info:listInfo){
                    list.add(info);
                }
                adapter.setList(list);
                adapter.renovate();
            }
        } else {
            // A null result is reported as bad data, not as a network error, which goes through
            // setFalse.
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
