package com.galreria.framework.ui.picker;

/**
 * Notified when the wheel has stopped scrolling.
 */
public interface ScrollListener {
   
   /**
    * Called once the wheel has settled on an item.
    */
   void onScrollFinished();
}
