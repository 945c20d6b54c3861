/*
 * Lists users with a checkbox each, lets the user tick any number of them, and turns the ticked
 * ones into a JSON list of uids. The ticked state lives in each UserInfo's click flag rather than
 * in the views, so it survives holder recycling and is what getUsers reads. renovate swaps in a
 * new list and redraws every row.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.info.UserInfo;
import elevator.lyl.com.elevator.info.UserInfoHttp;

import java.util.ArrayList;
import java.util.List;

public class GroupingUnzonedAdapter extends RecyclerView.Adapter {
    Context context;
    List<UserInfo> list;
    LayoutInflater inflater;
    public GroupingUnzonedAdapter(Context context, List<UserInfo> list) {
        this.context = context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v=inflater.inflate(R.layout.grouping_unzoned_item,viewGroup,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInfo userInfo=list.get(position);
        MyViewHolder viewHolder=(MyViewHolder) holder;
          viewHolder.id_name.setText(userInfo.getName());
          viewHolder.id_pianqu.setText(userInfo.getAreaName());
        // The box is set from the model on every bind because a holder is reused for other users
        // as the list scrolls.
        viewHolder.id_box.setChecked(userInfo.isClick());
        // Both the checkbox and the whole row get a fresh listener on each bind, replacing the one
        // left from the holder's previous user.
        viewHolder.id_box.setOnClickListener(click(userInfo,viewHolder.id_box));
        viewHolder.itemView.setOnClickListener(click(userInfo,viewHolder.id_box));
    }
    private View.OnClickListener click(final UserInfo userInfo, final CheckBox box){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the user's flag and then forces the checkbox to match it, so box and model
                // agree whether the tap landed on the box or elsewhere in the row.
                if(userInfo.isClick()){
                    userInfo.setClick(false);
                }else{
                    userInfo.setClick(true);
                }
                box.setChecked(userInfo.isClick());
            }
        };
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void renovate(List<UserInfo> list1){
        list=list1;
        notifyDataSetChanged();
    }

    /**
     * 得到ID
     * @return
     */
    public String getUsers(){
        // Collects only ticked users, each reduced to an entry carrying just its uid; for example,
        // three users with only the middle one ticked give a one-element list.
        List<UserInfoHttp> listHttp=new ArrayList<UserInfoHttp>();
        for (UserInfo userInfo:list){
            if(userInfo.isClick()){
                UserInfoHttp userInfoHttp=new UserInfoHttp();
                userInfoHttp.setUid(userInfo.getUid());
                listHttp.add(userInfoHttp);
            }
        }
        // Returns null rather than an empty JSON array when nothing is ticked, so a null check
        // tells callers there is no selection.
        return listHttp.size()==0?null: JSON.toJSONString(listHttp);
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        CheckBox id_box;
        TextView id_name,id_pianqu;
        public MyViewHolder(View itemView) {
            super(itemView);
            id_box=(CheckBox) itemView.findViewById(R.id.id_box);
            id_name=(TextView)itemView.findViewById(R.id.id_name);
            id_pianqu=(TextView)itemView.findViewById(R.id.id_pianqu);
        }
    }
}
