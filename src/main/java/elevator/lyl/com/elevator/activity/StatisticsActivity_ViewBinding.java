/*
 * Wires StatisticsActivity to its layout. The constructor looks up every annotated view by id and
 * casts it to the field's type. For the three clickable views it also attaches a debouncing
 * listener that forwards the clicked view to target.submit, which tells them apart by id. unbind
 * clears all fields, detaches the three listeners and drops target, and the null check on target
 * makes a second unbind throw.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.custom.HistogramView;

public class StatisticsActivity_ViewBinding<T extends StatisticsActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept apart from the target fields so unbind can still reach them to
   * remove their listeners.
   */
  private View backView;

  private View histogramClickView;

  private View statisticsClickView;

  @UiThread
  public StatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast. The same View instance therefore fills the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.submit_details_back, "field 'back' and method 'submit'");
    target.back = Utils.castView(view, R.id.submit_details_back, "field 'back'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap on back reaches submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and casts in one call. It throws,
    // naming the field, if the id is missing or the view has another type.
    target.personnel = Utils.findRequiredViewAsType(source, R.id.statistics_personnel, "field 'personnel'", TextView.class);
    target.equipment = Utils.findRequiredViewAsType(source, R.id.statistics_equipment, "field 'equipment'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.statistics_customer, "field 'customer'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.statistics_order_number, "field 'orderNumber'", TextView.class);
    target.noCharge = Utils.findRequiredViewAsType(source, R.id.statistics_no_charge, "field 'noCharge'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.statistics_total_amount, "field 'totalAmount'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.statistics_type, "field 'type'", TextView.class);
    target.customerNumber = Utils.findRequiredViewAsType(source, R.id.statistics_customer_number, "field 'customerNumber'", TextView.class);
    target.equipmentNumber = Utils.findRequiredViewAsType(source, R.id.statistics_equipment_number, "field 'equipmentNumber'", TextView.class);
    target.half = Utils.findRequiredViewAsType(source, R.id.statistics_half, "field 'half'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.statistics_month, "field 'month'", TextView.class);
    target.halfYear = Utils.findRequiredViewAsType(source, R.id.statistics_half_year, "field 'halfYear'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.statistics_year, "field 'year'", TextView.class);
    target.problemNumber = Utils.findRequiredViewAsType(source, R.id.statistics_problem_number, "field 'problemNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statistics_histogramView, "field 'histogramView' and method 'submit'");
    target.histogramView = Utils.castView(view, R.id.statistics_histogramView, "field 'histogramView'", HistogramView.class);
    histogramClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // oneHistogramView gets no listener here; submit changes its visibility when statistics__ is
    // clicked.
    target.oneHistogramView = Utils.findRequiredViewAsType(source, R.id.statistics_one_histogramView, "field 'oneHistogramView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.statistics__, "field 'statistics__' and method 'submit'");
    target.statistics__ = Utils.castView(view, R.id.statistics__, "field 'statistics__'", RelativeLayout.class);
    statisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null so the activity no longer holds the views after unbinding.
    target.back = null;
    target.personnel = null;
    target.equipment = null;
    target.customer = null;
    target.orderNumber = null;
    target.noCharge = null;
    target.totalAmount = null;
    target.type = null;
    target.customerNumber = null;
    target.equipmentNumber = null;
    target.half = null;
    target.month = null;
    target.halfYear = null;
    target.year = null;
    target.problemNumber = null;
    target.histogramView = null;
    target.oneHistogramView = null;
    target.statistics__ = null;

    // Each listener is removed before its reference is dropped, so after this point a click on
    // these views no longer reaches submit.
    backView.setOnClickListener(null);
    backView = null;
    histogramClickView.setOnClickListener(null);
    histogramClickView = null;
    statisticsClickView.setOnClickListener(null);
    statisticsClickView = null;

    this.target = null;
  }
}
