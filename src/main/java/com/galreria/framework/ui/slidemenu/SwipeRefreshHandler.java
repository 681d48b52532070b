/*
 * For SwipeRefreshLayout: never scrollable in either direction, yet always reported as a scroll
 * interceptor.
 */
package com.galreria.framework.ui.slidemenu;

import android.view.View;

final class SwipeRefreshHandler implements ScrollHandler {

	@Override
	public final boolean canScroll(View view, int direction) {
		return false;
	}

	@Override
	public final boolean isScrollInterceptor() {
		return true;
	}
}
