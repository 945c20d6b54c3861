/*
 * Shows a statistics screen whose histogram is filled by a Statistics object. onCreate attaches
 * this activity to it, and data comes back through the StatisticsView callback showData. Clicks on
 * the back button, the statistics__ layout and the histogram all go to one submit method, which
 * switches on view id. Back finishes the screen, statistics__ toggles a horizontally scrolling
 * chart, and the histogram opens MaintenanceStatisticsActivity.
 */
package elevator.lyl.com.elevator.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.custom.HistogramView;
import elevator.lyl.com.elevator.info.StatisticsInfo;
import elevator.lyl.com.elevator.provider.Statistics;
import elevator.lyl.com.elevator.view.StatisticsView;

import java.util.HashMap;

//统计
public class StatisticsActivity extends Activity implements StatisticsView {
    @BindView(R.id.statistics__)
    RelativeLayout statistics__;

    @BindView(R.id.submit_details_back)
    ImageButton back;
    @BindView(R.id.statistics_personnel)
    TextView personnel;
    @BindView(R.id.statistics_equipment)
    TextView equipment;
    @BindView(R.id.statistics_customer)
    TextView customer;
    @BindView(R.id.statistics_order_number)
    TextView orderNumber;
    @BindView(R.id.statistics_no_charge)
    TextView noCharge;
    @BindView(R.id.statistics_total_amount)
    TextView totalAmount;
    @BindView(R.id.statistics_type)
    TextView type;

    @BindView(R.id.statistics_customer_number)
    TextView customerNumber;
    @BindView(R.id.statistics_equipment_number)
    TextView equipmentNumber;
    @BindView(R.id.statistics_half)
    TextView half;
    @BindView(R.id.statistics_month)
    TextView month;
    @BindView(R.id.statistics_half_year)
    TextView halfYear;
    @BindView(R.id.statistics_year)
    TextView year;
    @BindView(R.id.statistics_problem_number)
    TextView problemNumber;

    @BindView(R.id.statistics_histogramView)
    HistogramView histogramView;

    @BindView(R.id.statistics_one_histogramView)
    HorizontalScrollView oneHistogramView;
    //统计图是否显示
    private boolean oneDisplayPicture = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_layout);
        // Binding runs after setContentView so the annotated views exist, and statistics__ is used
        // on the next line.
        ButterKnife.bind(this);
        //解决滑动冲突的问题
        statistics__.getParent().requestDisallowInterceptTouchEvent(true);
        //数据处理
        Statistics statistics = new Statistics();
        // The attach happens after binding, so any showData call that follows from it finds
        // histogramView already set.
        statistics.attachView(this);
    }

    @Override
    public void showData(HashMap<String, StatisticsInfo> statisticsInfo) {
        //数据赋值
        histogramView.setDataTotal(statisticsInfo);
        //设置颜色

        histogramView.setPaints(Color.argb(255, 250, 250, 250), Color.argb(255, 238, 238, 238),
                Color.argb(255, 240, 141, 77), Color.argb(255, 168, 168, 168));

        // The four fully opaque colours above are passed in the order setPaints declares them. The
        // histogram is made visible only after it has received its data.
        histogramView.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.submit_details_back,R.id.statistics__,R.id.statistics_histogramView})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.submit_details_back:
                //返回
                finish();
                break;
            case R.id.statistics__:
                // oneDisplayPicture tracks the visibility set here. Because it starts false, the
                // first click makes the scroll view VISIBLE and each later click switches it.
                if (oneDisplayPicture) {
                    oneHistogramView.setVisibility(View.GONE);
                    oneDisplayPicture = false;
                } else {
                    oneHistogramView.setVisibility(View.VISIBLE);
                    oneDisplayPicture = true;
                }
                break;
                //跳转详情
            case R.id.statistics_histogramView:
                Intent intent = new Intent(this,MaintenanceStatisticsActivity.class);
                startActivity(intent);
                break;
        }
    }

}
