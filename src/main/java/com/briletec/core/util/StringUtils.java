/*
 * Text helpers: the substring between two markers, trimming, MD5 hex, and unescaping of
 * backslash-u escapes.
 */
package com.briletec.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {
    /**
     * The text between the first left and the next right after it; "" when either is missing.
     */
    public static String between(String text, String left, String right) {
        // Example: between("<b>x</b><b>y</b>", "<b>", "</b>") gives "x"; right is searched only
        // after the end of left.
        int start = text.indexOf(left);
        if (start < 0) {
            return "";
        }
        start += left.length();
        int end = text.indexOf(right, start);
        return end < 0 ? "" : text.substring(start, end);
    }

    public static String trim(String text) {
        // String.trim drops every character up to and including the space character, control
        // characters too, at both ends.
        return text.trim();
    }

    /**
     * Upper-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff turns the signed byte into 0 to 255, so byte -1 prints as FF; the 16
                // digest bytes give 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns each \\uXXXX escape into its character; other text is kept.
     */
    public static String unescapeUnicode(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            if (text.startsWith("\\u", i) && i + 6 <= text.length() && text.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                // Each escape gives one UTF-16 unit, so a character beyond that range needs two
                // escapes in a row.
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(text.charAt(i++));
            }
        }
        return out.toString();
    }
}
