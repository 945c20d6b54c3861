/*
 * Connects RoleAllocationActivity to its layout in the ButterKnife style. The constructor looks up
 * the two RecyclerViews and the enter button by id and routes button clicks to submit through a
 * debouncing listener. unbind reverses this and can run only once, since a second call finds
 * target null and throws.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class RoleAllocationActivity_ViewBinding<T extends RoleAllocationActivity> implements Unbinder {
  protected T target;

  private View btnEnterView;

  @UiThread
  public RoleAllocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, and the quoted strings
    // name the member in that error.
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler1, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler2, "field 'rightRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'submit'");
    // Kept so that unbind can detach the listener.
    btnEnterView = view;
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

    target.leftRecyclerView = null;
    target.rightRecyclerView = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    this.target = null;
  }
}
