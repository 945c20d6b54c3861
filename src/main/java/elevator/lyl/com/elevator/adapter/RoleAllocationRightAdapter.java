/*
 * Shows a list of permissions in a RecyclerView, where each row carries a selected flag on its
 * PermissionInfo and is drawn with one of two background colours. The selection lives in the list
 * objects themselves. setListClicked presets it from a list of ids, a tap flips it, and
 * jurisdictions reads it back as a JSON array of the selected permission ids. renovate swaps in a
 * new list and redraws every row.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.PermissionInfo;
import elevator.lyl.com.elevator.info.PermissionInfoHttp;

import java.util.ArrayList;
import java.util.List;

public class RoleAllocationRightAdapter extends RecyclerView.Adapter{
    Context context;
    List<PermissionInfo> list;
    LayoutInflater inflater;

    public void setMyList(RoleAllocationLeftAdapter.SetList myList) {
        this.myList = myList;
    }

    /**
     * Callback typed by the left adapter's SetList interface, stored through setMyList.
     */
    RoleAllocationLeftAdapter.SetList myList;
    public RoleAllocationRightAdapter(Context context, List<PermissionInfo> list) {
        this.context = context;
        this.list = list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.role_allocation_item_r,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        final  PermissionInfo info=list.get(position);
        myViewHolder.id_name.setText(info.getPermissionName());
        // Rows are rebound on every refresh, so both branches set a colour; otherwise a recycled
        // view would keep the previous row's highlight.
        if ( info.isClick()){
            myViewHolder.itemView.setBackgroundColor(0xff00ff00);
        }else {
            myViewHolder.itemView.setBackgroundColor(0xffffffff);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info.isClick()){
                    list.get(position).setClick(false);
                }else {
                    list.get(position).setClick(true);
                }
                // The flag is flipped on the list element, and then every row is redrawn from the
                // list.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        return list==null? 0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            id_name= (TextView) itemView.findViewById(R.id.id_name);
        }
    }

    public void renovate(List<PermissionInfo> list){
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Creates one PermissionInfoHttp per selected row, carrying only its permission id, and
     * serialises the result with fastjson. With nothing selected the result is the empty JSON
     * array "[]".
     */
    public String jurisdictions(){
        List<PermissionInfoHttp> listInfo=new ArrayList<>();
        for (PermissionInfo info:list){
            if (info.isClick()){
                PermissionInfoHttp http=new PermissionInfoHttp();
                http.setPermissionId(info.getPermissionId());
                listInfo.add(http);
            }
        }
        String ids= JSON.toJSONString(listInfo);
        return ids;
    }

    /**
     * Every flag is cleared first, so rows whose id is absent from listClicked end up unselected.
     * A matching id marks its row, and repeated ids have no further effect.
     */
    public void setListClicked(List<String> listClicked){
        for (PermissionInfo info:list){
            info.setClick(false);
            for (String id:listClicked){
                if (info.getPermissionId().equals(id)){
                    info.setClick(true);
                }
            }
        }
        notifyDataSetChanged();
    }

}
