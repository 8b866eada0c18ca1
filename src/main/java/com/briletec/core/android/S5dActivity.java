/*
 * Hosts a BaseWindow inside an Android activity and forwards each lifecycle, menu, key,
 * configuration and result callback to it. A window is handed over through the static nextWindow
 * before the activity starts. onCreate takes that window, or builds the manifest's main window by
 * reflection when none is waiting. The static instance tracks the most recently created or resumed
 * activity, which the utility classes use as their context. Result listeners sit in a static list
 * and run before the window's own result callback.
 */
package com.briletec.core.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The one host activity: it shows the window handed on by setNextWindow, or creates the main
 * window that the manifest names in its "mainWindow" meta-data, and passes its life to it.
 */
public class S5dActivity extends Activity {
    /**
     * Set in onCreate and again in onResume, so after returning to an earlier activity it points
     * back at that one. It is null until the first onCreate.
     */
    private static S5dActivity instance;
    /**
     * Read and cleared in onCreate, so only the next created activity takes it; any later onCreate
     * without a new call falls back to the main window.
     */
    private static BaseWindow nextWindow;
    // Components register with the activity in front while their window is built, which may be
    // the previous activity, so the listeners are shared.
    private static final List<ActivityResultListener> resultListeners = new ArrayList<>();
    /**
     * Assigned in onCreateOptionsMenu just before the window's onCreateOptionsMenu, so the window
     * can add items to it there.
     */
    public Menu menu;
    private BaseWindow window;

    public static S5dActivity getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static void setNextWindow(BaseWindow window) {
        nextWindow = window;
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        window = nextWindow;
        nextWindow = null;
        if (window == null) {
            // The named class needs a public no-argument constructor; any reflective failure or
            // missing activity info ends creation with a RuntimeException.
            try {
                String name = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString("mainWindow");
                window = (BaseWindow) Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        // Set before getRootView and onCreated so the window can reach its activity while building
        // its views.
        window.activity = this;
        setContentView(window.getRootView());
        window.onCreated();
        // The text extra under "参数" is delivered after onCreated, so the window handles it with
        // its views already built.
        String extras = getIntent().getStringExtra("参数");
        if (extras != null) {
            window.onReceivedExtras(extras);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        window.onCreateOptionsMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the home button are told apart only by title text, so two items with
        // the same title reach the window alike.
        if (item.getItemId() == android.R.id.home) {
            window.onActionBarBackClicked();
        } else {
            window.onMenuItemSelected(String.valueOf(item.getTitle()));
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key still goes to super afterwards, so default handling such as back still happens.
        window.onKeyDown(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        window.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        window.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        window.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        window.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        window.onConfigChanged(newConfig.orientation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterating a copy lets a listener register further listeners without a
        // ConcurrentModificationException; all listeners run before the window.
        for (ActivityResultListener listener : new ArrayList<>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        // A null data intent stays null rather than being wrapped.
        window.onActivityResult(requestCode, resultCode, data == null ? null : new S5dIntent(data));
    }
}
