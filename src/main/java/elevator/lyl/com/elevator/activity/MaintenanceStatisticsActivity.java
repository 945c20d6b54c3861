/*
 * Lets the user pick start and end dates for maintenance statistics. onCreate sets the layout,
 * binds the views and attaches this activity to a new MaintenanceStatistics. Taps on the start or
 * end row call initDtae with 1 or 2, and the back row finishes the screen. The view methods show a
 * DatePickerPopWin and write a chosen date into the matching TextView.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.provider.MaintenanceStatistics;
import elevator.lyl.com.elevator.view.MaintenanceStatisticsView;

public class MaintenanceStatisticsActivity extends Activity implements MaintenanceStatisticsView {
  @BindView(R.id.maintenance_statistics_start_date_layout)LinearLayout startDateLayout;
  @BindView(R.id.maintenance_statistics_end_date_layout)LinearLayout endDateLayout;
  @BindView(R.id.maintenance_statistics_start_date)TextView startDate;
  @BindView(R.id.maintenance_statistics_end_date)TextView endDate;
  MaintenanceStatistics statistics;
  /**
   * Set to true once a start date has been written; end does the same for the end date.
   */
  private boolean start = false;
  private boolean end = false;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.maintenance_statistics_layout);
    ButterKnife.bind(this);
    statistics = new MaintenanceStatistics();
    statistics.attachView(this);
  }
  /**
   * The generated binding routes taps on all three ids here, and the id picks the action.
   */
  @OnClick({R.id.maintenance_statistics_start_date_layout, R.id.maintenance_statistics_end_date_layout, R.id.submit_details_back})
  void submit(View view){
    switch (view.getId()){
      case R.id.submit_details_back:
        this.finish();
        break;
      case R.id.maintenance_statistics_start_date_layout:
        statistics.initDtae(MaintenanceStatisticsActivity.this, 1);
        break;
      case R.id.maintenance_statistics_end_date_layout:
        statistics.initDtae(MaintenanceStatisticsActivity.this, 2);
        break;
      default:break;
    }
  }
  @Override
  public void showPopwin(DatePickerPopWin popWin) {
    popWin.showPopWin(this);
  }

  @Override
  public void initStartDate(String date) {
    startDate.setText(date);
    start = true;
  }

  @Override
  public void initEndDate(String date) {
    endDate.setText(date);
    end = true;
  }
}
