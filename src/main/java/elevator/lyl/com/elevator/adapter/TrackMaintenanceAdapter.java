/*
 * Lists users in a ListView, each row showing a name and card number plus a button that opens
 * TrackMaintenanceMapActivity for that user. Rows are recycled through the ViewHolder kept in the
 * view's tag, so the first getView for a row does the findViewById lookups and later calls reuse
 * them.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.TrackMaintenanceMapActivity;
import elevator.lyl.com.elevator.bean.User;
import elevator.lyl.com.elevator.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class TrackMaintenanceAdapter extends BaseAdapter {
    private Context context;
    private List<User> userList = new ArrayList<>();
    public LayoutInflater inflater;

    public TrackMaintenanceAdapter(Context context,List<User> userList){
        this.context=context;
        this.userList=userList;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int i) {
        return userList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final User user=(User) getItem(i);
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so one is inflated and its holder stored
        // as the tag.
        if(view==null){
            viewHolder= new ViewHolder();
            view=inflater.inflate(R.layout.track_maintenance_layout_listviewlayout,null);
            viewHolder.textViewname=(TextView) view.findViewById(R.id.track_maintenance_layout_listviewlayout_textview2);
            viewHolder.textViewbianhao=(TextView) view.findViewById(R.id.track_maintenance_layout_listviewlayout_textview4);
            viewHolder.button=(Button)view.findViewById(R.id.useunit_layout_listviewlayout_button);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }
        viewHolder.textViewname.setText(user.getName());
        viewHolder.textViewbianhao.setText(user.getUserCard());
        // A fresh listener is set on every bind, so the button always refers to the user now shown
        // in the recycled row.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map opens unless both coordinates are null; a user with only one of them
                // null still goes to the map activity. The User object travels as the "User"
                // extra.
                if(user.getLatitude()==null&&user.getLongitude()==null){
                    Constant.Utils.showToast(context,"用户未上传过位置信息");
                }else {
                    Intent intent=new Intent(context, TrackMaintenanceMapActivity.class);
                    intent.putExtra("User",user);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }
    class  ViewHolder{
        TextView textViewname;
        TextView textViewbianhao;
        Button button;
    }
}
