/*
 * Frame layout that tracks whether a touch gesture is in progress inside it and reports that state
 * through Selectable.isReady.
 */
package com.galreria.framework.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.galreria.framework.ui.Selectable;

/**
 * 广告容器，记录当前是否处于触摸中
 */

public final class AdContainerLayout extends FrameLayout implements Selectable {
    private boolean touched;

    public AdContainerLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The flag is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL before the
        // event reaches child views; moves and other actions leave it unchanged, so it stays true
        // for the whole gesture.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.touched = true;
        } else if ((action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_UP)) {
            this.touched = false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean isReady() {
        return this.touched;
    }
}
