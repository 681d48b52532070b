package com.galreria.framework;

import android.os.Message;

import java.util.ArrayList;

/**
 * getMessageTypes lists the what values this handler accepts from MessageBus.
 */
public interface MessageHandler {
  void handle(Message message);

  Object handleForResult(Message message);

  ArrayList getMessageTypes();
}
