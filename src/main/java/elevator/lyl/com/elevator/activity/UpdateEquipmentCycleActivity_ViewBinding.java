/*
 * Binds UpdateEquipmentCycleActivity's day and date inputs and its radio group, and sends
 * debounced taps on the cycle_fanhui and cycle_submit views to the activity's submit. unbind
 * clears the three fields and both listeners, and throws if repeated.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class UpdateEquipmentCycleActivity_ViewBinding<T extends UpdateEquipmentCycleActivity> implements Unbinder {
  protected T target;

  private View viewFanhui;

  private View viewSubmit;

  @UiThread
  public UpdateEquipmentCycleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.day = Utils.findRequiredViewAsType(source, R.id.cycle_day, "field 'day'", EditText.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.cycle_data, "field 'data'", EditText.class);
    // Despite its name, radioButton holds the whole RadioGroup; the type check requires a
    // RadioGroup.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.cycle_radio, "field 'radioButton'", RadioGroup.class);
    // The fanhui and submit views both reach submit, so the activity separates them by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.cycle_fanhui, "method 'submit'");
    viewFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cycle_submit, "method 'submit'");
    // Kept with viewFanhui so that unbind can remove both listeners.
    viewSubmit = view;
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

    target.day = null;
    target.data = null;
    // The activity fields are cleared before the listeners are detached. Neither step depends on
    // the other.
    target.radioButton = null;

    viewFanhui.setOnClickListener(null);
    viewFanhui = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
