/*
 * Margin layout params created with zero width and height, plus a public gravity value.
 */
package com.galreria.framework.ui.slidemenu;

import android.view.ViewGroup;

public final class SlideLayoutParams extends ViewGroup.MarginLayoutParams {

  protected SlideLayoutParams() {
    super(0, 0);
  }

  public int gravity;

}
