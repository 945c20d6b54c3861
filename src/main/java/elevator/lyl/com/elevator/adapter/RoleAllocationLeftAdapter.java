/*
 * Shows roles as a single-select list. Tapping a role marks only that role as clicked, highlights
 * it, shows a non-cancellable SpotsDialog and asks RoleModel for the role's permissions. setMsg
 * parses the reply into PermissionInfo objects and hands just their permission ids to myList.
 * renovate swaps in a new role list, recomputes the selection, and reloads permissions for the id
 * given to setId. roleId returns the selected role's id, or null when nothing is selected.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.PermissionInfo;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.model.RoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.ArrayList;
import java.util.List;

public class RoleAllocationLeftAdapter extends RecyclerView.Adapter implements HttpDemo.HttpCallBack{
    Context context;
    LayoutInflater inflater;
    List<RoleInfo> list;
    SpotsDialog spotsDialog;
    /**
     * When this is non-null, renovate requests permissions for this role id instead of for the
     * tapped role.
     */
    String id =null;
    /**
     * setMsg calls setList on this listener, so it must be set through setMyList before any
     * successful response arrives.
     */
    SetList myList;
    public RoleAllocationLeftAdapter(Context context, List<RoleInfo> list) {

        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        spotsDialog = new SpotsDialog(context);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMyList(SetList myList) {
        this.myList = myList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.role_allocation_item_left,parent,false);
        return new MyViewHolder(view);
    }
    /**
     * Holds the index of the role marked as clicked, or -1 when none is. Binding a clicked row
     * updates it, and the click handler uses it to clear the earlier selection.
     */
    int selectedIndex = -1;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final RoleInfo info = list.get(position);
        myViewHolder.id_name.setText(info.getRoleName());
        if (info.isClick()){
            selectedIndex = position;
            myViewHolder.itemView.setBackgroundColor(0xff00ff00);
        }else {
            myViewHolder.itemView.setBackgroundColor(0xffffffff);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with role 2 selected, tapping role 5 sets role 2 to false and role 5 to
                // true. The full redraw then rebinds the rows and moves selectedIndex to 5.
                if (selectedIndex != -1){
                    list.get(selectedIndex).setClick(false);
                }
                list.get(position).setClick(true);
                notifyDataSetChanged();
                spotsDialog.setCanceledOnTouchOutside(false);
                spotsDialog.show();
                RoleModel roleModel =new RoleModel(RoleAllocationLeftAdapter.this,context);
                // The request uses the role id captured at bind time, and the reply arrives in
                // setMsg.
                roleModel.selectRoleJurisdiction(info.getRoleId());
            }

        });
    }

    @Override
    public int getItemCount() {
        return list==null? 0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
        }
    }

    public void renovate(List<RoleInfo> list){
        this.list = list;
        selectedIndex = -1;
        // Rescanning the new list keeps selectedIndex pointing into it rather than at a stale
        // index from the old list.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).isClick()) selectedIndex = i;
        }
        if (id!=null){
            RoleModel roleModel = new RoleModel(this,context);
            roleModel.selectRoleJurisdiction(id);
        }

        notifyDataSetChanged();
    }
    public String roleId(){
        // Returns null when nothing is selected, so callers must handle the case where no role was
        // picked.
        return selectedIndex==-1?null:list.get(selectedIndex).getRoleId();
    }
    @Override
    public void setMsg(ResultVO vo,int position) {
        spotsDialog.dismiss();
        if (vo!=null){
            // If parsing yields null, nothing is passed to myList and no toast is shown.
            List<PermissionInfo> list = JSON.parseArray(vo.getData(),PermissionInfo.class);
            if (list!=null){
                List<String> list1 = new ArrayList<>();
                for (PermissionInfo info:list) {
                    list1.add(info.getPermissionId());
                }
                myList.setList(list1);
            }
        }else {
            Toast.makeText(context,"数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        spotsDialog.dismiss();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    public interface SetList {
        void setList(List<String> list);
    }
}
