/*
 * Supplies a fixed set of sixteen name-and-count entries to StatisticsPresenter, without any
 * network or storage access; initData builds the map and pushes it through
 * presenter.getInitialData in one step.
 */
package elevator.lyl.com.elevator.model;

import elevator.lyl.com.elevator.info.StatisticsInfo;
import elevator.lyl.com.elevator.provider.StatisticsPresenter;

import java.util.HashMap;

public class StatisticsModel {


        private StatisticsPresenter presenter;

        public StatisticsModel(StatisticsPresenter presenter) {
            this.presenter = presenter;
        }

        public void initData() {
            // Keys are the strings "1" to "16", and HashMap iteration does not follow that numeric
            // order, so a consumer that needs the entries ranked must sort by key or value itself.
            // The entries under keys "10" to "16" repeat the same name with the count 5.
            HashMap<String, StatisticsInfo> mDataHistogramTotal = new HashMap<>();
            mDataHistogramTotal.put("1", new StatisticsInfo("张三", 130));
            mDataHistogramTotal.put("2", new StatisticsInfo("李四", 100));
            mDataHistogramTotal.put("3", new StatisticsInfo("火风", 17));
            mDataHistogramTotal.put("4", new StatisticsInfo("周杰伦", 16));
            mDataHistogramTotal.put("5", new StatisticsInfo("王宝强", 15));
            mDataHistogramTotal.put("6", new StatisticsInfo("林俊杰", 14));
            mDataHistogramTotal.put("7", new StatisticsInfo("孙悟空", 11));
            mDataHistogramTotal.put("8", new StatisticsInfo("赵六", 10));
            mDataHistogramTotal.put("9", new StatisticsInfo("小明", 8));
            mDataHistogramTotal.put("10", new StatisticsInfo("小红", 5));
            mDataHistogramTotal.put("11", new StatisticsInfo("小红", 5));
            mDataHistogramTotal.put("12", new StatisticsInfo("小红", 5));
            mDataHistogramTotal.put("13", new StatisticsInfo("小红", 5));
            mDataHistogramTotal.put("14", new StatisticsInfo("小红", 5));
            mDataHistogramTotal.put("15", new StatisticsInfo("小红", 5));
            mDataHistogramTotal.put("16", new StatisticsInfo("小红", 5));
            presenter.getInitialData(mDataHistogramTotal);
        }

    }
