/*
 * Ad listener for one banner AdView that makes it visible once an ad loads, undoing the GONE state
 * set by AdManager.addBannerAd.
 */
package com.galreria.framework.adapter;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerAdListener extends AdListener {
    final AdManager manager;
    private final AdView adView;

    BannerAdListener(AdManager manager, AdView adView) {
        this.manager = manager;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.adView.setVisibility(View.VISIBLE);
    }
}
