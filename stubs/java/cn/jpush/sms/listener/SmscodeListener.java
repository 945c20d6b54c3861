/*
 * Stand-in for the JPush SMS SDK's SmscodeListener: hears whether a verification code was sent.
 */
package cn.jpush.sms.listener;

public interface SmscodeListener {
    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errMsg);
}
