/*
 * Opens a URL with an ACTION_VIEW intent started from the current S5dActivity, which must already
 * exist.
 */
package com.briletec.core.util;

import android.content.Intent;
import android.net.Uri;

import com.briletec.core.android.S5dActivity;

public class BrowserUtils {
    public static void openUrl(String url) {
        S5dActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
