/*
 * Handles the time-picker dialog buttons. On the second button, the picked minutes-of-day become
 * the end time when slot 12 is being picked, or the start time for slot 11. Other buttons and
 * other slots change nothing.
 */
package com.galreria.eyescare;

import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.ClickListener;

final class DialogButtonListener implements ClickListener {
    final SettingsView settingsView;

    DialogButtonListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }
    @Override
    public final boolean onButtonClick(int which) {
        if (which == ActionDialog.secondButtonId) {
            if (settingsView.pickingSlot == 12) {
                SettingsView.applyEndTime(settingsView, settingsView.pickedTime);
            } else if (settingsView.pickingSlot == 11) {
                SettingsView.applyStartTime(settingsView, settingsView.pickedTime);
            }
        }
        return false;
    }
}
