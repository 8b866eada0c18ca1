/*
 * Runs S5dActivity and BaseWindow under Robolectric through a TestWindow whose callbacks and
 * handlers append to the shared static TestWindow.log. Each test compares that log and the
 * activity's state with what each window call should produce. Every test starts from App.start(),
 * an empty log and a fresh window shown through App.show.
 */
package com.briletec.core.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;

import com.briletec.core.components.DialogHelper;
import com.briletec.core.error.S5dException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import top.alvora.App;

@RunWith(RobolectricTestRunner.class)
public class BaseWindowTest {
    private TestWindow window;

    /**
     * The log is static and shared by every TestWindow, so it is emptied before each test.
     */
    @Before
    public void startApp() throws Exception {
        App.start();
        TestWindow.log.clear();
        window = new TestWindow();
    }

    private ActivityController<S5dActivity> show(Intent intent) {
        return App.show(window, intent);
    }

    @Test
    public void windowEventsReachTheHandlers() {
        // The "参数" extra reaches the window as 接收到参数:p1, right after 创建完毕.
        ActivityController<S5dActivity> controller = show(new Intent().putExtra("参数", "p1"));
        S5dActivity activity = controller.get();
        App.clickMenu(activity, "甲");
        // android.R.id.home goes to the action bar back handler rather than the menu handler.
        activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // The same activity, not finishing, shows that the change reached the running activity
        // instead of recreating it. The log records orientation 2, which is ORIENTATION_LANDSCAPE.
        assertTrue(activity == controller.get() && !activity.isFinishing());
        activity.startActivityForResult(new Intent("pick"), 7);
        // The result arrives with request 7 and RESULT_OK, which is -1, and the window reads extra
        // k from the wrapped intent; together these give 7,-1,v.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("k", "v"));
        controller.pause().stop().destroy();
        // The expected list fixes the full order: creation, extras, resume, menu, the user events,
        // then pause, stop and destroy.
        assertEquals(Arrays.asList("正在创建", "创建完毕", "接收到参数:p1", "窗口恢复", "创建菜单", "菜单项被单击:甲",
                "标题栏返回键被单击", "按下某键:" + BaseWindow.音量增键, "屏幕方向被改变:2", "窗口回调:7,-1,v", "窗口暂停", "窗口停止", "窗口销毁"),
                TestWindow.log);
    }

    @Test
    public void switchingWindows() {
        S5dActivity first = show(new Intent()).get();
        TestWindow second = new TestWindow();
        window.切换窗口(second, "参数值");
        // peek, unlike get, leaves the started intent queued for App.next.
        Intent next = shadowOf(first).peekNextStartedActivity();
        assertEquals(S5dActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Cleared here so that only entries made once the second activity opens are compared.
        TestWindow.log.clear();
        S5dActivity shown = App.next(first);
        assertEquals(shown, second.activity());
        assertEquals(Arrays.asList("创建完毕", "接收到参数:参数值", "窗口恢复", "创建菜单"), TestWindow.log);

        // Row type holds the expected enter and then exit animation for 切换窗口 with that type; type
        // 0 expects slide_out_right entering and slide_in_left leaving.
        int[][] transitions = {{android.R.anim.slide_out_right, android.R.anim.slide_in_left},
                {android.R.anim.slide_in_left, android.R.anim.slide_out_right}, {android.R.anim.fade_in, android.R.anim.fade_out}};
        for (int type = 0; type < 3; type++) {
            second.切换窗口(new TestWindow(), type);
            assertEquals(transitions[type][0], shadowOf(second.activity()).getPendingTransitionEnterAnimationResourceId());
            assertEquals(transitions[type][1], shadowOf(second.activity()).getPendingTransitionExitAnimationResourceId());
        }
        S5dIntent intent = new S5dIntent(new Intent().putExtra("k", "v"));
        // Passing an S5dIntent carries its extras to the started S5dActivity.
        second.切换窗口(new TestWindow(), intent);
        Intent started = shadowOf(second.activity()).getNextStartedActivity();
        assertEquals(S5dActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));

        // 启动意图 starts the given intent as it is, keeping its action.
        second.启动意图(new S5dIntent(new Intent(Intent.ACTION_DIAL)));
        assertEquals(Intent.ACTION_DIAL, shadowOf(second.activity()).getNextStartedActivity().getAction());
        assertEquals("参数值", second.取意图().getStringExtra("参数"));
        second.过渡动画(android.R.anim.fade_in, android.R.anim.fade_out);
        assertEquals(android.R.anim.fade_in, shadowOf(second.activity()).getPendingTransitionEnterAnimationResourceId());
        // After 结束窗口(3), the activity is finishing and the pending enter animation is fade_out.
        second.结束窗口(3);
        assertTrue(second.activity().isFinishing());
        assertEquals(android.R.anim.fade_out, shadowOf(second.activity()).getPendingTransitionEnterAnimationResourceId());
        window.结束窗口();
        assertTrue(first.isFinishing());
    }

