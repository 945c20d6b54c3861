/*
 * Callback through which the statistics model delivers its data, keyed by string, to the
 * presenter.
 */
package elevator.lyl.com.elevator.provider;

import elevator.lyl.com.elevator.info.StatisticsInfo;

import java.util.HashMap;

public interface StatisticsPresenter {
    void getInitialData(HashMap<String, StatisticsInfo> hashMap);
}
