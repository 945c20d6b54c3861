/*
 * Fills PersonManagementAddActivity's title, save and back fields from the source view tree, and
 * sends debounced back-icon taps to the activity's onClick. unbind nulls the three fields,
 * detaches that one listener, and throws if called twice.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonManagementAddActivity_ViewBinding<T extends PersonManagementAddActivity> implements Unbinder {
  protected T target;

  private View view2131689800;

  @UiThread
  public PersonManagementAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Here the save control is a plain TextView with no click binding, unlike the person
    // management screen, where save is a clickable ImageView.
    target.toolbar_save = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'toolbar_save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    // This is the binding's only handle on the back view once the constructor's local goes out of
    // scope.
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Blocks a repeated unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_save = null;

    view2131689800.setOnClickListener(null);
    view2131689800 = null;

    this.target = null;
  }
}
