/*
 * Pairs one tab's indicator view and content view with the TabWidget that hosts them.
 */
package com.galreria.framework.ui;

import android.view.View;

public final class TabViewHolder {

	final TabWidget tabWidget;
	View indicatorView;
	View contentView;
	
	public TabViewHolder(TabWidget host, View iv, View cv) {
		tabWidget = host;
		indicatorView = iv;
		contentView = cv;
	}
}
