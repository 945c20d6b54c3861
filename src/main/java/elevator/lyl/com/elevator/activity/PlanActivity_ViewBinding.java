/*
 * Binds PlanActivity's search box, two text buttons and record image, and sends taps on both
 * buttons to the activity's submit method, debounced. unbind clears the fields first, then the
 * listeners, and throws if called twice.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PlanActivity_ViewBinding<T extends PlanActivity> implements Unbinder {
  protected T target;

  private View viewEquipment;

  private View viewSubmit;

  @UiThread
  public PlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.select = Utils.findRequiredViewAsType(source, R.id.edit_select, "field 'select'", EditText.class);
    // Both the equipment text and the submit text call submit, so submit has to tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.dailuru_text, "field 'equipment' and method 'submit'");
    target.equipment = Utils.castView(view, R.id.dailuru_text, "field 'equipment'", TextView.class);
    // Stored so unbind can detach this listener later; the local view variable is reused for the
    // next button.
    viewEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daitijiao_text, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.daitijiao_text, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The image is looked up last. Each lookup is independent, and any missing id stops the
    // constructor with an exception before later fields are set.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.record_layout_imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select = null;
    target.equipment = null;
    target.submit = null;
    target.imageView = null;

    // Clearing the listeners drops the only references from these views back to the activity.
    viewEquipment.setOnClickListener(null);
    viewEquipment = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
