/*
 * Lists pending repair records (WGSH) loaded through RepairModel and opens a details screen for
 * the record the user taps. onCreateView starts the load with pendingRepair. setMsg handles
 * responses with request code 11125, turning each record's JSON image list and equipment into
 * objects before init attaches a new adapter. A RESULT_OK return from the details screen repeats
 * the load.
 */
package elevator.lyl.com.elevator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.camera.AuditFragmentDetailsActivity;
import elevator.lyl.com.elevator.adapter.SubmitWGSHAdapter;
import elevator.lyl.com.elevator.bean.ElevatorEquipment;
import elevator.lyl.com.elevator.bean.ImageUrl;
import elevator.lyl.com.elevator.bean.WGSH;
import elevator.lyl.com.elevator.model.RepairModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class SubmitMaintenanceFragment extends Fragment implements HttpDemo.HttpCallBack {

    private LayoutInflater layoutInflater;
    private View cartView;
    private ListView listView;




    private SubmitWGSHAdapter submitWGSHAdapter;
    private List<WGSH> wgshList = new ArrayList<>();

    /**
     * Request code for the details activity, also used as the case label in onActivityResult.
     */
    public final static int SubmitMaintenanceFragment = 113;

    private RepairModel repairModel;
    /**
     * A single toast is reused, so a new message replaces the text of the one on screen instead of
     * queuing behind it.
     */
    private Toast toast;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        layoutInflater = inflater;
        cartView = layoutInflater.inflate(R.layout.fragment_submit_maintenance ,container ,false);

        repairModel = new RepairModel(this , getActivity());
        repairModel.pendingRepair();


        listView = (ListView) cartView.findViewById(R.id.fragment_submit_maintenance_listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                ListView listView = (ListView) arg0;
                // Returns the adapter's WGSH for the tapped row, which is passed to the details
                // screen.
                WGSH wgsh = (WGSH) listView.getItemAtPosition(arg2);
                Intent intent = new Intent(getActivity() , AuditFragmentDetailsActivity.class);
                intent.putExtra("wgsh" ,wgsh);
                startActivityForResult(intent, SubmitMaintenanceFragment);
            }
        });

        return cartView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return with this fragment's request code reloads; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case SubmitMaintenanceFragment:
                    repairModel.pendingRepair();
                    break;
            }
        }
    }

    /**
     * Builds a new adapter over the current wgshList on every load instead of updating the old
     * one.
     */
    public void init(){
        submitWGSHAdapter = new SubmitWGSHAdapter(getActivity() , wgshList);
        listView.setAdapter(submitWGSHAdapter);
    }


    private void showToast(String string){
        if(toast == null){
            toast = Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT);
        }else{
            toast.setText(string);
        }
        toast.show();
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // Drops callbacks that arrive after the fragment has left its activity, since the toasts
        // and adapter need it.
        if (getActivity() == null) return;
        if (vo != null){
            // Data with any request code other than 11125 is ignored. Missing data shows the
            // server message instead.
            if (vo.getData() != null){
                switch (requestCode){
                    case 11125:
                        List<WGSH> list = JSON.parseArray(vo.getData() , WGSH.class);
                        wgshList = list;

                        for (WGSH wgsh : wgshList){
                            // sendImage holds a JSON array of images and stEquipment a JSON
                            // object. Both are parsed onto the record for the adapter and the
                            // details screen.
                            wgsh.setImageUrlList(JSON.parseArray(wgsh.getSendImage() , ImageUrl.class));
                            wgsh.setElevatorEquipment(JSON.parseObject(wgsh.getStEquipment() , ElevatorEquipment.class));
                        }

                        init();

                        break;
                }
            }else {
                showToast(vo.getMsg());
            }
        }else{
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        if (getActivity() == null) return;
        showToast("网络异常");
    }
}
