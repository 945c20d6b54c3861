/*
 * Binds PersonUndividedActivity's list, title, back icon and group button to views in the source
 * tree. Taps on the back icon and on btn_setGroup both go, debounced, to the one onClick method.
 * unbind clears the four fields and both listeners in one pass and may be called only once.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liicon.xlistview.view.XListView;

import elevator.lyl.com.elevator.R;

public class PersonUndividedActivity_ViewBinding<T extends PersonUndividedActivity> implements Unbinder {
  protected T target;

  private View view2131689800;

  private View view2131689801;

  @UiThread
  public PersonUndividedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming xListView if the layout lacks that id, so the activity
    // never holds a null list after binding.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group button shares onClick with the back icon, and the view passed in is what separates
    // them. castView requires a TextView here.
    view = Utils.findRequiredView(source, R.id.btn_setGroup, "field 'btn_setGroup' and method 'onClick'");
    target.btn_setGroup = Utils.castView(view, R.id.btn_setGroup, "field 'btn_setGroup'", TextView.class);
    // Held so unbind can still reach this view and clear its listener.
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
    // Throws on any call after the first, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xListView = null;
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.btn_setGroup = null;

    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;

    this.target = null;
  }
}
