package elevator.lyl.com.elevator.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FormatConversion {
    /**
     * URL-encodes the text as UTF-8, e.g. "分组" gives "%E5%88%86%E7%BB%84"; the receiver decodes
     * it once more.
     */
    public static String toUtf8(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
