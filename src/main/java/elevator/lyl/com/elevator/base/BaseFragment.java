/*
 * Gives subclasses a view inflated from getLayoutResource() with ButterKnife bindings made in
 * onCreateView, and releases those bindings in onDestroyView. The Unbinder returned by bind is
 * kept so that the bindings of that same view are undone.
 */
package elevator.lyl.com.elevator.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that inflates getLayoutResource() and binds its ButterKnife fields, so they are ready
 * by onActivityCreated.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binding before the view is returned means the annotated fields are set for every
        // lifecycle step after onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since unbinder is only set there.
        unbinder.unbind();
    }
}
