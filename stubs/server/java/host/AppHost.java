/*
 * Not a stand-in and not a test: starts the app in its host. It runs Robolectric on the manifest's launcher
 * activity against the running backend replacement (Constant.baseUrl, set with -Delevator.baseUrl), follows it
 * to the screen it opens (the login screen) and prints what that screen shows. With -Dlogin=user:password it then
 * logs in there and prints the screen that follows (the home tiles, or the login screen with its message).
 * The README gives the command.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.utils.Constant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("backend: " + Constant.baseUrl);
        System.out.println("launcher: " + open(app, launch).getClass().getSimpleName());
        Activity screen = show(app, open(app, next(app)));
        String login = System.getProperty("login");
        if (login != null && login.contains(":")) {
            ((TextView) screen.findViewById(R.id.edit_user)).setText(login.substring(0, login.indexOf(':')));
            ((TextView) screen.findViewById(R.id.edit_pos)).setText(login.substring(login.indexOf(':') + 1));
            screen.findViewById(R.id.button_register).performClick();
            Intent home = next(app);
            show(app, home == null ? screen : open(app, home));
            if (home == null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The next screen started, waiting for it while the main looper runs (at most 10 s), or null. */
    private static Intent next(Application app) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null; // a permission request
            }
        }
        return next;
    }

    private static Activity show(Application app, Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(root, "  ");
        return screen;
    }

    private static Activity open(Application app, Intent intent) throws ClassNotFoundException {
        Class<?> type = app.getClassLoader().loadClass(intent.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** The visible text of the screen: each text view's type, id, text and hint. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + id + ": \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\""));
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + id + ": [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
