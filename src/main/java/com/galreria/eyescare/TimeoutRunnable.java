/*
 * Delayed task posted by TimedStopStep. When it runs, it sends an empty AD_TIMEOUT message on the
 * message bus.
 */
package com.galreria.eyescare;

import com.galreria.framework.MessageBus;
import com.galreria.framework.adapter.MessageId;

final class TimeoutRunnable implements Runnable {

	final TimedStopStep owner;

	TimeoutRunnable(TimedStopStep owner) {
        this.owner = owner;
	}

	@Override
	public final void run() {
		MessageBus.getInstance().sendEmpty(MessageId.AD_TIMEOUT);
	}
}
