package com.galreria.framework;

/**
 * EventBus keeps listeners only through weak references, so a listener has to be
 * held elsewhere to keep receiving messages.
 */
public interface MessageListener {
  /**
   * Runs on the main thread for each BusMessage whose what matches a type the listener registered
   * for.
   */
  void onMessage(BusMessage message);
}
