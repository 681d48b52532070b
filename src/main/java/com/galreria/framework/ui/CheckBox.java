package com.galreria.framework.ui;

import android.content.Context;

/**
 * The box of a setting row. The row takes the taps and toggles the box (CheckToggleListener).
 */
public final class CheckBox extends android.widget.CheckBox {

	public CheckBox(Context context) {
		super(context);
	}

	public final void init() {
		setClickable(false);
		setFocusable(false);
	}
}
