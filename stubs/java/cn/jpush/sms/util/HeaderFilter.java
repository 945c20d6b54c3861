/*
 * Stand-in for the JPush SMS SDK's HeaderFilter: tells which request headers HttpUtil must not copy
 * onto a connection (missing names and those HttpURLConnection sets itself).
 */
package cn.jpush.sms.util;

public final class HeaderFilter {
    public static boolean isFiltered(String name) {
        return name == null || name.equalsIgnoreCase("Host") || name.equalsIgnoreCase("Content-Length")
                || name.equalsIgnoreCase("Connection") || name.equalsIgnoreCase("Transfer-Encoding");
    }
}
