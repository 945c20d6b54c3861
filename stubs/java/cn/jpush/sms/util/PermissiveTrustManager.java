/*
 * Stand-in for the JPush SMS SDK's PermissiveTrustManager: as its name says, a trust manager and
 * host name verifier that accept every certificate and host (HttpUtil uses it as both).
 */
package cn.jpush.sms.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public class PermissiveTrustManager implements X509TrustManager, HostnameVerifier {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
