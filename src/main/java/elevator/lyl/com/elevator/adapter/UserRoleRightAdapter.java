/*
 * Shows roles in a RecyclerView as a multi-select list, green when picked and white otherwise, and
 * each tap flips that role's isClick flag. setListClicked marks exactly the roles whose ids appear
 * in a given list. roleIds serialises the picked roles into JSON for a request.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.info.RoleInfoHttp;

import java.util.ArrayList;
import java.util.List;

public class UserRoleRightAdapter extends RecyclerView.Adapter {
    Context context;
    LayoutInflater inflater;
    List<RoleInfo> list;
    RoleAllocationLeftAdapter.SetList myList;

    public void setMyList(RoleAllocationLeftAdapter.SetList myList) {
        this.myList = myList;
    }

    public UserRoleRightAdapter(Context context, List<RoleInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.role_allocation_item_r, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final RoleInfo info = list.get(position);
        myViewHolder.id_name.setText(info.getRoleName());

        if (info.isClick()) {
            myViewHolder.itemView.setBackgroundColor(Color.GREEN);
        } else {
            myViewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the record at this position and rebinds, so its color follows the new
                // flag.
                if(info.isClick()){
                    list.get(position).setClick(false);
                }else {
                    list.get(position).setClick(true);
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Selections are not reset here; the new list keeps whatever isClick flags its records carry.
     */
    public void renovate(List<RoleInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns a JSON array with one RoleInfoHttp per picked role, holding only its role id. With
     * nothing picked the result is the empty array "[]", not null.
     */
    public String roleIds() {
        List<RoleInfoHttp> list1 = new ArrayList<>();
        for (RoleInfo info : list) {
            if(info.isClick()){
                RoleInfoHttp infoHttp = new RoleInfoHttp();
                infoHttp.setRoleId(info.getRoleId());
                list1.add(infoHttp);
            }
        }
        String s =
        JSON.toJSONString(list1);
        return s;
    }


    /**
     * Clears every flag first, so roles missing from strings end up unpicked, and duplicates in
     * strings have no extra effect. Example: ids A and C checked against roles A, B and C leave A
     * and C picked.
     */
    public void setListClicked(List<String> strings) {
        for (RoleInfo info : list) {
            info.setClick(false);
            for (String string : strings) {
                if(info.getRoleId().equals(string)){
                    info.setClick(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView id_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);

        }
    }
}
