/*
 * Stack of PageView pages over one root page. Each pushed page is either a child of this
 * FrameLayout or a separate window added through WindowFlagManager. pushView and popView move the
 * stack, set page states right away and post follow-up state changes 300 ms later through tasks
 * kept in pendingTasks; each pop cancels those tasks first. The static bounds rectangle, set by
 * layoutWindows, gives the position and size of every window page. Once it has drawn, an INVISIBLE
 * stack skips measure and layout until a RELOAD_IMAGE or DATA_CHANGED bus message clears drawn.
 */
package com.galreria.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.util.AppConfig;

import java.util.ArrayList;
import java.util.Stack;

public class ViewStack extends FrameLayout implements MessageListener {
    /**
     * Static, so one rectangle is shared by every ViewStack. It stays empty until layoutWindows
     * runs, and applyWindowParams falls back to MATCH_PARENT for a zero width or height.
     */
    private static final Rect bounds = new Rect();

    private PageView rootView;

    /**
     * Index 0 holds rootView from construction; popView pops only while more than one page
     * remains.
     */
    private Stack viewStack = new Stack();

    private boolean dispatching = false;

    /**
     * transitioning and previousTop hold the incoming and outgoing pages only during a push or
     * pop, and are cleared when a push or pop completes.
     */
    private PageView transitioning;

    private PageView previousTop;

    // delayed tasks, cancelled when a view is popped
    ArrayList pendingTasks = new ArrayList();

    /**
     * Set true once drawn; cleared by adapter events.
     */
    private boolean drawn = false;

    public ViewStack(Context context, PageView root) {
        super(context);
        assert root != null;

        this.rootView = root;
        this.transitioning = rootView;
        addView(rootView);
        viewStack.push(transitioning);

        // Registers for both adapter events so onMessage can reset drawn and force the next
        // measure and layout.
        EventBus.getInstance().register(this, AdapterEventType.RELOAD_IMAGE);
        EventBus.getInstance().register(this, AdapterEventType.DATA_CHANGED);
    }

