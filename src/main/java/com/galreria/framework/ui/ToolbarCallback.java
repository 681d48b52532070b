/*
 * Callback pair: onItemSelected takes an action id, and onDismiss takes no arguments.
 */
package com.galreria.framework.ui;

public abstract interface ToolbarCallback {
	public abstract void onItemSelected(int actionId);

	public abstract void onDismiss();
}
