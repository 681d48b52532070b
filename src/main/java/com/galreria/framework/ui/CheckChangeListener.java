/*
 * Forwards check box changes of a SettingItemView to its item listener, tagged with the row's item
 * id, unless the row has paused reporting.
 */
package com.galreria.framework.ui;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   
   final SettingItemView owner;
   
   CheckChangeListener(final SettingItemView view) {
      owner = view;
   }
   
   @Override
   public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
      if (owner.reportChanges && owner.listener != null) {
         owner.listener.onItemEvent(owner.itemId, owner.checkBox.isChecked());
      }
   }
}
