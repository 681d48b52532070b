package com.galreria.eyescare.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.galreria.eyescare.ColorGenerator;
import com.galreria.eyescare.EyesCareServiceManager;
import com.galreria.eyescare.R;
import com.galreria.eyescare.SettingsStore;

/**
 * <code>OverlayController</code> is used to manage the screen filter overlay as well as its tip view.
 */
public final class OverlayController {
	Context context;
	OverlayView overlayView;
	private WindowManager.LayoutParams viewParams;
	ActionListener clickListener;
	TipView countdownView;
	WindowManager.LayoutParams layoutParams;
	
	public OverlayController(Context c) {
		context = c;
		viewParams = new WindowManager.LayoutParams();
		// The overlay covers the whole screen.
		viewParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		viewParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		viewParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		viewParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		// Touches pass through to whatever is underneath, so the filter never blocks input.
		viewParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		viewParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		viewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		viewParams.format = PixelFormat.TRANSLUCENT;
		viewParams.token = null;
		viewParams.windowAnimations = 0;
	}
	
	/** Show the screen filter overlay. */
	public final void show() {
		// The view is built once and reused. hide() drops it, so the next show() builds a fresh
		// one from ViewFactory.
		if(overlayView == null) {
			overlayView = ViewFactory.createOverlay(context);
		}
		// apply current settings
		refresh();
		setVisible(SettingsStore.getInstance().isAppTitleShown(context));
		
		View v = overlayView.getView();
		// Adding only while unattached stops repeated show() calls from adding the view twice. If
		// addView fails, the error is swallowed and the overlay stays off screen.
		if(v.getParent() == null) {
			try {
				((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(v, viewParams);
			} catch (Exception ignore) {
			}
		}
	}
	
	/** Hide the screen filter overlay and the tip view. */
	public final void hide() {
		if(overlayView != null) {
			View v = overlayView.getView();
			if(v.getParent() != null) {
				try {
					((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(v);
				} catch (Exception ignore) {
				}
				// The reference is cleared only when the view was attached. An instance that never
				// got attached is kept.
				overlayView = null;
				// The tip view is removed together with an attached overlay.
				hideTip();
			}
		}
	}
	
	/**
	 * Removes and drops the tip view if it is attached. Nothing is created here.
	 */
	final void hideTip() {
		if(countdownView != null) {
			View v = countdownView.getView();
			if(v.getParent() != null) {
				try {
					((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(v);
				} catch (Exception ignore) {
				}
				countdownView = null;
			}
		}
	}
	
	/** 
	 * Custom the coverage of the screen. 
	 * @param color the specific color
	 * @param opacity the overall opacity
	 */
	public final void applyFilter(int color, int opacity) {
		if(overlayView != null) {
			boolean enabled = SettingsStore.getInstance().isColorFilterOn(context);
			// Stays fully transparent unless both the filter setting and the schedule state are
			// enabled.
			int coverage = 0x00000000;
			CareState state = EyesCareServiceManager.getScheduleState(context);
			if(enabled) {
				if(state.enabled) {
					coverage = ColorGenerator.getColor(color, opacity);
				}
				// notify the almost covering state
				if(state.timeBefore == 1 && !state.enabled) {
					// The start toast shows when timeBefore is 1 and the filter is not yet on. The
					// stop toast shows when timeLeft is 1 and it is on.
					EyesCareServiceManager.showToast(context, R.string.filter_is_start);
				} else if(state.timeLeft == 1 && state.enabled) {
					EyesCareServiceManager.showToast(context, R.string.filter_is_stop);
				}
			}
			// Applied even when disabled, so switching off clears a colour set earlier.
			overlayView.setFilterColor(coverage);
		}
	}
	
	/** Refresh UI manually. */
	public final void refresh() {
		int color = SettingsStore.getInstance().getColorFilterColor(context);
		int opacity = SettingsStore.getInstance().getColorFilterOpacity(context);
		applyFilter(color, opacity);
	}
	
	/** Show or hide the title text of the overlay. */
	public final void setVisible(boolean visible) {
		if(overlayView != null) {
			overlayView.setTitleVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
