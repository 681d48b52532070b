/*
 * Tip view contract: hint text, dismiss listener, and the view to display.
 */
package com.galreria.eyescare.service;

import android.view.View;

public interface TipView {
	View getView();
	void setText(String text);
	void setClickListener(ActionListener l);
}
