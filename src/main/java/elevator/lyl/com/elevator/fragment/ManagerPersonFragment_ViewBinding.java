/*
 * Binds ManagerPersonFragment's xeListView: the constructor finds the view in the source view and
 * stores it on the fragment, and unbind clears it along with the target.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liicon.xexpandablelistview.XExpandableListView;

import elevator.lyl.com.elevator.R;

public class ManagerPersonFragment_ViewBinding<T extends ManagerPersonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerPersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has the wrong type, naming the field in
    // the error.
    target.xeListView = Utils.findRequiredViewAsType(source, R.id.xeListView, "field 'xeListView'", XExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xeListView = null;

    this.target = null;
  }
}
