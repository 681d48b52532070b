/*
 * Fallback run after a fade starts: removes the controller's overlay only if its fading flag is
 * still set.
 */
package com.galreria.overlay;

final class OverlayHideTask implements Runnable {
    final EyeCareOverlayController controller;

    OverlayHideTask(EyeCareOverlayController eyeCareOverlayController) {
        this.controller = eyeCareOverlayController;
    }

    @Override
    public final void run() {
        if (this.controller.fading) {
            this.controller.hideOverlay();
        }
    }
}
