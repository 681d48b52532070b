package com.galreria.framework;

import android.os.Message;

/**
 * Receives both bus events and dispatcher messages; handle is the same callback MessageHandler
 * declares, so MessageDispatcher2 reaches it.
 */
public interface MessageListener2 extends MessageListener {
  void handle(Message message);
}
