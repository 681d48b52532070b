/*
 * Forwards a click to the owning ReminderView's listener, read at click time; ignored while unset.
 */
package com.galreria.eyescare.service;

import android.view.View;

final class ReminderClickListener implements View.OnClickListener {
	final ReminderView owner;
	
	ReminderClickListener(ReminderView rv) {
		owner = rv;
	}

	@Override
	public final void onClick(View v) {
		if(owner.listener != null) {
			owner.listener.onAction();
		}
	}
}
