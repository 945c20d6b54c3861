/*
 * Gives four content-type strings enum names and parses each one into an OkHttp MediaType on
 * demand, for use in request bodies.
 */
package elevator.lyl.com.elevator.network.xu;

import okhttp3.MediaType;

/**
 * Http媒体类型
 */
public enum HttpMediaType {
    Any("application/octet-stream"),
    Json("application/json"),
    Xml("application/xml"),
    Txt("text/plain");

    private String contentType;

    HttpMediaType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaType getOkHttpMediaType() {
        return MediaType.parse(contentType);
    }
}
