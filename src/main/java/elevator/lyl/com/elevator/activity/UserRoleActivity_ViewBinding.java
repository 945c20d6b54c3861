/*
 * Connects a UserRoleActivity to its layout: the constructor looks up the three title TextViews
 * and the two RecyclerViews by id, assigns them to the activity's fields, and attaches a
 * debouncing click listener on btn_enter that calls submit. unbind reverses this by nulling the
 * fields and detaching the listener.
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

public class UserRoleActivity_ViewBinding<T extends UserRoleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewBtnEnter;

  @UiThread
  public UserRoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.id_home = Utils.findRequiredViewAsType(source, R.id.id_home, "field 'id_home'", TextView.class);
    target.id_role = Utils.findRequiredViewAsType(source, R.id.id_role, "field 'id_role'", TextView.class);
    target.id_jjj = Utils.findRequiredViewAsType(source, R.id.id_jjj, "field 'id_jjj'", TextView.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler1, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler2, "field 'rightRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'submit'");
    viewBtnEnter = view;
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
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id_home = null;
    target.id_role = null;
    target.id_jjj = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;

    this.target = null;
  }
}
