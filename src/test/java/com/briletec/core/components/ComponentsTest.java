/*
 * Shows a ComponentWindow in a real S5dActivity and checks how components are laid out and sized.
 * It also checks how their click, long-press and touch events reach the window's handler methods,
 * and how WebComponent's web clients behave. Events reach the window through EventDispatcher
 * registrations made in 创建窗口, keyed by field name and event name. They are recorded in the static
 * log, which showWindow clears before every test. Sizes given to components are in dp and text
 * sizes in sp; the assertions convert both to pixels with the display metrics.
 */
package com.briletec.core.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletec.core.android.BaseWindow;
import com.briletec.core.android.S5dActivity;
import com.briletec.core.event.EventDispatcher;
import com.briletec.core.exception.LayoutException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.alvora.App;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /** A window of the tests' own with components, logging their events as "field.event:args". */
    public static class ComponentWindow extends BaseWindow {
        /**
         * The log is static and shared by every test, so showWindow clears it before each one.
         */
        static final List<String> log = new ArrayList<>();
        public ButtonComponent 按钮;
        public TextComponent 文本;
        public ComponentEvents 事件;
        public WebComponent 浏览框;

        @Override
        public void 创建窗口() {
            // Each component is stored in its field before 添加组件 and before registration, because
            // the registrations name these fields.
            按钮 = new ButtonComponent();
            文本 = new TextComponent();
            浏览框 = new WebComponent();
            事件 = new ComponentEvents();
            添加组件(按钮);
            // The two numbers are width and height. -1 and -2 stand for MATCH_PARENT and
            // WRAP_CONTENT (setWidth(-1) below yields MATCH_PARENT), and other values are dp.
            添加组件(文本, 100, -2);
            添加组件(浏览框, -1, -1);
            // Each touch event is registered on three fields. The 事件 handlers receive the view's
            // id as their first argument.
            for (String event : new String[] {"被单击", "被长按", "被按下", "被移动", "被弹起"}) {
                EventDispatcher.register(this, "按钮", event);
                EventDispatcher.register(this, "文本", event);
                EventDispatcher.register(this, "事件", event);
            }
            // These four are the web component's events; their handlers log progress, URLs and the
            // title.
            for (String event : new String[] {"进度值改变", "网页开始加载", "网页加载完成", "接收到标题"}) {
                EventDispatcher.register(this, "浏览框", event);
            }
        }

        public void 按钮$被单击() { log.add("按钮.被单击"); }
        public void 文本$被单击() { log.add("文本.被单击"); }
        public void 文本$被长按() { log.add("文本.被长按"); }
        public void 文本$被按下(int x, int y) { log.add("文本.被按下:" + x + "," + y); }
        public void 文本$被移动(int x0, int y0, int x, int y) { log.add("文本.被移动:" + x0 + "," + y0 + "," + x + "," + y); }
        public void 文本$被弹起(int x, int y) { log.add("文本.被弹起:" + x + "," + y); }
        public void 事件$被单击(int id) { log.add("事件.被单击:" + id); }
        public void 事件$被长按(int id) { log.add("事件.被长按:" + id); }
        public void 事件$被按下(int id, int x, int y) { log.add("事件.被按下:" + id + "," + x + "," + y); }
        public void 事件$被移动(int id, int x0, int y0, int x, int y) { log.add("事件.被移动:" + id + "," + x0 + "," + y0 + "," + x + "," + y); }
        public void 事件$被弹起(int id, int x, int y) { log.add("事件.被弹起:" + id + "," + x + "," + y); }
        public void 浏览框$进度值改变(int progress) { log.add("进度值改变:" + progress); }
        public void 浏览框$网页开始加载(String url) { log.add("网页开始加载:" + url); }
        public void 浏览框$网页加载完成(String url) { log.add("网页加载完成:" + url); }
        public void 浏览框$接收到标题(String title) { log.add("接收到标题:" + title); }
    }

    /** The device's WebView provider reads a chooser's result; Robolectric has none. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Returns the data's single Uri only when the result is RESULT_OK and data is present.
            // Any other result, such as a cancel, gives null.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
        }
    }

    private ComponentWindow window;
    private S5dActivity activity;

    @Before
    public void showWindow() throws Exception {
        App.start();
        ComponentWindow.log.clear();
        window = new ComponentWindow();
        // App.show hands the window to a new S5dActivity and runs it through setup, so 创建窗口 has
        // already run and the components are in the layout.
        activity = App.show(window, new Intent()).get();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // to the handlers.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void layoutSizesTextAndEvents() {
        // Expected pixels are (int) (dp * density + 0.5f). For example, 100 dp is 100 px at
        // density 1.0 and 200 px at 2.0.
        float density = activity.getResources().getDisplayMetrics().density;
        TextComponent text = window.文本;
        // The window's root view is its layout's view and is the first child of the activity's
        // content frame.
        assertEquals(window.取布局().getView(), window.getRootView());
        assertEquals(window.getRootView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals((int) (100 * density + 0.5f), text.getView().getLayoutParams().width);
        text.setWidth(-1);
        // A size given as the string "40" means the same as the number 40, which is checked
        // against sized below.
        text.setHeight("40");
        text.setMarginLeft(10);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getView().getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals((int) (40 * density + 0.5f), params.height);
        assertEquals((int) (10 * density + 0.5f), params.leftMargin);
        // Sized before it is in a layout, a component gets the same pixels as sized in one.
        TextComponent sized = new TextComponent();
        sized.setWidth(100);
        sized.setHeight(40);
        assertEquals((int) (100 * density + 0.5f), sized.getView().getLayoutParams().width);
        assertEquals(params.height, sized.getView().getLayoutParams().height);
        text.setText("文字");
        // The string "20" is taken as sp, so the TextView's pixel size is 20 times scaledDensity.
        text.setTextSize("20");
        assertEquals("文字", ((TextView) text.getView()).getText().toString());
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, ((TextView) text.getView()).getTextSize(), 0.01);
        TextComponent loose = new TextComponent();
        // loose has no container yet and its width is -2. Setting a top margin then throws
        // LayoutException with the message checked below.
        loose.setWidth(-2);
        try {
            loose.setMarginTop(5);
            fail();
        } catch (LayoutException e) {
            assertEquals("自适应布局与滚动布局不可设置外边距", e.getMessage());
        }
        LinearComponent box = new LinearComponent();
        ScrollComponent scroll = new ScrollComponent();
        // Nesting scroll in box and loose in scroll puts loose's view directly under the scroll's
        // view.
        box.addChild(scroll);
        scroll.addChild(loose);
        assertEquals(loose.getView().getParent(), scroll.getView());
        // The container is added to the window under the name "盒子".
        window.添加容器组件("盒子", box);

        window.按钮.getView().performClick();
        View view = text.getView();
        // The id is set to 7, so the 事件 handlers log 7.
        view.setId(7);
        // With 事件 as the text's listener, each event is logged twice: first by the 文本 handler,
        // then by the 事件 handler with the id first.
        text.eventListener = window.事件;
        view.performClick();
        view.performLongClick();
        touch(view, MotionEvent.ACTION_DOWN, 10, 20);
        // A move from (10,20) to (15,26) reports both the down point and the current one.
        touch(view, MotionEvent.ACTION_MOVE, 15, 26);
        touch(view, MotionEvent.ACTION_UP, 15, 26);
        assertEquals(Arrays.asList("按钮.被单击", "文本.被单击", "事件.被单击:7", "文本.被长按", "事件.被长按:7",
                "文本.被按下:10,20", "事件.被按下:7,10,20", "文本.被移动:10,20,15,26", "事件.被移动:7,10,20,15,26",
                "文本.被弹起:15,26", "事件.被弹起:7,15,26"), ComponentWindow.log);
    }

    /**
     * The config shadow lets the file-chooser result be parsed into Uris when the activity's
     * result arrives.
     */
    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void webComponent() {
        WebComponent web = window.浏览框;
        WebView view = (WebView) web.getView();
        ShadowWebView shadow = shadowOf(view);
        web.loadUrl("https://example.org/");
        assertEquals("https://example.org/", shadow.getLastLoadedUrl());
        // A cookie set through CookieManager for a domain is read back by getCookie for that
        // domain.
        CookieManager.getInstance().setCookie("example.org", "a=1");
        assertEquals("a=1", web.getCookie("example.org"));

        WebChromeClient chrome = shadow.getWebChromeClient();
        // Progress below 100 shows the bar with that value; at 100 the bar is set to GONE.
        chrome.onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(40, web.progressBar.getProgress());
        chrome.onProgressChanged(view, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        // onPageStarted stores the page's URL in web.url before the event is logged.
        shadow.getWebViewClient().onPageStarted(view, "https://example.org/a", null);
        assertEquals("https://example.org/a", web.url);
        shadow.getWebViewClient().onPageFinished(view, "https://example.org/a");
        chrome.onReceivedTitle(view, "标题");
        assertEquals(Arrays.asList("进度值改变:40", "进度值改变:100", "网页开始加载:https://example.org/a",
                "网页加载完成:https://example.org/a", "接收到标题:标题"), ComponentWindow.log);

        // A page's file chooser is answered through the activity's result, once.
        List<Uri[]> chosen = new ArrayList<>();
        ValueCallback<Uri[]> callback = chosen::add;
        // true means the chooser was taken over. The component starts the params' intent for a
        // result and keeps the callback until that result comes back.
        assertTrue(chrome.onShowFileChooser(view, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        }));
        // peek reads the started intent without consuming it. The get that follows consumes it and
        // checks the request code, 5174.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(5174, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent result = new Intent().setData(Uri.parse("content://files/1"));
        // The result goes through the activity to the web component. The callback gets one array
        // holding the returned Uri, and fileCallback is set back to null after that single use.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(1, chosen.size());
        assertArrayEquals(new Uri[] {Uri.parse("content://files/1")}, chosen.get(0));
        assertNull(WebComponent.fileCallback);

        // A link to another app asks first.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/b"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "tel:123"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该网页即将打开应用,是否允许？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the confirm click posted, which starts an ACTION_VIEW intent for the
        // link.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("tel:123", open.getDataString());
        // With checkActivities on, Robolectric throws when no activity can handle an intent.
        // Confirming nothing:here therefore ends in the 未安装该应用 toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "nothing:here");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());

        // A page's full-screen view covers the window until the page hides it.
        View video = new View(activity);
        boolean[] hidden = {false};
        // The custom view is added to the decor view and the orientation is forced to landscape.
        // On hide, the view is removed, the callback runs, and the orientation goes back to
        // unspecified.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
