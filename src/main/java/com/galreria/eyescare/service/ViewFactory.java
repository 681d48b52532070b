package com.galreria.eyescare.service;

import android.content.Context;

/** <code>ViewFactory</code> is for changing the style of UI. */
public final class ViewFactory {
	/** Mode that uses the plain view implementations. */
	public static int MODE_LEGACY = 0;
	/** Mode that uses the custom-drawn view implementations. */
	public static int MODE_CUSTOM = 1;
	
	/**
	 * Nothing in this class changes currentMode, so the factories return CountdownOverlayView and
	 * SpinnerSurfaceView.
	 */
	private static int currentMode = MODE_CUSTOM;
	
	public static OverlayView createOverlay(Context context) {
		// Each call builds a new view; the caller owns and keeps the instance.
		if(currentMode == MODE_CUSTOM) {
			return new CountdownOverlayView(context);
		} else {
			return new OverlayInfoView(context);
		}
	}
	
	public static TipView createTipView(Context context) {
		if(currentMode == MODE_CUSTOM) {
			return new SpinnerSurfaceView(context);
		} else {
			return new ReminderView(context);
		}
	}
}
