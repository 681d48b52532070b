/*
 * Keeps one process-wide client for the eyes-care service. It starts and binds the service, turns
 * setting changes into numbered Message objects and sends them through the service's Messenger.
 * Until the bind completes, messages wait in pendingMessages. On connection a registration message
 * carrying replyMessenger goes out first, and the queue is then flushed in order. Replies come
 * back on the main looper through ServiceHandler, and listeners are kept per integer key as weak
 * references. connectionState moves from IDLE to STARTED or WAITING, then to CONNECTED, and falls
 * back to IDLE on unbind, disconnect or a failed send.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.Toast;

import com.galreria.eyescare.service.CareState;
import com.galreria.eyescare.service.EyesCareService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public final class EyesCareServiceManager {
   /**
    * The single shared manager; init creates it lazily, and after reset the next call creates a
    * new one.
    */
   private static EyesCareServiceManager instance;
   private static boolean initialized = false;
   Messenger serviceMessenger;
   ServiceState connectionState;
   /**
    * Maps an integer key to an ArrayList of WeakReference<ValueListener>. Entries leave the lists
    * only through unregisterListener or a clear, even after their referents are collected.
    */
   HashMap listeners;
   /**
    * Holds messages created while not CONNECTED. Writers and the flush synchronize on this list
    * itself.
    */
   ArrayList pendingMessages;
   /**
    * Wraps handler, so replies the service sends to this messenger are dispatched on the main
    * looper.
    */
   Messenger replyMessenger;
   private Handler handler;
   /**
    * unbindService must receive the same connection object that bindService used, so it is created
    * once and kept.
    */
   private ServiceConnection connection;

   private EyesCareServiceManager() {
      this.connectionState = ServiceState.STATE_IDLE;
      this.listeners = new HashMap();
      this.pendingMessages = new ArrayList();
      this.handler = new ServiceHandler(this, Looper.getMainLooper());
      this.replyMessenger = new Messenger(this.handler);
      this.connection = new ServiceBinder(this);
   }

   /**
    * Builds the instance only while initialized is false, so repeated calls keep returning the
    * same manager.
    */
   public static void init() {
      if (!initialized) {
         instance = new EyesCareServiceManager();
         initialized = true;
      }

   }

   public static EyesCareServiceManager getInstance() {
      init();
      return instance;
   }

   /**
    * Clears listeners and the queue but leaves connectionState and any binding as they are.
    * Because initialized drops to false, the next getInstance builds a fresh manager, while
    * callers that still hold this one keep using it.
    */
   public final void reset() {
      this.listeners.clear();
      this.pendingMessages.clear();
      initialized = false;
   }

   /**
    * Adds listener under key unless the same object, compared by identity through each
    * WeakReference, is already there, so registering twice adds only one entry.
    */
   public final void registerListener(int key, ValueListener listener) {
      synchronized (this.listeners) {
         ArrayList oList = (ArrayList) this.listeners.get(key);
         if (oList == null) {
            oList = new ArrayList();
            this.listeners.put(key, oList);
         }

         Iterator it = oList.iterator();

         // The loop either reaches the end of the list and adds the listener, or stops on a match
         // without adding anything.
         do {
            if (!it.hasNext()) {
               oList.add(new WeakReference(listener));
               return;
            }
         } while (((WeakReference) it.next()).get() != listener);

      }
   }

   /**
    * Removes the first reference whose referent is this listener. An unknown key or listener is
    * ignored, and a list left empty stays in the map.
    */
   public final void unregisterListener(int key, ValueListener listener) {
      synchronized (this.listeners) {
         ArrayList oList = (ArrayList) this.listeners.get(key);
         if (oList == null) {
            return;
         }

         WeakReference wr;
         Iterator it = oList.iterator();

         do {
            if (!it.hasNext()) {
               return;
            }

            wr = (WeakReference) it.next();
         } while (wr.get() != listener);
         oList.remove(wr);
      }
   }

   public final void startService(Context context) {
      // Acts only from IDLE, so a call while STARTED, WAITING or CONNECTED does nothing. If
      // startService throws, the state stays IDLE.
      if (this.connectionState == ServiceState.STATE_IDLE) {
         try {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), EyesCareService.class.getName());
            context.getApplicationContext().startService(intent);
            this.connectionState = ServiceState.STATE_STARTED;
         } catch (Exception e) {
            this.connectionState = ServiceState.STATE_IDLE;
         }
      }

   }

   /**
    * It rebinds from any state except CONNECTED, including WAITING.
    * The application context ties the binding to the app rather than to one screen.
    */
   public final void bindService(Context context) {
      if (this.connectionState != ServiceState.STATE_CONNECTED) {
         try {
            // WAITING is set before the bind call, so messages created in the meantime are queued
            // instead of sent.
            this.connectionState = ServiceState.STATE_WAITING;
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), EyesCareService.class.getName());
            context.getApplicationContext().bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
         } catch (Exception e) {
            this.connectionState = ServiceState.STATE_IDLE;
         }
      }

   }

   /**
    * A pending bind is released too. Queued messages and listeners are dropped even when no
    * connection existed.
    */
   public final void unbindService(Context context) {
      if (this.connectionState == ServiceState.STATE_CONNECTED
            || this.connectionState == ServiceState.STATE_WAITING) {
         try {
            context.getApplicationContext().unbindService(this.connection);
            this.connectionState = ServiceState.STATE_IDLE;
         } catch (Exception e) {
            this.connectionState = ServiceState.STATE_IDLE;
         }
      }

      this.pendingMessages.clear();
      this.listeners.clear();
   }

   /**
    * Runs once the binder arrives. The state must be CONNECTED before the registration message
    * (what 1) reaches enqueueMessage, so that message is sent at once and reaches the service
    * ahead of everything queued earlier.
    */
   static void handleServiceConnected(EyesCareServiceManager manager, IBinder binder) {
      manager.connectionState = ServiceState.STATE_CONNECTED;
      manager.serviceMessenger = new Messenger(binder);
      // register our reply messenger with the service
      Message msg = Message.obtain();
      msg.what = 1;
      msg.replyTo = manager.replyMessenger;
      manager.enqueueMessage(msg);
      manager.flushPendingMessages();
   }

   /**
    * Queued messages are dropped, not kept for a later reconnect. Registered listeners stay.
    */
   static void handleServiceDisconnected(EyesCareServiceManager manager) {
      manager.connectionState = ServiceState.STATE_IDLE;
      synchronized (manager.pendingMessages) {
         manager.pendingMessages.clear();
      }
   }

   /**
    * Sends queued messages in insertion order and removes each one as it is passed on. If a send
    * throws, the state drops to IDLE, so the messages after it fail the CONNECTED check and stay
    * queued.
    */
   final void flushPendingMessages() {
      synchronized (this.pendingMessages) {
         if (!this.pendingMessages.isEmpty()) {
            Iterator mi = this.pendingMessages.iterator();

            while (true) {
               if (!mi.hasNext()) {
                  break;
               }

               Message msg = (Message) mi.next();
               if (this.connectionState == ServiceState.STATE_CONNECTED) {
                  this.enqueueMessage(msg);
                  mi.remove();
               }
            }
         }

      }
   }

   /**
    * arg1 carries the color and arg2 the opacity.
    */
   public final void sendValuePair(int color, int opacity) {
      Message msg = Message.obtain();
      msg.what = 2;
      msg.arg1 = color;
      msg.arg2 = opacity;
      this.enqueueMessage(msg);
   }

   public final void sendRemindInterval(int interval) {
      Message msg = Message.obtain();
      msg.what = 3;
      msg.arg1 = interval;
      this.enqueueMessage(msg);
   }

   public final void sendRestInterval(int interval) {
      Message msg = Message.obtain();
      msg.what = 4;
      msg.arg1 = interval;
      this.enqueueMessage(msg);
   }

   public final void sendRefresh() {
      Message msg = Message.obtain();
      msg.what = 12;
      this.enqueueMessage(msg);
   }

   public final void sendFilterEnabled(boolean enabled) {
      Message msg = Message.obtain();
      msg.what = 5;
      // Booleans go out inverted, true as 0 and false as 1, matching the page's radio marks where
      // 0 is on and 1 is off. The other boolean senders use the same mapping.
      msg.arg1 = enabled ? 0 : 1;
      this.enqueueMessage(msg);
   }

   public final void sendReminderEnabled(boolean enabled) {
      Message msg = Message.obtain();
      msg.what = 6;
      msg.arg1 = enabled ? 0 : 1;
      this.enqueueMessage(msg);
   }

   public final void sendStatusRequest() {
      Message msg = Message.obtain();
      msg.what = 8;
      this.enqueueMessage(msg);
   }

   public final void sendAutoStart(boolean autoStart) {
      Message msg = Message.obtain();
      msg.what = 9;
      msg.arg1 = autoStart ? 0 : 1;
      this.enqueueMessage(msg);
   }

   public final void sendTitleShown(boolean titleShown) {
      Message msg = Message.obtain();
      msg.what = 10;
      msg.arg1 = titleShown ? 0 : 1;
      this.enqueueMessage(msg);
   }

   public final void sendStop() {
      Message msg = Message.obtain();
      msg.what = 11;
      this.enqueueMessage(msg);
   }

   /**
    * Queues the message when not CONNECTED. When CONNECTED but serviceMessenger is null, the
    * message is neither sent nor queued. A RemoteException marks the connection IDLE.
    */
   private void enqueueMessage(Message msg) {
      if (this.connectionState != ServiceState.STATE_CONNECTED) {
         synchronized (this.pendingMessages) {
            this.pendingMessages.add(msg);
            return;
         }
      } else {
         if (this.serviceMessenger != null) {
            try {
               this.serviceMessenger.send(msg);
            } catch (RemoteException e) {
               this.connectionState = ServiceState.STATE_IDLE;
            }
         }

      }
   }

   public static void showToast(Context context, int resId) {
      Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
   }

   /**
    * Reports whether the schedule is active now. Without a custom time it is enabled, and
    * timeBefore and timeLeft keep the values CareState gives them. Times are minutes since
    * midnight, from 0 to 1440.
    */
   public static CareState getScheduleState(Context context) {
      boolean customTime = SettingsStore.isCustomTime(context);
      CareState ces = new CareState();
      ces.enabled = true;
      if (customTime) {
         int startTime = SettingsStore.getCustomStartTime(context);
         int endTime = SettingsStore.getCustomEndTime(context);
         // A window that would cross midnight is cut at the end of the day instead. Start 1320 and
         // end 360 become 1320 to 1440. At 23:00 (1380) the state is enabled with timeBefore -60
         // and timeLeft 60. At 03:00 (180) it is disabled with timeBefore 1140.
         if (startTime >= endTime) {
            endTime = 1440;
         }

         // 1440 is the same moment as 0, so a start at the end of the day maps to midnight.
         if (startTime == 1440) {
            startTime = 0;
         }

         // current time in minutes since midnight
         Calendar cal = Calendar.getInstance();
         int curTime = cal.get(Calendar.HOUR_OF_DAY);
         curTime = curTime * 60 + cal.get(Calendar.MINUTE);
         boolean activeInterval = false;
         // Both bounds are inclusive.
         if (startTime <= curTime && endTime >= curTime) {
            activeInterval = true;
         }

         // A negative timeBefore means the window has already begun.
         ces.timeBefore = startTime - curTime;
         ces.timeLeft = endTime - curTime;
         ces.enabled = activeInterval;
      }

      return ces;
   }
}
