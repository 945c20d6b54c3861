package elevator.lyl.com.elevator.utils;

import java.util.Arrays;

/**
 * Array helpers for AlertHelperUtil.
 */
public class ArrayUtils {
    /** A copy of the array, or null for null. */
    public static String[] copyOf(String[] array) {
        return array == null ? null : Arrays.copyOf(array, array.length);
    }
}
