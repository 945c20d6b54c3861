package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

/**
 * Links two TextViews in the source view to HomeActivity's home_name and home_userType fields, and
 * clears them again on unbind. A second unbind throws, because target is already null.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up a required view by id and casts it to TextView; the quoted text names the field in
    // the error raised when the view is absent.
    target.home_name = Utils.findRequiredViewAsType(source, R.id.fab_sheet_item_recording, "field 'home_name'", TextView.class);
    target.home_userType = Utils.findRequiredViewAsType(source, R.id.fab_sheet_item_reminder, "field 'home_userType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_name = null;
    target.home_userType = null;

    this.target = null;
  }
}
