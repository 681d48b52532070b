/*
 * TitleBar whose refreshActions does nothing and whose action panel is an ActionItem that reports
 * clicks back to this bar.
 */
package com.galreria.framework.ui;

import android.content.Context;

public final class DefaultActionBar extends TitleBar {
	public DefaultActionBar(Context context, ToolbarCallback callback) {
		super(context, callback);
	}

	@Override
	public final void refreshActions() {
	}

	@Override
	public final ActionPanel createActionPanel() {
		return new ActionItem(this.getContext(), this);
	}
}
