/*
 * Generated ButterKnife binding that looks up xeListView when constructed and nulls it on unbind.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liicon.xexpandablelistview.XExpandableListView;

import elevator.lyl.com.elevator.R;

public class ManagerAreaFragment_ViewBinding<T extends ManagerAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id.
    target.xeListView = Utils.findRequiredViewAsType(source, R.id.xeListView, "field 'xeListView'", XExpandableListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call fails because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xeListView = null;

    this.target = null;
  }
}
