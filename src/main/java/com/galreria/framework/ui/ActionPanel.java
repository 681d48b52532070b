package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of icon buttons whose clicks go to one listener.
 */
public class ActionPanel extends LinearLayout {
	private final View.OnClickListener clickListener;

	public ActionPanel(Context context, View.OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
	}

	/**
	 * Replaces the buttons.
	 */
	public final void setItems(List<IconButton> items) {
		removeAllViews();
		for (IconButton button : items) {
			button.setOnClickListener(clickListener);
			addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}
}
