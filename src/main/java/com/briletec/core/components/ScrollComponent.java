/*
 * Component backed by a ScrollView; addChild adds the child's view and has it cache its new
 * params.
 */
package com.briletec.core.components;

import android.view.View;
import android.widget.ScrollView;

import com.briletec.core.android.S5dActivity;

public class ScrollComponent extends BaseComponent {
  public ScrollComponent() {
    super();
  }

  @Override
  protected View createView()
  {
    return new ScrollView(S5dActivity.getInstance());
  }

  /**
   * A ScrollView holds one direct child, so a second addChild throws IllegalStateException.
   */
  public void addChild(BaseComponent view) {
    ((ScrollView) getView()).addView(view.getView());
    view.updateLayoutParams();
  }


}
