/*
 * Component backed by a TextView whose setters keep the public text and size fields in step with
 * the view; the String overload parses text into a size.
 */
package com.briletec.core.components;

import android.content.res.AssetManager;
import android.view.View;
import android.widget.TextView;

import com.briletec.core.android.S5dActivity;

public class TextComponent extends BaseComponent {
      /**
       * Initialized after the base constructor has already run createView and init, unlike assets,
       * which init sets during that constructor.
       */
      private AssetManager assets2 = S5dActivity.getInstance().getResources().getAssets();

        public String text = "";
        public String hint = "";
        public float textSize = 15.0F;
        public boolean bold = false;
        public boolean italic = false;
        public boolean underlined = false;

        @Override
        protected View createView() {
                return new TextView(S5dActivity.getInstance());
        }

        /**
         * TextView.setTextSize(float) treats the value as scaled pixels.
         */
        public void setTextSize(float size) {
                textSize = size;
                ((TextView) getView()).setTextSize(size);
        }

        public void setText(String text) {
                this.text = text;
                ((TextView) getView()).setText(text);
        }

        /**
         * Float.parseFloat throws NumberFormatException on bad text and NullPointerException on
         * null.
         */
        public void setTextSize(String size) {
                setTextSize(Float.parseFloat(size));
        }
}
