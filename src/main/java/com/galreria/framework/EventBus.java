/*
 * Delivers BusMessages to listeners kept as weak references in lists keyed by the int what type.
 * register, unregister and post act at once on the main thread. On any other thread they are
 * queued to an EventHandler on the main looper. The listener map is therefore only changed and
 * read on the main thread, with no locking. dispatch works on a copy of each list, so a listener
 * can register or unregister while it handles a message.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;

import com.galreria.util.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EventBus {
  /**
   * Maps an autoboxed Integer type to an ArrayList of WeakReference to MessageListener.
   */
  private HashMap listenersByType;
  private Handler handler;
  private static EventBus instance;
  private static final String tag = EventBus.class.getName();

  static void init() {
	instance = new EventBus();
  }

  public static EventBus getInstance() {
	if (instance == null) {
	  throw new IllegalStateException("should init first!!");
	} else {
	  return instance;
	}
  }

  private EventBus() {
	listenersByType = new HashMap();
	this.handler = new EventHandler(this, Looper.getMainLooper());
  }

  public final void register(MessageListener listener, int type) {
	if (ThreadHelper.isMainThread()) {
	  this.addListener(listener, type);
	} else {
	  // Off the main thread the call is queued with what 2. Codes 2, 3 and 4 match the branches in
	  // EventHandler.handleMessage, and the type travels in arg1.
	  this.handler.sendMessage(this.handler.obtainMessage(2, type, 0, listener));

	}
  }

  public final void unregister(MessageListener listener, int type) {
	if (ThreadHelper.isMainThread()) {
	  this.removeListener(listener, type);
	} else {
	  this.handler.sendMessage(this.handler.obtainMessage(3, type, 0, listener));
	}
  }

  public final void post(BusMessage message) {
	if (ThreadHelper.isMainThread()) {
	  this.dispatch(message);
	} else {
	  this.handler.sendMessage(this.handler.obtainMessage(4, message));
	}

  }

  /**
   * Creates the list for a type on first use and adds the listener only when no live entry holds
   * that same object. Registering twice therefore leaves one entry.
   */
  final void addListener(MessageListener listener, int type) {
	ArrayList list = (ArrayList) listenersByType.get(type);
	if (list == null) {
	  list = new ArrayList();
	  this.listenersByType.put(type, list);
	}

	boolean found = false;
	Iterator iterator = list.iterator();

	// Scans every entry, and found stays true once any match is seen. Cleared references are
	// skipped but never pruned, so they stay in the list.
	while (true) {
	  MessageListener current;
	  do {
		if (!iterator.hasNext()) {
		  if (!found) {
			list.add(new WeakReference(listener));
		  }

		  return;
		}

		WeakReference reference = (WeakReference) iterator.next();
		current = (MessageListener) reference.get();
	  } while (current == null || listener != current);

	  found = true;
	}
  }

  /**
   * Does nothing for an unknown type. Otherwise it removes the first live entry that is the same
   * object as the listener, compared by identity.
   */
  final void removeListener(MessageListener listener, int type) {
	ArrayList list = (ArrayList) this.listenersByType.get(type);
	if (list != null) {
	  Iterator iterator = list.iterator();
	  WeakReference reference;
	  MessageListener current;
	  do {
		if (!iterator.hasNext()) {
		  return;
		}

		reference = (WeakReference) iterator.next();
		current = (MessageListener) reference.get();
	  } while (current == null || current != listener);

	  list.remove(reference);
	}
  }

  final void dispatch(BusMessage message) {
	// A null message, or a type with no list, is silently ignored.
	if (message != null) {
	  ArrayList list = (ArrayList) this.listenersByType.get(message.what);
	  if (list != null && !list.isEmpty()) {
		// Iterates a clone so that onMessage can register or unregister without a
		// ConcurrentModificationException. Changes made during dispatch only take effect for the
		// next message.
		Iterator iterator = ((ArrayList) list.clone()).iterator();

		while (iterator.hasNext()) {
		  WeakReference reference = (WeakReference) iterator.next();
		  MessageListener listener = (MessageListener) reference.get();
		  if (listener != null) {
			listener.onMessage(message);
		  }
		}
	  }
	}
  }
}
