/*
 * Base for list fragments whose adapter reports back through MyOnClickListener. It keeps the
 * adapter's latest record list, an all-selected flag and an edit-mode flag. It forwards edit-mode
 * changes to an optional OnIsCompile listener and pushes select-all and edit-mode changes down to
 * a CheckAllAdapter.
 */
package elevator.lyl.com.elevator.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import elevator.lyl.com.elevator.base.BaseAdapter;
import elevator.lyl.com.elevator.base.CheckAllAdapter;
import elevator.lyl.com.elevator.fragment.DailuruFragment;
import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.List;

public abstract class BaseFragment extends Fragment implements BaseAdapter.MyOnClickListener{

    public List<RecordInfo> list;
    public boolean bool = false;
    protected boolean isCompile = false;
    protected BaseAdapter adapter;
    protected Context context;
    protected RecyclerView recyclerView;
    protected DailuruFragment.OnIsCompile onIsCompile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once the fragment is created; the field is null before onCreate runs.
        context = getActivity();
    }

    @Override
    public void getList(List<RecordInfo> list) {
        this.list = list;
    }

    @Override
    public void isCompile(boolean isShow) {
        // The listener is optional; without one, the change is dropped.
        if (onIsCompile != null) {
            onIsCompile.setCompile(isShow);
        }
    }

    @Override
    public void isAll(boolean all) {
        bool = all;
    }

    public void setOnIsCompile(DailuruFragment.OnIsCompile onIsShow) {
        onIsCompile = onIsShow;
    }

    /**
     * Assumes the adapter is set and is a CheckAllAdapter, because it is cast without a check.
     */
    public void setAll(boolean isAll) {
        bool = isAll;
        if (isAll) {
            ((CheckAllAdapter) adapter).setAll();
        } else {
            ((CheckAllAdapter) adapter).setEndAll();
        }
    }

    public void compile(boolean isShow) {
        // Edit mode also overwrites bool, the same flag that select-all uses.
        bool = isShow;
        if (adapter != null) {
            ((CheckAllAdapter) adapter).isCompile(isShow);
        }
    }

    public void setBool(boolean bool, boolean isShow) {
        this.bool = bool;
        isCompile = isShow;
    }
}
