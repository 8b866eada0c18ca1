/*
 * Moves through the app by its menus, with the TiebaStub rule in place: from the launcher screen
 * to the add-account screen, then to home and sign-in. The first test checks that the add screen
 * loads its login site and that 获取BDUSS only reports a missing value until a BDUSS cookie exists.
 * It also checks that confirming the value copies it to the clipboard and writes it to
 * TiebaBduss.txt under the files path, where sign-in then succeeds with it.
 */
package top.alvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.briletec.core.android.S5dActivity;
import com.briletec.core.util.FileUtils;
import com.briletec.core.util.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAccountScreenTest {
    @Rule
    public final TiebaStub stub = new TiebaStub();

    /**
     * Each menu step must finish the current screen; the returned activity is built from the
     * intent that screen started.
     */
    private static S5dActivity open(S5dActivity from, String menu) {
        App.clickMenu(from, menu);
        assertTrue(from.isFinishing());
        return App.next(from);
    }

    @Test
    public void addAccountSavesTheBdussThatSignInUses() throws Exception {
        S5dActivity add = open(App.start(), "添加");
        assertEquals("添加账号", add.getTitle().toString());
        assertEquals("https://tieba.baidu.com", shadowOf((WebView) add.findViewById(1)).getLastLoadedUrl());
        String bdussFile = StorageUtils.getFilesPath() + "/TiebaBduss.txt";
        // The file already exists once the add screen is shown, before any value is saved.
        assertTrue(FileUtils.exists(bdussFile));

        App.clickMenu(add, "获取BDUSS");
        assertEquals("未检测到BDUSD信息，请登录！", ShadowToast.getTextOfLatestToast());
        // With no BDUSS cookie present there is only the toast, and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The login page leaves its cookies, as on a device.
        CookieManager.getInstance().setCookie("baidu.com", "BAIDUID=4A1F:FG=1");
        CookieManager.getInstance().setCookie("baidu.com", "BDUSS=alice-bduss-7f3a");
        CookieManager.getInstance().setCookie("baidu.com", "STOKEN=93bc");
        App.clickMenu(add, "获取BDUSS");
        // The toast lists the cookies in the order they were set, joined by "; ".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cookie:BAIDUID=4A1F:FG=1; BDUSS=alice-bduss-7f3a"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("BDUSS信息", shadowOf(dialog).getTitle().toString());
        // The dialog shows only the BDUSS cookie's value, without the other cookies.
        assertEquals("alice-bduss-7f3a", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The copy and save finish off the click's call stack, so the test polls for the toast.
        App.waitFor(() -> "BDUSS已复制且已配置到本地".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alice-bduss-7f3a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("alice-bduss-7f3a", FileUtils.readFile(bdussFile));
        // The value goes under the files path only, not the root path.
        assertFalse(FileUtils.exists(StorageUtils.getRootPath() + "/TiebaBduss.txt"));

        S5dActivity home = open(add, "主页");
        S5dActivity signIn = open(home, "签到");
        // Sign-in writes into the view with id 2 as its replies arrive, so the test waits for the
        // success text.
        App.waitFor(() -> ((TextView) signIn.findViewById(2)).getText().toString().contains("签到成功:原神"));
    }

    @Test
    public void menusMoveBetweenScreens() throws Exception {
        S5dActivity add = open(App.start(), "添加");
        assertEquals("添加账号", add.getTitle().toString());
        S5dActivity home = open(add, "主页");
        assertEquals("极四维贴吧签到", home.getTitle().toString());
        S5dActivity signIn = open(home, "签到");
        assertEquals("签到", signIn.getTitle().toString());
        assertEquals("添加账号", open(signIn, "添加").getTitle().toString());
    }
}
