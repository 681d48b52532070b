/*
 * Quintic ease-out that returns (t−1)^5+1: fast at first, then slowing to rest at 1.
 */
package com.galreria.framework;

import android.view.animation.Interpolator;

// QuinticInterpolator
final class EaseOutQuintInterpolator implements Interpolator 
{
	
	@Override
	public final float getInterpolation(float t) 
	{
		t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }

}
