/*
 * Binds GroupingUnzonedDialog's views: the constructor looks up the recycler and the button by id
 * in the inflated layout, stores them in the dialog's fields, and routes button clicks to simsub.
 * unbind undoes all of this. ButterKnife.bind in the dialog's onCreateView creates this binding.
 */
package elevator.lyl.com.elevator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

public class GroupingUnzonedDialog_ViewBinding<T extends GroupingUnzonedDialog> implements Unbinder {
    protected T target;

    private View btnView;

    @UiThread
    public GroupingUnzonedDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing from the layout, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'simsub'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // double tap does not run simsub twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.simsub();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.btn = null;

        // Removing the listener drops the button's reference back to the dialog.
        btnView.setOnClickListener(null);
        btnView = null;

        this.target = null;
    }
}
