/*
 * Callback that receives a clicked button's view id; ActionDialog ignores its boolean result.
 */
package com.galreria.framework.ui;

public abstract interface ClickListener {
	public abstract boolean onButtonClick(int id);
}
