/*
 * Routes clicks on the text button of PersonnelManageFragment's layout to target.submit(view),
 * without setting any fragment field. unbind removes the listener and clears target, and a second
 * unbind throws.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonnelManageFragment_ViewBinding<T extends PersonnelManageFragment> implements Unbinder {
  protected T target;

  private View view2131689877;

  @UiThread
  public PersonnelManageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.text_button, "method 'submit'");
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689877.setOnClickListener(null);
    view2131689877 = null;

    this.target = null;
  }
}
