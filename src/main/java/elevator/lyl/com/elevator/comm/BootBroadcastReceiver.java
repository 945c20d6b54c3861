/*
 * Starts StateService when this broadcast arrives, but only if a tokenId is stored, so a
 * logged-out user gets no service.
 */
package elevator.lyl.com.elevator.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import elevator.lyl.com.elevator.utils.PreferencesUtils;

public class BootBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferencesUtils.getString(context, "tokenId") != null){
            context.startService(new Intent(context,StateService.class));
        }
    }
}
