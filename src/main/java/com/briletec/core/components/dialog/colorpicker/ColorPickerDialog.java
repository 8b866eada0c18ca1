/*
 * Builds its whole layout in code: a preview strip, nine equally wide swatches and a button,
 * stacked in a vertical LinearLayout. Clicking a swatch only updates the current colour and the
 * preview, and nothing is reported until the button is clicked. The dialog never dismisses itself,
 * so closing is left to the extra button listener or the caller.
 */
package com.briletec.core.components.dialog.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a preview of the chosen colour, a row of colours to choose from and one button.
 * The button reports the chosen colour, then calls the listener set by setOnButtonClickListener.
 */
public class ColorPickerDialog extends Dialog {
    private static final int[] PALETTE = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE, Color.GRAY, Color.BLACK};
    private final View preview;
    private int color;
    private View.OnClickListener buttonClickListener;

    public ColorPickerDialog(Context context, String title, String buttonText, int initialColor, final OnResultListener listener) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        // -1 is MATCH_PARENT, giving full width; the preview is 120 pixels high.
        layout.addView(preview, new LinearLayout.LayoutParams(-1, 120));
        LinearLayout palette = new LinearLayout(context);
        for (final int swatch : PALETTE) {
            View view = new View(context);
            view.setBackgroundColor(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setColor(swatch);
                }
            });
            // Width 0 with weight 1 gives each of the nine swatches an equal share of the row.
            palette.addView(view, new LinearLayout.LayoutParams(0, 100, 1));
        }
        layout.addView(palette);
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so it must be non-null. It gets the
                // colour chosen at click time, before the extra listener runs.
                listener.onResult(color);
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(v);
                }
            }
        });
        layout.addView(button);
        setContentView(layout);
        // Applied last so the preview already exists; until a swatch is clicked, the button
        // reports initialColor.
        setColor(initialColor);
    }

    public void setColor(int color) {
        this.color = color;
        preview.setBackgroundColor(color);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
    }
}
