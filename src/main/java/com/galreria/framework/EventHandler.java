/*
 * Main-looper Handler that replays EventBus calls queued from other threads. what 2 adds a
 * listener, 3 removes one and 4 dispatches, with the listener type taken from arg1.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class EventHandler extends Handler {
  final EventBus bus;

  EventHandler(EventBus bus, Looper looper) {
	super(looper);
	this.bus = bus;
  }

  @Override
  public final void handleMessage(Message message) {
	if (message.what == 2) {
	  bus.addListener((MessageListener) message.obj, message.arg1);
	} else if (message.what == 3) {
	  bus.removeListener((MessageListener) message.obj, message.arg1);
	} else if (message.what == 4) {
	  bus.dispatch((BusMessage) message.obj);
	}

  }
}
