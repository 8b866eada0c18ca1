/*
 * Wraps one Android view as a scriptable component. The constructor calls the subclass's
 * createView and tags the view with this component. For the listed view types it also attaches
 * click, long-click and touch listeners, which turn user input into named events through
 * EventDispatcher. The size setters treat -1 and -2 as MATCH_PARENT and WRAP_CONTENT and convert
 * any other value from dp to pixels, scaling against the screen when the parent is an
 * AbsoluteLayout. updateLayoutParams must run after the view is added to a parent, because the
 * margin setters depend on the params it caches.
 */
package com.briletec.core.components;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.briletec.core.android.BaseWindow;
import com.briletec.core.android.S5dActivity;
import com.briletec.core.components.drawer.DrawerLayoutParams;
import com.briletec.core.components.pager.CustomWidget;
import com.briletec.core.event.EventDispatcher;
import com.briletec.core.exception.LayoutException;
import com.briletec.core.util.ScreenMetrics;

public abstract class BaseComponent extends Component implements View.OnFocusChangeListener {


    /**
     * Plain public property fields; assigning them directly runs no code and does not change the
     * view.
     */
    public String name = "";
    public String tag = "";
    public StateListDrawable background;
    public String description = "";
    public int rotation = 0;
    public int scaleX = 0;
    public int scaleY = 0;
    /**
     * 文本行数
     */
    public int maxLines = 2;
    public boolean enabled = true;
    public boolean clickable = true;
    public boolean focusable = true;
    public boolean visible = true;

    /**
     * 右侧外边距值
     */
    public int marginRightDp = 0;
    /**
     * 底部外边距值
     */
    public int marginBottomDp = 0;
    /**
     * 左侧内边距值
     */
    public int paddingLeftDp = 0;
    /**
     * 顶部内边距值
     */
    public int paddingTopDp = 0;
    /**
     * 右侧内边距值
     */
    public int paddingRightDp = 0;
    /**
     * 底部内边距值
     */
    public int paddingBottomDp = 0;

    /**
     * Z轴值
     */
    public int elevation = 0;
    /**
     * 左侧外边距
     */
    public int marginLeftDp = 0;
    /**
     * 顶部外边距
     */
    public int marginTopDp = 0;
    public int scrollX = 0;
    public int scrollY = 0;
    public int textGravity = Gravity.CENTER;
    public int minWidth = 0;
    public int minHeight = 0;
    public int maxWidth = 0;
    public int maxHeight = 0;
    /**
     * Last raw value passed to setWidth or setHeight: the -1 or -2 sentinel, or a dp count, never
     * pixels.
     */
    public int widthSpec = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int heightSpec = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.START;
    /**
     * Created once by createView in the constructor and not reassigned in this class;
     * package-private so the listeners can read its id.
     */
    View view;
    public AssetManager assets;
    private int widthValue;
    private int heightValue;

    private int marginLeftPx = 0;
    private int marginTopPx = 0;
    private int marginRightPx = 0;
    private int marginBottomPx = 0;
    /**
     * Margins in pixels as last converted by the margin setters; applyMargins writes all four
     * together, so a side that was never set stays 0.
     */
    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginRight = 0;
    private int marginBottom = 0;
    /**
     * The params applied to the view: either read from the view by updateLayoutParams, or created
     * as plain ViewGroup.LayoutParams by the size setters while still null; plain params cannot
     * carry margins.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Typed references to the same params object, filled by updateLayoutParams; in this class only
     * absoluteParams is read, to choose the screen-scaled size path.
     */
    private LinearLayout.LayoutParams linearParams;

    private AbsoluteLayout.LayoutParams absoluteParams;

    private FrameLayout.LayoutParams frameParams;

    private FrameLayout.LayoutParams frameParamsAlt;

    private RelativeLayout.LayoutParams relativeParams;
    private DrawerLayoutParams customParams;
    /**
     * Optional second receiver; when non-null, the listeners also report each event to it with the
     * view id.
     */
    public ComponentEvents eventListener;
    private WindowManager windowManager;
    GradientDrawable gradientDrawable;

