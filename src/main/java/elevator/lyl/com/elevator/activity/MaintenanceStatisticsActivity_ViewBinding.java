/*
 * Wires the fields and clicks of MaintenanceStatisticsActivity to views under source. The two date
 * rows fill fields and forward taps to submit, the two date texts only fill fields, and the back
 * row forwards taps to submit without filling a field. Each clickable view is kept in its own
 * field, so unbind can remove its listener as well as clear the target's fields.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class MaintenanceStatisticsActivity_ViewBinding<T extends MaintenanceStatisticsActivity> implements Unbinder {
  protected T target;

  private View startDateLayoutView;

  private View endDateLayoutView;

  private View submitDetailsBackView;

  @UiThread
  public MaintenanceStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets the same view fill startDateLayout and receive
    // the listener, and the quoted text names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.maintenance_statistics_start_date_layout, "field 'startDateLayout' and method 'submit'");
    target.startDateLayout = Utils.castView(view, R.id.maintenance_statistics_start_date_layout, "field 'startDateLayout'", LinearLayout.class);
    startDateLayoutView = view;
    // DebouncingOnClickListener passes taps to doClick, which forwards them to submit with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_statistics_end_date_layout, "field 'endDateLayout' and method 'submit'");
    target.endDateLayout = Utils.castView(view, R.id.maintenance_statistics_end_date_layout, "field 'endDateLayout'", LinearLayout.class);
    endDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.startDate = Utils.findRequiredViewAsType(source, R.id.maintenance_statistics_start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.maintenance_statistics_end_date, "field 'endDate'", TextView.class);
    // Only a method is bound to this id, so the view goes straight to a listener without a cast.
    view = Utils.findRequiredView(source, R.id.submit_details_back, "method 'submit'");
    submitDetailsBackView = view;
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
    // Once the target has been cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startDateLayout = null;
    target.endDateLayout = null;
    target.startDate = null;
    target.endDate = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    startDateLayoutView.setOnClickListener(null);
    startDateLayoutView = null;
    endDateLayoutView.setOnClickListener(null);
    endDateLayoutView = null;
    submitDetailsBackView.setOnClickListener(null);
    submitDetailsBackView = null;

    this.target = null;
  }
}
