/*
 * Text component backed by a Button; init later binds ClickListener because Button is a TextView,
 * and that replaces the listener set here.
 */
package com.briletec.core.components;

import android.view.View;
import android.widget.Button;

import com.briletec.core.android.S5dActivity;

public class ButtonComponent extends TextComponent{

    @Override
    protected View createView()
    {
        Button button = new Button(S5dActivity.getInstance());
        button.setOnClickListener(new ButtonClickListener(this));
        return button;
    }
}
