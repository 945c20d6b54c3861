/*
 * View contract for image browsing: it supplies an Intent and a Context, and receives a list of
 * image strings with the position to show.
 */
package elevator.lyl.com.elevator.utils;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ImageBrowseView {
    Intent getDataIntent();
    Context getMyContext();

    void setImageBrowse(List<String> imageBrowses, int positions);
}