    @Test
    public void titleBarMenusAndSystemBars() {
        S5dActivity activity = show(new Intent()).get();
        window.标题("新标题");
        assertEquals("新标题", window.标题());
        ActionBar bar = activity.getActionBar();
        window.隐藏标题栏();
        assertFalse(bar.isShowing());
        window.显示标题栏();
        // Advances the main looper by one second before checking, so work posted with a delay of
        // up to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bar.isShowing());
        window.显示标题栏返回键();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        window.隐藏标题栏返回键();
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // The menu already holds 甲 before these calls, which append after it in order, as the
        // expected list shows.
        window.添加菜单("乙", "icon.png");
        window.添加菜单(1, 11, 5, "丙");
        // A missing icon file leaves the item without an icon rather than failing.
        window.添加菜单(1, 12, 6, "丁", "missing.png");
        // Items added by 添加子菜单 carry a submenu.
        window.添加子菜单(2, 21, 7, "戊");
        window.添加子菜单(2, 22, 8, "己", "icon.png");
        Menu menu = activity.menu;
        assertEquals(Arrays.asList("甲", "乙", "丙", "丁", "戊", "己"), App.menu(activity));
        assertNotNull(menu.getItem(1).getIcon());
        assertEquals(11, menu.findItem(11).getItemId());
        assertNull(menu.findItem(12).getIcon());
        assertTrue(menu.findItem(21).hasSubMenu());
        assertNotNull(menu.findItem(22).getIcon());

        window.状态栏颜色(Color.BLUE);
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        window.状态栏颜色("#102030");
        // A six-digit colour string is made fully opaque, with 0xFF in the alpha byte.
        assertEquals(0xFF102030, activity.getWindow().getStatusBarColor());
        window.导航栏颜色("#405060");
        assertEquals(0xFF405060, activity.getWindow().getNavigationBarColor());
        window.状态栏字体黑色(true);
        assertEquals(9216, activity.getWindow().getDecorView().getSystemUiVisibility());
        // false clears the system UI visibility flags back to 0.
        window.状态栏字体黑色(false);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
        window.状态栏透明();
        // Making the status bar translucent also sets its colour to 0.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(0, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void messagesAndDialogs() {
        show(new Intent());
        // The constant BaseWindow.真 is shown as the text 真.
        window.弹出提示(BaseWindow.真);
        assertEquals("真", ShadowToast.getTextOfLatestToast());
        window.信息框("内容");
        // The one-argument 信息框 gets the 确定 button; its title is not checked.
        assertDialog(null, "内容", "确定");
        window.信息框("标题", 12);
        // A number message is shown as its text.
        assertDialog("标题", "12", "确定");
        window.信息框("标题", "内容", "好");
        assertDialog("标题", "内容", "好");

        window.调试输出("日志");
        // The last broadcast sent by the application is the one from the debug output.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.briletec.LOGCAT", broadcast.getAction());
        assertEquals("com.develop.briletec", broadcast.getPackage());
        assertEquals("日志", broadcast.getStringExtra("msg"));

        // Assigning the helper to the public field 对话 is what lets EventDispatcher route its
        // button events to this window.
        window.对话 = new DialogHelper("题", "文", "是", "否");
        window.对话.showDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertDialog("题", "文", "是");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered through posted messages, so the looper is idled
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("按钮1被单击", "按钮2被单击"), TestWindow.log.subList(TestWindow.log.size() - 2, TestWindow.log.size()));
    }

    private static void assertDialog(String title, String message, String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A null expected title skips reading the dialog's title.
        assertEquals(title, title == null ? null : shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void valuesConvertAndCompare() {
        // 到整数 truncates toward zero: 3.9 gives 3 and -3.9f gives -3, while null gives 0.
        assertEquals(3, window.到整数(3.9));
        assertEquals(-3, window.到整数(-3.9f));
        assertEquals(42, window.到整数("42"));
        assertEquals(7, window.到整数(7L));
        assertEquals(7, window.到整数(7));
        assertEquals(0, window.到整数(null));
        try {
            // Text that is not a whole number throws S5dException instead of rounding.
            window.到整数("3.5");
            fail();
        } catch (S5dException e) {
            assertEquals("到整数( 错误，因为该值无法转换为整数", e.getMessage());
        }
        assertEquals("真", window.到文本(true));
        assertEquals("假", window.到文本(false));
        assertEquals("12", window.到文本(12));
        assertEquals("1.5", window.到文本(1.5));
        // Several code points are joined into one string, as the expected text shows.
        assertEquals("中文", window.到文本(0x4E2D, 0x6587));
        assertTrue(window.是否相等(1, 1));
        // An Integer and a Double of equal value are not equal.
        assertFalse(window.是否相等(1, 1.0));
        assertTrue(window.是否相等("a", "a"));
    }
}