    private ClickListener clickListener;
    private LongClickListener longClickListener;
    private TouchListener touchListener;
    /**
     * Raw screen coordinates of the previous and current touch event, written by TouchListener.
     */
    int previousTouchX, previousTouchY;
    int touchX, touchY;


    /**
     * createView runs here, before any subclass field initializer or constructor body, so a
     * subclass field it assigns must have no initializer or it will be overwritten.
     */
    public BaseComponent() {
        super();
        this.view = createView();
        this.gradientDrawable = new GradientDrawable();
        init();
    }

    protected abstract View createView();

    // Scales a dp value relative to the default design density.
    public int scaleToDevice(float value) {
        Resources resources = S5dActivity.getInstance().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        double realDensity = 1.0 / (density / BaseWindow.getDefaultDensity());
        value = value * density;
        // The net factor is defaultDensity / density, so the result is value × default density,
        // rounded; e.g. density 3.0, default 2.0, value 10: 10 × 3 = 30, × 0.667 = 20, + 0.5
        // truncates to 20.
        return (int) (realDensity * value + 0.5);
    }

    /**
     * Stores the dp value and its pixel form, then reapplies all four margins; throws
     * LayoutException unless updateLayoutParams has already cached margin-capable params.
     */
    public void setMarginLeft(int marginLeft) {
        this.marginLeftDp = marginLeft;
        this.marginLeft = dpToPx(marginLeft);
        applyMargins();
    }

    public void setMarginTop(int marginTop) {
        this.marginTopDp = marginTop;
        this.marginTop = dpToPx(marginTop);
        applyMargins();
    }

