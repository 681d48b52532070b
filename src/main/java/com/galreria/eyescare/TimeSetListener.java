/*
 * Records each picker change as minutes since midnight in pickedTime, so 7:30 becomes 450.
 * DialogButtonListener applies the value only when the dialog's second button is pressed.
 */
package com.galreria.eyescare;

import com.galreria.framework.ui.picker.OnTimeChangedListener;

final class TimeSetListener implements OnTimeChangedListener {
    final SettingsView settingsView;

    TimeSetListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }
    @Override
    public final void onTimeChanged(int hourOfDay, int minute) {
        settingsView.pickedTime = hourOfDay * 60 + minute;
    }
}
