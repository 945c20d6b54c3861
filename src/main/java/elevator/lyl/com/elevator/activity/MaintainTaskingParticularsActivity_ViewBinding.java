/*
 * Connects the task detail activity's layout views to its fields and routes taps on the submit
 * button to setSubmit. The constructor looks up each view by id and assigns it, keeping the submit
 * view so its listener can be removed later. unbind clears every field and the listener, and may
 * run only once per binding.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

/**
 * 任务明细UI绑定
 */

public class MaintainTaskingParticularsActivity_ViewBinding<T extends MaintainTaskingParticularsActivity> implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the submit view.
     */
    private View view2131690169;

    @UiThread
    public MaintainTaskingParticularsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or of another type; the quoted text
        // names the field in that error.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parent'", ScrollView.class);
        target.child = Utils.findRequiredViewAsType(source, R.id.child_scroll, "field 'child'", ScrollView.class);
        target.child2= Utils.findRequiredViewAsType(source, R.id.child_scroll2, "field 'child2'", ScrollView.class);
        target.cause = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_cause, "field 'cause'", EditText.class);
        target.cause2 = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_cause2, "field 'cause2'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        // Looked up as a plain View because it serves both the field and the click method;
        // castView then checks it is a Button.
        View view = Utils.findRequiredView(source, R.id.tasking_particulars_submit, "field 'submit' and method 'setSubmit'");
        target.submit = Utils.castView(view, R.id.tasking_particulars_submit, "field 'submit'", Button.class);
        view2131690169 = view;
        // DebouncingOnClickListener filters rapid repeat taps, so one burst of clicks opens a
        // single confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSubmit();
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.audit_text, "field 'text'", TextView.class);
        target.editText= Utils.findRequiredViewAsType(source, R.id.maintain_tasking_elevator_kind, "field 'editText'", EditText.class);
        target.editText1= Utils.findRequiredViewAsType(source, R.id.maintain_tasking_elevator_kind1, "field 'editText1'", EditText.class);
        target.editText2 = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_elevator_kind2, "field 'editText2'", EditText.class);
        target.editText3 = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_elevator_kind3, "field 'editText3'", EditText.class);
        target.editText4 = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_elevator_kind4, "field 'editText4'", EditText.class);
        target.editText5 = Utils.findRequiredViewAsType(source, R.id.maintain_tasking_elevator_kind5, "field 'editText5'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.parent = null;
        target.child = null;
        target.child2= null;
        target.cause = null;
        target.cause2 = null;
        target.rv = null;
        target.submit = null;
        target.text=null;
        target.editText=null;
        target.editText1=null;
        target.editText2=null;
        target.editText3=null;
        target.editText4=null;
        target.editText5=null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        view2131690169.setOnClickListener(null);
        view2131690169 = null;

        this.target = null;
    }
}
