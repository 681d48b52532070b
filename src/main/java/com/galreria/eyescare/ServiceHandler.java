package com.galreria.eyescare;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galreria.util.ThreadHelper;

/**
 * Bound to the main looper by the manager. It wraps every reply in a MessageDelivery.
 */
final class ServiceHandler extends Handler {
   final EyesCareServiceManager manager;

   ServiceHandler(EyesCareServiceManager manager, Looper looper) {
      super(looper);
      this.manager = manager;
   }

   @Override
   public final void handleMessage(Message msg) {
      Runnable act = new MessageDelivery(this.manager, msg);
      // If this runs off the main thread, the dispatch goes to ThreadHelper.post instead of
      // running inline.
      if (!ThreadHelper.isMainThread()) {
         ThreadHelper.post(2, act);
      } else {
         act.run();
      }

   }
}
