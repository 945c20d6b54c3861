/*
 * Callbacks a screen implements to show start and end dates and display a date-picker popup.
 */
package elevator.lyl.com.elevator.view;

import com.bruce.pickerview.popwindow.DatePickerPopWin;

public interface MaintenanceStatisticsView {

    void initStartDate(String date);

    void initEndDate(String date);

    void showPopwin(DatePickerPopWin popWin);
}
