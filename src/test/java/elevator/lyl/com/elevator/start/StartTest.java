/*
 * Tests the start screens against the in-process backend. The splash leads to exactly one login
 * screen. A remembered, auto-login user is logged in on the next start and stays logged out after
 * logout. A login with the server down shows an error and closes the loading dialog. Each test
 * starts the backend in setUp and stops it in tearDown. typeAndLogin is shared with HomeTest, and
 * next() returns whichever activity the application starts next.
 */
package elevator.lyl.com.elevator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.HomeActivity;
import elevator.lyl.com.elevator.activity.LogoActivity;
import elevator.lyl.com.elevator.activity.MainActivity;
import elevator.lyl.com.elevator.aes.AES;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start: splash, login screen, remembered credentials, auto-login and logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The next screen started, waiting for it (replies and the splash's delay come from other threads). */
    private Intent next() throws Exception {
        final Intent[] started = new Intent[1];
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Unlike HomeTest's version, this accepts the first started activity of any class.
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * Builds a fresh login screen, fills both fields, sets the remember and auto-login boxes, and
     * clicks the login button. It returns without waiting, so each caller waits for the outcome
     * itself.
     */
    static MainActivity typeAndLogin(String user, String password, boolean remember, boolean auto) {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user)).setText(user);
        ((EditText) login.findViewById(R.id.edit_pos)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_remember)).setChecked(remember);
        ((CheckBox) login.findViewById(R.id.check_voluntarily)).setChecked(auto);
        login.findViewById(R.id.button_register).performClick();
        return login;
    }

    @Test
    public void splashLeadsToOneLoginScreen() throws Exception {
        final LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The app name is read as the second child of the splash's content view.
        TextView name = (TextView) ((ViewGroup) shadowOf(logo).getContentView()).getChildAt(1);
        assertEquals("电梯维保", name.getText().toString());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logo.isFinishing();
            }
        });
        // The splash has already started the login screen once. After it finishes, this pause
        // gives a second, late start the chance to appear, and the null check shows that none did.
        Thread.sleep(300);
        assertNull(shadowOf(app).getNextStartedActivity());

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("用户名", ((EditText) login.findViewById(R.id.edit_user)).getHint().toString());
        assertEquals("记住密码", ((CheckBox) login.findViewById(R.id.check_remember)).getText().toString());
    }

    @Test
    public void rememberedLoginLogsInAutomaticallyUntilLogout() throws Exception {
        typeAndLogin("admin", "admin123", true, true);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        SharedPreferences sp = app.getSharedPreferences("userInfo", 0);
        // The password stored under "POS" is not the plain text, but AES decoding turns it back
        // into the typed password.
        assertNotEquals("admin123", sp.getString("POS", ""));
        assertEquals("admin123", new AES().decode(sp.getString("POS", "")));

        // next start: logs in by itself
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The auto-login screen also fills the user field from the stored credentials.
        assertEquals("admin", ((EditText) again.findViewById(R.id.edit_user)).getText().toString());

        // logout from home: back at the login screen, which does not log in again
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // btn_back_1 logs out: it finishes the home screen and starts the login screen with
        // isLogout set.
        homeActivity.findViewById(R.id.btn_back_1).performClick();
        assertTrue(homeActivity.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        while (back != null && !MainActivity.class.getName().equals(back.getComponent().getClassName())) {
            back = shadowOf(app).getNextStartedActivity(); // the location service's start may come first
        }
        // The isLogout extra is what stops the login screen from logging in again, because the
        // auto-login box is still checked.
        assertTrue(back.getBooleanExtra("isLogout", false));
        MainActivity after = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        // Waits and then drains every started activity, so a delayed auto-login would be seen, and
        // none of them may be the home screen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(HomeActivity.class.getName(), String.valueOf(i.getComponent()));
        }
        assertFalse(after.isFinishing());
        assertTrue(((CheckBox) after.findViewById(R.id.check_voluntarily)).isChecked());
    }

    @Test
    public void loginWithTheServerDownSaysSoAndClosesTheLoadingDialog() throws Exception {
        // Stopping the backend before logging in makes the login request fail.
        Backend.stop();
        typeAndLogin("admin", "admin123", false, false);
        // one task at a time: idling would not end while the loading dialog animates
        for (int k = 0; k < 500 && ShadowToast.getTextOfLatestToast() == null; k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The dialog's state is captured before it is dismissed, because the dismissal itself
        // would make isShowing false.
        boolean loading = ShadowDialog.getLatestDialog().isShowing();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertFalse(loading);
    }
}
