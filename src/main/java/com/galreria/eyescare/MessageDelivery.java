/*
 * Delivers one stored message to the listeners the service manager keeps for its what code. It
 * locks the manager's listener map and looks up the list for that code. Each listener still
 * reachable through its weak reference gets onMessage with what and arg1.
 */
package com.galreria.eyescare;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

final class MessageDelivery implements Runnable {

    private final Message message;
    final EyesCareServiceManager manager;

    MessageDelivery(EyesCareServiceManager manager, Message message)
    {
	  this.manager = manager;
      this.message = message;
    }

    @Override
	public final void run()
    {
      synchronized (this.manager.listeners)
      {
    	int what = message.what;
        ArrayList list = (ArrayList) this.manager.listeners.get(what);
        // No listeners registered for this code means nothing is delivered.
        if (list == null)
          return;
        
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
          ValueListener listener = (ValueListener) ((WeakReference) iterator.next()).get();
          // Cleared references are skipped but stay in the list.
          if (listener != null) {
        	  listener.onMessage(what, message.arg1);
          }
        }
      }
    }
}
