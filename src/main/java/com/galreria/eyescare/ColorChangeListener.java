/*
 * Reacts to a color-preset choice in the settings view. It stores the chosen preset index, reads
 * back the stored opacity, and sends both as a pair to the eyes-care service so the overlay is
 * redrawn with the new color. It then records an analytics event that carries the index.
 */
package com.galreria.eyescare;

import android.content.Context;

import com.galreria.eyescare.SelectionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class ColorChangeListener implements SelectionListener {
    final SettingsView settingsView;

    ColorChangeListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }
    @Override
    public final void onSelected(int which) {
        int colorType = which;

        SettingsStore settings = SettingsStore.getInstance();
        settings.setColorFilterColor(settingsView.getContext(), colorType);
        // Opacity comes from the store, not the view, so the service gets the saved slider value
        // along with the new color.
        int colorOpacity = settings.getColorFilterOpacity(settingsView.getContext());
        EyesCareServiceManager.getInstance().sendValuePair(colorType, colorOpacity);
        Context c = settingsView.getContext();
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("colorVal", String.valueOf(colorType));
        MobclickAgent.onEvent(c, "color", map);
    }
}
