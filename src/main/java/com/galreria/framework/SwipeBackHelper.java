/*
 * Implements swipe-right-to-go-back on a host view. onInterceptTouchEvent decides whether a
 * rightward, mostly horizontal move should become a drag, asking the touched child views whether
 * they can still scroll back. onTouchEvent then scrolls the host (SCROLL_WINDOW) or tracks a
 * dragged fraction (SHOW_INDICATOR). On release, finishSwipe chooses open or closed and starts the
 * Scroller, which computeScroll or drawShadow advances until endScroll. When the page settles
 * closed, endScroll posts SwipeCallbackTask. These calls share scrollState (0 idle, 1 dragging, 2
 * settling), the dragging and ignoreGesture flags, and pendingCallback.
 */
package com.galreria.framework;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Defines behaviours of page swipe back.
 */
public final class SwipeBackHelper 
{
    
    /**
     * Static because the interpolator keeps no state, so one instance serves every helper's
     * Scroller.
     */
    private static final Interpolator scrollInterpolator = new EaseOutQuintInterpolator();
        
    /**
     * Main-looper handler, used only by endScroll to post SwipeCallbackTask.
     */
    private Handler handler;
    /**
     * The swiped view. In SCROLL_WINDOW mode its scrollX runs from 0 (resting) to -width (fully
     * slid right).
     */
    private android.view.View host;
    /**
     * The view drawn beneath the host while it slides. It comes from listener.wrapView at drag
     * start and is null when there is none or when wrapView returns the host itself.
     */
    private android.view.View underView;
    
    // 0 = idle, 1 = dragging, 2 = settling
    private int scrollState = 0;
    /**
     * Milliseconds; computeDuration scales this by the distance to travel.
     */
    private int baseDuration = 450;
    private int touchSlop, minFlingVelocity, maxFlingVelocity, settleThreshold;

    /**
     * downX and downY mark where the gesture began; lastX is the x of the last handled move and
     * gives per-event deltas.
     */
    private float downX, downY, lastX;
    
    private boolean dragging = false;
    /**
     * Once set, the rest of the gesture is left to children without re-testing. It is cleared on
     * down, up and cancel.
     */
    private boolean ignoreGesture = false;

    // detects whether a scrollable child view can scroll in place
    private boolean inScrollableChild = false;
    private boolean childCanScrollBack = false;
    /**
     * Each call to canViewScrollBack, including recursive ones, restarts this at 0 and adds that
     * view's scrollX.
     */
    private int scrollOffset;						// only work when inScrollableChild = false
    
    // used to detect flings, in pixels
    private int minFlingDistance;
    /**
     * Obtained lazily and fed every event. The intercept path recycles it on up or cancel.
     */
    private VelocityTracker velocityTracker;
    
    /**
     * Painted over the under view; drawShadow sets its alpha from slideFraction on each draw.
     */
    private Drawable scrimDrawable;
    private Drawable shadowDrawable;
    /**
     * Fraction of the host width slid away, from 0 (resting) to 1. It is only updated through
     * setSlideFraction.
     */
    private float slideFraction;
    
    /**
     * Used only in SHOW_INDICATOR mode: the distance dragged from downX, as a fraction of the host
     * width.
     */
    private float dragProgress;
    private Scroller scroller;   // used to animate resetting of drag progress

    // a callback listener
    ViewCallbacks listener;
    /**
     * Starts as SCROLL_WINDOW. SwipeCallbackTask reads it to choose the argument it passes to
     * setVisible.
     */
    SwipeMode mode;

    // last touched view
    private android.view.View touchedChild;
    
