/*
 * A Runnable that returns a TitleLabel to its unpressed icon alpha and text colour.
 */
package com.galreria.framework.ui;

final class TitleLabelResetTask implements Runnable {

	final TitleLabel label;

	TitleLabelResetTask(TitleLabel label) {
		this.label = label;
	}

	@Override
	public final void run() {
		label.applyPressState(false);
	}
}
