/*
 * Sends an HTTP POST with a string body and always returns the result as an HttpResponse instead
 * of throwing. post opens the connection; for HTTPS it installs a newly initialised SSLContext and
 * the platform hostname verifier. It then sets two fixed headers, adds the caller's headers that
 * HeaderFilter allows, applies the timeouts, writes the body and reads the success or error stream
 * line by line. Failures are turned into numeric statuses (3004, 2998, 3001, 3003) with fixed
 * content. The reader and connection are released in a finally block on every path.
 */
package cn.jpush.sms.util;

import cn.jpush.sms.net.HttpRequest;
import cn.jpush.sms.net.HttpResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * This is the HTTP util implementation.
 */
public final class HttpUtil {

    private static final String[] STRINGS;
    /**
     * Replaced by a new context on every HTTPS request; it is static, so all callers share it.
     */
    public static SSLContext sslContext = null;
    public static TrustManager trustManager = null;
    private static final SimpleDateFormat dateFormat;

    static {
        // String table, decoded once when the class is loaded
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
        // Must come after STRINGS is assigned, because its pattern is taken from the decoded
        // table.
        dateFormat = new SimpleDateFormat(STRINGS[14], Locale.ENGLISH);
    }

    /**
     * XORs each character with a repeating five-value key.
     */
    private static String decode(String value) {
        // Same position-based XOR scheme as in DeviceInfo, but with a different five-value key.
        char[] chars = value.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * @param payload request URL, headers and timeouts
     * @param body    request body
     * @return HttpResponse
     */
    public static HttpResponse post(HttpRequest payload, String body) {

        URL url;
        HttpURLConnection con = null;
        BufferedReader in = null;
        OutputStream os;
        String url0 = payload.getUrl();
        // Created before any network step, so every error path can fill it in and return it.
        HttpResponse httpResponse = new HttpResponse(url0);
        try {
            url = new URL(url0);
            con = (HttpURLConnection) url.openConnection();

            if (con instanceof HttpsURLConnection) {
                try {
                    // The context is created with the protocol name in STRINGS[9].
                    sslContext = SSLContext.getInstance(STRINGS[9]);
                    // no trust managers given: the platform's own ones check the server's certificate
                    sslContext.init(null, null, null);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                // Only then are the socket factory and hostname verifier replaced; otherwise the
                // connection keeps its defaults.
                if (sslContext != null) {
                    ((HttpsURLConnection) con).setSSLSocketFactory(sslContext.getSocketFactory());
                    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    ((HttpsURLConnection) con).setHostnameVerifier(hostnameVerifier);
                }
            }

            // The fixed headers are set first, so a caller header with the same name replaces them
            // through setRequestProperty.
            con.setRequestProperty(STRINGS[11], STRINGS[8]);
            con.setRequestProperty(STRINGS[13], STRINGS[0]);
            if (payload != null && con != null) {
                applyHeaders(payload.getHeaders(), con);
                // A negative timeout leaves the connection default in place; 0 is passed on, which
                // HttpURLConnection treats as no timeout.
                if (payload.getConnectTimeout() >= 0) {
                    con.setConnectTimeout(payload.getConnectTimeout());
                }

                if (payload.getReadTimeout() >= 0) {
                    con.setReadTimeout(payload.getReadTimeout());
                }
            }
            // The POST method and doOutput must be set before getOutputStream is called.
            con.setRequestMethod(STRINGS[5]);
            con.setDoOutput(true);

            // send
            os = con.getOutputStream();
            // getBytes uses the platform's default charset.
            os.write(body.getBytes());

            // receive
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(con.getInputStream(), STRINGS[8]));
            } else {
                // an error status with no body has no error stream: its content is then empty
                in = new BufferedReader(new InputStreamReader(con.getErrorStream() != null ? con.getErrorStream() : new ByteArrayInputStream(new byte[0]), STRINGS[8]));
            }

            // readLine drops line terminators and a "\n" is added back after each line; for
            // example, "a\r\nb" becomes "a\nb\n".
            StringBuilder responseContent = new StringBuilder();
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                responseContent.append(inputLine).append("\n");
            }
            httpResponse.setContent(responseContent.toString());
            httpResponse.setStatus(con.getResponseCode());
            // Two response headers are copied into the result under key names that differ from the
            // header names they are read from.
            httpResponse.setHeader(STRINGS[7], con.getHeaderField(STRINGS[4]));
            httpResponse.setHeader(STRINGS[2], con.getHeaderField(STRINGS[12]));
            // The finally block still runs after this return.
            return httpResponse;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            httpResponse.setStatus(3004);
            httpResponse.setContent(STRINGS[6]);
        } catch (IOException e) {
            e.printStackTrace();
            // 2998 is the general I/O status; the checks below replace it with 3001 for a timeout
            // or 3003 for an unknown host.
            httpResponse.setStatus(2998);
            httpResponse.setContent(STRINGS[10]);
            if (e instanceof SocketTimeoutException) {
                httpResponse.setStatus(3001);
                httpResponse.setContent(STRINGS[3]);
            } else if (e instanceof UnknownHostException) {
                httpResponse.setStatus(3003);
                httpResponse.setContent(STRINGS[1]);
            }
        } finally {
            // Runs on every path, so the stream is closed and the connection is disconnected even
            // after a success.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return httpResponse;
    }

    private static void applyHeaders(Map<String, String> headers, HttpURLConnection httpConnection) {
        // Returns early for a null or empty map or a null connection.
        if (headers == null || headers.size() == 0 || httpConnection == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers whose names HeaderFilter marks as filtered are not sent.
            if (!HeaderFilter.isFiltered(header.getKey())) {
                httpConnection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }
}
