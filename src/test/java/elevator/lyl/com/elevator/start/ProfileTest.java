/*
 * Tests the logged-in admin's own profile on PersonnelParticularsActivity. The fields are first
 * checked as loaded from the server. Then name, phone and QQ are edited and saved, and the result
 * is checked in the server's user row. Finally a fresh screen is opened to confirm the saved
 * values load back. The modify button is clicked twice: once before editing, and once to save,
 * which raises a confirmation dialog.
 */
package elevator.lyl.com.elevator.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import elevator.lyl.com.elevator.Backend;
import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.PersonnelParticularsActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Own profile: shown from user/select.do, edited and saved through user/updateSingle.do. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(RuntimeEnvironment.getApplication(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static EditText field(PersonnelParticularsActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /**
     * Builds a new profile screen and waits until the user field reads "admin", meaning the
     * profile reply has been applied. Because the edited values are checked on a second call, they
     * are read from the server again.
     */
    private static PersonnelParticularsActivity open() throws Exception {
        final PersonnelParticularsActivity a = Robolectric.buildActivity(PersonnelParticularsActivity.class).setup().get();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "admin".equals(field(a, R.id.edit_user).getText().toString());
            }
        });
        return a;
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        PersonnelParticularsActivity a = open();
        assertEquals("管理员", field(a, R.id.edit_name).getText().toString());
        // the phone box shows the telephone, not the area
        assertEquals("13800000000", field(a, R.id.edit_phone).getText().toString());

        a.findViewById(R.id.personnel_modify).performClick();
        // Without this idle, the second click on the modify button would be swallowed as a repeat.
        shadowOf(Looper.getMainLooper()).idle(); // lets the button's debouncing take the next click
        field(a, R.id.edit_name).setText("王师傅");
        field(a, R.id.edit_phone).setText("13912345678");
        field(a, R.id.edit_QQ).setText("10001");
        a.findViewById(R.id.personnel_modify).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving is asynchronous. The telephone is the value polled, and once it is stored the
        // name is checked as well.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13912345678".equals(Backend.server.db().find("user", "uid", 1).getString("telephone"));
            }
        });
        assertEquals("王师傅", Backend.server.db().find("user", "uid", 1).getString("name"));

        PersonnelParticularsActivity again = open();
        assertEquals("王师傅", field(again, R.id.edit_name).getText().toString());
        assertEquals("13912345678", field(again, R.id.edit_phone).getText().toString());
        assertEquals("10001", field(again, R.id.edit_QQ).getText().toString());
    }
}
