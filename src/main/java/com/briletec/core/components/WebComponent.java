/*
 * Hosts a WebView with a thin overlay ProgressBar and wires two clients to it. They report page
 * start, finish, title and progress as events and keep the url, progress and navigation fields
 * current. The component registers itself for activity results, so a file-chooser result on
 * request code 5174 reaches the static callback the chrome client stored. Full-screen video views
 * go over the activity's decor view in landscape immersive mode; they are removed again with the
 * saved orientation and system UI flags restored.
 */
package com.briletec.core.components;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.briletec.core.android.ActivityResultListener;
import com.briletec.core.android.S5dActivity;
import com.briletec.core.event.EventDispatcher;

public class WebComponent extends BaseComponent implements ActivityResultListener {
  /**
   * Non-null exactly while a full-screen view is attached to the decor view; the chrome client
   * tests it to choose between showing and hiding.
   */
  View customView;
  /**
   * Static, so one pending file request is shared by all WebComponent instances; the first
   * handleActivityResult that runs answers it and clears it.
   */
  static ValueCallback<Uri[]> fileCallback;
  private WebChromeClient.CustomViewCallback customViewCallback;
  private int savedSystemUiVisibility;
  private int savedOrientation;
  ProgressBar progressBar;
  private static ValueCallback<Uri> uploadMessage;

  public String url = "";
  public int progress = 0;
  public boolean canGoForward = false;
  public boolean canGoBack = false;


  public WebComponent() {
    super();
    // Registers for activity results, so the file chooser launched by WebChromeClientImpl can be
    // answered here.
    getActivity().addActivityResultListener(this);
  }

  @Override
  protected View createView() {
    WebView webView = new WebView(S5dActivity.getInstance());
    // This runs from the base constructor, before this class's field initializers; progressBar has
    // no initializer, so the value assigned here survives.
    progressBar = new ProgressBar(S5dActivity.getInstance(), null, android.R.attr.progressBarStyleHorizontal);
    // WebView is an AbsoluteLayout subclass, so these params pin the bar to the top-left at full
    // width and 10 px high.
    progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
    webView.addView(progressBar);

    webView.setWebViewClient(new WebViewClientImpl(this));
    webView.setWebChromeClient(new WebChromeClientImpl (this));

    //允许js代码
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setUseWideViewPort(true);
    //允许WebView使用File协议
    webSettings.setAllowFileAccess(true);
    //开启本地DOM存储
    webSettings.setDomStorageEnabled(true);
    //启用插件
    webSettings.setPluginState(WebSettings.PluginState.ON);
    //启用缩放
    webSettings.setSupportZoom(true);
    // 启用内置缩放
    webSettings.setBuiltInZoomControls(true);
    // 隐藏缩放按钮
    webSettings.setDisplayZoomControls(false);
    //自适应屏幕
    webSettings.setLoadWithOverviewMode(true);


    return webView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    handleActivityResult(requestCode, resultCode, data);
  }

  /**
   * Request code 5173 serves the single-URI callback and 5174 the URI-array one; each callback is
   * cleared after one answer, so a later result cannot reach it again.
   */
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 5173) {
      if (uploadMessage != null) {
        // A cancelled or data-less result delivers null.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
      }
    } else if (requestCode == 5174) {
      if (fileCallback != null) {
        // parseResult turns the chooser result into a URI array, or null when the chooser was
        // cancelled.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
      }
    }
  }

  /**
   * Reads from the process-wide CookieManager, so cookies are shared with every WebView; returns
   * null when the URL has none.
   */
  public String getCookie(String url) {
    return CookieManager.getInstance().getCookie(url);
  }

  /**
   * The url field is updated by WebViewClientImpl when the load starts, not here.
   */
  public void loadUrl(String url) {
    ((WebView) getView()).loadUrl(url);
  }

  public void notifyProgressChanged(int progress) {
    EventDispatcher.dispatchEvent(this, "进度值改变", progress);
  }

  /**
   * Saves the system UI flags and requested orientation before changing them, so hideCustomView
   * can restore them; the view covers the whole decor view.
   */
  void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    customView = view;
    savedSystemUiVisibility = S5dActivity.getInstance().getWindow().getDecorView().getSystemUiVisibility();
    savedOrientation = S5dActivity.getInstance().getRequestedOrientation();
    customViewCallback = callback;
    FrameLayout decor = (FrameLayout) S5dActivity.getInstance().getWindow().getDecorView();
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    decor.addView(view, params);

    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
     | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
     | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
     | View.SYSTEM_UI_FLAG_IMMERSIVE; // user can swipe to bring back nav and status bar
    S5dActivity.getInstance().getWindow().getDecorView().setSystemUiVisibility(flags);
    S5dActivity.getInstance().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

  }

  public void notifyPageStarted(String url) {
    EventDispatcher.dispatchEvent(this, "网页开始加载", url);
  }

  public void notifyPageFinished(String url) {
    EventDispatcher.dispatchEvent(this, "网页加载完成", url);
  }

  public void notifyTitleReceived(String title) {
    EventDispatcher.dispatchEvent(this, "接收到标题", title);
  }

  /**
   * Starts an ACTION_VIEW intent in a new task; any failure to start it, such as no app for the
   * scheme, shows a message instead of propagating.
   */
  final void openExternalApp(String url) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      S5dActivity.getInstance().startActivity(intent);
    } catch (Exception ex) {
      S5dActivity.getInstance().showMessage("未安装该应用");
    }
  }

  /**
   * Precondition: a custom view is showing, because customViewCallback is used; the callback is
   * told last, after the view is removed and the flags and orientation are restored.
   */
  final void hideCustomView() {
    FrameLayout decor = (FrameLayout) S5dActivity.getInstance().getWindow().getDecorView();
    decor.removeView(customView);
    customView = null;
    decor.setSystemUiVisibility(savedSystemUiVisibility);
    S5dActivity.getInstance().setRequestedOrientation(savedOrientation);
    customViewCallback.onCustomViewHidden();
    customViewCallback = null;
  }
}
