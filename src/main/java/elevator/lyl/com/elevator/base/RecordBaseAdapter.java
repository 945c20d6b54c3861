/*
 * Abstract RecyclerView adapter base whose isClick hook returns false for any view.
 */
package elevator.lyl.com.elevator.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecordBaseAdapter  extends  RecyclerView.Adapter {


protected  boolean isClick(View v){

    return false;
}



}
