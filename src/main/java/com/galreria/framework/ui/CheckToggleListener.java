/*
 * Flips the check box of a SettingItemView when the row itself is clicked, inverting its current
 * checked state.
 */
package com.galreria.framework.ui;

import android.view.View;

final class CheckToggleListener implements View.OnClickListener {
   
   final SettingItemView owner;
   
   CheckToggleListener(final SettingItemView view) {
      owner = view;
   }
   
   @Override
   public final void onClick(final View v) {
      owner.checkBox.setChecked(!owner.checkBox.isChecked());
   }
}
