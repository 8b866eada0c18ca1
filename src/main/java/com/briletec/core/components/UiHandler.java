/*
 * Handler on a given Looper whose handleMessage runs the base handling and then throws
 * RuntimeException for every message.
 */
package com.briletec.core.components;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UiHandler extends Handler {

    public UiHandler(Looper looper) {
        super(looper);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        throw new RuntimeException();
    }
}
