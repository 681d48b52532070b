/*
 * Reports a click on a SettingItemView row to its item listener as an event carrying the row's
 * item id and the value true.
 */
package com.galreria.framework.ui;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
   
   final SettingItemView owner;
   
   ItemClickListener(final SettingItemView view) {
      owner = view;
   }
   
   @Override
   public final void onClick(final View v) {
      if (owner.listener != null) {
         owner.listener.onItemEvent(owner.itemId, true);
      }
   }
}
