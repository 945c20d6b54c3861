/*
 * Callbacks a model uses to hand a date picker popup and start and end dates back to its
 * presenter.
 */
package elevator.lyl.com.elevator.provider;

import com.bruce.pickerview.popwindow.DatePickerPopWin;

public interface MaintenanceStatisticsPresenter {
    void setPopwin(DatePickerPopWin pickerPopWin);

    void showStartDate(String startDate);

    void showEndDate(String endDate);
}
