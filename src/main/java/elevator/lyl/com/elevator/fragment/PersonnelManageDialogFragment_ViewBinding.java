/*
 * Binds PersonnelManageDialogFragment. It stores the recycler view and the button in their fields,
 * and each click calls target.submit() with no argument. unbind nulls both fields, takes the
 * listener off the button and clears target, after which another unbind throws.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonnelManageDialogFragment_ViewBinding<T extends PersonnelManageDialogFragment> implements Unbinder {
  protected T target;

  private View viewBtn;

  @UiThread
  public PersonnelManageDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up once and then cast. A missing id and a view that is not a Button
    // both fail here with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn, "field 'button' and method 'submit'");
    target.button = Utils.castView(view, R.id.btn, "field 'button'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.button = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;

    this.target = null;
  }
}
