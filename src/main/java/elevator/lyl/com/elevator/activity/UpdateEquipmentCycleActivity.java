/*
 * Edits an equipment maintenance cycle: a date, a day count and a yes/no flag. The date and day
 * fields are prefilled from the "data" and "day" intent extras. Tapping the date field opens a
 * single-date picker dialog that writes its choice back into that field. The radio group sets
 * cycleYes. Submit sends the intent's "taskId", both field texts and the flag as "true"/"false"
 * through UpdateEquipmentModel, showing a SpotsDialog until setMsg or setFalse dismisses it.
 */
package elevator.lyl.com.elevator.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import dmax.dialog.SpotsDialog;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.model.UpdateEquipmentModel;
import elevator.lyl.com.elevator.network.HttpDemo;
import elevator.lyl.com.elevator.utils.ResultVO;

import java.util.Calendar;

public class UpdateEquipmentCycleActivity extends BaseActivity implements HttpDemo.HttpCallBack {

	@BindView(R.id.cycle_day)
	EditText day;
	@BindView(R.id.cycle_data)
	EditText data;
	@BindView(R.id.cycle_radio)
	RadioGroup radioButton;
	android.app.AlertDialog spotsDialog;
	/**
	 * Stays false until the user checks a radio button, so an untouched group submits "false".
	 */
	boolean cycleYes=false;
	/**
	 * Holds the date chosen in the open picker dialog until the user confirms it.
	 */
	String date;
	@Override
	protected int setResId() {
		return R.layout.update_equipment_cycle_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The annotated view fields are bound after super.onCreate, and every use below needs them
		// non-null.
		ButterKnife.bind(this);
		spotsDialog=new SpotsDialog(this);
		data.setText(getIntent().getStringExtra("data"));
		data.setOnClickListener(onClickListener);
		day.setText(getIntent().getStringExtra("day"));
		radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	@OnClick({R.id.cycle_fanhui, R.id.cycle_submit})
	void submit(View view) {
		switch (view.getId()) {
			case R.id.cycle_fanhui:
				finish();
				break;
			case R.id.cycle_submit:
				UpdateEquipmentModel updateEquipmentModel=new UpdateEquipmentModel(this,this);
				spotsDialog.show();
				// Sends the field texts as they are, with no empty or format check, and
				// cycleYes+"" turns the flag into "true" or "false".
				updateEquipmentModel.updateEquipment(getIntent().getStringExtra("taskId"),data.getText().toString(), day.getText().toString(),cycleYes+"");
				break;

		}
	}

	@Override
	public void setMsg(ResultVO vo, int requestCode) {
		spotsDialog.dismiss();
		if (vo!=null){
			// Any non-null reply, successful or not, shows its message and closes the screen; a
			// null reply leaves the screen open so the user can submit again.
			Toast.makeText(this, vo.getMsg(), Toast.LENGTH_SHORT).show();
			finish();
		}else{
			Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void setFalse() {
		spotsDialog.dismiss();
		Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
	}
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final AlertDialog dialog = new AlertDialog.Builder(UpdateEquipmentCycleActivity.this).create();
			// The custom layout is set on the dialog window after show(), so the dialog's default
			// content does not replace it.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.equipment_date_dialog);
			Button button = (Button) window.findViewById(R.id.id_enter);
			DatePicker picker = (DatePicker) window.findViewById(R.id.id_dp);
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so January gives 0, and the +1 turns it into the
			// picker's month 1.
			int month = cal.get(Calendar.MONTH) + 1;
			picker.setDate(year, month);
			picker.setMode(DPMode.SINGLE);
			// Seeded with the current field text, so confirming without tapping a day keeps the
			// old date.
			date = data.getText().toString();
			picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
				@Override public void onDatePicked(String det) {
					date = det;
				}
			});
			button.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					data.setText(date);
					dialog.dismiss();
				}
			});

		}
	};
	RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
			switch (i){

				case R.id.cycle_yes:
					cycleYes=true;
					break;
				case R.id.cycle_no:
					cycleYes=false;
					break;
			}
		}
	};
}
