/*
 * Presenter for the statistics screen. Attaching a view creates the model and asks it to load
 * data, and the model's result map is passed straight to the view through getInitialData.
 */
package elevator.lyl.com.elevator.provider;

import elevator.lyl.com.elevator.info.StatisticsInfo;
import elevator.lyl.com.elevator.model.StatisticsModel;
import elevator.lyl.com.elevator.view.StatisticsView;

import java.util.HashMap;

public class Statistics implements Presenter<StatisticsView>,StatisticsPresenter {

    private StatisticsModel model;
    private StatisticsView view;

    @Override
    public void attachView(StatisticsView view) {
        this.view = view;
        model = new StatisticsModel(this);
        // The view is stored before loading starts, so getInitialData finds it set.
        model.initData();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getInitialData(HashMap<String, StatisticsInfo> hashMap) {
        view.showData(hashMap);
    }
}
