package com.galreria.framework;

import android.os.Message;

/**
 * Receives both EventBus messages and MessageBus messages; handle is the same callback
 * MessageHandler declares, so MessageBus reaches it.
 */
public interface MessageReceiver extends MessageListener {
  void handle(Message message);
}
