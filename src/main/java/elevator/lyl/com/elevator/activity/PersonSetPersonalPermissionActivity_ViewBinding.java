/*
 * Binds PersonSetPersonalPermissionActivity's views and its back-button click. The constructor
 * finds each required view in source, casts it and stores it in the target's field, and sends
 * toolbar_back clicks to target.onClick through a DebouncingOnClickListener. unbind reverses this
 * by nulling the fields and removing the listener. Because target is cleared at the end, a second
 * unbind call throws.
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

public class PersonSetPersonalPermissionActivity_ViewBinding<T extends PersonSetPersonalPermissionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131690530;

  @UiThread
  public PersonSetPersonalPermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.roleListView = Utils.findRequiredViewAsType(source, R.id.roleList, "field 'roleListView'", ListView.class);
    target.permissionListView = Utils.findRequiredViewAsType(source, R.id.permissionList, "field 'permissionListView'", ListView.class);
    // The view is looked up first and cast second because the same view object is also needed for
    // the listener and for view2131690530.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view2131690530 = view;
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
    // target is null only after an earlier unbind, so a repeated call fails at once instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roleListView = null;
    target.permissionListView = null;
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.toolbar_save = null;

    view2131690530.setOnClickListener(null);
    view2131690530 = null;

    this.target = null;
  }
}
