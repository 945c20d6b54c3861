package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

/**
 * Binds MaintainTaskingActivity's recyclerView and select fields, and routes clicks on three views
 * to its submit method through debouncing listeners. The three views are kept in fields so that
 * unbind can detach their listeners. unbind works once, after the constructor has run.
 */
public class MaintainTaskingActivity_ViewBinding<T extends MaintainTaskingActivity> implements Unbinder {
  protected T target;

  /**
   * This view is kept only so unbind can remove the click listener set on it; the next two fields
   * work the same way.
   */
  private View view2131690170;

  private View view2131690171;

  private View view2131690172;

  @UiThread
  public MaintainTaskingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_recycler, "field 'recyclerView'", RecyclerView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.edit_select, "field 'select'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'submit'");
    view2131690170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same submit and pass the clicked view, so submit must tell them
        // apart by that view.
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_all, "method 'submit'");
    view2131690171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_pran, "method 'submit'");
    view2131690172 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.select = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the target through the anonymous listeners.
    view2131690170.setOnClickListener(null);
    view2131690170 = null;
    view2131690171.setOnClickListener(null);
    view2131690171 = null;
    view2131690172.setOnClickListener(null);
    view2131690172 = null;

    this.target = null;
  }
}
