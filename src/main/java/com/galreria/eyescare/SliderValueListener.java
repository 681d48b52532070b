/*
 * On each slider change, shows the value with a percent sign, stores it as the opacity, reads the
 * stored color preset, and sends both to the service. This is the same pair ColorChangeListener
 * sends, with the changed value on the other side.
 */
package com.galreria.eyescare;

import com.galreria.framework.ui.ProgressListener;

final class SliderValueListener implements ProgressListener {
    final SliderItemView holder;

    SliderValueListener(SliderItemView holder) {
        this.holder = holder;
    }
    @Override
    public final void onProgressChanged(int progress) {
        holder.valueText.setText(progress + "%");
        SettingsStore settings = SettingsStore.getInstance();
        settings.setColorFilterOpacity(holder.getContext(), progress);
        int color = settings.getColorFilterColor(holder.getContext());
        EyesCareServiceManager.getInstance().sendValuePair(color, progress);
    }
}
