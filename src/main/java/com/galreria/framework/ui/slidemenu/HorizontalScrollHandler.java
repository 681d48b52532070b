/*
 * Reports whether a HorizontalScrollView can still move its first child for a drag sign; a view
 * with no child never can.
 */
package com.galreria.framework.ui.slidemenu;

import android.view.View;
import android.widget.HorizontalScrollView;

final class HorizontalScrollHandler implements ScrollHandler {

	@Override
	public final boolean canScroll(View view, int direction) {
		HorizontalScrollView horizontalScrollView=(HorizontalScrollView)view;
		final int scrollX=horizontalScrollView.getScrollX();
		if(horizontalScrollView.getChildCount()==0)
			return false;
		// A negative sign needs scrollX below the child width minus the view width, a positive one
		// needs scrollX above 0; e.g. child 1000 wide, view 400, scrollX 600 gives 600 < 600,
		// false for a negative sign.
		return direction<0 && scrollX<(horizontalScrollView.getChildAt(0).getWidth()-horizontalScrollView.getWidth()) ||
				direction>0 && scrollX>0;
	}

	@Override
	public final boolean isScrollInterceptor() {
		return false;
	}
}
