/*
 * Fetches the parts inventory and shows it in a ListView. onCreateView inflates the layout,
 * creates the Constant helper and calls doGet, which shows a dialog and asks PartsModel for the
 * parts list. The reply arrives in setMsg or setFalse. A successful reply replaces stPartsList,
 * and setListview then creates the adapter on first use or gives the existing one the new list.
 * setListview also attaches a click listener to the layout stored in linearLayouts, and a click
 * there opens InventoryListActivity.
 */
package elevator.lyl.com.elevator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.InventoryListActivity;
import elevator.lyl.com.elevator.adapter.PartsListFragmentAdapter;
import elevator.lyl.com.elevator.bean.StParts;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.BaseFragment;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class PartsListFragment extends BaseFragment implements HttpDemo.HttpCallBack{

    private View catview;
    private ListView listView;
    private PartsListFragmentAdapter partsListFragmentAdapter;
    private PartsModel partsModel;
    /**
     * Each successful reply swaps in a new list object instead of filling this one, so the adapter
     * must be handed the new reference through setStPartsList.
     */
    private List<StParts> stPartsList = new ArrayList<StParts>();
    Constant constant;
    private Toast toast;
    /**
     * A one-slot array that setListener walks through; adding a layout means enlarging it and
     * adding its id to MyListener's switch.
     */
    private LinearLayout[] linearLayouts = new LinearLayout[1];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        catview = inflater.inflate(R.layout.fragment_parts_list, container, false);
        listView = (ListView) catview.findViewById(R.id.fragment_parts_list_listview);
        constant = new Constant();
        doGet();
        linearLayouts[0] = (LinearLayout) catview.findViewById(R.id.fragment_parts_list_include_linear2);
        return catview;
    }

    @Override
    public void itemClick(View view, Object object) {

    }

    public void doGet(){
        constant.showdialog(context);
        // This fragment is the callback, so the model's reply comes back through setMsg or
        // setFalse.
        partsModel = new PartsModel(this,getContext());
        partsModel.selectPartsList();
    }

    public void setListview(){
        // The first reply creates and attaches the adapter, and later replies reuse it with the
        // new data.
        if(partsListFragmentAdapter == null) {
            partsListFragmentAdapter = new PartsListFragmentAdapter(getContext(), stPartsList);
            listView.setAdapter(partsListFragmentAdapter);
        }else {
            partsListFragmentAdapter.setStPartsList(stPartsList);
            partsListFragmentAdapter.notifyDataSetChanged();
        }
        // Runs after every successful reply, each time setting a fresh MyListener on the layout in
        // place of the previous one.
        setListener();
    }

    private void setListener(){
        MyListener myListener = new MyListener();
        for(int i = 0;i< linearLayouts.length;i++){
            linearLayouts[i].setOnClickListener(myListener);
        }
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        constant.setThread();
        if (vo != null) {
            if (vo.getStatus()) {
                List<StParts> stPartses = JSON.parseArray(vo.getData(), StParts.class);
                // The parsed list becomes the field itself, so whatever parseArray returns is what
                // the adapter receives.
                stPartsList = stPartses;
                setListview();
            } else{
                showToast(vo.getMsg());
            }
        } else {
            showToast("信息异常");
        }
    }

    @Override
    public void setFalse() {
        constant.setThread();
        showToast("网络异常");
    }

    /**
     * Keeps a single Toast object and only changes its text, so all messages from this fragment
     * share that one toast.
     */
    private void showToast(String string){
        if(toast == null){
            toast = Toast.makeText(getContext(),string,Toast.LENGTH_SHORT);
        }
        else{
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * An inner class, so it can call the fragment's getContext and startActivity directly.
     */
    class MyListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.fragment_parts_list_include_linear2:
                    Intent intent = new Intent(getContext(), InventoryListActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }
}
