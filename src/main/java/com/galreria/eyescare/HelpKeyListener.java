package com.galreria.eyescare;

import com.galreria.framework.ui.LifecycleListener;

/**
 * Shows the time rows when event 9507094 arrives. It returns false for every event.
 */
final class HelpKeyListener implements LifecycleListener {
    final SettingsView settingsView;

    HelpKeyListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }
    @Override
    public final boolean onEvent(int event) {
        if (event == 9507094) {
            SettingsView.showTimeItems(settingsView);
        }
        return false;
    }
}
