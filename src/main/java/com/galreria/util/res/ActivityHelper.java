/*
 * The static instance starts null; the wrapped activity cannot change after construction.
 */
package com.galreria.util.res;

import android.app.Activity;

/**
 * Holds the running activity.
 */
public final class ActivityHelper {
	public static ActivityHelper instance;
	public final Activity activity;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}
}
