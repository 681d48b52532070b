/*
 * A click listener for the title label that asks the owning bar's callback, if one is set, to
 * dismiss.
 */
package com.galreria.framework.ui;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener {

	final TitleBar bar;
	
	TitleBarClickListener(TitleBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onClick(View v) {
		if (bar.callback != null) {
			bar.callback.onDismiss();
		}
	}
}
