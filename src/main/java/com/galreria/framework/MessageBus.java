/*
 * Routes android Messages to the first registered MessageHandler whose getMessageTypes contains
 * the message's what. sendEmpty and sendDelayed queue the message on a main-looper Handler whose
 * callback is this object, so the handler's handle runs later on the main thread. sendForResult
 * and dispatchMessage call handleForResult at once on the caller's thread and return its value, or
 * null when no handler matches. Every read or change of the listener list synchronizes on that
 * list.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

public final class MessageBus implements Handler.Callback {
  private ArrayList listeners;
  private Handler handler;
  private static MessageBus instance;

  static void init() {
	instance = new MessageBus();
  }

  public static MessageBus getInstance() {
	if (instance == null) {
	  throw new IllegalStateException("MsgDispatcher should init first!!");
	} else {
	  return instance;
	}
  }

  private MessageBus() {
	listeners = new ArrayList();
	this.handler = new Handler(Looper.getMainLooper(), this);
  }

  /**
   * A null listener is ignored, and so is one already present (compared by identity). Registration
   * order decides which handler wins when message types overlap.
   */
  public final void addListener(MessageHandler listener) {
	if (listener != null) {
	  synchronized(this.listeners) {
		Iterator iterator = this.listeners.iterator();

		while(iterator.hasNext()) {
		  MessageHandler current = (MessageHandler)iterator.next();
		  if (current != null && current == listener) {
			return;
		  }
		}

		this.listeners.add(listener);
	  }
	}
  }

  public final boolean sendEmpty(int what) {
	Message message = handler.obtainMessage();
			  message.what = what;
	// A delay of 0 puts the message at the end of the main queue; it is not handled inside this
	// call.
	return handler.sendMessageDelayed(message, 0L);
  }

  public final Object sendForResult(int what) {
	Message message = handler.obtainMessage();
	message.what = what;
	return this.dispatchMessage(message);
  }

  public final boolean sendDelayed(Message message, long delayMillis) {
	return handler.sendMessageDelayed(message, delayMillis);
  }

  /**
   * Skips null entries and handlers that return null types. For example, if A registered first
   * with types [1, 2] and B with [2], a message with what 2 goes only to A.
   */
  private MessageHandler findListener(Message message) {
	if (message != null) {
	  synchronized(this.listeners) {
		Iterator iterator = this.listeners.iterator();

		while(true) {
		  MessageHandler current;
		  ArrayList types;
		  do {
			do {
			  if(!iterator.hasNext()) {
				return null;
			  }

			  current = (MessageHandler)iterator.next();
			} while(current == null);

			types = current.getMessageTypes();
		  } while(types == null);

		  // The int what is autoboxed, so contains compares Integer values with equals, not
		  // references.
		  if(types.contains(message.what)) {
			return current;
		  }
		}
	  }
	} else {
	  return null;
	}
  }

  @Override
  public final boolean handleMessage(Message message) {
	// Returning false when nothing matches lets the Handler fall back to its own handleMessage,
	// which does nothing on a plain Handler.
	MessageHandler listener = this.findListener(message);
	if (listener != null) {
	  listener.handle(message);
	  return true;
	} else {
	  return false;
	}
  }

  public final Object dispatchMessage(Message message) {
	MessageHandler listener = this.findListener(message);
	return listener != null ? listener.handleForResult(message) : null;
  }
}
