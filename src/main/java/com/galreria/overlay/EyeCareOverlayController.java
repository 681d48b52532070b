/*
 * Shows and removes an overlay view in response to bus messages: SHOW_OVERLAY through
 * handleForResult adds one OverlayView, and HIDE_OVERLAY through handle removes it either at once
 * or after a fade. The overlayView and fading fields are shared with OverlayHideTask, which is
 * scheduled when a fade starts and reads fading when it runs.
 */
package com.galreria.overlay;

import android.os.Message;
import android.view.animation.AlphaAnimation;

import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.galreria.framework.PageBase;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.util.ThreadHelper;

public final class EyeCareOverlayController extends PageBase {
    private OverlayView overlayView;
    boolean fading = false;

    public EyeCareOverlayController() {
        subscribe(MessageIds.HIDE_OVERLAY);
        subscribe(MessageIds.SHOW_OVERLAY);
    }

    @Override
    public final void handle(Message message) {
        if (message.what == MessageIds.HIDE_OVERLAY) {
            // The hidden event is posted before any state check, so it goes out even with no
            // overlay or a fade already running.
            EventBus.getInstance().post(BusMessage.of(AdapterEventType.OVERLAY_HIDDEN));
            // arg1 == 0 fades the overlay out, any other value removes it at once
            boolean animated = message.arg1 == 0;
            // The fading flag stops a second HIDE from starting another animation or timer while
            // one is in progress.
            if (!this.fading && this.overlayView != null) {
                if (!animated) {
                    hideOverlay();
                    return;
                }
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(400);
                // fillAfter keeps the view at zero alpha once the 400 ms run ends, until it is
                // removed.
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setAnimationListener(new FadeOutListener(this));
                if (this.overlayView != null) {
                    this.fading = true;
                    this.overlayView.startAnimation(alphaAnimation);
                }
                // removes the overlay if it is still fading after 500 ms
                ThreadHelper.postDelayed(new OverlayHideTask(this), 500L);
            }
        }
    }

    final void hideOverlay() {
        this.fading = false;
        if (this.overlayView != null) {
            this.viewManager.removeView(this.overlayView);
        }
        this.overlayView = null;
    }

    @Override
    public final Object handleForResult(Message message) {
        // A view is created only when none exists, so repeated SHOW messages never add a second
        // overlay; null is returned in every case.
        if (MessageIds.SHOW_OVERLAY == message.what && this.overlayView == null) {
            this.overlayView = new OverlayView(this.context, this);
            this.viewManager.addView(this.overlayView);
        }
        return null;
    }
}
