/*
 * Drives a LoadingView spin: each message 1000 adds 20 to its rotation and redraws it, and while
 * spinning is set it queues the next tick 50 ms later.
 */
package com.galreria.framework.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TickHandler extends Handler {
   
   final LoadingView owner;
   
   TickHandler(final LoadingView owner, final Looper looper) {
      super(looper);
      this.owner = owner;
   }
   
   @Override
   public final void handleMessage(final Message msg) {
      switch (msg.what) {
         case 1000:
            owner.rotation = owner.rotation + 20;
            owner.invalidate();
            if (owner.spinning) {
               // Removing pending ticks first keeps a single tick queued.
               owner.handler.removeMessages(1000);
               owner.handler.sendEmptyMessageDelayed(1000, 50);
            }
            break;
      }
   }
}
