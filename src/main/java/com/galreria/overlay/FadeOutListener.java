/*
 * Passes animation events on to the held controller: start and repeat do nothing, and only the end
 * event calls hideOverlay.
 */
package com.galreria.overlay;

import android.view.animation.Animation;

/**
 * Removes the overlay once its fade-out ends.
 */
final class FadeOutListener implements Animation.AnimationListener {
    final EyeCareOverlayController controller;

    FadeOutListener(EyeCareOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A repeating animation reaches this only after its last repeat.
        controller.hideOverlay();
    }
}
