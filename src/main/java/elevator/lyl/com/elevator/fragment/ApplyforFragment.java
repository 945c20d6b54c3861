/*
 * Lists parts-out records fetched through PartsModel, which reports back via setMsg or setFalse.
 * Work code 1312 carries a JSON array of records, each holding a JSON string of its parts, and
 * both levels are parsed before the list is shown. Tapping the header row opens
 * NewWarehouseActivity with no record, and tapping a list row opens it with that record. A
 * RESULT_OK from either launch refetches the list.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.NewWarehouseActivity;
import elevator.lyl.com.elevator.adapter.ApplyforListviewAdapter;
import elevator.lyl.com.elevator.bean.PartsOut;
import elevator.lyl.com.elevator.bean.PartsOutRecord;
import elevator.lyl.com.elevator.model.PartsModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class ApplyforFragment extends Fragment implements HttpDemo.HttpCallBack {

    private LinearLayout linearLayout;
    private LayoutInflater layoutInflater;
    private View chatView;
    private ListView listView;

    private List<PartsOutRecord> partsOutRecordList = new ArrayList<>();

    private ApplyforListviewAdapter applyforListviewAdapter;
    /**
     * Request code for editing an existing record from the list.
     */
    private static final int ApplyforFragmentREQUEST = 990;

    /**
     * Request code for creating a record from the header row.
     */
    private static final int ApplyforFragmentRequest2 = 556;
    private PartsModel partsModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        chatView = layoutInflater.inflate(R.layout.fragment_applyfor, container, false);
        // This fragment is the callback, so the fetch started here completes in setMsg or
        // setFalse.
        partsModel=new PartsModel(this, getContext());
        partsModel.selectPartsApplySingle();
        linearLayout = (LinearLayout) chatView.findViewById(R.id.activity_applyfor_include_linear2);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewWarehouseActivity.class);
                startActivityForResult(intent, ApplyforFragmentRequest2);
            }
        });
        return chatView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is; both request codes lead to the same
        // refetch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ApplyforFragmentRequest2:
                    partsModel.selectPartsApplySingle();
                    break;
                case ApplyforFragmentREQUEST:
                    partsModel.selectPartsApplySingle();
                    break;
            }
        }
    }


    /**
     * Builds a new adapter on each call, so the ListView always shows the list replaced by the
     * latest 1312 response.
     */
    public void setListview() {
        applyforListviewAdapter = new ApplyforListviewAdapter(getContext(), partsOutRecordList);
        listView = (ListView) chatView.findViewById(R.id.fragment_applyfor_listview);
        listView.setAdapter(applyforListviewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                PartsOutRecord partsOutRecord = (PartsOutRecord) listView.getItemAtPosition(position);
                Intent intent = new Intent(getContext(), NewWarehouseActivity.class);
                intent.putExtra("partsOutRecord", partsOutRecord);
                startActivityForResult(intent, ApplyforFragmentREQUEST);
            }
        });
    }

    @Override
    public void setMsg(ResultVO resultVO, int work) {
        // A response arriving after the fragment is detached is dropped, since there is no context
        // for toasts or views.
        if (getActivity() == null) return;
        //处理json
        if (resultVO != null) {
            if (resultVO.getStatus()) {
                switch (work) {
                    // 1312 is the only handled work code; any other successful response is
                    // ignored.
                    case 1312:
                        List<PartsOutRecord> partsOutRecordsList1;
                        partsOutRecordsList1 = JSON.parseArray(resultVO.getData(), PartsOutRecord.class);
                        // Each record's partsOuts JSON string is parsed into its PartsOut list
                        // before display.
                        for (PartsOutRecord partsOutRecord : partsOutRecordsList1) {
                            partsOutRecord.setPartsOutList(JSON.parseArray(partsOutRecord.getPartsOuts(), PartsOut.class));
                        }
                        // The previous list is replaced, not merged.
                        partsOutRecordList = partsOutRecordsList1;
                        setListview();
                        break;
                }
            } else {
                Constant.Utils.showToast(getContext(), resultVO.getMsg());
            }
        } else {
            Constant.Utils.showToast(getContext(), "信息异常");
        }

    }

    @Override
    public void setFalse() {
        if (getActivity() == null) return;
        Constant.Utils.showToast(getContext(), "网络异常");
    }

}
