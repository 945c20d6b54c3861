/*
 * Lists stock-in entries (PartsInput) in a ListView, showing each part's name, quantity,
 * specification and item id. Each row's text views are held in a holder kept as the view's tag,
 * and subZeroAndDot trims the quantity's decimal text before the "个" unit is appended.
 */
package elevator.lyl.com.elevator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.PartsInput;

import java.util.ArrayList;
import java.util.List;

public class StorageListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private List<PartsInput> partsInputList = new ArrayList<>();
	public StorageListAdapter(Context context,List<PartsInput> partsInputList) {
		this.context = context;
		this.partsInputList = partsInputList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return partsInputList.size();
	}

	public Object getItem(int position) {
		return partsInputList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		PartsInput partsinput=(PartsInput)getItem(position);
		ViewHolder viewHolder=null;
		if (view==null){
			viewHolder=new ViewHolder();
			view= layoutInflater.inflate(R.layout.activity_storage_list_addview_layout, null);
			viewHolder.textviewName=(TextView)view.findViewById(R.id.activity_storage_list_addview_layout_linear1_NAME);
			viewHolder.textviewNUMBER=(TextView)view.findViewById(R.id.activity_storage_list_addview_layout_linear1_NUMBER);
			viewHolder.textviewGS=(TextView)view.findViewById(R.id.activity_storage_list_addview_layout_GS);
			viewHolder.textviewID=(TextView)view.findViewById(R.id.activity_storage_list_addview_layout_ID);
			// The holder is kept as the tag so that recycled rows skip the findViewById calls.
			view.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)view.getTag();
		}
		viewHolder.textviewName.setText(partsinput.getStPartsList().getItemName());
		// Example: a quantity that prints as "2.0" is shown as "2个".
		viewHolder.textviewNUMBER.setText(subZeroAndDot(String.valueOf(partsinput.getNumber()))+"个");
		viewHolder.textviewGS.setText(partsinput.getStPartsList().getSpecifications());
		viewHolder.textviewID.setText(partsinput.getStPartsList().getItemId());
		return view;
	}

	class ViewHolder{
		TextView textviewName;
		TextView textviewNUMBER;
		TextView textviewGS;
		TextView textviewID;

	}
	/**
	 * Removes trailing zeros and then a trailing dot, but only when a dot appears after the first
	 * character. "12.50" gives "12.5" and "3.0" gives "3". "100" stays as it is because it has no
	 * dot, and ".50" is unchanged because its dot is at index 0.
	 */
	public static String subZeroAndDot(String s){
		if(s.indexOf(".") > 0){
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}
}
