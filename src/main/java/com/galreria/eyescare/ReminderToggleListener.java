/*
 * Turns a two-option choice into an on/off flag for the reminder. It saves the flag, sends it to
 * the service, and logs it as an analytics event.
 */
package com.galreria.eyescare;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class ReminderToggleListener implements SelectionListener {
   final SettingsPageView owner;

   ReminderToggleListener(SettingsPageView owner) {
      this.owner = owner;
   }

   @Override
   public final void onSelected(int index) {
      // Index 0 means on and 1 means off. Any other index keeps the default of on.
      boolean enabled = true;
      if (index == 0) {
         enabled = true;
      } else if (index == 1) {
         enabled = false;
      }

      SettingsStore.setReminderOn(this.owner.getContext(), enabled);
      EyesCareServiceManager.getInstance().sendReminderEnabled(enabled);
      // The analytics value is 1 for on and 0 for off, the reverse of the service message
      // encoding.
      String remindValue = String.valueOf(enabled ? 1 : 0);
      Context context = this.owner.getContext();
      Map map = new HashMap(1);
      map.put("remindVal", remindValue);
      MobclickAgent.onEvent(context, "remind", map);
   }
}
