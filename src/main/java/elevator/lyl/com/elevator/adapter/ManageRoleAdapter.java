/*
 * Lists roles by name, each row with a delete icon. Tapping a row hands its RoleInfo to the
 * listener set through myClick. Tapping the icon asks for confirmation, then shows a progress
 * dialog and asks RoleModel to delete the role by id, with this adapter as the callback. On
 * success setMsg removes the row whose index the icon tap stored in the position field.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.fragment.PersonManageRoleFragment;
import elevator.lyl.com.elevator.info.RoleInfo;
import elevator.lyl.com.elevator.model.RoleModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.Constant;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.List;

public class ManageRoleAdapter extends RecyclerView.Adapter implements HttpDemo.HttpCallBack {
    Context context;
    List<RoleInfo> list;
    PersonManageRoleFragment fragment;
    LayoutInflater inflater;
    /**
     * Must be set through myClick before any row is tapped, since the row click calls it directly.
     */
    BaseAdapter.MyOnClickListener myOnClickListener;
    Constant constant;
    /**
     * Index of the row whose delete icon was tapped last; setMsg removes the entry at this index
     * when the delete succeeds.
     */
    int position;

    public void myClick(BaseAdapter.MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;

    }

    public ManageRoleAdapter(Context context, List<RoleInfo> list, PersonManageRoleFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        constant=new Constant();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.role_item, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final RoleInfo info = list.get(position);
        myViewHolder.id_name.setText(info.getRoleName());

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    myOnClickListener.itemClick(view, info);
            }
        });
        myViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is saved on the adapter because the network callback has no
                // other way to know which row to remove.
                ManageRoleAdapter.this.position=position;
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("删除确认");
                dialog.setMessage("是否删除当前权限？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        constant.showdialog(context);
                        RoleModel roleModel=new RoleModel(ManageRoleAdapter.this,context);
                        roleModel.deleteRole(info.getRoleId());
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void renovate(List<RoleInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void setMsg(ResultVO vo, int requestCode) {
       // Closes the progress dialog opened at confirmation before handling the result.
       constant.setThread();
        if(vo!=null){
            if(vo.getStatus()==false){
                Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context,vo.getMsg(),Toast.LENGTH_SHORT).show();
                // For example, deleting the second of three roles removes index 1. The full
                // refresh then rebinds the two remaining rows, so their captured positions become
                // 0 and 1 again.
                list.remove(position);
                notifyDataSetChanged();
            }
        }else{
            // A null result is reported as a network error, the same message setFalse shows.
            Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFalse() {
        // Like setMsg, this calls constant.setThread, so the progress dialog opened for the delete
        // is closed here.
        constant.setThread();
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the role name and the delete icon for one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            imageView=(ImageView)itemView.findViewById(R.id.image_view);
        }
    }

}
