package com.galreria.framework.ui;

import android.view.View;

/**
 * Content that provides a title and its view.
 */
public interface TitledContent {
	/**
	 * Title paired with the view returned by getView.
	 */
	public abstract String getTitle();

	public abstract View getView();
}
