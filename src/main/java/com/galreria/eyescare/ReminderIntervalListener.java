/*
 * Handles a reminder-interval choice. The selected value is saved in SettingsStore, sent to the
 * service, and reported as an analytics event with the value as text.
 */
package com.galreria.eyescare;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class ReminderIntervalListener implements SelectionListener {
   final SettingsPageView owner;

   ReminderIntervalListener(SettingsPageView owner) {
      this.owner = owner;
   }

   @Override
   public final void onSelected(int val) {
      // val is the picker's mark, 30, 40, 50 or 60 on the settings page, and is stored as is.
      SettingsStore.setReminderInterval(this.owner.getContext(), val);
      EyesCareServiceManager.getInstance().sendRemindInterval(val);
      String intervalValue = String.valueOf(val);
      Context context = this.owner.getContext();
      Map map = new HashMap(1);
      map.put("remindTimeVal", intervalValue);
      MobclickAgent.onEvent(context, "remindTime", map);
   }
}
