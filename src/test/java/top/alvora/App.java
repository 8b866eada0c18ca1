/*
 * Boots the app from the launcher intent in the manifest and follows it between activities the way
 * Android would, using Robolectric's activity controllers and shadows. start resolves and builds
 * the launcher activity. show and next build S5dActivity instances, either from a window handed
 * over beforehand or from the intent the previous activity started. clickMenu and menu work on the
 * shadow's options menu, and waitFor lets work from other threads land on the main looper.
 */
package top.alvora;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.briletec.core.android.BaseWindow;
import com.briletec.core.android.S5dActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does and moves through it as a user would.
 */
public class App {
    /** Builds the launcher activity that the manifest names. */
    public static S5dActivity start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("top.alvora");
        // asSubclass throws if the named class is not an Activity, and the cast below requires the
        // launcher to be an S5dActivity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (S5dActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the window on to a new S5dActivity, as 切换窗口 does, and builds that activity. */
    public static ActivityController<S5dActivity> show(BaseWindow window, Intent intent) {
        // The window must be set before the activity is built, because the new activity picks it
        // up while it is created.
        S5dActivity.setNextWindow(window);
        return Robolectric.buildActivity(S5dActivity.class, intent).setup();
    }

    /** Builds the activity that the given one started last. */
    public static S5dActivity next(Activity from) {
        // The started intent is consumed, so a second call returns the activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(S5dActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop stops once the condition holds, or after 400 rounds of 50 ms, about 20 seconds;
        // the assertion then fails if it still does not hold.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            // idle runs the tasks other threads have posted to the main looper since the last
            // round.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static List<String> menu(Activity activity) {
        List<String> titles = new ArrayList<>();
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    public static void clickMenu(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(item.getTitle().toString())) {
                // Passing the options-panel feature makes this behave like a tap on the options
                // menu.
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
        }
        // An unknown title fails the test and names that title.
        throw new AssertionError("no menu item " + title);
    }

    /** The texts of the TextViews under view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first. A TextView's own text is taken, and it is not searched as a
        // group.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
