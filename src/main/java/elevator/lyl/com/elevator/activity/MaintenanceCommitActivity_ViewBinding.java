/*
 * Connects btn_compile and id_home on a MaintenanceCommitActivity to the views with those ids
 * under source through Utils.findRequiredViewAsType, which uses the quoted field names when it
 * reports a missing or mistyped view. unbind nulls both fields and the target, so a second call
 * throws IllegalStateException.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class MaintenanceCommitActivity_ViewBinding<T extends MaintenanceCommitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaintenanceCommitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_compile = Utils.findRequiredViewAsType(source, R.id.btn_compile, "field 'btn_compile'", Button.class);
    target.id_home = Utils.findRequiredViewAsType(source, R.id.id_home, "field 'id_home'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_compile = null;
    target.id_home = null;

    this.target = null;
  }
}
