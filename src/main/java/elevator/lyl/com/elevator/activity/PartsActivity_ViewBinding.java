/*
 * Connects a PartsActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It gives the two tabs, the add button and the back button
 * click listeners that all call submit. The clickable views are also kept here so that unbind can
 * detach their listeners, clear the fields and drop the target, which may happen only once.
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

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.custom.CustomViewPager;

public class PartsActivity_ViewBinding<T extends PartsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View applyView;

  private View detailedView;

  private View addView;

  private View backView;

  @UiThread
  public PartsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.parts_apply, "field 'apply' and method 'submit'");
    target.apply = Utils.castView(view, R.id.parts_apply, "field 'apply'", TextView.class);
    applyView = view;
    // Every listener forwards to submit, which tells the buttons apart by view id;
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parts_detailed_list, "field 'detailed' and method 'submit'");
    target.detailed = Utils.castView(view, R.id.parts_detailed_list, "field 'detailed'", TextView.class);
    detailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // image and viewPager are bound without listeners, so no extra reference to them is kept here.
    target.image = Utils.findRequiredViewAsType(source, R.id.parts_image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'add' and method 'submit'");
    target.add = Utils.castView(view, R.id.img_add, "field 'add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.parts_viewpager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'submit'");
    backView = view;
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
    // A second unbind fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.apply = null;
    target.detailed = null;
    target.image = null;
    target.add = null;
    target.viewPager = null;

    applyView.setOnClickListener(null);
    applyView = null;
    detailedView.setOnClickListener(null);
    detailedView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
