/*
 * Eases a WheelView back to rest after a drag: each message 1 moves offset 2 px toward zero and
 * reposts itself at once, and once under 2 px remain it sets offset to 0 and tells the listener
 * the scroll finished.
 */
package com.galreria.framework.ui.picker;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
   
   final WheelView owner;
   
   WheelHandler(final WheelView view) {
      super();
      owner = view;
   }
   
   @Override
   public final void handleMessage(Message msg) {
      if (msg.what == 1) {
         if (Math.abs(owner.offset) < 2) {
            owner.offset = 0;
            if (owner.listener != null) {
               owner.items.get(owner.currentIndex);
               owner.listener.onScrollFinished();
            }
         } else {
            // Subtracts 2 with the sign of offset: 7 becomes 5, then 3, then 1, and the next
            // message snaps it to 0.
            owner.offset -= (owner.offset / Math.abs(owner.offset) * 2.0f);
            
            owner.handler.removeMessages(1);
            owner.handler.sendEmptyMessageDelayed(1, 0);
         }
         
         owner.invalidate();
      }
   }
}
