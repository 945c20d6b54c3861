/*
 * Click callback for a RecyclerView item, given the clicked view and its adapter position.
 */
package elevator.lyl.com.elevator.utils;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void click(View view, int position);
}
