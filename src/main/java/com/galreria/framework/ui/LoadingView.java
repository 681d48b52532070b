/*
 * View that draws one drawable rotated by the rotation field around the drawable's center, and
 * measures itself to the drawable's intrinsic size. The drawable and its background are loaded
 * from resources the first time ensureInitialized runs, which onDraw calls, unless a drawable was
 * assigned before that. handler runs a TickHandler on the main looper, and stop clears spinning,
 * rotation and the handler's pending messages.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galreria.R;

public final class LoadingView extends View {
	public Drawable drawable;
	private int drawableWidth;
	private int drawableHeight;
	public boolean spinning = false;
	public boolean initialized = false;
	int rotation;
	/**
	 * Bound to the main looper, so its messages are handled on the UI thread.
	 */
	public Handler handler = new TickHandler(this, Looper.getMainLooper());
	private Drawable backgroundDrawable;

	public LoadingView(Context context) {
		super(context);
	}

	public final void setBackgroundDrawable(Drawable drawable) {
		this.backgroundDrawable = drawable;
		if (this.backgroundDrawable != null)
			super.setBackgroundDrawable(this.backgroundDrawable);
	}

	public final void ensureInitialized() {
		if (!this.initialized) {
			this.initialized = true;
			// When a drawable was assigned beforehand, neither resource is loaded, so the
			// background stays whatever was set earlier.
			if (this.drawable == null) {
				this.drawable = getContext()
						.getResources().getDrawable(R.drawable.loading_indicator);
				this.backgroundDrawable = getContext()
						.getResources().getDrawable(R.drawable.loading_view_bg);
			}
			this.drawableWidth = this.drawable.getIntrinsicWidth();
			this.drawableHeight = this.drawable.getIntrinsicHeight();
			Rect rect = new Rect();
			rect.set(0, 0, this.drawableWidth, this.drawableHeight);
			// Bounds start at the origin, so the pivot in onDraw, at half the width and height, is
			// the drawable's center.
			this.drawable.setBounds(rect);
			if (this.backgroundDrawable != null) {
				setBackgroundDrawable(this.backgroundDrawable);
			}
		}
	}

	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(drawableWidth, drawableHeight);
	}

	protected final void onDraw(Canvas canvas) {
		ensureInitialized();
		if (drawable != null) {
			canvas.save();
			canvas.rotate(rotation, drawableWidth / 2.0F, drawableHeight / 2.0F);
			this.drawable.draw(canvas);
			canvas.restore();
		}
	}

	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}

	public final void stop() {
		this.spinning = false;
		this.rotation = 0;
		// Removes only messages whose what is 1000; rotation goes back to 0, but no redraw is
		// requested here.
		this.handler.removeMessages(1000);
	}
}
