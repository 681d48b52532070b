package com.galreria.eyescare.service;

import android.view.View;

/**
 * Filter overlay; setFilterColor receives the filter colour, where 0 is transparent.
 */
public interface OverlayView {
	View getView();
	void setFilterColor(int color);
	void setText(String text);
	void setTitleVisibility(int visibility);
}
