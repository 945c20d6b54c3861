/*
 * Callback that receives statistics entries keyed by string for display.
 */
package elevator.lyl.com.elevator.view;

import elevator.lyl.com.elevator.info.StatisticsInfo;

import java.util.HashMap;

public interface StatisticsView {

    void showData(HashMap<String, StatisticsInfo> statisticsMap);
}
