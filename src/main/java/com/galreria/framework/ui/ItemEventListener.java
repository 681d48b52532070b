package com.galreria.framework.ui;

/**
 * Told of a setting row's event: a switch row sends its new state as a Boolean, a plain row sends
 * true when tapped.
 */
public interface ItemEventListener {
	void onItemEvent(int itemId, Object value);
}
