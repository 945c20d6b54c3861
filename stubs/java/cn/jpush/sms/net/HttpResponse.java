/*
 * Stand-in for the JPush SMS SDK's HttpResponse: what HttpUtil.post collects - the URL, status,
 * body text and some response headers.
 */
package cn.jpush.sms.net;

import java.util.HashMap;
import java.util.Map;

public class HttpResponse {
    private final String url;
    private final Map<String, String> headers = new HashMap<String, String>();
    private int status;
    private String content;

    public HttpResponse(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }
}
