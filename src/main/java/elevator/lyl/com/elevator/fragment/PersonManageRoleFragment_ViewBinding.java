/*
 * Binds PersonManageRoleFragment. The recycler view goes into target.recyclerView, and each click
 * on the text button calls target.submit with the clicked view. The button is not stored in the
 * fragment, only here for unbind.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonManageRoleFragment_ViewBinding<T extends PersonManageRoleFragment> implements Unbinder {
  protected T target;

  private View view2131689877;

  @UiThread
  public PersonManageRoleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_button, "method 'submit'");
    // The only reference to the button; unbind uses it to remove the listener.
    view2131689877 = view;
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
    // Guards against a second unbind, which would otherwise work on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131689877.setOnClickListener(null);
    view2131689877 = null;

    this.target = null;
  }
}
