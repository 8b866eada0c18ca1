/*
 * Base type giving every component access to the single shared activity instance.
 */
package com.briletec.core.components;

import com.briletec.core.android.S5dActivity;

public abstract class Component {

    public S5dActivity getActivity() {
        return S5dActivity.getInstance();
    }
}
