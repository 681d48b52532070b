/*
 * Eases animation out by returning 1 + (t − 1)^5: 0 at t = 0, already 0.96875 at t = 0.5, and 1 at
 * t = 1.
 */
package com.galreria.framework.ui.slidemenu;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {

	@Override
	public final float getInterpolation(float t) {
		return 1f + (--t * t * t * t * t);
	}

}
