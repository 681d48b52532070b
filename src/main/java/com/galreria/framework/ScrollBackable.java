package com.galreria.framework;

/**
 * Returning false keeps a swipe-back from starting while the touch is on this view.
 */
public interface ScrollBackable 
{
	// a callback to check if it can scroll back in place
	boolean canScrollBack();
}
