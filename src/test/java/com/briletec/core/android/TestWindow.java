/*
 * Records each window and dialog event the dispatcher delivers to this instance in the shared
 * static log, as the event name followed by any arguments after a colon and separated by commas.
 * 创建窗口 first points 窗口 at this instance, then registers the thirteen 窗口 events and the two 对话
 * button events, each one matching a 窗口$ or 对话$ method below.
 */
package com.briletec.core.android;

import com.briletec.core.components.DialogHelper;
import com.briletec.core.event.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A window of the tests' own that logs every window event it handles, as "event:args".
 */
public class TestWindow extends BaseWindow {
    // Static: 创建窗口 and 正在创建 run before this class's field initializers.
    public static final List<String> log = new ArrayList<>();
    public TestWindow 窗口;
    public DialogHelper 对话;

    @Override
    public void 创建窗口() {
        // The registrations below name the field 窗口, so it is set to this instance before any of
        // them are made.
        窗口 = this;
        for (String event : new String[] {"正在创建", "创建完毕", "创建菜单", "菜单项被单击", "标题栏返回键被单击", "按下某键",
                "窗口暂停", "窗口恢复", "窗口停止", "窗口销毁", "屏幕方向被改变", "接收到参数", "窗口回调"}) {
            EventDispatcher.register(this, "窗口", event);
        }
        EventDispatcher.register(this, "对话", "按钮1被单击");
        EventDispatcher.register(this, "对话", "按钮2被单击");
    }

    public S5dActivity activity() {
        return activity;
    }

    public void 窗口$正在创建() { log.add("正在创建"); }
    public void 窗口$创建完毕() { log.add("创建完毕"); }
    /**
     * Besides logging, this adds the single menu item 甲, so the menu always holds that one title.
     */
    public void 窗口$创建菜单() { log.add("创建菜单"); 添加菜单("甲"); }
    public void 窗口$菜单项被单击(String title) { log.add("菜单项被单击:" + title); }
    public void 窗口$标题栏返回键被单击() { log.add("标题栏返回键被单击"); }
    public void 窗口$按下某键(int keyCode) { log.add("按下某键:" + keyCode); }
    public void 窗口$窗口暂停() { log.add("窗口暂停"); }
    public void 窗口$窗口恢复() { log.add("窗口恢复"); }
    public void 窗口$窗口停止() { log.add("窗口停止"); }
    public void 窗口$窗口销毁() { log.add("窗口销毁"); }
    public void 窗口$屏幕方向被改变(int orientation) { log.add("屏幕方向被改变:" + orientation); }
    public void 窗口$接收到参数(String param) { log.add("接收到参数:" + param); }
    /**
     * data must not be null. An absent "k" extra is logged as "null". For example, request 3,
     * result -1 and extra "v" log "窗口回调:3,-1,v".
     */
    public void 窗口$窗口回调(int request, int result, S5dIntent data) { log.add("窗口回调:" + request + "," + result + "," + data.getStringExtra("k")); }
    public void 对话$按钮1被单击() { log.add("按钮1被单击"); }
    public void 对话$按钮2被单击() { log.add("按钮2被单击"); }
}
