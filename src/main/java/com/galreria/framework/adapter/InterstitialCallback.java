/*
 * Load listener for the interstitial that acts only when enabled is true: with initOnly it shows
 * the ad immediately, otherwise it opens AdManager's exit dialog, which now finds the ad loaded.
 * When enabled is false the loaded ad is simply kept for a later showExitDialog.
 */
package com.galreria.framework.adapter;

import com.google.android.gms.ads.AdListener;

final class InterstitialCallback extends AdListener {
    final AdManager manager;
    private final boolean enabled;
    private final boolean initOnly;

    InterstitialCallback(AdManager manager, boolean enabled,
                         boolean initOnly) {
        this.manager = manager;
        this.enabled = enabled;
        this.initOnly = initOnly;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.enabled)
            if (this.initOnly) {
                this.manager.interstitial.show();
            } else {
                this.manager.showExitDialog();
            }
    }
}
