/*
 * Animates one drawable's alpha and horizontal stretch. press raises offset and scale, release
 * decays both to 0 over 1000 ms, and each draw call interpolates between the start and end values
 * on a decelerating curve. state is 0 when idle, 1 while pressed, 2 while decaying after release,
 * and 3 during a decay begun from state 1 inside draw; draw returns true while state is not 0.
 */
package com.galreria.framework.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stretch effect
 * 
 */
public final class StretchEffect {
	private long startTime;
	private float duration;
	private Drawable drawable = null;
	private int drawableWidth = 0;
	int drawableHeight = 0;
	int state = 0;
	/**
	 * Sum of all press deltas since the last release; its sign decides whether a press grows or
	 * shrinks the effect.
	 */
	private float totalDelta = 0.0F;
	private float offset = 0.0F;
	private float scale = 0.0F;
	private float startOffset = 0.0F;
	private float endOffset = 0.0F;
	private float startScale = 0.0F;
	private float endScale = 0.0F;
	private boolean pending = false;
	private Interpolator interpolator = new DecelerateInterpolator();

	public StretchEffect(Drawable drawable) {
		this.drawable = drawable;
		if (this.drawable != null) {
			this.drawableWidth = this.drawable.getIntrinsicWidth();
			this.drawableHeight = this.drawable.getIntrinsicHeight();
		}
	}

	public StretchEffect() {
		this((Drawable) null);
	}

	public final boolean draw(Canvas canvas) {
		boolean finished = false;
		if (drawable != null) {
			float t = Math.min((float) (AnimationUtils
					.currentAnimationTimeMillis() - startTime)
					/ duration, 1.0F);
			float eased = interpolator.getInterpolation(t);
			offset = startOffset + (endOffset - startOffset) * eased;
			scale = startScale + (endScale - startScale) * eased;
			// Near the end of the current segment, state 1 starts a 1000 ms decay in state 3 only
			// when pending is set, state 3 moves to 2, and state 2 returns to idle.
			if (t >= 0.999F) {
				switch (state) {
					case 1:
						if (pending) {
							state = 3;
							startTime = AnimationUtils.currentAnimationTimeMillis();
							duration = 1000.0F;
							startOffset = offset;
							startScale = scale;
							endOffset = 0.0F;
							endScale = 0.0F;
						}
						break;
					case 2:
						state = 0;
						break;
					case 3:
						state = 2;
				}
			}
			// Alpha follows offset clamped to 0..1, so offset 0.5 gives 127; the width is the
			// intrinsic width times scale, so 100 px at scale 1.14 gives 114.
			int alpha = (int) (255.0F * Math.max(0.0F, Math.min(offset, 1.0F)));
			drawable.setAlpha(alpha);
			int stretchedWidth = (int) (drawableWidth * scale);
			drawable.setBounds(0,
					0,
					stretchedWidth,
					drawableHeight);
			drawable.draw(canvas);
		} else {
			state = 0;
		}
		// True means more frames are needed, which is the opposite of isFinished.
		if (state != 0) {
			finished = true;
		}
		return finished;
	}

	public final void press(float delta) {
		if (this.drawable == null) {
			this.state = 0;
		} else {
			long currentAnimationTimeMillis = AnimationUtils
					.currentAnimationTimeMillis();
			// Presses are ignored while a state 3 decay is still running.
			if (this.state != 3 || !(((float) (currentAnimationTimeMillis - this.startTime)) < this.duration)) {
				if (this.state != 1) {
					this.scale = 1.0F;
				}
				this.state = 1;
				this.startTime = currentAnimationTimeMillis;
				this.duration = 167.0F;
				this.totalDelta += delta;
				float abs = Math.abs(delta);
				// A delta against the sign of the running total shrinks the effect instead. For
				// example, a delta of 0.02 from idle resets scale to 1 and then gives offset 0.022
				// and scale 1.14, with offset capped at 1 and scale at 1.5.
				if (delta > 0.0F && this.totalDelta < 0.0F) {
					abs = -abs;
				} else if (delta < 0.0F && this.totalDelta > 0.0F) {
					abs = -abs;
				}
				this.startOffset = Math.min(1.0F, Math.max(
						0.0F,
						this.offset + 1.1F * abs));
				this.offset = this.startOffset;
				this.startScale = Math.min(1.5F, Math.max(
						0.0F,
						this.scale + 7.0F * abs));
				this.scale = this.startScale;
				// End values equal start values, so draw holds the pressed look until the next
				// press or release.
				this.endOffset = this.offset;
				this.endScale = this.scale;
			}
		}
	}

	public final void release() {
		// Release acts only from states 1 and 3; from idle or during a state 2 decay it does
		// nothing.
		if (this.drawable == null) {
			this.state = 0;
		} else if (this.state != 1 && this.state != 3) {
		} else {
			this.totalDelta = 0.0F;
			this.state = 2;
			this.duration = 1000.0F;
			this.startTime = AnimationUtils.currentAnimationTimeMillis();
			this.startOffset = this.offset;
			this.startScale = this.scale;
			this.endOffset = 0.0F;
			this.endScale = 0.0F;
		}
	}

	public final boolean isFinished() {
		return this.state == 0;
	}
}
