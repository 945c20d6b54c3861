/*
 * Stand-in for the JPush SMS SDK's HttpRequest: the URL, extra headers and timeouts (ms; negative
 * keeps the connection's default) of a request for HttpUtil.post.
 */
package cn.jpush.sms.net;

import java.util.Map;

public class HttpRequest {
    private final String url;
    private final Map<String, String> headers;
    private final int connectTimeout;
    private final int readTimeout;

    public HttpRequest(String url, Map<String, String> headers, int connectTimeout, int readTimeout) {
        this.url = url;
        this.headers = headers;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
