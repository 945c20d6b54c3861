/*
 * Fills ManagerRoleFragment.xListView from its layout and clears it again in unbind, which throws
 * if it is called a second time.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liicon.xlistview.view.XListView;

import elevator.lyl.com.elevator.R;

public class ManagerRoleFragment_ViewBinding<T extends ManagerRoleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerRoleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at bind time, naming the quoted field.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xListView = null;

    this.target = null;
  }
}
