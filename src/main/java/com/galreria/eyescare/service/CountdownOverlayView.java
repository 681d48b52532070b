/*
 * Transparent surface drawn above other windows that shows a tint colour, the app name in the
 * bottom-right corner and an optional message text. Drawing happens only in onFrame, which is
 * registered with the LoopThread started in the constructor as its frame callback. Every setter
 * and surface callback stores its value and signals that thread instead of drawing directly. The
 * thread is quit when the view leaves its window.
 */
package com.galreria.eyescare.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galreria.eyescare.R;
import com.galreria.util.StringUtils;

/**
 * Overlay drawn on a SurfaceView: a tint colour, the app name and a countdown text.
 */
public final class CountdownOverlayView extends SurfaceView implements
		SurfaceHolder.Callback, OverlayView, FrameCallback {
	
	private Paint paint;
	private PaintFlagsDrawFilter drawFilter;
	private String primaryText;
	private int primaryTextSize;
	private int primaryColor;
	private int margin;
	private int secondaryTextSize;
	private int secondaryColor;

	LoopThread renderThread;

    private int backgroundColor = Color.TRANSPARENT;

	private String message;

	private boolean visible = true;
				
	public CountdownOverlayView(Context context) {
		super(context);
                setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		getHolder().addCallback(this);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			
		renderThread = new LoopThread();		
		renderThread.setCallback(this);		
		primaryText = context.getResources().getString(R.string.app_name);
		primaryTextSize = getResources().getDimensionPixelSize(R.dimen.icon_text_size);				
		primaryColor = getResources().getColor(R.color.white_text);
		margin = getResources().getDimensionPixelSize(R.dimen.icon_text_margin);
		secondaryTextSize = getResources().getDimensionPixelSize(R.dimen.icon_text_secondary_size);
		secondaryColor = getResources().getColor(R.color.white_text_50);
		
		renderThread.start();
	}
	
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		renderThread.quit();	
	}
	
	public final View getView() {
		return this;
	}	

	public final void setText(String message) {
		this.message = message;
		renderThread.signal();
	}
	
	public final void setFilterColor(int color) {
		backgroundColor = color;
		renderThread.signal();
	}

	public final void setTitleVisibility(int visibility) {
		// Any visibility other than VISIBLE, such as INVISIBLE or GONE, hides the app name.
		if (visibility == View.VISIBLE) {
			this.visible = true;
		} else {
			this.visible = false;
		}		
		renderThread.signal();
	}

	public final void surfaceCreated(SurfaceHolder holder) {
        renderThread.signal();
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		renderThread.signal();
		
		/*
		 * Redraw once more shortly after the surface changes.
		 */
		postDelayed(new OverlayRedrawTask(this), 1000);
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		
	}

	public final void onFrame() {
		// lockCanvas returns null while the surface is not available, and the frame is then
		// skipped.
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null) {
			// Clear the surface to transparent first.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			
			canvas.setDrawFilter(drawFilter);
			// The tint is blended over the cleared surface; without the clear above, a translucent
			// tint would stack up darker on every frame.
			canvas.drawColor(backgroundColor);
						
			if (visible) {
				paint.setColor(primaryColor);
				paint.setTextSize(primaryTextSize);
				int textWidth = (int) paint.measureText(primaryText);						
				// Right-aligns the text a margin away from the right edge: width 720, text width
				// 100 and margin 20 give x = 600. The baseline sits a margin above the bottom.
				int x = getWidth() - textWidth - margin;				
				int y = getHeight() - margin;				
				canvas.drawText(primaryText, x, y, paint);
			}
			
			if (!StringUtils.isEmpty(message)) {
				int margin = getResources().getDimensionPixelSize(R.dimen.icon_text_margin);
				paint.setColor(secondaryColor);
				paint.setTextSize(secondaryTextSize);
				int textWidth = (int) paint.measureText(message);						
				int x = getWidth() - textWidth - margin;				
				// The baseline sits halfway up the remaining height: height 1000 and margin 20
				// give y = 490.
				int y = (getHeight() - margin) / 2;				 				
				canvas.drawText(message, x, y, paint);
			}
			
			// Posting releases the canvas lock and shows the new frame.
			getHolder().unlockCanvasAndPost(canvas);
		}
	}
}