    // -----------------------------------------------------------------------------
    // initialization
    // -----------------------------------------------------------------------------
    /**
     * Constructor
     */
    public SwipeBackHelper(android.view.View host, ViewCallbacks listener)
    {
    	this.host = host;
    	this.listener = listener;
    	
    	// The main looper makes the close callback run on the UI thread.
    	handler = new Handler(Looper.getMainLooper());
    	
    	final ViewConfiguration configuration = ViewConfiguration.get(host.getContext());
        final float density = host.getContext().getResources().getDisplayMetrics().density;
        
        touchSlop = configuration.getScaledTouchSlop();
        // Thresholds are given in dp and scaled by density. At density 2.0 this gives 800 px/s, a
        // 50 px fling distance and a 4 px settle threshold.
        minFlingVelocity = (int) (400 * density);	// the minimum velocity 
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingDistance = (int) (25 * density);
        settleThreshold = (int) (2 * density);
        
        scrimDrawable = new ColorDrawable(0x14000000);
        // The quintic ease-out makes settle animations start fast and slow to a stop.
        scroller = new Scroller(host.getContext(), scrollInterpolator);
        
        mode = SwipeMode.SCROLL_WINDOW;
    }

    /**
     * Scroll to target position.
     */
    public final void computeScroll() 
    {
    	// In SHOW_INDICATOR mode the scroller is advanced from drawShadow instead.
    	if (mode != SwipeMode.SCROLL_WINDOW)
    	{
    		return;
    	}
    	
        // True while the animation runs. scrollTo moves the host, and postInvalidate asks for
        // another frame, which brings the next computeScroll.
        if (scroller.computeScrollOffset()) 
        {
        	host.scrollTo(scroller.getCurrX(), scroller.getCurrY());
        	host.postInvalidate();
        } 
        else if (scrollState == 2) 
        {
        	// Close enough. The interpolator/scroller might think we're still moving
        	// but the user sure doesn't.
        	endScroll();
        }
    }
    
    /**
     * Updates the slid fraction of the host width.
     * @param left the current horizontal offset, in pixels
     */
    public final void setSlideFraction(int left)
    {
    	if (mode == SwipeMode.SCROLL_WINDOW)
    	{
        	// abs lets callers pass the negative scrollX. At left -270 on a 1080-px host this
        	// gives 0.25, which drawShadow turns into scrim alpha 191.
        	slideFraction = ((float) Math.abs(left) / host.getMeasuredWidth());    		
    	}
    }

    /**
     * Called when the host view was measured or resized
     */
    public final void onSizeChanged(int width, int height) 
    {
    	if (mode == SwipeMode.SCROLL_WINDOW)
    	{
        	layoutUnderView(width, height);    		
    	}
    }
    
    private void layoutUnderView(int width, int height)
    {
        // try to layout the view under the target
        final android.view.View underView = this.underView;
        // A GONE view is skipped by normal layout passes, so it is measured and laid out by hand
        // at the host size. This happens only when its size differs, because drawShadow draws it
        // directly.
        if (underView != null && underView.getVisibility() == android.view.View.GONE)
        {
            if (width != underView.getMeasuredWidth() 
            		|| height != underView.getMeasuredHeight())
            {
                underView.measure(android.view.View.MeasureSpec.makeMeasureSpec(width,
                		android.view.View.MeasureSpec.EXACTLY),
                		android.view.View.MeasureSpec.makeMeasureSpec(height,
                			android.view.View.MeasureSpec.EXACTLY));
                // Laid out at the origin; drawShadow shifts the canvas to place it.
                underView.layout(0, 0, width, height);
                underView.invalidate();
            }
        }
    }

