/*
 * Runnable that, when run, passes its stored ImageButton to ImageButton.access$2500.
 */
package com.galreria.framework.ui;

final class ImageButtonUpdater implements Runnable {
	final ImageButton button;

	ImageButtonUpdater(ImageButton imageButton) {
		this.button = imageButton;
	}

	public final void run() {
		ImageButton.access$2500(this.button);
	}
}
