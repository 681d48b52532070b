/*
 * Eases out: returns (t - 1)^5 + 1, so 0 maps to 0 and 1 to 1.
 */
package com.galreria.framework.ui;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public final float getInterpolation(float t) {
		t--;

		return t * t * t * t * t + 1;
	}
}
