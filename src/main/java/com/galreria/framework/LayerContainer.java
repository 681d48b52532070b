/*
 * Root FrameLayout of a window host. It holds a content layer for page stacks and an overlay
 * layer; the overlay layer is added second, so overlays draw on top. addPageStack adds stacks to
 * the content layer. When asked to show one, it makes that stack the owner's current pageStack,
 * hides every other stack and moves page states from the old stack to the new. onLayout records
 * display and content sizes in DeviceConfig and AppConfig, then sizes the current stack's window
 * pages below the derived status bar height.
 */
package com.galreria.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galreria.util.AppConfig;
import com.galreria.util.DeviceConfig;

final class LayerContainer extends FrameLayout {
    /**
     * Set true once the page stack has been laid out.
     */
    private boolean laidOut;

    /**
     * True until the first dispatchDraw.
     */
    private boolean firstDraw = true;

    /**
     * Host whose pageStack field is read and replaced here, so the current stack is state shared
     * with WindowHost.
     */
    final WindowHost owner;

    FrameLayout contentLayer;

    FrameLayout overlayLayer;

    private FrameLayout.LayoutParams layoutParams;

    public LayerContainer(WindowHost windowHost, Context context) {
        super(context);
        this.owner = windowHost;

        contentLayer = new FrameLayout(context);
        addView(contentLayer, PageView.matchParams);

        overlayLayer = new FrameLayout(context);
        addView(overlayLayer, PageView.matchParams);
    }

    public final void removeOverlay(View view) {
        overlayLayer.removeView(view);
    }

    // adds a page stack to the content layer; when shown it becomes the current stack
    final void addPageStack(ViewStack stack, boolean show) {
        // Every added stack's root gets state 14 first, whether or not the stack is shown.
        stack.getRootPage().setState((byte) 14);
        if (show) {
            // Index -1 appends, so the new stack is the last child and sits above earlier stacks.
            contentLayer.addView(stack, -1);
            int childCount = contentLayer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = contentLayer.getChildAt(i);
                if (stack == child) {
                    child.setVisibility(View.VISIBLE);
                    // The outgoing stack's root and top page lose any running animation and get
                    // state 11 before the field is replaced. The top is handled separately only
                    // when it differs from the root, so no page is set twice.
                    if (owner.pageStack != null) {
                        owner.pageStack.getRootPage().clearAnimation();
                        owner.pageStack.getRootPage().setState((byte) 11);
                        if (owner.pageStack.getTopView() != owner.pageStack.getRootPage()) {
                            owner.pageStack.getTopView().clearAnimation();
                            owner.pageStack.getTopView().setState((byte) 11);
                        }
                    }
                    owner.pageStack = stack;
                    owner.pageStack.getRootPage().setState((byte) 8);
                    if (owner.pageStack.getTopView() != owner.pageStack.getRootPage()) {
                        owner.pageStack.getTopView().setState((byte) 8);
                    }
                } else {
                    contentLayer.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
            return;
        }
        // Without show, the stack is added hidden and the current pageStack stays as it was.
        stack.setVisibility(View.INVISIBLE);
        contentLayer.addView(stack, -1);
    }

    final void addOverlay(View view) {
        overlayLayer.addView(view);
    }

    @Override
    protected final void onLayout(boolean change, int l, int t, int r, int b) {
        if (change) {
            // Display and content sizes are re-read only on a size change. Display height minus
            // content height becomes statusBarHeight, e.g. 1920 - 1845 = 75.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            DeviceConfig.widthPx = display.getWidth();
            DeviceConfig.heightPx = display.getHeight();
            DeviceConfig.contentWidth = r - l;
            DeviceConfig.contentHeight = b - t;

            display.getMetrics(WindowHost.metrics);
            DeviceConfig.density = WindowHost.metrics.density;
            AppConfig.statusBarHeight = DeviceConfig.heightPx - DeviceConfig.contentHeight;

            super.onLayout(change, l, t, r, b);

            // layout page window
            if (owner.pageStack != null) {
                // Marking laid out here keeps the unchanged-size branch below from laying the
                // windows out again.
                if (!laidOut) {
                    laidOut = true;
                }

                // Window pages are placed at the left edge and at top statusBarHeight, with the
                // container's width and height.
                owner.pageStack.layoutWindows(l, AppConfig.statusBarHeight, r - l, b - t);
            }
        } else {
            // With no size change, windows are laid out once, on the first pass that finds a page
            // stack; later passes only lay out children.
            if (!laidOut) {
                super.onLayout(change, l, t, r, b);
                if (owner.pageStack != null) {
                    laidOut = true;
                    owner.pageStack.layoutWindows(l, AppConfig.statusBarHeight, r - l, b - t);
                }
            } else {
                super.onLayout(change, l, t, r, b);
            }
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Runs once per container, on its first draw.
        if (firstDraw) {
            firstDraw = false;
            Context context = owner.context;
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.dispatchDraw(canvas);
    }
}
