/*
 * Binds PlanAreaEquipmentActivity's recycler view, and wires the plan_area_cycle and
 * plan_area_pianqu views to the activity's submit without storing either view on the activity.
 * unbind clears the recycler field and both listeners.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PlanAreaEquipmentActivity_ViewBinding<T extends PlanAreaEquipmentActivity> implements Unbinder {
  protected T target;

  private View viewCycle;

  private View viewPianqu;

  @UiThread
  public PlanAreaEquipmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.plan_area_recycler, "field 'recyclerView'", RecyclerView.class);
    // Only a method is bound to this view, so the quoted text names no field. The view is still
    // required, and a missing id throws.
    view = Utils.findRequiredView(source, R.id.plan_area_cycle, "method 'submit'");
    // This field is the only reference to the view that unbind can use, since the activity has no
    // field for it.
    viewCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_area_pianqu, "method 'submit'");
    viewPianqu = view;
    // Same handler as the cycle view, so submit must branch on the view it is given.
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
    // Repeated unbind fails here, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    viewCycle.setOnClickListener(null);
    viewCycle = null;
    viewPianqu.setOnClickListener(null);
    viewPianqu = null;

    this.target = null;
  }
}