    final void layoutWindows(int l, int t, int width, int height) {
        bounds.set(l, t, l + width, t + height);

        // layout windows if needed
        if (viewStack.size() > 1) {
            // Starts at 1, so the root page is never repositioned. Only window pages that already
            // have params are updated, and the window manager is told only when the page is
            // attached.
            for (int i = 1; i < viewStack.size(); i++) {
                PageView view = (PageView) viewStack.elementAt(i);
                if (view.isWindow()) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) view
                            .getLayoutParams();
                    if (params != null) {
                        params.x = bounds.left;
                        params.y = bounds.top;
                        params.width = bounds.width();
                        params.height = bounds.height();

                        if (view.getParent() != null) {
                            WindowFlagManager.getInstance().updateViewSafely(view, params);
                        }
                    }
                }
            }
        }
    }

    public final PageView getRootPage() {
        return rootView;
    }

    final PageView getTopView() {
        return (PageView) viewStack.peek();
    }

    /**
     * Walks from the top down to index 1 and returns the page just below current, or null when
     * current is the root or not in the stack.
     */
    final PageView getPreviousView(PageView current) {
        int index = viewStack.size() - 1;
        while (index > 0) {
            if (viewStack.get(index) == current) {
                index -= 1;
                return (PageView) (viewStack.get(index));
            }
            index -= 1;
        }

        return null;
    }

    final void pushView(PageView transView) {
        // A page that already has a parent is ignored, so pushing an attached page does nothing.
        if (transView.getParent() == null) {
            ViewGroup.LayoutParams frameParams = transView.getLayoutParams();

            WindowManager.LayoutParams params;
            // Existing WindowManager params are reused and overwritten; any other params type is
            // replaced by new ones.
            if (frameParams != null && (frameParams instanceof WindowManager.LayoutParams)) {
                params = (WindowManager.LayoutParams) frameParams;
                applyWindowParams(params);
            } else {
                params = new WindowManager.LayoutParams();
                applyWindowParams(params);
            }

            // set parameter to view
            transitioning = transView;
            ViewVisibilityTask task;

            previousTop = (PageView) viewStack.peek();

            if (!transitioning.isLoaded()) {
                transitioning.load();
            }

            if (transitioning.getVisibility() != View.VISIBLE) {
                transitioning.setVisibility(View.VISIBLE);
            }

            // A window type of -1 keeps TYPE_APPLICATION from applyWindowParams; for a type in the
            // application range, the token is cleared.
            if (transitioning.getWindowType() != -1) {
                params.type = transitioning.getWindowType();
                if (params.type > 0
                        && params.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
                    params.token = null;
                }
            }

            if (transitioning.isTranslucent()) {
                params.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            }
            params.windowAnimations = transitioning.getWindowAnimations();

            // The incoming page gets state 0 and the outgoing one state 3 now; the 300 ms tasks
            // below move them on to 1 and 4.
            transitioning.setState((byte) 0);
            previousTop.setState((byte) 3);

            // If the page still reports unloaded after load(), a ViewVisibilityTask for the
            // previous top is also posted after 300 ms and tracked so a pop can cancel it.
            if (!transitioning.isLoaded()) {
                task = new ViewVisibilityTask(this, previousTop);
                pendingTasks.add(task);
                postDelayed(task, 300);
            }

            postStateChange(previousTop, (byte) 4);
            postStateChange(transitioning, (byte) 1);

            // push view to stack
            viewStack.push(transView);

            // Window pages go to the window manager only when unattached. Other pages become
            // children of this view, and with hidesPrevious the previous top is set GONE, which
            // popView later undoes.
            if (transitioning.isWindow()) {
                // add to window manager
                if (transitioning.getParent() == null) {
                    WindowFlagManager.getInstance().addViewSafely(transitioning, params);
                }
                transitioning.setState((byte) 12);
            } else {
                addView(transitioning);
                transitioning.setState((byte) 12);

                if (transitioning.hidesPrevious()) {
                    previousTop.setVisibility(View.GONE);
                }
            }

            transitioning = null;
            previousTop = null;
        }
    }

    final void popView(boolean animated) {
        // Cancels every delayed task from earlier pushes and pops, so a late state change cannot
        // reach a page after this pop.
        if (pendingTasks.size() > 0) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                Runnable task = (Runnable) pendingTasks.get(i);
                removeCallbacks(task);
            }
            pendingTasks.clear();
        }

        // With only the root left, nothing happens.
        if (viewStack.size() > 1) {
            transitioning = (PageView) viewStack.pop();
            previousTop = (PageView) viewStack.peek();

            if (transitioning == rootView || transitioning == null) {
                return;
            }
            // An unloaded page is loaded again only when it will be seen leaving: during an
            // animated pop, or when it is a window page.
            if (!transitioning.isLoaded()) {
                if (animated || transitioning.isWindow()) {
                    transitioning.load();
                    transitioning.invalidate();
                }
            }

            boolean scheduleRemove = false;
            boolean previousHidden = false;
            // previousHidden records whether the page below was hidden, e.g. GONE from
            // hidesPrevious, which decides the delayed detach below.
            if (previousTop.getVisibility() != View.VISIBLE) {
                previousTop.setVisibility(View.VISIBLE);
                previousHidden = true;
            }

            if (animated) {
                // Animated: the window's own animations are reapplied, states 3 and 0 are set now,
                // and states 1 and 4 follow after 300 ms.
                if (transitioning.isWindow() && transitioning.getParent() != null) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) transitioning
                            .getLayoutParams();
                    params.windowAnimations = transitioning.getWindowAnimations();
                    WindowFlagManager.getInstance().updateViewSafely(transitioning, params);
                }

                transitioning.setState((byte) 3);
                previousTop.setState((byte) 0);
                postStateChange(previousTop, (byte) 1);
                postStateChange(transitioning, (byte) 4);
            } else {
                // Not animated: windowAnimations is zeroed so the window leaves without an
                // animation, and states 5 and 2 are set at once.
                ViewGroup.LayoutParams layoutParams = transitioning.getLayoutParams();
                if (layoutParams != null
                        && (layoutParams instanceof WindowManager.LayoutParams)) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                    params.windowAnimations = 0;
                    if (transitioning.getParent() != null) {
                        WindowFlagManager.getInstance().updateViewSafely(transitioning, params);
                    }
                }

                transitioning.setState((byte) 5);
                previousTop.setState((byte) 2);

                // A window page whose previous page had to be made visible is detached 20 ms later
                // by DetachViewTask instead of at once. scheduleRemove then skips the removal and
                // the state 13 below.
                if (transitioning.isWindow() && previousHidden) {
                    PageView target = transitioning;
                    postDelayed(new DetachViewTask(this, target), 20);
                    scheduleRemove = true;
                }
            }

            // Otherwise an attached window is removed from the window manager, or a child page is
            // removed from this view; either way the page gets state 13.
            if (transitioning.isWindow()) {
                if (!scheduleRemove) {
                    if (transitioning.getParent() != null) {
                        WindowFlagManager.getInstance().removeViewSafely(transitioning);
                    }
                    transitioning.setState((byte) 13);
                }
            } else {
                removeView(transitioning);
                transitioning.setState((byte) 13);
            }

            transitioning = null;
            previousTop = null;
        }
    }

    /**
     * Each state change runs 300 ms later and is tracked so popView can cancel it.
     */
    private void postStateChange(PageView page, byte state) {
        ViewActionTask task = new ViewActionTask(this, page, state);
        pendingTasks.add(task);
        postDelayed(task, 300);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once drawn, an INVISIBLE stack keeps its last measured size instead of measuring its
        // pages again; the same condition skips layout below.
        if (drawn && getVisibility() == INVISIBLE) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (drawn && getVisibility() == INVISIBLE) {
            // do nothing.
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // drawn is set only after a draw pass completes, here and in dispatchDraw, so the measure
        // and layout skip starts only then.
        super.draw(canvas);
        drawn = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        dispatching = true;
        super.dispatchDraw(canvas);
        drawn = true;
        dispatching = false;
    }

    @Override
    public final void onMessage(BusMessage message) {
        // Either adapter event clears drawn, so a hidden stack measures and lays out again on the
        // next pass.
        if (message.what == AdapterEventType.RELOAD_IMAGE) {
            drawn = false;
        } else if (message.what == AdapterEventType.DATA_CHANGED) {
            drawn = false;
        }
    }

    /**
     * Fills params for an application window tied to the root page's window token. The window sits
     * at the top-left of bounds and takes its size, or MATCH_PARENT for each zero dimension; e.g.
     * bounds 0,75 to 1080,1920 gives x 0, y 75 and a size of 1080 by 1845.
     */
    private void applyWindowParams(WindowManager.LayoutParams params) {
        params.format = PixelFormat.RGBA_8888;
        AppConfig.loadConfig();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.token = rootView.getWindowToken();
        params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        params.windowAnimations = 2131099945; // default transition
        // deal the status bar
        params.x = bounds.left;
        params.y = bounds.top;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // deal the bounds
        if (bounds.width() != 0) {
            params.width = bounds.width();
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (bounds.height() != 0) {
            params.height = bounds.height();
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies visibility to the stack first, then to every page in it, including the root.
        // Attached window pages other than the root first get windowAnimations 0, so the change is
        // not animated.
        super.setVisibility(visibility);

        for (int i = 0; i < viewStack.size(); i++) {
            PageView page = (PageView) viewStack.get(i);
            if (page != null && page.getParent() != null && page != rootView) {
                if (page.isWindow()) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) page.getLayoutParams();
                    params.windowAnimations = 0;
                    if (page.getParent() != null) {
                        WindowFlagManager.getInstance().updateViewSafely(page, params);
                    }
                }
            }
            ((PageView) viewStack.get(i)).setVisibility(visibility);
        }
    }

}
