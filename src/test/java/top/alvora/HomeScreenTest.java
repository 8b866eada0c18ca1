/*
 * Robolectric tests of the home screen started through App.start: its title, menu items, first two
 * texts and visible sign-in control, the help dialog whose two buttons both open the same web page
 * through a view intent, and the exit item, which kills the app's own process. Each test starts
 * its own home activity, so none depends on another.
 */
package top.alvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.briletec.core.android.S5dActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void startShowsHomeScreen() throws Exception {
        S5dActivity home = App.start();
        // Texts are gathered from the whole content view, so the asserts below depend on the order
        // in which App.texts returns them.
        List<String> texts = App.texts(home.findViewById(android.R.id.content));
        System.out.println("title: " + home.getTitle() + "\nmenu: " + App.menu(home) + "\ntexts: " + texts);
        assertEquals("极四维贴吧签到", home.getTitle().toString());
        assertEquals(Arrays.asList("添加", "签到", "帮助", "退出"), App.menu(home));
        assertEquals("签到", texts.get(0));
        assertTrue(texts.get(1).startsWith("本来想做个列表显示账号所有贴吧的"));
        // View id 3 is the control that TiebaSignInTest clicks to start signing in; here it only
        // has to be visible.
        assertEquals(View.VISIBLE, home.findViewById(3).getVisibility());
        assertTrue(home.getActionBar().isShowing());
    }

    @Test
    public void helpButtonsOpenTheAuthorsPage() throws Exception {
        S5dActivity home = App.start();
        // The menu is opened again on every pass because the previous button press closed the
        // dialog; the positive and the negative button must both lead to the same intent.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            App.clickMenu(home, "帮助");
            AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("帮助", shadowOf(help).getTitle().toString());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "访问官网" : "检查更新", help.getButton(button).getText().toString());
            help.getButton(button).performClick();
            // Idling the main looper runs any work the click posted, so the started activity is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent browser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://author-blog.example", browser.getDataString());
        }
    }

    @Test
    public void exitEndsTheProcess() throws Exception {
        S5dActivity home = App.start();
        App.clickMenu(home, "退出");
        // Robolectric's ShadowProcess records killProcess calls instead of ending the JVM, so the
        // test can still check the pid afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
