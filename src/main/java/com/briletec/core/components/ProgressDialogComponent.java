/*
 * Wraps a ProgressDialog built on the shared activity; the setters return this so calls can chain
 * before show, and dismiss closes the dialog.
 */
package com.briletec.core.components;

import android.app.ProgressDialog;

import com.briletec.core.android.S5dActivity;

public class ProgressDialogComponent extends Component {

    /**
     * The field initializer runs before either constructor body, so setMax and setMessage always
     * have a dialog to act on.
     */
    private ProgressDialog dialog = new ProgressDialog(S5dActivity.getInstance());

    public ProgressDialogComponent() {
        super();
        dialog.setMax(100);
    }

    /**
     * Chains to the no-argument constructor, so the maximum of 100 is set before the message.
     */
    public ProgressDialogComponent(String message) {
        this();
        setMessage(message);
    }

    public ProgressDialogComponent setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public ProgressDialogComponent setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public ProgressDialogComponent setCancelable(boolean value) {
        dialog.setCancelable(value);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
