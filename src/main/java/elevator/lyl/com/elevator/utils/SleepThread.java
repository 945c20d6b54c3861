package elevator.lyl.com.elevator.utils;

import android.os.Handler;

/**
 * Sends the message what=110 to the handler after DELAY ms (the callers close their loading
 * dialog on it).
 */
public class SleepThread extends Thread {
    private static final long DELAY = 3000;
    private final Handler handler;

    public SleepThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY);
        } catch (InterruptedException e) {
            return;
        }
        handler.sendEmptyMessage(110);
    }
}
