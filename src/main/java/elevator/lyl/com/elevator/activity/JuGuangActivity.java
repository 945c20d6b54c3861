/*
 * Requests an SMS verification code for the phone number typed in the field, using the JPush SMS
 * SDK, which onCreate initialises before the button listener is attached. After a successful
 * request the button runs a 60-second countdown that blocks clicks and shows the seconds left.
 */
package elevator.lyl.com.elevator.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;

public class JuGuangActivity extends BaseActivity {
    Button button;
    EditText editText;
    @Override
    protected int setResId() {
        return R.layout.juguang_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SMSSDK.getInstance().initSdk(this);
        getInfo();
        button.setOnClickListener(onClickListener);
    }

    private void getInfo() {
        button = (Button) findViewById(R.id.button);
        editText = (EditText) findViewById(R.id.edit);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The number text goes to the SDK as typed; the result comes back asynchronously to
            // the listener.
            SMSSDK.getInstance().getSmsCodeAsyn(editText.getText().toString(), "1", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String uuid) {
                    Log.i("res","time");
                    // 60000 ms total at 1000 ms ticks; for example l = 59000 shows 59 seconds
                    // left.
                    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            // Clickability is reset on every tick; onFinish makes the button
                            // clickable again with its first text.
                            button.setClickable(false);
                            button.setText(l/1000 + "秒后可重新发送");
                            button.setBackgroundResource(R.color.sbc_header_text);
                            SpannableString spannableString = new SpannableString(button.getText().toString());  //获取按钮上的文字
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                            // 前两个字符显示为红色
                            spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            button.setText(spannableString);

                        }

                        @Override
                        public void onFinish() {
                            Log.i("res","time1");
                            button.setClickable(true);
                            button.setText("获取验证码");
                        }
                    };
                    countDownTimer.start();
                }
                // A failed request is ignored: no message and no countdown.
                @Override
                public void getCodeFail(int i, final String s) {

                }
            });
        }
    };
}
