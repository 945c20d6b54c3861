/*
 * Shows personnel as group header rows and user rows, with delete and add buttons on each header.
 * getId() selects the kind: 1 is a PersonManageGroupingInfo header and 2 is a UserInfo row with a
 * checkbox. The checked state lives in the RecordInfo click flag. After the user confirms, a
 * header's delete button posts user/delete.do for each checked user between that header and the
 * next one, and removes those rows locally. Tapping a user row opens PersonnelParticularsActivity.
 * The adapter is its own HTTP callback: it does nothing on a server reply and shows a toast on
 * network failure.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonnelParticularsActivity;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonnelManageAdapter extends BaseAdapter implements HttpDemo.HttpCallBack {

    public PersonnelManageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for view types other than 1 and 2.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.personnel_management_headline_item, parent, false);
                holder = new TouViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.personnel_management_item, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecordInfo info = (RecordInfo) list.get(position);
        switch (info.getId()) {
            case 1:
                TouViewHolder touViewHolder = (TouViewHolder) holder;
                final PersonManageGroupingInfo groupingInfo = (PersonManageGroupingInfo) info;
                touViewHolder.id_name.setText(groupingInfo.getUserGroupName());
                touViewHolder.id_name.setOnClickListener(click(info, position));
                touViewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("确认删除");
                        dialog.setMessage("是否删除当前选中项？");
                        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                List<Integer> list1 = new ArrayList<>();

                                // The scan covers only this header's block. It starts just below
                                // the header and stops at the next header (id 1) or at the end of
                                // the list. Example: with rows [H0, U1 checked, U2, H3, U4
                                // checked] and the header at 0, only U1 is deleted, and U4 under
                                // H3 is left alone.
                                for (int j = position + 1; j < list.size(); j++) {

                                    if (list.get(j).getId() == 2 && list.get(j).isClick()) {
                                        HttpDemo demo = new HttpDemo(PersonnelManageAdapter.this, context);
                                        // The login record is stored in preferences as JSON under
                                        // "LOGINNAME". It supplies the myUid and tokenId that go
                                        // with every delete request.
                                        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("myUid", loginResult.getUid());
                                        map.put("tokenId", loginResult.getTokenId());
                                        map.put("uid", ((UserInfo) list.get(j)).getUid());
                                        // j is passed as the request code. The row is removed from
                                        // the list right after the post is issued, because setMsg
                                        // does nothing with the reply.
                                        demo.doHttpPost(Constant.baseUrl + "user/delete.do", map, j);
                                        list.remove(list.get(j));
                                        renovate();
                                        // Removing a row shifts the next row into slot j. Stepping
                                        // back means the loop's j++ revisits that slot instead of
                                        // skipping it. Trace: U1 at 1 is removed, j goes to 0,
                                        // then j++ brings U2 at index 1 up for checking. list1
                                        // serves only as a count for the check below.
                                        j--;
                                        list1.add(j);
                                    } else if (list.get(j).getId() == 1) {
                                        break;
                                    }
                                }

                                // If no checked user was found under this header, the dialog only
                                // shows a hint and nothing is sent.
                                if (list1.size() == 0) {
                                    Toast.makeText(context, "请选择分组下的人员", Toast.LENGTH_SHORT).show();
                                }


                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show();
                    }
                });
                touViewHolder.img_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add button passes the tapped view and this header's group info to
                        // myOnClickListener.itemClick.
                        myOnClickListener.itemClick(view, groupingInfo);
                    }
                });
                break;
            case 2:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final UserInfo userInfo = (UserInfo) info;
                setParams(info, itemViewHolder.itemView);
                itemViewHolder.id_name.setText(userInfo.getName());
                itemViewHolder.id_grouping.setText(userInfo.getGrouping());
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonnelParticularsActivity.class);
                        // The whole UserInfo object goes to the details screen under the extra key
                        // "info".
                        intent.putExtra("info", userInfo);
                        context.startActivity(intent);
                    }
                });
                itemViewHolder.id_box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // The CheckBox toggles itself when tapped. This handler flips the
                            // model flag and then sets the box from the new flag, so the view and
                            // the RecordInfo end up equal.
                            if (info.isClick()) {
                                info.setClick(false);
                                itemViewHolder.id_box.setChecked(false);
                            }else {
                                info.setClick(true);
                                itemViewHolder.id_box.setChecked(true);
                            }
                    }
                });
                // Holders are recycled, so each bind resets the box from the model. setChecked
                // does not trigger the OnClickListener set above.
                itemViewHolder.id_box.setChecked(info.isClick());
                break;
        }
    }

    //决定封装的ViewHolder的类型
    @Override
    public int getItemViewType(int position) {
        RecordInfo info = (RecordInfo) list.get(position);
        return info.getId();
    }

    /**
     * Returns a listener that copies the checkbox's checked state into the row's click flag.
     * Unlike an OnClickListener, it also runs when setChecked is called in code.
     */
    private CompoundButton.OnCheckedChangeListener setCheck(final RecordInfo info){
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    info.setClick(b);
            }
        };
    }


    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {

    }

    @Override
    public void setFalse() {
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();

    }

    /**
     * Only checked user rows (id 2) are returned, and checked headers are skipped. With nothing
     * checked the list is empty.
     */
    public List<RecordInfo> getListClick() {
        List<RecordInfo> list = new ArrayList<>();

        for (RecordInfo info : this.list) {
            if (info.isClick()) {
                if (info.getId() == 2) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * 以下为实体类的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView id_user, id_name,id_grouping;
        CheckBox id_box;

        public ItemViewHolder(View itemView) {
            super(itemView);
            id_user = itemView.findViewById(R.id.id_user);
            id_name = itemView.findViewById(R.id.id_name);
            id_box = itemView.findViewById(R.id.id_box);
            id_grouping = itemView.findViewById(R.id.id_grouping);
        }


    }

    class TouViewHolder extends RecyclerView.ViewHolder {

        TextView id_name;
        ImageView img_add,img_delete;

        public TouViewHolder(View itemView) {
            super(itemView);
            id_name =  itemView.findViewById(R.id.id_name);
            img_add =  itemView.findViewById(R.id.manage_img);
            img_delete =  itemView.findViewById(R.id.img_delete);
        }

    }
}
