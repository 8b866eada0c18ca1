/*
 * Tracks page loads for the owning WebComponent and intercepts navigation to non-web schemes,
 * asking the user before handing such a URL to an external app.
 */
package com.briletec.core.components;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briletec.core.android.S5dActivity;

class WebViewClientImpl extends WebViewClient {
    final WebComponent owner;

    WebViewClientImpl(WebComponent owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.notifyPageFinished(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The fields are updated before the event fires, so handlers read the new URL and
        // navigation state.
        owner.url = url;
        owner.canGoForward = ((WebView) owner.getView()).canGoForward();
        owner.canGoBack = ((WebView) owner.getView()).canGoBack();
        owner.notifyPageStarted(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        boolean override = false;
        // These are prefix tests, so https and any scheme starting with http or file also pass; a
        // tel: URL, for example, opens the dialog.
        if (!url.startsWith("http") && !url.startsWith("file")) {
            // Returning true stops the WebView from loading the URL; only the allow button opens
            // it, and cancel does nothing.
            override = true;
            new AlertDialog.Builder(S5dActivity.getInstance())
                    .setTitle("提示")
                    .setMessage("该网页即将打开应用,是否允许？")
                    .setPositiveButton("允许", new ConfirmOpenListener(this, url))
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            // Web and file URLs get the default behaviour.
            override = super.shouldOverrideUrlLoading(view, url);
        }
        return override;
    }

}
