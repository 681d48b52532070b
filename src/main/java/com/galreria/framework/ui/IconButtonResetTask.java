/*
 * A Runnable that restores an IconButton's full, unpressed icon alpha when it runs.
 */
package com.galreria.framework.ui;

final class IconButtonResetTask implements Runnable {

	final IconButton button;

	IconButtonResetTask(IconButton button) {
		this.button = button;
	}

	@Override
	public final void run() {
		button.applyPressState(false);
	}
	
}
