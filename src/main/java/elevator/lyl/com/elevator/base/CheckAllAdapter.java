/*
 * Adds select-all, clear-all and an edit-mode flag to BaseAdapter. setAll and setEndAll set every
 * row's click flag and the public bool together, while isCompile sets only bool. Each of them
 * redraws the whole list through renovate. A null list leaves bool unchanged.
 */
package elevator.lyl.com.elevator.base;

import android.content.Context;

import elevator.lyl.com.elevator.info.RecordInfo;

import java.util.List;

public abstract class CheckAllAdapter extends BaseAdapter {
    /**
     * Public flag written by setAll, setEndAll and isCompile, and read by subclasses.
     */
    public boolean bool = false;

    protected CheckAllAdapter(Context context, List list) {
        super(context, list);
    }

    public void setAll() {
        if (list != null) {
            bool = true;
            for (RecordInfo info : list) {
                info.setClick(true);
                renovate();
            }
        }
    }

    public void setEndAll() {
        if(list!=null){
            bool = false;
            for (RecordInfo info : list) {
                info.setClick(false);
                renovate();
            }
        }
    }
    protected void setEndAll1(){};

    public void isCompile(boolean bool) {
        this.bool = bool;
        renovate();
    }
}
