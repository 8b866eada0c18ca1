/*
 * Reads the display size and writes the clipboard through the current S5dActivity, which must
 * exist before any call.
 */
package com.briletec.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.briletec.core.android.S5dActivity;

public class ScreenMetrics {
    /**
     * The screen's width in pixels.
     */
    public static int getWidth() {
        return S5dActivity.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return S5dActivity.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) S5dActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard's primary clip with plain text labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
