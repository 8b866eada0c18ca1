/*
 * Shows modal dialogs that hand a value back to the caller synchronously. Each static show method
 * builds a non-cancelable dialog, stores a fresh UiHandler in messageHandler and blocks in a
 * nested Looper.loop on the main thread. The package's listeners write the answer into one of the
 * static result fields and post a message to messageHandler to wake the caller, which then returns
 * that field. Because the results are static, only one such dialog can be awaited at a time.
 * Instances instead wrap an AlertDialog.Builder for non-blocking dialogs, built with chained
 * setters and shown by showDialog.
 */
package com.briletec.core.components;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.briletec.core.android.S5dActivity;
import com.briletec.core.components.dialog.colorpicker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogHelper extends Component {

    static int confirmResult;
    /**
     * Replaced by every blocking show method. Listeners post to it to end the wait, so it must be
     * set before Looper.loop starts handling taps.
     */
    static UiHandler messageHandler;
    static int singleChoiceIndex = 0;
    static String inputText = "";
    static String selectedDate = "";
    static String selectedTime = "";
    /**
     * Null after 取消. Otherwise 确定 sets it to an array that may be empty.
     */
    static Integer[] multiChoiceResult = null;
    /**
     * Used only by the instance API; each instance gets its own builder, tied to the activity
     * current at construction.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    public DialogHelper() {
        builder = new AlertDialog.Builder(S5dActivity.getInstance());
    }

    /**
     * Sets the title, the message and a positive button whose clicks go to PositiveClickListener
     * with this instance.
     */
    public DialogHelper(String caption, String message,
                        String textP) {
        this();
        setTitle(caption);
        setMessage(message);
        setPositiveButton(textP);
    }

    /**
     * Adds a negative button to the three-argument setup; its click dispatches an event through
     * ToastClickListener.
     */
    public DialogHelper(String caption, String message,
                        String textP, String textN) {
        this(caption,message, textP);
        setNegativeButton(textN);
    }

    public static int showColorDialog(String caption, int initialColor) {

        // "确定" is the button label.
        ColorPickerDialog colorDialog = new ColorPickerDialog(S5dActivity.getInstance(), caption, "确定", initialColor, new ResultCallback());
        colorDialog.setOnButtonClickListener(new DismissClickListener(colorDialog));
        // No cancel listener is set, so a back-key close would leave the caller waiting; only the
        // button may close it.
        colorDialog.setCancelable(false);
        colorDialog.show();

        // Assigned after show but before the loop, since taps are delivered only once the main
        // looper runs.
        messageHandler = new UiHandler(Looper.getMainLooper());

        // 进入嵌套消息循环，等待对话框返回结果
        try {
            // Blocks until the loop ends. A RuntimeException thrown out of it is printed and
            // swallowed, and the stored result is returned either way.
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        return confirmResult;
    }

    public static int showSingleChoiceDialog(String title, String[] resources,
                                             int defaultItem) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(S5dActivity.getInstance());
        // An empty title leaves the dialog untitled. A null title throws NullPointerException
        // here.
        if (!title.equals(""))
            dialog.setTitle(title);

        dialog.setCancelable(false);
        // The preset is the answer until a tap changes it.
        singleChoiceIndex = defaultItem;
        dialog.setSingleChoiceItems(resources, defaultItem, new SingleChoiceListener());
        dialog.setPositiveButton("确定", new ChoiceOkListener());
        // For example, with preset 2, a tap on 4 followed by 取消 returns 2.
        dialog.setNegativeButton("取消", new ChoiceCancelListener(defaultItem));
        dialog.create().show();

        messageHandler = new UiHandler(Looper.getMainLooper());

        try {
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        return singleChoiceIndex;
    }

    public static int showSingleChoice(String[] resources,
                                       int defaultItem) {

        return showSingleChoiceDialog("", resources, defaultItem);
    }

    public static String showTimePicker(int hour, int minute) {

        // The true flag gives a 24-hour picker. The subclass stores the preset as "HH:mm" at once,
        // so 确定 without a change returns it.
        TimePickerDialog timeDialog = new TimeChangedPickerDialog(S5dActivity.getInstance(), new TimeSetListener(), hour, minute, true);

        timeDialog.setCancelable(false);
        timeDialog.setButton("确定", new TimeOkListener());
        // 取消 clears selectedTime, so the caller gets "" on cancel and "HH:mm" otherwise.
        timeDialog.setButton2("取消", new TimeClearListener());
        timeDialog.show();

        messageHandler = new UiHandler(Looper.getMainLooper());

        try {
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        return selectedTime;
    }

    public static String showDatePicker(int year, int month, int day) {

        // The month is zero-based, as in Calendar. The subclass stores the preset as "year/MM/DD"
        // immediately; 取消 makes it "".
        DatePickerDialog dateDialog = new DateChangedPickerDialog(S5dActivity.getInstance(), new DateSetListener(), year, month, day);

        dateDialog.setCancelable(false);
        dateDialog.setButton("确定", new DateOkListener());
        dateDialog.setButton2("取消", new DateClearListener());
        dateDialog.show();

        messageHandler = new UiHandler(Looper.getMainLooper());

        try {
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        return selectedDate;
    }

    public static String showInputDialog(String title, String defaultText) {

        return showInputDialogWithType(title, defaultText, "", 0);
    }

    public static String showInputDialogWithHint(String title, String defaultText, String hint) {

        return showInputDialogWithType(title, defaultText, hint, 0);
    }

    public static String showInputDialogWithType(String title, String defaultText, String hint, int type) {

        EditText valueInput = new EditText(S5dActivity.getInstance());
        // Zero keeps the EditText's default input type; any other value replaces it.
        if (type != 0)
            valueInput.setInputType(type);

        AlertDialog.Builder inputDialog = new AlertDialog.Builder(S5dActivity.getInstance());
        if (!title.equals(""))
            inputDialog.setTitle(title);

        inputDialog.setView(valueInput);
        inputDialog.setCancelable(false);

        valueInput.setHint(hint);

        // Pre-filled text is returned unchanged if 确定 is pressed without editing.
        valueInput.setText(defaultText);
        inputDialog.setPositiveButton("确定", new InputOkListener(valueInput));
        // 取消 returns "", the same value as 确定 on an empty field.
        inputDialog.setNegativeButton("取消", new InputCancelListener());

        inputDialog.create().show();

        messageHandler = new UiHandler(Looper.getMainLooper());

        try {
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        return inputText;
    }

    public static Integer[] showMultiChoiceDialog(String title, String[] resources) {

        return showMultiChoiceDialogWithState(title, resources, null);
    }

    public static Integer[] showMultiChoiceDialogWithState(String title, String[] resources, boolean[] defaultState) {

        final List<Integer> multiChoiceState = new ArrayList<Integer>();
        // The preset's ticked items are chosen until unticked.
        for (int i = 0; defaultState != null && i < defaultState.length; i++)
            if (defaultState[i])
                multiChoiceState.add(i);

        AlertDialog.Builder dialog = new AlertDialog.Builder(S5dActivity.getInstance());
        if (!title.equals(""))
            dialog.setTitle(title);

        dialog.setCancelable(false);
        // The tick listener and the OK listener share this list, so the array holds the ticks as
        // they stand when 确定 is pressed.
        dialog.setMultiChoiceItems(resources, defaultState, new MultiChoiceListener(multiChoiceState));
        dialog.setPositiveButton("确定", new MultiChoiceOkListener(multiChoiceState));
        dialog.setNegativeButton("取消", new MultiChoiceCancelListener());
        dialog.create().show();

        messageHandler = new UiHandler(Looper.getMainLooper());

        try {
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        // This is null after Cancel; otherwise it holds the ticked indices in the order they were ticked, the preset's first.
        return multiChoiceResult;
    }

    public static Integer[] showMultiChoice(String[] resources) {

        return showMultiChoiceDialogWithState("", resources, null);
    }

    public static Integer[] showMultiChoiceWithState(String[] resources, boolean[] defaultState) {

        return showMultiChoiceDialogWithState("", resources, defaultState);
    }

    /**
     * Preselects the first item, so 取消 returns 0.
     */
    public static int selectSingleChoice(String[] resources) {

        return showSingleChoiceDialog("", resources, 0);
    }

    public static String showCurrentDate() {

        Calendar curCalendar = Calendar.getInstance();
        // Calendar.MONTH is already zero-based, as showDatePicker expects, so it is passed
        // unchanged.
        return showDatePicker(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH), curCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String showPasswordInput(String title, String hint) {

        // The text class combined with the password variation masks the typed characters; no
        // default text is given.
        return showInputDialogWithType(title, "", hint, InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    public static String showCurrentTime() {

        Calendar curCalendar = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23, matching the 24-hour picker.
        return showTimePicker(curCalendar.get(Calendar.HOUR_OF_DAY), curCalendar.get(Calendar.MINUTE));
    }

    public static String showInput(String title) {

        return showInputDialogWithType(title, "", "", 0);
    }

    public static String showPasswordInputOnly(String title) {

        return showInputDialogWithType(title, "", "", InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    public static int showColorDialog(String caption) {

        return showColorDialog(caption, Color.RED);
    }

    public DialogHelper setTitle(String caption) {
        builder.setTitle(caption);
        return this;
    }

    public void showDialog() {
        // Builds a new AlertDialog from the builder's current settings and replaces the field; a
        // previous dialog is not dismissed here.
        dialog = builder.create();
        dialog.show();
    }

    public DialogHelper setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public DialogHelper setPositiveButton(String button_text){
        builder.setPositiveButton(button_text, new PositiveClickListener(this));
        return this;
    }

    public DialogHelper setNegativeButton(String button_text){
        builder.setNegativeButton(button_text, new ToastClickListener(this));
        return this;
    }
}
