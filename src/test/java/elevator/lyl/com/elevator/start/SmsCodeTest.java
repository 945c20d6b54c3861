/*
 * Tests the SMS code screen without a backend. request() builds JuGuangActivity, types a number,
 * clicks the send button and idles the main looper. The countdown is then advanced on
 * Robolectric's main-looper clock, so no real time passes.
 */
package elevator.lyl.com.elevator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.activity.JuGuangActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS code screen: the 60-second countdown after a code is sent, and a refused number. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    private Button request(String number) {
        JuGuangActivity a = Robolectric.buildActivity(JuGuangActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit)).setText(number);
        Button button = (Button) a.findViewById(R.id.button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return button;
    }

    @Test
    public void codeSentStartsTheCountdown() {
        Button button = request("13800000000");
        assertEquals("60秒后可重新发送", button.getText().toString());
        assertFalse(button.isClickable());
        // Advancing the clock by one second ticks the countdown once, from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("59秒后可重新发送", button.getText().toString());
    }

    @Test
    public void afterTheCountdownACodeCanBeRequestedAgain() {
        Button button = request("13800000000");
        // At 61 seconds the whole 60-second countdown is over, so the button is back to its first
        // text and clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void refusedNumberLeavesTheButtonAsItWas() {
        // The five-digit number is refused, so the button's text and clickability stay as they
        // were before the click.
        Button button = request("12345");
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
