/*
 * End-to-end Robolectric tests of the sign-in screen against the local HTTPS server that the
 * TiebaStub rule runs for each test, using the accounts that server reads from its file. Each test
 * writes a BDUSS where the add-account screen would, presses the sign-in control on the home
 * screen, then polls the new activity's console text until the expected lines appear. They cover
 * signing in to every forum, a second run answered as already signed, an account with an empty
 * forum group, and a BDUSS the server does not know.
 */
package top.alvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.briletec.core.android.S5dActivity;
import com.briletec.core.util.FileUtils;
import com.briletec.core.util.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TiebaSignInTest {
    @Rule
    public final TiebaStub stub = new TiebaStub();

    /** Saves the BDUSS as AddAccountScreen does, then presses 签到 on the home screen. */
    private S5dActivity signIn(String bduss) throws Exception {
        S5dActivity home = App.start();
        FileUtils.writeFile(StorageUtils.getFilesPath() + "/TiebaBduss.txt", bduss);
        home.findViewById(3).performClick();
        // Pressing the control must finish the home activity and start the sign-in one, which
        // App.next returns.
        assertTrue(home.isFinishing());
        return App.next(home);
    }

    private static String console(S5dActivity signIn) {
        // View id 2 of the sign-in activity holds the console that the run writes its lines into.
        return ((TextView) signIn.findViewById(2)).getText().toString();
    }

    @Test
    public void signsInToEveryForumAndShowsDecodedRepliesNewestFirst() throws Exception {
        S5dActivity signIn = signIn("alice-bduss-7f3a");
        assertEquals("签到", signIn.getTitle().toString());
        // Splitting on a marker that never ends the text gives one more piece than it has
        // occurrences, so length 4 means three forums were signed in; the later counts work the
        // same way.
        App.waitFor(() -> console(signIn).split("签到成功").length == 4);
        String console = console(signIn);
        System.out.println(console);
        // The groups are signed in gconforum first; each new line goes on top.
        assertTrue(console.indexOf("正在签到:java") < console.indexOf("正在签到:李白"));
        assertTrue(console.indexOf("正在签到:李白") < console.indexOf("正在签到:原神"));
        for (String forum : new String[] {"原神", "李白", "java"}) {
            assertTrue(console.indexOf("签到成功:" + forum) < console.indexOf("正在签到:java"));
        }
        // A literal backslash-u here would mean the server's escaped JSON reached the screen
        // without being decoded.
        assertFalse(console.contains("\\u"));
        String cache = FileUtils.readFile(StorageUtils.getRootPath() + "/TieBa.txt");
        assertTrue(cache.contains("\"name\":\"原神\"") && cache.contains("\"name\":\"李白\"") && cache.contains("\"name\":\"java\""));

        // Signing in again the same day: every forum answers that it is signed already.
        App.clickMenu(signIn, "主页");
        S5dActivity home = App.next(signIn);
        home.findViewById(3).performClick();
        S5dActivity again = App.next(home);
        App.waitFor(() -> console(again).split("已经签过了").length == 4);
        assertFalse(console(again).contains("签到成功"));
    }

    @Test
    public void emptyForumArraySignsInToTheOtherOnly() throws Exception {
        S5dActivity signIn = signIn("bob-bduss-2e81");
        App.waitFor(() -> console(signIn).contains("签到成功:足球"));
        // Pieces minus one is the number of forums the run started on, so exactly one forum was
        // tried.
        assertEquals(1, console(signIn).split("正在签到").length - 1);
    }

    @Test
    public void refusedLoginOffersToLogInAgain() throws Exception {
        S5dActivity signIn = signIn("unknown-bduss");
        App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录贴吧", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A refused login must stop the run before any forum is tried.
        assertFalse(console(signIn).contains("正在签到"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(signIn::isFinishing);
        assertEquals("添加账号", App.next(signIn).getTitle().toString());
    }
}
