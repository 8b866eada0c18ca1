/*
 * Component backed by a LinearLayout; it adds child components' views and then has each child
 * cache the params the layout gave it.
 */
package com.briletec.core.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briletec.core.android.S5dActivity;

public class LinearComponent extends BaseComponent
{

  public LinearComponent() {
    super();
  }

  @Override
  protected View createView()
  {
    return new LinearLayout(S5dActivity.getInstance());
  }
	

  /**
   * -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT; any other value is dp, e.g. 100 at
   * density 2 gives 200 px.
   */
  public void addChildWithSize(BaseComponent view, final int width, final int height) {
	int widthPx = width == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : width == -2? ViewGroup.LayoutParams.WRAP_CONTENT : dpToPx(width);
	int heightPx = height == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : height == -2? ViewGroup.LayoutParams.WRAP_CONTENT : dpToPx(height);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, heightPx);
    ((LinearLayout) getView()).addView(view.getView(), params);
    // Must follow addView, so the child reads the LinearLayout params it now has, which its margin
    // setters require.
    view.updateLayoutParams();
  }
  
  public void addChild(BaseComponent view) {
    ((LinearLayout) getView()).addView(view.getView());
    view.updateLayoutParams();
  }
	
}
