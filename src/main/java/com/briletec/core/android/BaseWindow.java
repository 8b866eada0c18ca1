/*
 * An abstract base for one screen: a subclass builds its content in 创建窗口, and an S5dActivity held
 * in the activity field hosts it and feeds it lifecycle calls. The constructor creates a full-size
 * LinearComponent root and a ComponentRegistry, then calls 创建窗口 and onCreate in that order. Each
 * lifecycle hook forwards to EventDispatcher.dispatch with this window and a fixed Chinese event
 * name. The rest are wrappers over DialogHelper, toasts, the options menu, system bars and window
 * switching. Nothing in this class assigns activity, so the methods that dereference it work only
 * once a host has set it.
 */
package com.briletec.core.android;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briletec.core.components.BaseComponent;
import com.briletec.core.components.ComponentRegistry;
import com.briletec.core.components.DialogHelper;
import com.briletec.core.components.LinearComponent;
import com.briletec.core.components.ProgressDialogComponent;
import com.briletec.core.error.S5dException;
import com.briletec.core.event.EventDispatcher;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseWindow {

	/**
	 * Transition codes read by 切换窗口 and 结束窗口; only 结束窗口 has a case for 淡出淡入, and 切换窗口 treats it
	 * like any unknown value.
	 */
	public static final int 从右往左=0;
	public static final int 从左往右=1;
	public static final int 淡入淡出=2;
	public static final int 淡出淡入=3;

	/**
	 * Aliases for RelativeLayout rule verbs, LinearLayout orientations and Gravity bits, so
	 * callers can pass Chinese names where the Android constants are expected.
	 */
	public static final int 左边平齐=RelativeLayout.ALIGN_LEFT;
	public static final int 右边平齐=RelativeLayout.ALIGN_RIGHT;
	public static final int 底部平齐=RelativeLayout.ALIGN_BOTTOM;
	public static final int 顶部平齐=RelativeLayout.ALIGN_TOP;
	public static final int 横向中间=RelativeLayout.CENTER_HORIZONTAL;
	public static final int 纵向中间=RelativeLayout.CENTER_VERTICAL;
	public static final int 组件之上=RelativeLayout.ABOVE;
	public static final int 组件之下=RelativeLayout.BELOW;
	public static final int 组件之左=RelativeLayout.LEFT_OF;
	public static final int 组件之右=RelativeLayout.RIGHT_OF;
	public static final int 横向=LinearLayout.HORIZONTAL;
	public static final int 纵向=LinearLayout.VERTICAL;
	/**
	 * 横屏 matches the direction value 0 that exchangeLength uses to make width the longer side.
	 */
	public static final int 横屏=0;
	public static final int 竖屏=1;
	public static final int 中间=Gravity.CENTER;
	public static final int 底部=Gravity.BOTTOM;
	public static final int 顶部=Gravity.TOP;
	public static final int 左边=Gravity.LEFT;
	public static final int 右边=Gravity.RIGHT;
	public static final int 父布局左边=RelativeLayout.ALIGN_PARENT_LEFT;
	public static final int 父布局右边=RelativeLayout.ALIGN_PARENT_RIGHT;
	public static final int 父布局顶部=RelativeLayout.ALIGN_PARENT_TOP;
	public static final int 父布局底部=RelativeLayout.ALIGN_PARENT_BOTTOM;
	public static final int 父布局中间=RelativeLayout.CENTER_IN_PARENT;

	public static final int 菜单键=KeyEvent.KEYCODE_MENU;
	public static final int 返回键=KeyEvent.KEYCODE_BACK;
	public static final int 音量增键=KeyEvent.KEYCODE_VOLUME_UP;
	public static final int 音量减键=KeyEvent.KEYCODE_VOLUME_DOWN;
	public static final int HOME键=KeyEvent.KEYCODE_HOME;
	public static final int 回车键=KeyEvent.KEYCODE_ENTER;

	public static final int 被按下=MotionEvent.ACTION_DOWN;
	public static final int 被弹起=MotionEvent.ACTION_UP;
	public static final boolean 真=true;
	public static final boolean 假=false;
	public static final int 被移动=MotionEvent.ACTION_MOVE;

	public static final int 灰色=Color.GRAY;
	public static final int 深灰=Color.DKGRAY;
	public static final int 浅灰=Color.LTGRAY;
	public static final int 白色=Color.WHITE;
	public static final int 无色=Color.TRANSPARENT;
	public static final int 绿色=Color.GREEN;
	public static final int 蓝色=Color.BLUE;
	public static final int 品红=Color.MAGENTA;
	public static final int 青绿=Color.CYAN;
	public static final int 黑色=Color.BLACK;
	public static final int 紫色=-8388353;
	public static final int 红色=Color.RED;
	public static final int 黄色=Color.YELLOW;

	/**
	 * Static, so every window shares one width, height and density; the instance setters below
	 * also write these shared values. Until a setter runs they hold 1080, 2340 and 3.
	 */
	private static int screenWidth = 1080;
	private static int screenHeight = 2340;
	private static double defaultDensity = 3;
	private ProgressDialogComponent progressDialog;

	public static double getDefaultDensity() {
		return defaultDensity;
	}

	public void setDefaultDensity(double defaultDensity) {
		BaseWindow.defaultDensity = defaultDensity;
	}

	public static int getDefaultHeight() {
		return screenHeight;
	}

	public void setHeight(int height) {
		screenHeight = height;
	}

	public static int getDefaultWidth() {
		return screenWidth;
	}

	public void setWidth(int width) {
		screenWidth = width;
	}

	/**
	 * Direction 0 leaves width as the longer side, any other value leaves height as the longer
	 * side, swapping only when needed. Example: with 1080x2340 and direction 0, width becomes 2340
	 * and height 1080; a second call with 0 changes nothing. Equal sides are never swapped.
	 */
	public void exchangeLength(int direction) {
		if (direction == 0) {
			if (screenHeight > screenWidth) {
				int temp = screenHeight;
				screenHeight = screenWidth;
				screenWidth = temp;
			}
		} else {
			if (screenWidth > screenHeight) {
				int temp = screenHeight;
				screenHeight = screenWidth;
				screenWidth = temp;
			}
		}
	}

	protected S5dActivity activity;
	private LinearComponent layout = new LinearComponent();
	private ComponentRegistry componentContainer;

	/**
	 * The registry is created before 创建窗口 so the subclass may register components inside it. 创建窗口
	 * runs inside this constructor, before the subclass's own field initializers, so any subclass
	 * field it reads still holds its default value.
	 */
	public BaseWindow() {
		layout.setHeight(-1);
		layout.setWidth(-1);
		componentContainer = new ComponentRegistry();
		创建窗口();
		onCreate();
	}

	public abstract void 创建窗口();

	/**
	 * Returns the root layout's view, which holds every component added through 添加组件.
	 */
	public View getRootView() {
		return layout.getView();
	}

	/**
	 * Each hook passes only this window, an event name and its arguments, so the name string is
	 * what links a hook to its handling.
	 */
	public void onActionBarBackClicked() {
		EventDispatcher.dispatch(this, "标题栏返回键被单击");
	}

	public void onActivityResult(int requestCode, int resultCode, S5dIntent data) {
		EventDispatcher.dispatch(this, "窗口回调", requestCode, resultCode, data);
	}

	public void onConfigChanged(int newConfig) {
		EventDispatcher.dispatch(this, "屏幕方向被改变", newConfig);
	}

	public void onCreate() {
		EventDispatcher.dispatch(this, "正在创建");
	}

	public void onCreateOptionsMenu() {
		EventDispatcher.dispatch(this, "创建菜单");
	}

	public void onCreated() {
		EventDispatcher.dispatch(this, "创建完毕");
	}

	public void onDestroy() {
		EventDispatcher.dispatch(this, "窗口销毁");
	}

	public void onKeyDown(int keyCode) {
		EventDispatcher.dispatch(this, "按下某键", keyCode);
	}

	public void onMenuItemSelected(String itemText) {
		EventDispatcher.dispatch(this, "菜单项被单击", itemText);
	}

	public void onPause() {
		EventDispatcher.dispatch(this, "窗口暂停");
	}

	public void onReceivedExtras(String extras) {
		EventDispatcher.dispatch(this, "接收到参数", extras);
	}

	public void onResume() {
		EventDispatcher.dispatch(this, "窗口恢复");
	}

	public void onStop() {
		EventDispatcher.dispatch(this, "窗口停止");
	}

	/**
	 * The Boolean checks come first: comparing with 真 or 假 autoboxes to Boolean, so only a real
	 * Boolean matches. Example: true gives "真", 5 gives "5", and "abc" is returned unchanged.
	 */
	private String toText(Object val) {
		if (val.equals(真)) {
			return "真";
		}
		if (val.equals(假)) {
			return "假";
		}
		if (val instanceof String) {
			return (String) val;
		}
		if (val instanceof Integer) {
			return String.valueOf(val);
		}
		return val.toString();
	}

	private void showToast(CharSequence cs) {
		Toast.makeText(S5dActivity.getContext(), cs, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Without a button argument the dialog gets a single 确定 button.
	 */
	private void showMessage(String message) {
		new DialogHelper().setMessage(message).setPositiveButton("确定").showDialog();
	}

	private void showMessage(String title, String message) {
		new DialogHelper().setTitle(title).setMessage(message).setPositiveButton("确定").showDialog();
	}

	private void showMessage(String title, String message, String button) {
		new DialogHelper().setTitle(title).setMessage(message).setPositiveButton(button).showDialog();
	}

	/**
	 * The title goes through toText, so a Boolean title shows as 真 or 假.
	 */
	private Integer[] showMultiChoice(Object title, String[] items) {
		return DialogHelper.showMultiChoiceDialog(toText(title), items);
	}

	private Integer[] showMultiChoice(Object title, String[] items, boolean[] checked) {
		return DialogHelper.showMultiChoiceDialogWithState(toText(title), items, checked);
	}

	private Integer[] showMultiChoice(String[] options) {
		return DialogHelper.showMultiChoice(options);
	}

	private Integer[] showMultiChoice(String[] options, boolean[] checked) {
		return DialogHelper.showMultiChoiceWithState(options, checked);
	}

	public void 信息框(Object text) {
		showMessage(toText(text));
	}

	public void 信息框(Object title, Object text) {
		showMessage(toText(title), toText(text));
	}

	public void 信息框(Object title, Object text, Object button) {
		showMessage(toText(title), toText(text), toText(button));
	}

	/**
	 * Dismisses the dialog stored by the most recent 进度框 call, so 进度框 has to have run first.
	 */
	public void 关闭进度框() {
		progressDialog.dismiss();
	}

	/**
	 * Chains to the String overload with an empty parameter and 淡出淡入, which leaves the system's
	 * default animation.
	 */
	public void 切换窗口(BaseWindow activity) {
		切换窗口(activity, "");
	}

	public void 切换窗口(BaseWindow activity, int transitionType) {
		切换窗口(activity, transitionType, "");
	}

	/**
	 * The target window goes to S5dActivity through its static setter before the start, not inside
	 * the intent. The caller's intent is reused and its class is overwritten to S5dActivity.
	 * overridePendingTransition has to follow startActivity directly to affect this transition.
	 */
	public void 切换窗口(BaseWindow activity, int transitionType, S5dIntent intent) {
		S5dActivity.setNextWindow(activity);
		intent.setClass(this.activity, S5dActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.startActivity(intent);
		switch (transitionType) {
			case 从右往左: {
				this.activity.overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
				break;
			}
			case 从左往右: {
				this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;
			}
			case 淡入淡出: {
				this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * The String parameter travels as the extra "参数"; an empty string is still put.
	 */
	public void 切换窗口(BaseWindow activity, int transitionType, String param) {
		S5dActivity.setNextWindow(activity);
		Intent intent = new Intent(this.activity, S5dActivity.class);
		intent.putExtra("参数", param);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.startActivity(intent);
		switch (transitionType) {
			case 从右往左: {
				this.activity.overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
				break;
			}
			case 从左往右: {
				this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;
			}
			case 淡入淡出: {
				this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Passing 淡出淡入 selects the default branch, so the system transition is kept.
	 */
	public void 切换窗口(BaseWindow activity, S5dIntent intent) {
		切换窗口(activity, 淡出淡入, intent);
	}

	public void 切换窗口(BaseWindow activity, String param) {
		切换窗口(activity, 淡出淡入, param);
	}

	/**
	 * A Number is truncated toward zero, so 3.9 gives 3 and -3.9 gives -3. A String must
	 * parse as a whole integer, so "3.5" ends in S5dException. Any other type, null included,
	 * yields 0.
	 */
	public int 到整数(Object val) {
		try {
			return (val instanceof Number) ? ((Number) val).intValue() :
					(val instanceof String) ? Integer.parseInt((String) val) : 0;
		} catch (Exception e) {
			throw new S5dException("到整数( 错误，因为该值无法转换为整数");
		}
	}

	public String 到文本(Object val) {
		return toText(val);
	}

	/**
	 * Each int is cast to char, keeping only its low 16 bits. Example: 到文本(72, 105) gives "Hi".
	 */
	public String 到文本(int... codePoints) {
		char[] chars = new char[codePoints.length];
		for (int i = 0; i < codePoints.length; i++) {
			chars[i] = (char) codePoints[i];
		}
		return new String(chars);
	}

	/**
	 * Without an index the first item, 0, is preselected.
	 */
	public int 单选框(String title, String[] items) {
		return DialogHelper.showSingleChoiceDialog(title, items, 0);
	}

	public int 单选框(String title, String[] items, int selectedIndex) {
		return DialogHelper.showSingleChoiceDialog(title, items, selectedIndex);
	}

	public int 单选框(String[] options) {
		return DialogHelper.selectSingleChoice(options);
	}

	public int 单选框(String[] options, int selectedIndex) {
		return DialogHelper.showSingleChoice(options, selectedIndex);
	}

	public BaseComponent 取布局() {
		return layout;
	}

	/**
	 * Each call wraps the host activity's current intent in a new S5dIntent.
	 */
	public S5dIntent 取意图() {
		return new S5dIntent(activity.getIntent());
	}

	public ComponentRegistry 取组件容器() {
		return componentContainer;
	}

	public void 启动意图(S5dIntent intent) {
		activity.startActivity(intent);
	}

	public Integer[] 多选框(Object title, String[] items) {
		return showMultiChoice(title, items);
	}

	public Integer[] 多选框(Object title, String[] items, boolean[] checked) {
		return showMultiChoice(title, items, checked);
	}

	public Integer[] 多选框(String[] options) {
		return showMultiChoice(options);
	}

	public Integer[] 多选框(String[] options, boolean[] checked) {
		return showMultiChoice(options, checked);
	}

	public String 密码输入框(String hint) {
		return DialogHelper.showPasswordInputOnly(hint);
	}

	public String 密码输入框(String title, String hint) {
		return DialogHelper.showPasswordInput(title, hint);
	}

	/**
	 * Below API 21 this does nothing.
	 */
	public void 导航栏颜色(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			activity.getWindow().setNavigationBarColor(color);
	}

	/**
	 * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
	 * IllegalArgumentException on anything else.
	 */
	public void 导航栏颜色(String hexColor) {
		导航栏颜色(Color.parseColor(hexColor));
	}

	public void 弹出提示(Object text) {
		showToast(toText(text));
	}

	public String 日期选择框() {
		return DialogHelper.showCurrentDate();
	}

	public String 日期选择框(int year, int month, int day) {
		return DialogHelper.showDatePicker(year, month, day);
	}

	public String 时间选择框() {
		return DialogHelper.showCurrentTime();
	}

	public String 时间选择框(int hour, int minute) {
		return DialogHelper.showTimePicker(hour, minute);
	}

	/**
	 * Every branch ends in val1.equals(val2), so the result is plain equals of the first argument,
	 * which is type-strict. Example: Integer 1 and Double 1.0 give false, and Integer 2 and
	 * Integer 2 give true.
	 */
	public boolean 是否相等(Object val1, Object val2) {
		boolean ret = false;
		if (val1 instanceof Integer && val2 instanceof Integer) {
			ret = val1.equals(val2);
		} else if (val1 instanceof Boolean && val2 instanceof Boolean) {
			ret = val1.equals(val2);
		} else if (val1 instanceof Double && val2 instanceof Double) {
			ret = val1.equals(val2);
		} else if (val1 instanceof Float && val2 instanceof Float) {
			ret = val1.equals(val2);
		} else {
			ret = val1.equals(val2);
		}
		return ret;
	}

	public void 显示标题栏() {
		activity.getActionBar().show();
	}

	public void 显示标题栏返回键() {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * With no host activity yet, the subclass's simple class name stands in for the title.
	 */
	public String 标题() {
		return activity == null ? getClass().getSimpleName() : activity.getTitle().toString();
	}

	public void 标题(String title) {
		if (activity != null)
			activity.setTitle(title);
	}

	public void 添加子菜单(int group, int id, int order, String title) {
		activity.menu.addSubMenu(group, id, order, title);
	}

	/**
	 * The submenu is added before the icon is opened, so a missing asset only drops the icon; the
	 * IOException is swallowed.
	 */
	public void 添加子菜单(int group, int id, int order, String title, String iconPath) {
		try {
			SubMenu subMenu = activity.menu.addSubMenu(group, id, order, title);
			InputStream icon = activity.getAssets().open(iconPath);
			subMenu.setIcon(Drawable.createFromStream(icon, iconPath));
			icon.close();
		} catch (IOException e) {
		}
	}

	/**
	 * The component is only registered under the name in the registry; it is not added to the
	 * visible layout.
	 */
	public void 添加容器组件(String name, BaseComponent component) {
		componentContainer.register(name, component);
	}

	public void 添加组件(BaseComponent component) {
		layout.addChild(component);
	}

	/**
	 * Width and height are handed to the root layout's addChildWithSize together with the
	 * component.
	 */
	public void 添加组件(BaseComponent component, int width, int height) {
		layout.addChildWithSize(component, width, height);
	}

	/**
	 * Menu calls go through activity.menu, so they need the host's menu to exist, such as during
	 * the 创建菜单 event.
	 */
	public void 添加菜单(int group, int id, int order, String title) {
		activity.menu.add(group, id, order, title);
	}

	/**
	 * The item is added before the icon is opened, so an unreadable icon still leaves the item in
	 * the menu without an icon.
	 */
	public void 添加菜单(int group, int id, int order, String title, String iconPath) {
		try {
			MenuItem item = activity.menu.add(group, id, order, title);
			InputStream icon = activity.getAssets().open(iconPath);
			item.setIcon(Drawable.createFromStream(icon, iconPath));
			icon.close();
		} catch (IOException e) {
		}
	}

	public void 添加菜单(String title) {
		activity.menu.add(title);
	}

	public void 添加菜单(String title, String iconPath) {
		try {
			MenuItem item = activity.menu.add(title);
			InputStream icon = activity.getAssets().open(iconPath);
			item.setIcon(Drawable.createFromStream(icon, iconPath));
			icon.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Only API 23 and later. setSystemUiVisibility replaces every flag at once: true sets
	 * light-status-bar and layout-fullscreen, so content also draws under the status bar; false
	 * sets SYSTEM_UI_FLAG_VISIBLE, clearing both.
	 */
	public void 状态栏字体黑色(boolean dark) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			if (dark) {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			} else {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
	}


	/**
	 * The translucent flag needs API 19; the explicit transparent color is set only from API 21,
	 * where setStatusBarColor exists.
	 */
	public void 状态栏透明() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.setStatusBarColor(Color.TRANSPARENT);
			}
		}
	}

	public void 状态栏颜色(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			activity.getWindow().setStatusBarColor(color);
	}

	public void 状态栏颜色(String hexColor) {
		状态栏颜色(Color.parseColor(hexColor));
	}

	/**
	 * The process ends at once, so the pause, stop and destroy events are not dispatched through
	 * the normal lifecycle.
	 */
	public void 结束程序() {
		Process.killProcess(Process.myPid());
	}

	public void 结束窗口() {
		activity.finish();
	}

	/**
	 * The transition is overridden right after finish, as Android requires. Here 淡出淡入 has its own
	 * case, fade_out entering and fade_in leaving; any other value keeps the default.
	 */
	public void 结束窗口(int transitionType) {
		activity.finish();
		switch (transitionType) {
			case 从右往左: {
				activity.overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
				break;
			}
			case 从左往右: {
				activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;
			}
			case 淡入淡出: {
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			}
			case 淡出淡入: {
				activity.overridePendingTransition(android.R.anim.fade_out, android.R.anim.fade_in);
				break;
			}
		}
	}

	/**
	 * The broadcast is limited to one fixed package and action, and the text, after toText, rides
	 * in the extra "msg".
	 */
	public void 调试输出(Object text) {
		Intent intent = new Intent();
		intent.setPackage("com.develop.briletec");
		intent.setAction("com.briletec.LOGCAT");
		intent.putExtra("msg", toText(text));
		activity.sendBroadcast(intent);
	}

	public String 输入框(String title) {
		return DialogHelper.showInput(title);
	}

	public String 输入框(String title, String hint) {
		return DialogHelper.showInputDialog(title, hint);
	}

	public String 输入框(String title, String hint, String defaultValue) {
		return DialogHelper.showInputDialogWithHint(title, hint, defaultValue);
	}

	/**
	 * Forwards raw animation resource ids; it affects only a start or finish that has just
	 * happened.
	 */
	public void 过渡动画(int enterAnim, int exitAnim) {
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	public void 进度框(String message) {
		进度框("", message);
	}

	/**
	 * The dialog cannot be cancelled by the user, so it stays until 关闭进度框. An empty title leaves
	 * the title unset, and title must not be null. Each call replaces the stored dialog without
	 * dismissing the old one.
	 */
	public void 进度框(String title, String message) {
		progressDialog = new ProgressDialogComponent(message);
		progressDialog.setCancelable(false);
		if (!title.equals("")) {
			progressDialog.setTitle(title);
		}
		progressDialog.show();
	}

	public void 隐藏标题栏() {
		activity.getActionBar().hide();
	}

	public void 隐藏标题栏返回键() {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

	/**
	 * Returns the chosen color as an int from DialogHelper.
	 */
	public int 颜色选择框(String title) {
		return DialogHelper.showColorDialog(title);
	}

	public int 颜色选择框(String title, int initialColor) {
		return DialogHelper.showColorDialog(title, initialColor);
	}
}
