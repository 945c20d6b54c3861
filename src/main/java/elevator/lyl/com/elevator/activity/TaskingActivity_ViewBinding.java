/*
 * Binds TaskingActivity's select field to its edit_select EditText, with no click handlers. unbind
 * clears the field and refuses a second call.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class TaskingActivity_ViewBinding<T extends TaskingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails at bind time, with the field's name in the message, when edit_select is
    // missing.
    target.select = Utils.findRequiredViewAsType(source, R.id.edit_select, "field 'select'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select = null;

    this.target = null;
  }
}
