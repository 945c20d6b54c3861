/*
 * Connects the annotated fields of PersonSetRolePermissionActivity to views found under a source
 * view, and routes toolbar_back clicks to the activity's onClick. The constructor does every
 * lookup and fails if a required id is absent. unbind reverses this once: it nulls the fields,
 * detaches the listener and drops target, so a second call throws.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonSetRolePermissionActivity_ViewBinding<T extends PersonSetRolePermissionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View view2131690530;

  @UiThread
  public PersonSetRolePermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.roleListView = Utils.findRequiredViewAsType(source, R.id.roleList, "field 'roleListView'", ListView.class);
    target.permissionListView = Utils.findRequiredViewAsType(source, R.id.permissionList, "field 'permissionListView'", ListView.class);
    target.role_left = Utils.findRequiredViewAsType(source, R.id.role_left, "field 'role_left'", TextView.class);
    // One lookup serves both the toolbar_back field and its click handler, so the view is first
    // found as a plain View and then cast separately.
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view2131690530 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so onClick sees at most one of a rapid burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_save = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'toolbar_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roleListView = null;
    target.permissionListView = null;
    target.role_left = null;
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.toolbar_save = null;

    view2131690530.setOnClickListener(null);
    view2131690530 = null;

    this.target = null;
  }
}
