/*
 * Stand-in for the JPush SMS SDK's SMSSDK: a local sign-in service with no SMS gateway. A request
 * for a code succeeds for an 11-digit mobile number starting with 1 (the listener gets a new
 * random id for the request) and fails for anything else with code 3002; like the SDK, it answers
 * later on the main thread.
 */
package cn.jpush.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.jpush.sms.listener.SmscodeListener;

public class SMSSDK {
    private static final int ERROR_INVALID_NUMBER = 3002;
    private static final SMSSDK INSTANCE = new SMSSDK();
    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    /** There is no gateway or app key to set up. */
    public void initSdk(Context context) {
    }

    public void getSmsCodeAsyn(final String phone, String templateId, final SmscodeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone != null && phone.matches("1\\d{10}")) {
                    listener.getCodeSuccess(UUID.randomUUID().toString());
                } else {
                    listener.getCodeFail(ERROR_INVALID_NUMBER, "invalid phone number: " + phone);
                }
            }
        });
    }
}
