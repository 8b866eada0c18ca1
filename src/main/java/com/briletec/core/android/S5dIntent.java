/*
 * Wraps an existing Intent by copying it through Intent's copy constructor.
 */
package com.briletec.core.android;

import android.content.Intent;

public class S5dIntent extends Intent {
    public S5dIntent(Intent intent) {
        super(intent);
    }
}