    /**
     * Interceptes touched events to decide whether to swipe back.
     */
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {        
    	final int action = event.getAction() ;
    	// Up or cancel ends the gesture state. Returning false lets children receive the final
    	// event.
    	if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
    	{
            dragging = false;
            ignoreGesture = false;
            if (velocityTracker != null) 
            {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            
            // let the real one handle further events.
            return false;
    	}
    	
    	// For events after the down, an earlier decision stands: an active drag keeps
    	// intercepting, and an ignored gesture stays with the children.
    	if (action != MotionEvent.ACTION_DOWN)
    	{
    		if (dragging)
    		{
    			return true;
    		}
    		
    		if (ignoreGesture)
    		{
    			return false;
    		}
    	}

    	float x, y;
        switch (action) 
        {
            case MotionEvent.ACTION_DOWN: 
            {
                x = event.getX();
                y = event.getY();
                downX = x;
                downY = y;
                lastX = x;
                
                // catch a settling scroll
                if (scrollState == 2) 
                {
                    // Updates currX before the comparison. If the animation is within
                    // settleThreshold of its end, it is finished at once and the touch passes
                    // through. Otherwise the finger catches the page mid-flight and the drag
                    // resumes from its current scroll.
                    scroller.computeScrollOffset();
                    if (Math.abs(scroller.getFinalX() - scroller.getCurrX()) <= settleThreshold)
                    {
                        endScroll();
                        return false;
                    }
                    
                    if (!scroller.isFinished()) 
                    {
                        scroller.abortAnimation();
                    }
                    
                    // well about to drag...
                    dragging = true;
                    scrollState = 1;
                }
                else
                {
                	// A fresh gesture starts undecided; the move events make the decision.
                	dragging = false;
                }

                ignoreGesture = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: 
            {
                x = event.getX();
                y = event.getY();
                lastX = x;
                
                final float dx = x - downX;
                final float adx = Math.abs(dx);
                final float ady = Math.abs(y - downY);
                
                // Only a rightward move can start a swipe back; a leftward one hands the whole
                // gesture to the children.
                if (dx > 0)
                {
                	// Walks the views under the touch point to see whether any of them would
                	// rather scroll.
                	if (canViewScrollBack(host, (int) x, (int) y))
                	{
                		// The move must pass the slop and be mostly horizontal. With adx 40 and
                		// ady 25, 30 > 25 starts a drag; with ady 35 it does not, and because 35
                		// also exceeds the slop the gesture is ignored. Smaller moves wait for
                		// more events.
                		if (adx > touchSlop && adx * 0.75f > ady) 
                		{
                			startDrag();
                            dragging = true;
                            scrollState = 1;
                        } 
                		else if (ady > touchSlop) 
                		{
                            // Horizontal motion was ambiguous so pass the gesture to the
                            // view groups to determine.
                            ignoreGesture = true;
                        }
                	}
                	else
                	{
            			// A child under the finger can still scroll back, so it keeps the gesture.
            			ignoreGesture = true;
                	}
                }
                else if (dx < 0)
                {
                	ignoreGesture = true;
                }
                
                break;
            }
        }
        
        // Once this helper takes over, the view recorded by canViewScrollBack gets a synthetic
        // cancel so it drops its pressed or scrolling state.
        if (dragging && touchedChild != null)
        {
        	// cancel the touch actions for our childs
        	MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        	// The event is built with zero times and coordinates, and it is recycled after
        	// dispatch.
        	touchedChild.dispatchTouchEvent(cancelEvent);
        	cancelEvent.recycle();
        }

        if (velocityTracker == null) 
        {
            velocityTracker = VelocityTracker.obtain();
        }
        
        velocityTracker.addMovement(event);
        // Returning true steals the rest of the gesture from the children.
        return dragging;
    }
    
    /**
     * Checks if there is a scrollable child view which can scroll horizontally in place.
     */
    private boolean canViewScrollBack(android.view.View view, int x, int y)
    {
    	if (scrollOffset != 0)
    	{
    		scrollOffset = 0;
    	}
    	
    	// Reassigned on each recursive call, so it ends as the deepest view visited under the
    	// touch.
    	touchedChild = view;
    	// A ScrollBackable view answers for itself, and its children are not searched.
    	if (view instanceof ScrollBackable)
    	{
    		inScrollableChild = true;
        	return childCanScrollBack = ((ScrollBackable) view).canScrollBack();
    	}

    	inScrollableChild = false;
    	
		// A positive scrollX means this view has content to its left, for example a row scrolled
		// 120 px. In that case the swipe is refused.
		if ((scrollOffset += view.getScrollX()) > 0)
		{
			return false;
		}
		
		if (view instanceof ViewGroup)
		{
            final ViewGroup group = (ViewGroup) view;
            final int scrollX = view.getScrollX();
            final int scrollY = view.getScrollY();
            final int count = group.getChildCount();
            
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) 
            {
                // Hit rects are in the parent's content coordinates, so scrollX and scrollY are
                // added to the touch point. A touch at x 100 in a group scrolled 50 px tests x
                // 150.
                final android.view.View child = group.getChildAt(i);
                
                final Rect rect = new Rect(); 
                child.getHitRect(rect);
                if (rect.contains(x + scrollX, y + scrollY)) 
                {
                    // The child's left and top are subtracted to turn the point into the child's
                    // own coordinates for the recursive check.
                    final int childLeft = child.getLeft();
                    final int childTop = child.getTop();
                    
                    // recalculate the relative coordinates
                    canViewScrollBack(child, x + scrollX - childLeft, y + scrollY - childTop);
                    
                    // the scrollable child reached its left edge
                    if (inScrollableChild && !childCanScrollBack)
                    {
                    	return false;
                    }
                    
                    // we have scrolled too many
                    if (scrollOffset > 0)
                    {
                    	return false;
                    }
                    // the topmost view under the touch decides; those it covers are not asked
                    break;
                }
            }
            
            // True when no child is under the touch, or when the topmost child under the touch
            // allowed the swipe.
            return true;
		}
		
		return (scrollOffset <= 0);
    }
    
    public final boolean onTouchEvent(MotionEvent event) 
    {
        // Returning false on a down with edge flags refuses that gesture, so its later events do
        // not come here.
        if (event.getAction() == MotionEvent.ACTION_DOWN 
        		&& event.getEdgeFlags() != 0) 
        {
            return false;
        }

        if (velocityTracker == null) 
        {
            velocityTracker = VelocityTracker.obtain();
        }
        
        velocityTracker.addMovement(event);

        float x, y;
        switch (event.getAction()) 
        {
            case MotionEvent.ACTION_DOWN: 
            {
                // A new touch stops any settle animation, leaving the page where the finger found
                // it.
                if (!scroller.isFinished()) 
                {
                    scroller.abortAnimation();
                }
                
                x = event.getX();
                y = event.getY();
                downX = x;
                downY = y;
                lastX = x;
                break;
            }

            case MotionEvent.ACTION_MOVE: 
            {
                // The same test as the intercept path but without asking children. It covers
                // gestures that reach the host directly.
                if (!dragging)
                {
                    x = event.getX();
                    y = event.getY();
                    final float dx = x - downX;
                    final float adx = Math.abs(dx);
                    final float ady = Math.abs(y - downY);
                    if (dx > 0 && adx > touchSlop && adx * 0.75f > ady) 
                    {
                    	lastX = x;
                        dragging = true;
                        scrollState = 1;
                        startDrag();
                    }
                }
                
                if (dragging) 
                {
                	x = event.getX();
                    // Finger-following delta: moving right by 30 px gives -30, and scrollBy(-30)
                    // slides the content right.
                    float dx = lastX - x;
                    lastX = x;
                    
                    final float scrollX = host.getScrollX();
                    float newScrollX = scrollX + dx;
                    final float range = -host.getMeasuredWidth();
                    // Keeps scrollX within [-width, 0]. For width 1080 and scrollX -1070, a 30 px
                    // move would reach -1100, so dx becomes -10.
                    if (newScrollX > 0)
                    {
                    	// clamp to the resting position
                        dx = 0 - scrollX;
                    }
                    else if (newScrollX < range)
                    {
                        dx = range - scrollX;
                    }
                    
                    if (mode == SwipeMode.SCROLL_WINDOW)
                    {
                        // The int cast drops sub-pixel deltas, but lastX has already advanced past
                        // them.
                        if ((int) dx != 0)
                        {
                        	host.scrollBy((int) dx, 0);
                        }
                    }
                    else
                    {
                    	dragProgress = (float) Math.abs(lastX - downX) / host.getMeasuredWidth();
                    }
                    
                    host.invalidate();
                }
                
            	break;
            }

            case MotionEvent.ACTION_CANCEL: 
            case MotionEvent.ACTION_UP: 
            {
                if (dragging) 
                {
                    x = event.getX();
                    float dx = x - downX;
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    finishSwipe(dx, (int) velocityTracker.getXVelocity(),
                    		event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                
            	break;
            }
        }
        
        // Always consumes, so the host keeps receiving the gesture's events.
        return true;
    }

    /**
     * Invoked when drag started
     */
    private void startDrag()
    {
        // Clears any close left pending from an earlier settle.
        pendingCallback = false;
        if (mode == SwipeMode.SCROLL_WINDOW)
        {
            underView = listener.wrapView(host);
            // A host that wraps itself would be drawn beneath itself, so that case is treated as
            // having no under view.
            if (underView == host)
            {
            	underView = null;	// do not wrap a view twice.
            }
            else
            {
            	 layoutUnderView(host.getMeasuredWidth(), host.getMeasuredHeight());
            }    		
        }
        else
        {
            // Progress restarts from zero for each drag.
            dragProgress = 0;
        }
    }
    
    private boolean pendingCallback;
    
    /**
     * Handles touch up events for drag actions.
     */
    private void finishSwipe(float dx, int xvel, boolean canceled) 
    {
    	// check the range
    	touchedChild = null;
    	// Drag state is cleared before the settle so that the next gesture starts fresh.
    	dragging = false;
    	ignoreGesture = false;
    	
    	if (mode == SwipeMode.SCROLL_WINDOW)
    	{    
            boolean open;
            // A fling needs both distance and speed above their thresholds, and its direction
            // decides. At density 2, dx 60 px with xvel +1200 px/s closes the page; a negative
            // velocity reopens it.
            if (!canceled)
            {
            	// check whether to finish closing the view
            	if (Math.abs(dx) > minFlingDistance && Math.abs(xvel) > minFlingVelocity) 
            	{
	            	// a fling has been selected
	            	open = xvel < 0;
            	} 
            	else 
            	{
            		// Without a fling, the page closes only past halfway: on a 1080-px host,
            		// scrollX -600 exceeds 540 and closes.
            		int currentOffset = host.getScrollX();
            		open = (Math.abs(currentOffset) <= host.getMeasuredWidth() / 2);
            	}
            }
            else
            {
            	// A cancelled gesture always returns to the open position.
            	open = true;
            }
            
            // possible to close the view
            pendingCallback = !open;

        	// now finish the task of resetting the handle's position.
            int currentOffset = host.getScrollX();
            // Open settles at scrollX 0; closed settles at -width, fully slid off.
            int finalOffset = open ? 0 : -host.getMeasuredWidth();
            // A settle already running is left to finish, and no new one starts.
            if (scroller.isFinished()) 
            {
            	// Example: from -600 to -1080 on a 1080-px host, dragOffset is -480, which takes
            	// about 325 ms.
            	int dragOffset = finalOffset - currentOffset;
                int duration = computeDuration(dragOffset);
                // State 2 makes computeScroll call endScroll when the scroller stops.
                scrollState = 2;
                scroller.startScroll(currentOffset, 0, dragOffset, 0, duration);
                host.invalidate();
            }        		
    	}
    	else
    	{
            boolean open;
            if (!canceled) 
            {
        		// check whether to finish closing the view
            	if (Math.abs(dx) > minFlingDistance && Math.abs(xvel) > minFlingVelocity) 
            	{
                    // a fling has been selected
                    open = xvel < 0;
            	}
            	else
            	{
            		// Without a fling, more than half the width dragged closes the page.
            		open = !(dragProgress > 0.5f);
            	}
            }
            else
            {
            	open = true;
            }
            
            // possible to close the view
            pendingCallback = !open;
            
            // now finish the task to hide shadow.
            int shadowWidth = shadowDrawable.getIntrinsicWidth();
            // Maps progress to the shadow's left edge: 0 gives -shadowWidth, 0.5 gives 0. With a
            // 40-px shadow, 0.25 gives -20.
            int currentOffset = (int) (-(1 - dragProgress * 2) * shadowWidth);
            int finalOffset = open ? -shadowWidth : 0;
            if (scroller.isFinished()) 
            {
            	int dragOffset = finalOffset - currentOffset;
                // Closing uses a fixed 50 ms; opening scales with distance.
                int duration = open ? computeDuration(dragOffset) : 50;
                scrollState = 2;
                scroller.startScroll(currentOffset, 0, dragOffset, 0, duration);
                host.invalidate();
            }
    	}
    }
    
    /**
     * Reset drag operation scroll data.
     */
    private void endScroll() 
    {
    	scrollState = 0;
    	if (!scroller.isFinished())
    	{
    		scroller.abortAnimation();
    	}
    	
        // Set only when the settle headed for closed. Posting runs the callback after the current
        // frame work.
        if (pendingCallback)
		{
        	handler.post(new SwipeCallbackTask(this));
		}
    }
    
    /**
     * Determines the duration (time span) to move the drag region.
     * 
     * @param dx - the scroll distance
     */
    private int computeDuration(int dx)
    {
    	float duration = baseDuration;
    	
    	float width = host.getMeasuredWidth();
        // Before measurement the width is 0, so the base duration is used.
        if (width <= 0)
        {
        	// fall back to the base duration when the width is unknown
            duration = baseDuration;
        }
        else
        {
            // The ratio goes from 1 for no distance to 2 for a full width, giving 225 to 450 ms.
            // Half the width on a 1080-px host gives 1.5, which is 337 ms.
            float distanceRatio = (float) Math.abs(dx) / width + 1;
            duration = baseDuration * distanceRatio / 2.f;
        }
        
        // The cap applies only to distances above about 1.67 widths.
        return (int) Math.min(duration, 600.f);        
    }

    /**
     * Draws the view beneath or the shadow around the host view.
     */
    public final void drawShadow(Canvas canvas)
    {
    	if (mode == SwipeMode.SCROLL_WINDOW)
    	{
        	int scrollX = host.getScrollX();
        	// Nothing is drawn beneath the host unless it has slid right.
        	if (scrollX < 0)
        	{
        		// The scrim fades as the page slides: slideFraction 0 gives alpha 255, and 1 gives
        		// 0.
        		int alpha = (int) ((1 - slideFraction) * 0xFF);
        		int height = host.getMeasuredHeight();
        		if (underView != null)
        		{
            		canvas.save();
            		// Shifting by scrollX and clipping to -scrollX pixels confines the under view
            		// and scrim to the uncovered strip; at scrollX -300 that strip is 300 px wide.
            		canvas.translate(scrollX, 0);
            		canvas.clipRect(0, 0, -scrollX, height);
            		underView.draw(canvas);
            		scrimDrawable.setAlpha(alpha);
            		scrimDrawable.setBounds(0, 0, -scrollX, height);
            		scrimDrawable.draw(canvas);
            		canvas.restore();        			
        		}
        	}    		
    	}
    	else
    	{
    		int currentOffset = 0;
    		// While dragging, the shadow position follows dragProgress. It is clamped to 0 so that
    		// past halfway it stays at the left edge.
    		if (scrollState == 1)
    		{
                int shadowWidth = shadowDrawable.getIntrinsicWidth();
                int shadowHeight = shadowDrawable.getIntrinsicHeight();
                currentOffset = (int) (-(1 - dragProgress * 2) * shadowWidth);
                if (currentOffset > 0)
                {
                	currentOffset = 0;
                }
                
    			// Centers the shadow vertically on the host.
    			int shadowTop = (host.getMeasuredHeight() - shadowHeight) / 2;
                shadowDrawable.setBounds(currentOffset, shadowTop,
                		currentOffset + shadowWidth, shadowTop + shadowHeight);
                shadowDrawable.draw(canvas);
    		}    		
    		else if (scrollState == 2)
    		{
	    		// While settling, the scroller drives the shadow and postInvalidate requests the
	    		// next frame. When it stops, the drag state is reset.
	    		if (scroller.computeScrollOffset())
	    		{
	                int shadowWidth = shadowDrawable.getIntrinsicWidth();
	                int shadowHeight = shadowDrawable.getIntrinsicHeight();
	                currentOffset = scroller.getCurrX();
	                if (currentOffset > 0)
	                {
	                	currentOffset = 0;
	                }
	                
	    			int shadowTop = (host.getMeasuredHeight() - shadowHeight) / 2;
	                shadowDrawable.setBounds(currentOffset, shadowTop,
	                		currentOffset + shadowWidth, shadowTop + shadowHeight);
	                shadowDrawable.draw(canvas);
	        		host.postInvalidate();    			
	    		}
	    		else 
	            {
	            	// Close enough. The interpolator/scroller might think we're still moving
	            	// but the user sure doesn't.
	            	endScroll();
	            }
    		}
    	}
    }
}