    /**
     * Fails when layoutParams is null or is the plain ViewGroup.LayoutParams the size setters
     * create before the view has a parent; instanceof is also false for null.
     */
    private void applyMargins() {
        if (!(this.layoutParams instanceof ViewGroup.MarginLayoutParams))
            throw new LayoutException("自适应布局与滚动布局不可设置外边距");
        ViewGroup.MarginLayoutParams layoutMargins = (ViewGroup.MarginLayoutParams) this.layoutParams;
        layoutMargins.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * Called by TouchListener on ACTION_DOWN with raw screen coordinates.
     */
    public void notifyPressed(int x, int y) {
        EventDispatcher.dispatchEvent(this, "被按下", x, y);
    }

    public void notifyMoved(int fromX, int fromY, int toX, int toY) {
        EventDispatcher.dispatchEvent(this, "被移动", fromX, fromY, toX, toY);
    }

    public void notifyReleased(int x, int y) {
        EventDispatcher.dispatchEvent(this, "被弹起", x, y);
    }

    /**
     * Parsing keeps "-1" and "-2" as sentinels; non-numeric or null text throws
     * NumberFormatException.
     */
    public void setWidth(String width) {
        setWidth(Integer.parseInt(width));
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for non-negative input, e.g. 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28; negative input rounds toward zero instead, so -10 at
     * density 2 gives -19.
     */
    public int dpToPx(float dps) {
        Resources resources = S5dActivity.getInstance().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        float result = density * dps + 0.5f;
        return (int) result;
    }

    /**
     * Runs once from the constructor, after the view exists.
     */
    public void init() {
        this.background = new StateListDrawable();
        assets = S5dActivity.getInstance().getResources().getAssets();
        windowManager = (WindowManager) S5dActivity.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // The tag lets code that holds only the View find its component.
        if (view != null)
            view.setTag(this);
        // Only these view types get input listeners; other views, such as the WebView of
        // WebComponent, report no click, long-click or touch events.
        if (view instanceof TextView || view instanceof LinearLayout || view instanceof GridLayout || view instanceof ProgressBar || view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof CustomWidget || view instanceof ImageView || view instanceof VideoView) {
            bindListeners();
        }
    }

    public void setHeight(String height) {
        setHeight(Integer.parseInt(height));
    }

    /**
     * Replaces any click, long-click or touch listener already on the view, since a view holds one
     * of each.
     */
    public void bindListeners() {
        clickListener = new ClickListener(this);
        longClickListener = new LongClickListener(this);
        touchListener = new TouchListener(this);

        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
        view.setOnTouchListener(touchListener);
    }


    public void notifyLongPressed() {
        EventDispatcher.dispatchEvent(this, "被长按");
    }

    public void notifyClicked() {
        EventDispatcher.dispatchEvent(this, "被单击");
    }

    public void notifyFocused() {
        EventDispatcher.dispatchEvent(this, "获得焦点");
    }

    public void notifyBlurred() {
        EventDispatcher.dispatchEvent(this, "失去焦点");
    }

    /**
     * Returns null until the view has been added to a parent or given params by a size setter.
     */
    public final ViewGroup.LayoutParams getLayoutParams() {
        return getView().getLayoutParams();
    }

    public View getView() {
        return this.view;
    }

    /**
     * Call after the view is added to a parent: it caches the parent-specific params, along with
     * the typed reference that setWidth, setHeight and the margin setters read.
     */
    public void updateLayoutParams() {
        layoutParams = getLayoutParams();
        if(layoutParams instanceof LinearLayout.LayoutParams){
            linearParams = (LinearLayout.LayoutParams) layoutParams;

        } else if(layoutParams instanceof AbsoluteLayout.LayoutParams){
            absoluteParams = (AbsoluteLayout.LayoutParams)layoutParams;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            relativeParams = (RelativeLayout.LayoutParams)layoutParams;
        } else if(layoutParams instanceof FrameLayout.LayoutParams){
            frameParams = (FrameLayout.LayoutParams)layoutParams;
        } else if(layoutParams instanceof FrameLayout.LayoutParams){
            frameParamsAlt = (FrameLayout.LayoutParams)layoutParams;
        } else if (layoutParams instanceof DrawerLayoutParams) {
            customParams = (DrawerLayoutParams) layoutParams;
        }
    }

    /**
     * -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, and any other number is dp; with no
     * cached params it creates plain params with WRAP_CONTENT height, which cannot take margins.
     */
    public void setWidth(int width) {
      this.widthSpec = width;
      if (width == -1) {
        if(this.layoutParams==null){
          this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
      } else if (width == -2) {
        if(this.layoutParams==null){
          this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
          layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
      } else {
        if(this.layoutParams==null){
          // Not yet in any layout, so the plain dp-to-px conversion used outside an AbsoluteLayout.
          this.layoutParams = new ViewGroup.LayoutParams(dpToPx(width), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
          if (absoluteParams != null) {
            // Screen width × device-scaled value / design width, computed in double; e.g. screen
            // 1080, design width 720 and a scaled value of 360 give 540 px.
            layoutParams.width = (int) (ScreenMetrics.getWidth() / 1.0 * (scaleToDevice(width) / 1.0 / (BaseWindow.getDefaultWidth() / 1.0)));
          } else {
            layoutParams.width = dpToPx(width);
          }
        }
      }
      this.widthValue = width;
      // Setting the params again makes the view request a new layout, even when the same object
      // was edited in place.
      this.view.setLayoutParams(layoutParams);

    }

    /**
     * Mirrors setWidth for height; newly created plain params get WRAP_CONTENT width.
     */
    public void setHeight(int height) {
       this.heightSpec = height;
        if(height==-1){
          if(this.layoutParams==null){
            this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
          } else
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if(height==-2){
          if(this.layoutParams==null){
            this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);}
          else
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
          if(this.layoutParams==null)
            this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(height));
          else
          {
         	 // Same screen scaling as setWidth, using screen height and design height.
         	 if (absoluteParams != null)
              layoutParams.height = (int) (ScreenMetrics.getHeight() / 1.0 * (scaleToDevice(height) / 1.0 / (BaseWindow.getDefaultHeight() / 1.0)));
            else
              layoutParams.height = dpToPx(height);
          }
        }
        this.heightValue = height;

        this.view.setLayoutParams(layoutParams);

    }



    /**
     * Maps focus gained and lost to the two focus events; it fires only if this component is
     * registered as the view's focus listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            notifyFocused();
        else
            notifyBlurred();
    }
}
