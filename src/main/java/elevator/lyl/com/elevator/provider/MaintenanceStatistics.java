/*
 * Presenter for the maintenance statistics screen. It creates its model when a view attaches,
 * forwards date requests to that model, and passes the date picker popup and the start and end
 * dates from the model back to the view.
 */
package elevator.lyl.com.elevator.provider;

import android.content.Context;

import com.bruce.pickerview.popwindow.DatePickerPopWin;

import elevator.lyl.com.elevator.model.MaintenanceStatisticsModel;
import elevator.lyl.com.elevator.view.MaintenanceStatisticsView;

public class MaintenanceStatistics implements Presenter<MaintenanceStatisticsView>, MaintenanceStatisticsPresenter {

    private MaintenanceStatisticsModel model;
    private MaintenanceStatisticsView view;

    @Override
    public void attachView(MaintenanceStatisticsView view) {
        this.view = view;
        // The model receives this presenter so that it can call back setPopwin, showStartDate and
        // showEndDate.
        model = new MaintenanceStatisticsModel(this);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Needs attachView first, because the model is created there.
     */
    public void initDtae(Context context, int whichKind) {
        model.getDate(context, whichKind);
    }

    @Override
    public void setPopwin(DatePickerPopWin pickerPopWin) {
        // Works only while a view is attached, since detachView sets the view to null.
        view.showPopwin(pickerPopWin);
    }

    @Override
    public void showStartDate(String startDate) {
        view.initStartDate(startDate);
    }

    @Override
    public void showEndDate(String endDate) {
        view.initEndDate(endDate);
    }
}
