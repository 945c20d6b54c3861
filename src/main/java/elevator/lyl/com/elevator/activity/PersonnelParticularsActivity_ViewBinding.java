/*
 * Binds PersonnelParticularsActivity's views and its submit click handler to the inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id and writes it into the
 * target's fields, so those fields are usable only between construction and unbind.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class PersonnelParticularsActivity_ViewBinding<T extends PersonnelParticularsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the modify button so that unbind can detach its click listener.
   */
  private View view2131690400;

  @UiThread
  public PersonnelParticularsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'user'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phone'", EditText.class);
    target.pianqu = Utils.findRequiredViewAsType(source, R.id.edit_pianqu, "field 'pianqu'", EditText.class);
    target.grouping = Utils.findRequiredViewAsType(source, R.id.edit_grouping, "field 'grouping'", EditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.edit_QQ, "field 'qq'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'email'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personnel_modify, "field 'modify' and method 'submit'");
    target.modify = Utils.castView(view, R.id.personnel_modify, "field 'modify'", Button.class);
    view2131690400 = view;
    // Clicks on the modify button pass through a debouncing listener and then call submit with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.home = Utils.findRequiredViewAsType(source, R.id.id_home, "field 'home'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user = null;
    target.name = null;
    target.phone = null;
    target.pianqu = null;
    target.grouping = null;
    target.qq = null;
    target.email = null;
    target.address = null;
    target.modify = null;
    target.home = null;

    // Detaching the listener drops the anonymous listener's captured reference to target.
    view2131690400.setOnClickListener(null);
    view2131690400 = null;

    this.target = null;
  }
}
