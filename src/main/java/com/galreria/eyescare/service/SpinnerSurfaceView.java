/*
 * Draws the reminder tip on a translucent surface placed above other windows: a warning
 * background, a rotating spinner while a hint is set, the centred hint text, and a dismiss label
 * below that acts as a button. All drawing happens in onFrame on a LoopThread that renders one
 * frame each time it is signalled; UI-thread code changes fields and then signals it. SpinHandler
 * on the main looper advances spinAngle, and touch handling hit-tests against label bounds
 * measured in the first drawn frame. Detaching quits the render thread, which is started only in
 * the constructor, so a detached instance draws no further frames.
 */
package com.galreria.eyescare.service;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galreria.eyescare.R;
import com.galreria.util.StringUtils;

/**
 * <p>
 * <code>SpinnerSurfaceView</code> shows a rotating spinner with a hint text 
 * while a hint is set, and a dismiss label below it that can be clicked.
 * </p>
 * 
 * SpinnerSurfaceView is using a SurfaceHolder for rendering and a LoopThread 
 * to render frames, for simple animations like spinner drawing.
 */
public final class SpinnerSurfaceView extends SurfaceView implements SurfaceHolder.Callback, TipView, FrameCallback {
	private String label;
	private int labelColor;
	private int labelTextSize;
	private int labelMargin;
	private String hintText;
	private int hintTextSize;
	private int hintColor;
	private PaintFlagsDrawFilter drawFilter;
	private int backgroundColor = 0;
	/**
	 * Set when a press starts inside the label bounds; an UP counts as a click only while this is
	 * still true.
	 */
	private boolean pressed;
	private Drawable spinnerDrawable;
	private Paint paint;
	/**
	 * Label hit area in view coordinates; it is empty until a frame measures it and is emptied
	 * again on detach.
	 */
	private Rect touchBounds = new Rect();
	private ActionListener listener;
	/**
	 * Rotation in degrees. Each tick adds 20 without wrapping at 360, so one turn takes 18 ticks
	 * of 50 ms (900 ms); stopSpin resets it to 0.
	 */
	int spinAngle;
	/** Whether the spinner is rotating. */
	boolean spinning = false;
	// animation threads
	LoopThread animThread;
	/**
	 * Runs on the main looper, so angle updates happen on the UI thread while frames are drawn on
	 * animThread.
	 */
	Handler animHandler = new SpinHandler(this, Looper.getMainLooper());
	
