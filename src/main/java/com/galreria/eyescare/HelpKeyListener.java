package com.galreria.eyescare;

import com.galreria.framework.ui.LifecycleListener;

/**
 * When the picker dialog stops (event 9507094) it shows the time rows and frees the picking slot,
 * so the next tap on a time row opens the picker again. It returns false for every event.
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
            settingsView.pickingSlot = 0;
        }
        return false;
    }
}
