/*
 * Wraps AdMob banner and interstitial ads for one Context. Banners are added through addBannerAd
 * inside an AdContainerLayout. They start hidden and are kept in pendingViews so destroy can
 * release them. The interstitial is created lazily and shared: showInterstitial loads it and lets
 * InterstitialCallback decide whether to show it at once or open the exit dialog. showExitDialog
 * does nothing until that ad is loaded, and its second button shows that same ad.
 */
package com.galreria.framework.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galreria.framework.ui.ActionDialog;
import com.galreria.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdManager {
    /**
     * Static shared instance; the constructor does not assign it, so code must set it before
     * getInstance is called.
     */
    public static AdManager instance;
    public InterstitialAd interstitial;
    public ArrayList pendingViews = new ArrayList();
    Context context;
    private boolean destroyed = false;

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance() {
        // Throws IllegalAccessError instead of returning null when instance has not been assigned
        // yet.
        if (instance == null)
            throw new IllegalAccessError("should init first");
        return instance;
    }

    public final void initInterstitial() {
        // Created at most once; later calls reuse the same ad object and its unit id.
        if (this.interstitial == null) {
            this.interstitial = new InterstitialAd(this.context);
            this.interstitial.setAdUnitId(ResourceHelper.getStringRes(R.string.ad_unit_interstitial));
        }
    }

    public final void showInterstitial(boolean initOnly, boolean enabled) {
        initInterstitial();
        // Each call replaces the listener, so only the flags from the latest call decide what
        // happens when this load finishes.
        this.interstitial.setAdListener(new InterstitialCallback(this, enabled, initOnly));
        this.interstitial.loadAd(new AdRequest.Builder().build());
    }

    public final void showExitDialog() {
        initInterstitial();
        // With no loaded ad the method returns silently and no dialog appears;
        // InterstitialCallback calls it from onAdLoaded when enabled is true and initOnly is
        // false, when the ad is loaded.
        if (this.interstitial.isLoaded()) {
            ActionDialog dialog = new ActionDialog(this.context);
            TextView textView = new TextView(this.context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.ads_text_size));
            textView.setTextColor(ResourceHelper.getColorRes(R.color.ads_text_color));
            textView.setText(ResourceHelper.getStringRes(R.string.ads_quit_info));
            LinearLayout.LayoutParams layoutParams = ActionDialog.createPaddedParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = ResourceHelper.getDimenPixels(R.dimen.ads_text_margin);
            layoutParams.bottomMargin = layoutParams.topMargin;
            dialog.addContentView(textView, layoutParams);
            dialog.addDefaultButtons();
            dialog.resetButton(ActionDialog.secondButtonId);
            dialog.setClickListener(new ExitDialogListener(this));
            dialog.setLifecycleListener(new ExitDialogKeyListener(this));
            dialog.show();
        }
    }

    public final AdContainerLayout addBannerAd(ViewGroup parent,
                                               ViewGroup.LayoutParams params) {
        AdContainerLayout container = new AdContainerLayout(this.context);
        parent.addView(container, params);
        AdView adView = new AdView(this.context);
        // Hidden until BannerAdListener sees the load succeed, so a banner that never loads takes
        // no layout space.
        adView.setVisibility(View.GONE);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ResourceHelper.getStringRes(R.string.ad_unit_id_banner));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(adView, layoutParams);
        this.pendingViews.add(adView);
        adView.setAdListener(new BannerAdListener(this, adView));
        adView.loadAd(new AdRequest.Builder().build());
        return container;
    }

    /**
     * Destroys the tracked AdViews only on the first call; the list is cleared every time, so
     * later calls do nothing further.
     */
    public final void destroy() {
        if (!this.destroyed) {
            Iterator iterator = this.pendingViews.iterator();
            while (iterator.hasNext())
                ((AdView) iterator.next()).destroy();
        }
        this.pendingViews.clear();
        this.destroyed = true;
    }
}
