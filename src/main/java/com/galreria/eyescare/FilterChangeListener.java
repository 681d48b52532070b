package com.galreria.eyescare;

import android.content.Context;

import com.galreria.eyescare.SelectionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the filter on/off choice to the view, the stored settings and the running service.
 */
final class FilterChangeListener implements SelectionListener {
    final SettingsView settingsView;

    FilterChangeListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }
    @Override
    public final void onSelected(int position) {
        // Only position 0 means on. Every other position turns the filter off.
        final boolean filterOn = position == 0;
        // When turning off, the enable item is unchecked and the time rows hidden before the item
        // is disabled. When turning on, they follow the stored custom-time flag again.
        if (!filterOn) {
            settingsView.enableItem.setChecked(false);
            SettingsView.hideTimeItems(settingsView);
        } else if (SettingsStore.getInstance().isCustomTime(settingsView.getContext())) {
            settingsView.enableItem.setChecked(true);
            SettingsView.showTimeItems(settingsView);
        }
        settingsView.enableItem.setEnabled(filterOn);

        SettingsStore.getInstance().setColorFilterOn(
                settingsView.getContext(), filterOn);
        EyesCareServiceManager.getInstance().sendFilterEnabled(filterOn);
        Context c = settingsView.getContext();
        Map<String, String> map = new HashMap<String, String>(1);
        // The analytics value is "1" for on and "0" for off.
        map.put("filterVal", String.valueOf(filterOn ? 1 : 0));
        MobclickAgent.onEvent(c, "filter", map);
    }
}
