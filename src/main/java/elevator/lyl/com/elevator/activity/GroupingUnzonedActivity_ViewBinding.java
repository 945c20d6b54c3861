/*
 * Connects GroupingUnzonedActivity's fields to its layout. The constructor looks up the
 * RecyclerView and the button in the given view, requiring both, and routes button clicks to
 * submit through a debouncing listener. unbind clears those fields and the listener, and throws if
 * it is called a second time.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class GroupingUnzonedActivity_ViewBinding<T extends GroupingUnzonedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View textButtonView;

  @UiThread
  public GroupingUnzonedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_button, "field 'text_button' and method 'submit'");
    target.text_button = Utils.castView(view, R.id.text_button, "field 'text_button'", TextView.class);
    textButtonView = view;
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.text_button = null;

    textButtonView.setOnClickListener(null);
    textButtonView = null;

    this.target = null;
  }
}
