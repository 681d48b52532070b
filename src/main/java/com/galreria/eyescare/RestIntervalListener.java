/*
 * Handles a rest-interval choice. It saves the selected value, sends it to the service, and logs
 * it as an analytics event.
 */
package com.galreria.eyescare;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class RestIntervalListener implements SelectionListener {
   final SettingsPageView owner;

   RestIntervalListener(SettingsPageView owner) {
      this.owner = owner;
   }

   @Override
   public final void onSelected(int val) {
      // val is the chosen mark, from 1 to 4 on the settings page.
      SettingsStore.setRestInterval(this.owner.getContext(), val);
      EyesCareServiceManager.getInstance().sendRestInterval(val);
      String intervalValue = String.valueOf(val);
      Context context = this.owner.getContext();
      Map map = new HashMap(1);
      map.put("restTimeVal", intervalValue);
      MobclickAgent.onEvent(context, "restTime", map);
   }
}
