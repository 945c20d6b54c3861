/*
 * Connects PersonManagementActivity's fields to views in the source view tree, and sends taps on
 * the back and save icons to the activity's onClick; unbind undoes both. The constructor runs once
 * against a view tree that must hold every listed id. unbind may then run at most once, after
 * which this binding cannot be reused.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.view.SearchView;

import elevator.lyl.com.elevator.R;

public class PersonManagementActivity_ViewBinding<T extends PersonManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back icon's listener, which captures the activity through
   * target.
   */
  private View view2131689800;

  private View view2131689801;

  @UiThread
  public PersonManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent, so a layout that loses one of these ids fails at bind time rather than leaving a
    // null field.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The view is first fetched untyped because it both fills a field and takes a listener;
    // castView then throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view2131689800 = view;
    // The debouncing listener lets only the first of rapid repeated taps through. Both icons call
    // the same onClick, so the activity must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolbar_save' and method 'onClick'");
    target.toolbar_save = Utils.castView(view, R.id.toolbar_save, "field 'toolbar_save'", ImageView.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call stops here instead of writing to a cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_save = null;
    target.searchView = null;
    target.tab_title = null;
    target.viewpager = null;

    // Removing the listeners breaks the link from these views back to the activity captured inside
    // them.
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;

    this.target = null;
  }
}
