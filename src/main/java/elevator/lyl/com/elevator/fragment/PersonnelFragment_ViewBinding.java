/*
 * Connects PersonnelFragment's fields and clicks to views in source. The constructor looks up the
 * recycler, btn_pianqu and text_button and fails if any is missing. It attaches listeners that
 * call submit() and submit(View). unbind clears those fields and listeners and may run only once,
 * because a second call throws.
 */
package elevator.lyl.com.elevator.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonnelFragment_ViewBinding<T extends PersonnelFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131690392;

  private View view2131690095;

  @UiThread
  public PersonnelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pianqu, "field 'btn_pianqu' and method 'submit'");
    target.btn_pianqu = Utils.castView(view, R.id.btn_pianqu, "field 'btn_pianqu'", TextView.class);
    view2131690392 = view;
    // ButterKnife's debouncing listener forwards the btn_pianqu click to the no-argument submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_button, "field 'text_button' and method 'submit'");
    target.text_button = Utils.castView(view, R.id.text_button, "field 'text_button'", TextView.class);
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because submit(View) switches on its id.
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btn_pianqu = null;
    target.text_button = null;

    view2131690392.setOnClickListener(null);
    view2131690392 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
