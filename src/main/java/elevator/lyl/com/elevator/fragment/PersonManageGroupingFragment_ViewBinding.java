/*
 * Binds PersonManageGroupingFragment's two text buttons. Each one is found, stored in its field
 * and wired to the same target.submit handler, which gets the clicked view as its argument. unbind
 * nulls the fields, detaches both listeners and marks the binding cleared.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonManageGroupingFragment_ViewBinding<T extends PersonManageGroupingFragment> implements Unbinder {
  protected T target;

  private View view2131689877;

  private View view2131689878;

  @UiThread
  public PersonManageGroupingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the id exists; castView then checks the type. Either step
    // can throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.text_button, "field 'text_button' and method 'submit'");
    target.text_button = Utils.castView(view, R.id.text_button, "field 'text_button'", TextView.class);
    view2131689877 = view;
    // The debouncing listener ignores repeat clicks until the first click has been handled on the
    // main thread, so one quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_button1, "field 'text_button1' and method 'submit'");
    target.text_button1 = Utils.castView(view, R.id.text_button1, "field 'text_button1'", TextView.class);
    view2131689878 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_button = null;
    target.text_button1 = null;

    // Both listeners are removed from the stored views, so after unbind they no longer hold the
    // fragment.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;

    this.target = null;
  }
}
