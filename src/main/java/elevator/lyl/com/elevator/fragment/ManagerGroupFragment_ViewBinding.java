/*
 * Connects ManagerGroupFragment to its layout. The constructor finds the expandable list and the
 * button under source, puts the list in target.xeListView and routes the button's clicks to
 * target.onClick. unbind undoes both and can run only once; a second call throws
 * IllegalStateException.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liicon.xexpandablelistview.XExpandableListView;

import elevator.lyl.com.elevator.R;

public class ManagerGroupFragment_ViewBinding<T extends ManagerGroupFragment> implements Unbinder {
  protected T target;

  private View view2131689800;

  @UiThread
  public ManagerGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, if the id is missing or the view
    // has another type.
    target.xeListView = Utils.findRequiredViewAsType(source, R.id.xeListView, "field 'xeListView'", XExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_undivided, "method 'onClick'");
    // Kept only so unbind can take the listener off the same view.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xeListView = null;

    view2131689800.setOnClickListener(null);
    view2131689800 = null;

    this.target = null;
  }
}
