/*
 * Joins two string arrays into a new one, leaving both inputs untouched.
 */
package com.briletec.core.util;

import java.util.Arrays;

public class ArrayUtils {
    /**
     * The items of a, then those of b.
     */
    public static String[] concat(String[] a, String[] b) {
        // Example: {"a"} and {"b","c"} give {"a","b","c"}.
        String[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
