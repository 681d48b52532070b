/*
 * Receives integer event ids; ActionDialog sends fixed ids for start, stop, hide and back-key
 * release.
 */
package com.galreria.framework.ui;

public abstract interface LifecycleListener {
	public abstract boolean onEvent(int eventId);
}
