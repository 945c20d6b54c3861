/*
 * Names four content types and turns each into its MIME string or an OkHttp MediaType.
 */
package elevator.lyl.com.elevator.utils;

import okhttp3.MediaType;

public enum HttpMediaType {
    Any("application/octet-stream"),
    Json("application/json"),
    Xml("application/xml"),
    Txt("text/plain");

    private String contentType;
    HttpMediaType(String contentType){
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaType getOkHttpMediaType() {
        // Parsed on each call rather than cached.
        return MediaType.parse(contentType);
    }

}
