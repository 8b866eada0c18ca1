/*
 * Gives folder paths: the shared external storage root, and the app's own files folder taken from
 * the current activity.
 */
package com.briletec.core.util;

import android.os.Environment;

import com.briletec.core.android.S5dActivity;

public class StorageUtils {
    /**
     * The root of the external storage, without a trailing slash.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app's private files folder, which other apps can't read, without a trailing slash.
     */
    public static String getFilesPath() {
        // Example: getFilesPath() + "/a.txt" names a file inside this folder.
        return S5dActivity.getInstance().getFilesDir().getAbsolutePath();
    }
}
