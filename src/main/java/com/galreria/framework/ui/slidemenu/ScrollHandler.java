package com.galreria.framework.ui.slidemenu;

import android.view.View;

/**
 * Implementations cast view to their own widget type, so call a handler only with views of the
 * class it was chosen for.
 */
public interface ScrollHandler {
	/**
	 * Checks whether <em>view</em> can scroll horizontally in the <em>direction</em>.
	 *
	 * @param view View to check for scrolling
	 * @param direction Sign of the horizontal drag direction (negative or positive)
	 * @return Whether <em>view</em> can scroll in <em>direction</em>
	 */
	boolean canScroll(View view, int direction);

	/**
	 * Indicates whether this view should always consume the scroll motion event.
	 *
	 * @return Whether <em>view</em> consumes the scroll motion event
	 */
	boolean isScrollInterceptor();
}
