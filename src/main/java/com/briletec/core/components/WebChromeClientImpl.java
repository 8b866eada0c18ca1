/*
 * Relays WebView chrome callbacks to the owning WebComponent. Progress updates drive its overlay
 * ProgressBar and its progress field, and received titles become events. Full-screen custom views
 * are shown and hidden through the owner. File-chooser requests are launched with request code
 * 5174, which WebComponent.handleActivityResult answers.
 */
package com.briletec.core.components;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briletec.core.android.S5dActivity;

class WebChromeClientImpl extends WebChromeClient {
    final WebComponent owner;

    WebChromeClientImpl(WebComponent owner) {
        super();
        this.owner = owner;
    }


    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    /**
     * With no custom view showing, this only makes the WebView visible.
     */
    @Override
    public void onHideCustomView() {
        if (owner.customView != null) {
            owner.hideCustomView();
        } else {
            owner.getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // The event fires before progress is stored, so handlers that read the field still see the
        // previous value.
        owner.notifyProgressChanged(newProgress);
        owner.progress = newProgress;
        // At 100 the bar is hidden; any lower value shows it again and sets its level, e.g. 40
        // after a finished page makes it visible at 40.
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            if (owner.progressBar.getVisibility() == View.GONE)
                owner.progressBar.setVisibility(View.VISIBLE);
            owner.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        owner.notifyTitleReceived(title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while a view is showing hides the current one and returns without
        // showing the new view.
        if (owner.customView != null) {
            onHideCustomView();
            return;
        } else
            owner.showCustomView(view, callback);


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A pending chooser callback is answered with null first, so the earlier request completes
        // before it is replaced.
        if (owner.fileCallback != null) {
            owner.fileCallback.onReceiveValue(null);
            owner.fileCallback = null;
        }
        owner.fileCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            S5dActivity.getInstance().startActivityForResult(intent, 5174);
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the intent, the callback is dropped, and false tells
            // WebView this client will not invoke it.
            owner.fileCallback = null;
            return false;
        }
        return true;
    }


}
