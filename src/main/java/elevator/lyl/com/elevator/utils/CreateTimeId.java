/*
 * Builds time-based ids: the current time as yyyyMMddHHmmss followed by a five-digit counter from
 * a synchronized static sequence.
 */
package elevator.lyl.com.elevator.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateTimeId {
    private static int id = 0;
    public static synchronized int getId() {
        // The counter runs from 0 to 99999, then wraps to 0 and continues at 1, so it always fits
        // in five digits.
        if (id >= 100000) {
            id = 1;
            return 0;
        } else {
            return id++;
        }
    }

    private static final SimpleDateFormat SDF_DATE = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat SDF_DATETIME = new SimpleDateFormat("yyyyMMddHHmmss");


    public static String createId() {

        StringBuffer sb = new StringBuffer();
        Date date = new Date();
        String today = SDF_DATETIME.format(date);
        sb.append(today);
        // Zero-padded, so counter 42 becomes "00042" and is appended after the 14 date digits.
        sb.append(String.format("%05d", getId()));
        return sb.toString();
    }
}
