/*
 * Connects the back-document activity's edit button and home text view to its fields, and clears
 * them again in unbind, which may run only once.
 */
package elevator.lyl.com.elevator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elevator.lyl.com.elevator.R;

/**
 * 返回单据UI绑定
 */

public class MaintenanceBackActivity_ViewBinding<T extends MaintenanceBackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MaintenanceBackActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if either view is missing from the layout or has another type.
        target.btn_compile =Utils.findRequiredViewAsType(source, R.id.btn_compile, "field 'btn_compile'", Button.class);
        target.id_home = Utils.findRequiredViewAsType(source, R.id.id_home, "field 'id_home'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btn_compile = null;
        target.id_home = null;
        this.target = null;
    }
}
