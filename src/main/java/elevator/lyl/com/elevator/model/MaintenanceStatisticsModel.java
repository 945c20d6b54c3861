package elevator.lyl.com.elevator.model;

import android.content.Context;

import com.bruce.pickerview.popwindow.DatePickerPopWin;

import elevator.lyl.com.elevator.provider.MaintenanceStatisticsPresenter;

/**
 * Builds the date picker pop-up for the start (whichKind 1) or end (2) date and hands the picked date
 * ("yyyy-MM-dd") back to the presenter.
 */
public class MaintenanceStatisticsModel {
    private MaintenanceStatisticsPresenter presenter;

    public MaintenanceStatisticsModel(MaintenanceStatisticsPresenter presenter) {
        this.presenter = presenter;
    }

    public void getDate(Context context, final int whichKind) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(context, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (whichKind == 1) {
                    presenter.showStartDate(dateDesc);
                } else {
                    presenter.showEndDate(dateDesc);
                }
            }
        }).build();
        presenter.setPopwin(pickerPopWin);
    }
}
