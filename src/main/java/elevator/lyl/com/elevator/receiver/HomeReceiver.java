/*
 * Handles task broadcasts checked against the login stored in preferences as JSON. When the
 * broadcast's user or permission text matches, it posts a notification. It also adds the number of
 * comma-separated task ids to a per-type count in the "receiver" preferences, and that count
 * builds up across broadcasts.
 */
package elevator.lyl.com.elevator.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.bean.LoginResult;
import elevator.lyl.com.elevator.utils.PreferencesUtils;

public class HomeReceiver extends BroadcastReceiver {
    SharedPreferences sp;
    int counter = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Depends on a login saved as JSON under "LOGINNAME"; its uid and permissions decide both
        // branches below.
        LoginResult loginResult = JSON.parseObject(PreferencesUtils.getString(context, "LOGINNAME"), LoginResult.class);
        String myUid = intent.getStringExtra("myUid");
        String myAreaId = intent.getStringExtra("myAreaId");
        String taskIds = intent.getStringExtra("taskIds");
        String type = intent.getStringExtra("type");
        String order = intent.getStringExtra("text");

        // Reset on every broadcast because the field outlives a single call. It starts at 1 and
        // gains one per comma, so "12,15,20" counts 3.
        counter = 1;
        // User-targeted case: a uid is sent, the login's uid contains it, and the text is among
        // the login's permissions. This branch records myUid.
        if (myUid != null && loginResult.getUid().contains(myUid) && loginResult.getPermissions().contains(order)) {
            for (int i = 0; i <= taskIds.length() - 1; i++) {
                if (taskIds.substring(i, i + 1).equals(",")) {
                    counter += 1;
                }
            }

            addNotificaction(context, order);

            sp = context.getSharedPreferences("receiver", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Adds to the earlier count for this type, or to 0 if there is none. A stored 2 plus a
            // broadcast with "7,8" gives 4.
            int data = sp.getInt(type, 0) + counter;
            editor.putString("myUid", myUid);
            editor.putInt(type, data);
            editor.commit();
        } else if (loginResult.getPermissions().contains(order)) {
            for (int i = 0; i <= taskIds.length() - 1; i++) {
                if (taskIds.substring(i, i + 1).equals(",")) {
                    counter += 1;
                }
            }

            addNotificaction(context, order);

            sp = context.getSharedPreferences("receiver", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            int data = sp.getInt(type, 0) + counter;
            editor.putString("myAreaId", myAreaId);
            editor.putInt(type, data);
            editor.commit();
        }
    }

    private void addNotificaction(Context context, String text) {
        //获取系统通知服务
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //创建通知

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.applogo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.applogo))
                .setContentTitle("您有新的任务")
                .setContentText(text)
                .build();
        // Uses the fixed id 1, so a newer task notification replaces the one shown before instead
        // of adding another.
        notificationManager.notify(1, notification);
    }
}
