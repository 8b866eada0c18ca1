package com.briletec.core.util;

import android.os.Environment;

public class StorageUtils {
    /**
     * The root of the external storage, without a trailing slash.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
