/*
 * ActionPanel subclass that only forwards its context and click listener to ActionPanel.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;

public final class ActionItem extends ActionPanel {
	public ActionItem(Context context, View.OnClickListener clk) {
		super(context, clk);
	}
}