	public SpinnerSurfaceView(Context context) {
		super(context);
		
		// init configuration
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		getHolder().addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Adds anti-aliasing and bitmap filtering to every draw, which smooths the spinner's edges
		// when it is drawn rotated.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		
		animThread = new LoopThread();
		animThread.setCallback(this);
		
		spinnerDrawable = getResources().getDrawable(R.drawable.loading_view);
		backgroundColor = getResources().getColor(R.color.overlay_back_warning);
		hintTextSize = getResources().getDimensionPixelSize(R.dimen.frame_tip_view_hint_text_size);
		hintColor = getResources().getColor(R.color.black_600);
		label = getResources().getString(R.string.action_dismiss_reminder);
		labelColor = getResources().getColor(R.color.dismiss_text_default);
		labelTextSize = getResources().getDimensionPixelSize(R.dimen.frame_tip_view_tip_text_size);
		labelMargin = getResources().getDimensionPixelSize(R.dimen.frame_tip_view_padding);
		touchBounds.setEmpty();
		// Started last, after every field that onFrame reads is set. The thread draws once at
		// once, and lockCanvas returns null until the surface exists, so that frame is skipped.
		animThread.start();
	}
	
	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the render loop for good; stopSpin then cancels queued ticks and resets the angle.
		animThread.quit();
		stopSpin();
		touchBounds.setEmpty();
	}

	//---------------------------------- View ----------------------------------//

	@Override
	public final View getView() {
		return this;
	}
	
	@Override
	public final void setText(String text) {
		if(StringUtils.isEmpty(text)) {
			stopSpin();
		} else if(!spinning) {
			// Setting spinning before posting the first tick means repeated hints start only one
			// tick chain.
			spinning = true;
			animHandler.sendEmptyMessage(1000);
			animThread.signal();
		}
		// Assigned after the branch, so empty text also clears the hint; the signal below redraws
		// it.
		hintText = text;
		animThread.signal();
	}
	
	private void stopSpin() {
		spinning = false;
		spinAngle = 0;
		animHandler.removeMessages(1000);
		animThread.signal();
	}
	
	@Override
	public final void setClickListener(ActionListener l) {
		listener = l;
	}
	
	//---------------------------------- Thread ----------------------------------//

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		animThread.signal(); // draw first frame
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		animThread.signal(); // redraw with the new size
		animHandler.postDelayed(new OverlayRefreshTask(this), 1000L);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN) {
			// Only a press that starts on the label highlights it and arms a click.
			if(touchBounds.contains(x, y)) {
				pressed = true;
				labelColor = getResources().getColor(R.color.dismiss_text_pressed);
				animThread.signal();
			}
		} else if(action == MotionEvent.ACTION_UP) {
			if(pressed) {
				// A click needs both the press and the release inside the label; pressing on it
				// and sliding off fires nothing, because MOVE has already cleared pressed.
				if(touchBounds.contains(x, y)) {
					if(listener != null) {
						listener.onAction();
					}
				}
			}
			pressed = false;
			labelColor = getResources().getColor(R.color.dismiss_text_default);
			animThread.signal();
		} else if(action == MotionEvent.ACTION_CANCEL) {
			pressed = false;
			labelColor = getResources().getColor(R.color.dismiss_text_default);
			animThread.signal();
		} else if(action == MotionEvent.ACTION_MOVE) {
			if(!touchBounds.contains(x, y)) {
				pressed = false;
				labelColor = getResources().getColor(R.color.dismiss_text_default);
				animThread.signal();
			}
		}
		// Consumes every event, so the view keeps receiving the rest of each gesture after
		// ACTION_DOWN.
		return true;
	}

	//---------------------------------- Draw ----------------------------------//

	@Override
	public final void onFrame() {
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null) {
			// CLEAR wipes the previous frame, alpha included, so translucent background colours do
			// not build up across frames.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.setDrawFilter(drawFilter);
			canvas.drawColor(backgroundColor);
			
			if(spinning && spinnerDrawable != null) {
				int width = spinnerDrawable.getIntrinsicWidth();
				int height = spinnerDrawable.getIntrinsicHeight();
				Rect bounds = new Rect();
				bounds.set(0, 0, width, height);
				spinnerDrawable.setBounds(bounds);
				canvas.save();
				// Centres the drawable; a 100x100 spinner in a 500x800 view is drawn from (200,
				// 350).
				canvas.translate(
						(this.getWidth() - width) / 2, 
						(this.getHeight() - height) / 2);
				// Rotates around the drawable's own centre, which after the translate is the view
				// centre.
				canvas.rotate(spinAngle, width * 1.0f / 2, height * 1.0f / 2);
				spinnerDrawable.draw(canvas);
				canvas.restore();
			}
			if(!StringUtils.isEmpty(hintText)) {
				paint.setColor(hintColor);
				paint.setTextSize(hintTextSize);
				int finalWidth = (int) paint.measureText(hintText);
				FontMetrics metrics = paint.getFontMetrics();
				// span is the ascent's magnitude minus the descent's, and a baseline at (span +
				// height) / 2 centres the glyphs: ascent -30 and descent 8 give span 22, and in an
				// 800 px view a baseline of 411, putting the glyph centre at 400.
				float span = Math.abs(metrics.ascent) - Math.abs(metrics.descent);
				int x = (getWidth() - finalWidth) / 2;
				int y = (int) (span + getHeight()) / 2;
				canvas.drawText(hintText, x, y, paint);
			}
			
			paint.setTextSize(labelTextSize);
			paint.setColor(labelColor);
			int labelWidth = (int) paint.measureText(label);
			int labelX;
			int labelY;
			if(spinnerDrawable == null) {
				labelX = (this.getWidth() - labelWidth) / 2;
				// Without a drawable the label baseline sits at three quarters of the height.
				labelY = this.getHeight() * 3 / 4;
			} else {
				int spinnerHeight = spinnerDrawable.getIntrinsicHeight();
				labelX = (this.getWidth() - labelWidth) / 2;
				// Places the baseline labelMargin below the spinner's lower edge: a 100 px spinner
				// in an 800 px view with a 20 px margin gives (100 + 800) / 2 + 20 = 470, the edge
				// being at 450.
				labelY = (spinnerHeight + this.getHeight()) / 2 + labelMargin;
			}
			// Measured only while empty, so the first drawn frame fixes the hit area until detach
			// clears it.
			if(touchBounds.isEmpty()) {
				FontMetrics metrics = paint.getFontMetrics();
				touchBounds.left = labelX;
				touchBounds.right = labelX + labelWidth;
				// metrics.top is negative, so top lies above the baseline and bottom lies below
				// it.
				touchBounds.top = (int) (labelY + metrics.top);
				touchBounds.bottom = (int) (labelY + metrics.bottom);
			}
			canvas.drawText(label, labelX, labelY, paint);
			
			// Posts the frame and releases the canvas, pairing each lockCanvas that returned a
			// canvas.
			getHolder().unlockCanvasAndPost(canvas);
		}
	}
}
