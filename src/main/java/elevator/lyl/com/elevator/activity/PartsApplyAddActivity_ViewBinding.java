/*
 * Connects a PartsApplyAddActivity to its layout. The four EditText fields and the RecyclerView
 * are assigned from their ids. The submit and back buttons both get listeners that call submit,
 * which tells them apart by id. unbind reverses this once and refuses a second call.
 */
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

public class PartsApplyAddActivity_ViewBinding<T extends PartsApplyAddActivity> implements Unbinder {
  protected T target;

  /**
   * These button views are kept only so that unbind can remove their listeners; the activity has
   * no fields for them.
   */
  private View buttonView;

  private View backView;

  @UiThread
  public PartsApplyAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.parts_apply_add_edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.parts_apply_add_edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.parts_apply_add_edit3, "field 'edit3'", EditText.class);
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.parts_apply_add_edit4, "field 'edit4'", EditText.class);
    // The RecyclerView must be bound here, because onCreate sets its layout manager and adapter
    // right after ButterKnife.bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.parts_apply_add_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.parts_apply_add_button, "method 'submit'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_storage_list_isback, "method 'submit'");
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
    // target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.recyclerView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
