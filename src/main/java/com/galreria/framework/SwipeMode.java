package com.galreria.framework;

/**
 * Defines different modes of page swipe.
 */
enum SwipeMode 
{
	// scroll the content view out the window
	SCROLL_WINDOW,
	// draw a shadow around the window
	SHOW_INDICATOR
}
