/*
 * Scroll view for the settings screen. It hides both scroll bars, turns off over-scroll, and stops
 * taking touch gestures while the brightness slider is pressed.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.galreria.util.ScreenshotUtils;

final class NoInterceptScrollView extends ScrollView {
    final SettingsView settingsView;

    public NoInterceptScrollView(SettingsView settingsView, Context context) {
        super(context);
        this.settingsView = settingsView;
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        ScreenshotUtils.disableOverScroll(this);
    }

    // To improve dragging experience, if the slider is being dragged, this
    // ScrollView should not intercept the touch event
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean sliding = false;
        if (settingsView.brightnessItem != null) {
            sliding = settingsView.brightnessItem.isSliderEnabled();
        }
        // While the slider is pressed this stays false, so the child keeps the whole gesture. When
        // brightnessItem is null or the slider is not pressed, the normal ScrollView interception
        // decides.
        boolean result = false;
        if (!sliding) {
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }
}
