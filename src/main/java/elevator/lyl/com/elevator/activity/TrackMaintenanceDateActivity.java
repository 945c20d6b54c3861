/*
 * Lets the user pick a start and an end date for a maintenance-track query and returns them to the
 * calling activity. Tapping either row records which date is being edited in
 * isStartDateButtonClicked, then opens a DateTimePickerDialog whose callback fills that row's
 * month-day and weekday text. The same callback keeps the raw millis in startdate/enddate and
 * stores the yyyy-MM-dd part in the view's tag. The confirm button checks the millis and the tags,
 * then returns the tags as "startdate" and "enddate" extras with RESULT_OK.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.utils.DateTimePickerDialog;

import java.text.SimpleDateFormat;

/**
 * 选择日期
 */

public class TrackMaintenanceDateActivity extends Activity implements View.OnClickListener {
	private static final int RESULETCODE = 2;
	private long startdate, enddate;
	private Button buttonsure;
	private ImageButton isbackbutton;
	private TextView starteditText, endeditText;
	private TextView startedittextxingqi, endedittextxingqi;

	/**
	 * Three states: true means the start row opened the picker, false the end row, and null means
	 * no selection is pending.
	 */
	private Boolean isStartDateButtonClicked;

	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_maintenance_date_layout);

		// Pans the window instead of resizing it when the soft keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setIni();
	}

	public void setIni() {
		endedittextxingqi = (TextView) findViewById(R.id.track_maintenance_date_layout_endtime_xingqi);
		startedittextxingqi = (TextView) findViewById(R.id.track_maintenance_date_layout_starttime_xingqi);
		starteditText = (TextView) findViewById(R.id.track_maintenance_date_layout_starttime);
		endeditText = (TextView) findViewById(R.id.track_maintenance_date_layout_endtime);
		buttonsure = (Button) findViewById(R.id.track_maintenance_date_layout_resultbutton);
		isbackbutton = (ImageButton) findViewById(R.id.track_maintenance_date_layout_isback);
		relativeLayoutstarttime = (RelativeLayout) findViewById(R.id.track_maintenance_date_layout_starttime_relativelayout);
		relativeLayoutendtime = (RelativeLayout) findViewById(R.id.track_maintenance_date_layout_endtime_relativelayout);
		relativeLayoutstarttime.setOnClickListener(onClickListener);
		relativeLayoutendtime.setOnClickListener(onClickListener);
		buttonsure.setOnClickListener(this);
		isbackbutton.setOnClickListener(this);
		starteditText.setFocusable(false);
		endeditText.setFocusable(false);

	}

	private RelativeLayout relativeLayoutstarttime, relativeLayoutendtime;
	// 点击时间的点击事件
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.track_maintenance_date_layout_starttime_relativelayout) {
				isStartDateButtonClicked = true;
			} else if (v.getId() == R.id.track_maintenance_date_layout_endtime_relativelayout) {
				isStartDateButtonClicked = false;
			}
			showDialog();

		}
	};

	public void showDialog() {
		DateTimePickerDialog dialog = new DateTimePickerDialog(TrackMaintenanceDateActivity.this,
				System.currentTimeMillis());
		dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(final AlertDialog dialog, final long date) {
				// A null flag means no row click is pending, so a stray callback is ignored;
				// resetting it to null afterwards forces every later pick to come from a fresh row
				// tap.
				if (isStartDateButtonClicked != null) {
					if (isStartDateButtonClicked) {
						startdate = date;
						starteditText.setText(getStringdate(date));
						// The tag keeps the first ten characters of "yyyy-MM-dd HH:mm:ss", i.e.
						// the date part, and the confirm button sends this tag value back.
						starteditText.setTag(getStringDate(date).substring(0, 10));
						startedittextxingqi.setText(getStringweek(date));
					} else {
						enddate = date;
						endeditText.setText(getStringdate(date));
						endeditText.setTag(getStringDate(date).substring(0, 10));
						endedittextxingqi.setText(getStringweek(date));
					}
					isStartDateButtonClicked = null;
				}
			}
		});
		dialog.show();
	}

	public static String getStringdate(Long date) {
		// Uses the default locale and time zone, like the other two formatters.
		SimpleDateFormat sd = new SimpleDateFormat("MM月-dd日");
		String sb = sd.format(date);
		return sb;
	}

	public static String getStringweek(Long date) {
		SimpleDateFormat sd = new SimpleDateFormat("EEEE");
		String sb = sd.format(date);
		return sb;
	}

	public static String getStringDate(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		return dateString;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.track_maintenance_date_layout_resultbutton:
			// Both millis start at 0. With nothing picked, 0 > 0 fails and the end-after-start
			// toast shows. If only the end date is picked, the end value exceeds 0 and passes this
			// check, but the start tag is still null, so the second toast shows instead.
			if (enddate > startdate) {
				if (starteditText.getTag() != null && endeditText.getTag() != null) {
					Intent intent = new Intent();
					intent.putExtra("startdate", starteditText.getTag().toString());
					intent.putExtra("enddate", endeditText.getTag().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					showToast("必须选择开始和结束时间");
				}
			} else {
				showToast("结束时间必须大于开始时间");
			}

			break;
		case R.id.track_maintenance_date_layout_isback:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示Toast
	 * 
	 * @param text
	 */
	private void showToast(String text) {
		// A single Toast is reused, so quick repeated errors replace the visible text instead of
		// queueing several toasts.
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

}
