/*
 * A RecyclerView adapter for a personnel picker with two row kinds, header rows built from
 * PersonManageGroupingInfo and person rows built from UserInfo, chosen by each RecordInfo's
 * getId() value of 1 or 2. Each checkbox shows its record's isClick flag, and clicks are routed to
 * listeners from the base adapter. paigong joins the checked people, posts them with the task ids
 * and the saved login, and gets its result through setMsg or setFalse. Those callbacks close the
 * loading dialog and, on success, refresh and dismiss the hosting dialog. getListUsers and
 * getListUsersName read the same selection without sending a request.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.fragment.TaskingDialogFragment;
import elevator.lyl.com.elevator.info.PersonManageGroupingInfo;
import elevator.lyl.com.elevator.info.RecordInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.PreferencesUtils;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog添加列表适配器
 */

public class TaskingDialogAdapter extends BaseAdapter implements HttpDemo.HttpCallBack {

    /**
     * paigong creates this, and both callbacks use it to close the loading dialog, so the
     * callbacks expect paigong to have run first.
     */
    Constant constant;

    /**
     * paigong sets this hosting dialog; setMsg casts it to TaskingDialogFragment to refresh it and
     * then dismisses it.
     */
    private DialogFragment fragment;

    public TaskingDialogAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // viewType comes from getItemViewType, which is the record's id; any value other than 1 or
        // 2 leaves holder null.
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.tasking_dialog_item, parent, false);
                holder = new TouViewHolder(view);
                break;
            case 2:
                View item = inflater.inflate(R.layout.tasking_dialog_item_item, parent, false);
                holder = new ItemViewHolder(item);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final RecordInfo info = list.get(position);

        // This switches on the same id as getItemViewType, so each cast matches the holder that
        // onCreateViewHolder created for that type.
        switch (info.getId()) {
            case 1:
                TouViewHolder touViewHolder = (TouViewHolder) holder;
                PersonManageGroupingInfo manageInfo = (PersonManageGroupingInfo) info;

                touViewHolder.id_name.setText(manageInfo.getUserGroupName());

                // The header name and the header checkbox get separate listeners from the base
                // adapter.
                touViewHolder.id_name.setOnClickListener(click(info, position));

                // The checkbox is set from the record on every bind, because recycled holders
                // still carry the previous row's check state.
                touViewHolder.id_box.setChecked(info.isClick());

                touViewHolder.id_box.setOnClickListener(titleLinkage(info, position));
                break;
            case 2:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                UserInfo userInfo = (UserInfo) info;
                // The checkbox and the whole row get listeners built by the same childLinkage
                // call.
                setParams(info, itemViewHolder.itemView);
                itemViewHolder.id_cardId.setText(userInfo.getName());

                itemViewHolder.id_box.setChecked(info.isClick());
                itemViewHolder.id_box.setOnClickListener(childLinkage(info, position));
                itemViewHolder.itemView.setOnClickListener(childLinkage(info, position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        RecordInfo info = list.get(position);
        return info.getId();
    }

    class TouViewHolder extends RecyclerView.ViewHolder {
        CheckBox id_box;
        TextView id_name;

        public TouViewHolder(View itemView) {
            super(itemView);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            id_box = (CheckBox) itemView.findViewById(R.id.id_box);
            id_cardId = (TextView) itemView.findViewById(R.id.id_cardID);
        }

        CheckBox id_box;
        TextView id_cardId;
    }

    /**
     * 网络回调
     */
    @Override
    public void setMsg(ResultVO vo, int requestCode) {
        // This runs first, so the loading dialog closes on both the success branch and the failure
        // branch.
        constant.setThread();
        // Any non-null result counts as success; a null result shows a toast and leaves the dialog
        // open.
        if (vo != null) {
            Toast.makeText(context, "派工成功", Toast.LENGTH_SHORT).show();
            ((TaskingDialogFragment) fragment).renovate();
            fragment.dismiss();
        } else {
            Toast.makeText(context, "信息异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络回调失败方法
     */
    @Override
    public void setFalse() {
        // On a network failure the loading dialog closes and a toast appears, but the hosting
        // dialog stays open.
        constant.setThread();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * 派工事件
     */
    public void paigong(String taskIds, DialogFragment fragment) {
        // A new Constant for each call means the callbacks close the loading dialog that this call
        // showed.
        constant = new Constant();
        this.fragment = fragment;
        if (list != null) {
            StringBuilder ids = new StringBuilder();
            StringBuilder name = new StringBuilder();
            // isOnce records whether an entry has already been appended, so commas go only between
            // entries; checked users with uids 7 and 9 and names A and B give ids "7,9" and names
            // "A,B".
            boolean isOnce = false;
            for (RecordInfo info : list) {
                // Only checked person rows count; header rows are skipped even when they are
                // checked.
                if (info.getId() == 2 && info.isClick()) {

                    UserInfo userInfo = (UserInfo) info;


                    if (isOnce) {
                        ids.append("," + userInfo.getUid());
                        name.append("," + userInfo.getName());
                    } else {
                        isOnce = true;
                        ids.append(userInfo.getUid());
                        name.append(userInfo.getName());
                    }
                }
            }

            // Empty ids means nobody was checked, so a toast appears and no request is sent.
            if (ids.toString().equals("")) {
                Toast.makeText(context, "请选择人员", Toast.LENGTH_SHORT).show();
            } else {
                constant.showdialog(context);
                String result = PreferencesUtils.getString(context, "LOGINNAME");
                // The login JSON saved under "LOGINNAME" supplies the uid and token sent with the
                // request.
                LoginResult loginResult = JSON.parseObject(result, LoginResult.class);
                Map<String, String> map = new HashMap<>();

                map.put("myUid", loginResult.getUid());
                map.put("tokenId", loginResult.getTokenId());
                map.put("taskSendStatus", "1"); //taskSendStatus 值为 1，表示派工
                map.put("taskIds", taskIds);    //任务ids
                map.put("uid", ids.toString());  //要分配给哪些uids
                map.put("usersName", name.toString());

                HttpDemo httpDemo = new HttpDemo(this, context);
                // Request code 18 is passed to the callback, but setMsg does not branch on it.
                httpDemo.doHttpPost(Constant.baseUrl + "task/updateUid.do", map, 18);
            }

        }
    }

    /**
     * Builds the same comma-joined uids as paigong, except that isOnce starts true here, and it
     * shows a toast and returns null when nobody is checked.
     */
    public String getListUsers() {

        if (list != null) {

            StringBuilder ids = new StringBuilder();
            boolean isOnce = true;
            for (RecordInfo info : list) {
                if (info.isClick() && info.getId() == 2) {

                    if (isOnce) {
                        ids.append(((UserInfo) info).getUid());
                        isOnce = false;
                    } else {
                        ids.append("," + ((UserInfo) info).getUid());
                    }
                }
            }

            if (ids.toString().equals("")) {
                Toast.makeText(context, "请选择人员", Toast.LENGTH_SHORT).show();
            } else {
                return ids.toString();
            }
        }

        // Also reached when list is null.
        return null;
    }

    /**
     * Joins the checked person names with spaces rather than commas; for A and B it returns "A B",
     * and with nobody checked it returns an empty string. ids is only checked for null.
     */
    public String getListUsersName(String ids) {
        if (list != null && ids != null) {

            StringBuilder name = new StringBuilder();
            boolean isOnce = true;

            for (RecordInfo info : list) {

                if (info.isClick() && info.getId() == 2) {
                    UserInfo userInfo = (UserInfo) info;
                    if (isOnce) {
                        name.append(userInfo.getName());
                        isOnce = false;
                    } else {
                        name.append(" " + userInfo.getName());
                    }
                }
            }


            return name.toString();

        }
        return null;
    }
}
