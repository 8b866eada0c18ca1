/*
 * Opens each blocking dialog through the window's methods and checks what it shows, then checks
 * which outcome it leaves in DialogHelper's static fields once a button closes it. Each test finds
 * the open dialog as Robolectric's latest dialog and changes its controls. It then presses a
 * button through wakes, which counts the queued main-looper tasks that threw a plain
 * RuntimeException. Exactly one such throw per closing button is the sign that the dialog tried to
 * release its waiter. The results are static fields, so every assertion reads the value left by
 * the dialog closed just before it.
 */
package com.briletec.core.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.briletec.core.android.TestWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import top.alvora.App;

/**
 * The blocking dialogs as their methods build them. Under LEGACY looper mode the nested wait
 * returns at once and the dialog stays up; a button's wake reaches UiHandler, which throws.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class BlockingDialogsTest {
    private TestWindow window;

    @Before
    public void startApp() throws Exception {
        // The launcher activity is built first, so the app is running before each test's fresh
        // TestWindow is made.
        App.start();
        window = new TestWindow();
    }

    /** Clicks the view and runs what it queues; returns how many wakes reached UiHandler. */
    private static int wakes(View button) {
        return wakes(button::performClick);
    }

    private static int wakes(Runnable action) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Pausing the looper makes the work that the click posts queue up instead of running
        // inside performClick. The loop below can then run each task itself and count every throw.
        looper.pause();
        action.run();
        int wakes = 0;
        // The loop repeats until the scheduler is empty, so tasks queued by other tasks are also
        // run and counted.
        while (looper.getScheduler().size() > 0) {
            try {
                looper.runOneTask();
            } catch (RuntimeException e) {
                // Any subclass of RuntimeException fails the test here, so only the plain
                // RuntimeException a wake produces is counted.
                assertEquals(RuntimeException.class, e.getClass());
                wakes++;
            }
        }
        // Unpausing lets work posted later in the test run at once again.
        looper.unPause();
        return wakes;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Button button(int which) {
        return latest().getButton(which);
    }

    private static void clickItem(int position) {
        ListView list = latest().getListView();
        // The row view comes from the adapter, and position is passed as both position and id. The
        // list then updates its checked state and calls the dialog's item listener as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void inputAndPasswordDialogs() {
        window.输入框("名字", "默认", "提示");
        EditText input = (EditText) shadowOf(latest()).getView();
        assertEquals("名字", shadowOf(latest()).getTitle().toString());
        assertEquals("默认", input.getText().toString());
        assertEquals("提示", input.getHint().toString());
        input.setText("你好");
        // One wake means the positive button stored the typed text and released the wait exactly
        // once.
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("你好", DialogHelper.inputText);

        // This overload takes only a title. The negative button discards the typed "不要" and leaves
        // inputText as "".
        window.输入框("名字");
        ((EditText) shadowOf(latest()).getView()).setText("不要");
        assertEquals(1, wakes(button(DialogInterface.BUTTON_NEGATIVE)));
        assertEquals("", DialogHelper.inputText);

        window.密码输入框("密码");
        input = (EditText) shadowOf(latest()).getView();
        // The password dialog's field combines the text class with the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
        input.setText("s3cret");
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("s3cret", DialogHelper.inputText);
    }

    @Test
    public void singleChoiceDialog() {
        String[] items = {"甲", "乙", "丙"};
        window.单选框("选一个", items, 1);
        assertEquals(3, latest().getListView().getCount());
        // The row checked at the start comes from the third argument.
        assertEquals(1, latest().getListView().getCheckedItemPosition());
        clickItem(2);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals(2, DialogHelper.singleChoiceIndex);

        window.单选框("选一个", items, 1);
        clickItem(0);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_NEGATIVE)));
        // Cancelling after clicking row 0 leaves 1, the index the dialog was opened with. It is
        // neither the clicked row nor the previous result 2.
        assertEquals(1, DialogHelper.singleChoiceIndex);

        window.单选框("选一个", items, 2);
        // Confirming without clicking gives back the initial index, here 2.
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals(2, DialogHelper.singleChoiceIndex);
    }

    @Test
    public void multiChoiceDialog() {
        String[] items = {"甲", "乙", "丙"};
        window.多选框("选几个", items);
        // Item clicks only toggle choices and wake nothing, so both counts are 0 and the dialog is
        // still waiting for a button.
        assertEquals(0, wakes(() -> clickItem(2)) + wakes(() -> clickItem(0)));
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        // The result lists indices in click order, 2 before 0, not sorted.
        assertArrayEquals(new Integer[] {2, 0}, DialogHelper.multiChoiceResult);

        window.多选框(items, new boolean[] {true, false, false});
        assertTrue(latest().getListView().isItemChecked(0));
        assertEquals(1, wakes(button(DialogInterface.BUTTON_NEGATIVE)));
        // Cancelling gives null, not an empty array.
        assertNull(DialogHelper.multiChoiceResult);

        window.多选框(items, new boolean[] {true, false, true});
        // Clicking row 1 twice checks it and then unchecks it, so only the preset rows 0 and 2
        // remain.
        clickItem(1);
        clickItem(1);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertArrayEquals(new Integer[] {0, 2}, DialogHelper.multiChoiceResult);
    }

    @Test
    public void dateDialog() {
        // The month argument counts from zero, and month and day are padded to two digits: 2024,
        // 1, 5 becomes "2024/02/05".
        window.日期选择框(2024, 1, 5);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("2024/02/05", DialogHelper.selectedDate);

        window.日期选择框(2024, 1, 5);
        ((DatePickerDialog) latest()).getDatePicker().updateDate(2025, 10, 30);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("2025/11/30", DialogHelper.selectedDate);

        // The no-argument overload also opens a date dialog. Cancelling it stores "".
        window.日期选择框();
        assertEquals(1, wakes(button(DialogInterface.BUTTON_NEGATIVE)));
        assertEquals("", DialogHelper.selectedDate);
    }

    @Test
    public void timeDialog() {
        // Hour and minute are padded to two digits: 7, 5 becomes "07:05".
        window.时间选择框(7, 5);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("07:05", DialogHelper.selectedTime);

        window.时间选择框(7, 5);
        ((TimePickerDialog) latest()).updateTime(7, 45);
        assertEquals(1, wakes(button(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("07:45", DialogHelper.selectedTime);

        window.时间选择框();
        assertEquals(1, wakes(button(DialogInterface.BUTTON_NEGATIVE)));
        assertEquals("", DialogHelper.selectedTime);
    }

    @Test
    public void colorDialog() {
        // Under the content view sits one group whose children at 0, 1 and 2 are a swatch showing
        // the current color, a palette of color cells, and the 确定 button.
        window.颜色选择框("颜色", Color.GREEN);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("颜色", shadowOf(dialog).getTitle().toString());
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        layout = (ViewGroup) layout.getChildAt(0);
        assertEquals(Color.GREEN, ((ColorDrawable) layout.getChildAt(0).getBackground()).getColor());
        ViewGroup palette = (ViewGroup) layout.getChildAt(1);
        View blue = null;
        // This looks for the palette cell whose background is Color.BLUE. If several match, the
        // last one wins.
        for (int i = 0; i < palette.getChildCount(); i++) {
            if (((ColorDrawable) palette.getChildAt(i).getBackground()).getColor() == Color.BLUE) {
                blue = palette.getChildAt(i);
            }
        }
        // Clicking a cell selects its color without closing the dialog. The confirm button below
        // then reports it.
        blue.performClick();
        Button ok = (Button) layout.getChildAt(2);
        assertEquals("确定", ok.getText().toString());
        assertEquals(1, wakes(ok));
        assertEquals(Color.BLUE, DialogHelper.confirmResult);
        // The 确定 button also dismisses this dialog.
        assertFalse(dialog.isShowing());

        // Without an initial color, confirming at once yields Color.RED.
        window.颜色选择框("颜色");
        layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, wakes(layout.getChildAt(2)));
        assertEquals(Color.RED, DialogHelper.confirmResult);
    }

    @Test
    public void progressDialog() {
        // The progress dialog does not block. It is already showing when the call returns, and
        // 关闭进度框 dismisses it without any button or wake.
        window.进度框("请稍候", "加载中");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请稍候", shadowOf(dialog).getTitle().toString());
        // The user cannot cancel it.
        assertFalse(shadowOf(dialog).isCancelable());
        window.关闭进度框();
        assertFalse(dialog.isShowing());
    }
}
