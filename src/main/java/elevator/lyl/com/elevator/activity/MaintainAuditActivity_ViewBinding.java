/*
 * Connects the five views of MaintainAuditActivity to its fields. The constructor finds each view
 * by id in source and casts it to the field's type. unbind clears the fields so the activity stops
 * holding the views.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.custom.CustomViewPager;

public class MaintainAuditActivity_ViewBinding<T extends MaintainAuditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaintainAuditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another type, so the layout must contain all five ids.
    target.custom = Utils.findRequiredViewAsType(source, R.id.audit_viewpager, "field 'custom'", CustomViewPager.class);
    target.already = Utils.findRequiredViewAsType(source, R.id.already_audit, "field 'already'", TextView.class);
    target.await = Utils.findRequiredViewAsType(source, R.id.await_audit, "field 'await'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.audit_imageview, "field 'imageView'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.edit_select, "field 'select'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.custom = null;
    target.already = null;
    target.await = null;
    target.imageView = null;
    target.select = null;

    this.target = null;
  }
}
