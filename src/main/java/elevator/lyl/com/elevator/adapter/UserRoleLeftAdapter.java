/*
 * Shows users in a RecyclerView with single selection: the tapped user is highlighted green, the
 * others white, and each tap asks UserRoleModel for that user's roles. The reply comes back to
 * setMsg, which hands the role ids to the SetList callback set through setMyList. selectedPosition
 * tracks the selected row and is refreshed both while binding and in renovate. roleId returns the
 * selected user's uid.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.model.UserRoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class UserRoleLeftAdapter extends RecyclerView.Adapter implements HttpDemo.HttpCallBack {
    Context context;
    LayoutInflater inflater;
    List<UserInfo> list;
    SpotsDialog spotsDialog;
    /**
     * Must be set through setMyList before a role reply arrives, because setMsg calls it without a
     * check.
     */
    RoleAllocationLeftAdapter.SetList myList;
    public void setMyList(RoleAllocationLeftAdapter.SetList myList) {
        this.myList = myList;
    }

    public UserRoleLeftAdapter(Context context, List<UserInfo> list) {
        this.context = context;
        this.list = list;
       inflater=LayoutInflater.from(context);
        // One spinner dialog is reused for every request and is dismissed in both callback paths.
        spotsDialog=new SpotsDialog(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.role_allocation_item_left, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Index of the selected user, or -1 when none is selected; it is updated whenever a clicked
     * row is bound.
     */
    int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final UserInfo info = list.get(position);
        myViewHolder.id_name.setText(info.getName());


        // Binding a selected row is what moves selectedPosition to it, so the notifyDataSetChanged
        // after a click keeps the index current.
        if(info.isClick()) {
            selectedPosition=position;
            myViewHolder.itemView.setBackgroundColor(Color.GREEN);
        }else {
            myViewHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the next line depends on this check; marking the tapped user always
                    // runs.
                    if(selectedPosition!=-1)
                    list.get(selectedPosition).setClick(false);
                        list.get(position).setClick(true);
                    notifyDataSetChanged();
                    // An outside touch cannot dismiss the spinner, so it stays until setMsg or
                    // setFalse closes it.
                    spotsDialog.setCanceledOnTouchOutside(false);
                    spotsDialog.show();
                    // A new model is built for each tap, with this adapter as its callback.
                    UserRoleModel userRoleModel=new UserRoleModel(UserRoleLeftAdapter.this,context);
                    userRoleModel.selectUserRole(info.getUid());
                }
            });

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    /**
     * After replacing the list, selectedPosition points at the new list's selected user, or -1.
     */
    public void renovate(List<UserInfo> list) {
        this.list = list;
        selectedPosition = -1;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isClick()) {
                    selectedPosition = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the selected user's uid, or null when nothing is selected.
     */
    public String roleId() {
        if(selectedPosition!=-1){
            return list.get(selectedPosition).getUid();
        }
        return null;
    }

    @Override
    public void setMsg(ResultVO resultVO, int requestCode) {
        spotsDialog.dismiss();
        if(resultVO!=null){
       // When the data does not parse to a list, no callback is made and no toast is shown.
       List<RoleInfo> roleInfos=     JSON.parseArray(resultVO.getData(),RoleInfo.class);
            if(roleInfos!=null){

                // This local list shadows the field list, and only the role ids are passed on, so
                // two roles give a two-string list.
                List<String> list = new ArrayList<>();
                for (RoleInfo infos : roleInfos) {
                    list.add(infos.getRoleId());
                }

                myList.setList(list);

            }
        }else {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        spotsDialog.dismiss();
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView id_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);

        }
    }


}
