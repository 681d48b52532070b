/*
 * Draws a horizontal slider from three drawables, track, filled progress and thumb, and maps
 * touches to an integer progress between min (0) and max. A touch goes through setProgress, which
 * clamps the value, repositions the drawables in layoutDrawables and notifies the ProgressListener
 * only for touch-driven changes. Vertical placement of all three drawables is set in
 * onSizeChanged; layoutDrawables, run on each progress change, only moves the progress bar's right
 * edge and the thumb's horizontal position. The pressed flag, held between down and up or cancel,
 * backs canScrollBack.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.galreria.framework.ScrollBackable;
import com.galreria.util.ResourceHelper;

public final class SliderView extends View
         implements ScrollBackable, Selectable {
   
   /**
    * Upper bound for progress; layoutDrawables divides by it and falls back to scale 0 when it is
    * not positive.
    */
   public int max = 100;
   
   /**
    * How many pixels the thumb may extend past either side of the view when clamped at the ends.
    */
   public int thumbOverflow;
   
   /**
    * Height of the track and progress bars; zero or less makes onSizeChanged use the progress
    * drawable's intrinsic height.
    */
   public int trackHeight = 0;
   
   private int min = 0;
   
   private int progress;
   
   private MotionEvent downEvent;
   
   private boolean moved = false;
   
   /**
    * True from a down event until up or cancel; canScrollBack reports false while it is set.
    */
   public boolean pressed = false;
   
   public Drawable dividerDrawable;
   
   public Drawable progressDrawable;
   
   public Drawable thumbDrawable = ResourceHelper.getDrawableRes(R.drawable.lib_slider_handle);
   
   private Drawable trackDrawable = ResourceHelper.getDrawableRes(R.drawable.lib_slider_background);
   
   public ProgressListener listener;
   
   public SliderView(Context context) {
      super(context);
      progressDrawable = ResourceHelper.getDrawableRes(R.drawable.lib_slider_track);
      
   }
   
   /**
    * Clamps to [min, max], so 150 with max 100 becomes 100. Drawables are laid out and redrawn on
    * every call; the listener hears of it only when userTouch is true.
    */
   public final void setProgress(int prog, boolean userTouch) {
      
      if (prog >= max) {
         prog = max;
      } else if (prog <= min) {
         prog = min;
      }
      this.progress = prog;
      
      layoutDrawables();
      
      if (listener != null && userTouch) {
         listener.onProgressChanged(progress);
      }
   }
   
   /**
    * Copies level, state and bounds so a replacement takes over the old drawable's place and look;
    * nothing happens if either is null.
    */
   public static void copyDrawableState(final Drawable dst, final Drawable src) {
      if (src != null && dst != null) {
         dst.setLevel(src.getLevel());
         dst.setState(src.getState());
         dst.setBounds(src.getBounds());
      }
   }
   
   @Override
   public final void setBackgroundDrawable(final Drawable d) {
      // super is not called, so the drawable replaces the track instead of becoming the view
      // background; copying first keeps the new track at the old bounds until the next size
      // change.
      copyDrawableState(d, trackDrawable);
      trackDrawable = d;
   }
   
   @Override
   public final boolean onTouchEvent(final MotionEvent event) {
      boolean handled = true;
      // A disabled slider returns false, so the event is not consumed and pressed is left
      // unchanged.
      if (!isEnabled()) {
         handled = false;
         
      } else {
         
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
         } else if (event.getAction() == MotionEvent.ACTION_UP
                  || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
         }
         
         switch (event.getAction()) {
         
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
               
               float dx = 0.0f;
               float progressFix = 0.0f;
               
               if (event.getAction() == MotionEvent.ACTION_DOWN) {
                  // The framework reuses the event object, so a copy is kept.
                  if (downEvent != null) {
                     downEvent.recycle();
                  }
                  downEvent = MotionEvent.obtain(event);
                  moved = false;
               } else {
                  // The first move that stays within 3 px horizontally of the down point sets
                  // moved and returns without changing progress; the next move clears moved and is
                  // applied.
                  if (!moved && event.getAction() == MotionEvent.ACTION_MOVE
                           && Math.abs(event.getX() - downEvent.getX()) <= 3) {
                     moved = true;
                     handled = true;
                     return handled;
                  } else {
                     moved = false;
                  }
               }
               
               // 拖动Thumb(在padding范围内)
               
               // 获取控件宽度
               int width = getWidth() - getPaddingLeft() - getPaddingRight();
               
               dx = (int) event.getX();
               
               float val = 0.0f;
               // Touches in the left or right padding pin the fraction to 0 or 1. Example: width
               // 200, padding 10 on each side, a touch at x 100 gives (100 - 10) / 180 = 0.5.
               if (dx < getPaddingLeft()) {
                  val = 0.0f;
               } else if (dx > getWidth() - getPaddingRight()) {
                  val = 1.0f;
               } else {
                  // 常规落在滚动条
                  val = (dx - getPaddingLeft()) / ((float) width);
               }
               
               // Scales the fraction onto [min, max]: 0.5 with max 100 gives 50, and the int cast
               // below truncates 49.9 to 49.
               progressFix = val * (max - min) + min + progressFix;
               
               // 值限制在0和max之间
               progressFix = ((progressFix < 0) ? 0 : ((progressFix > max) ? max
                        : progressFix));
               
               setProgress((int) progressFix, true);
               
               handled = true;
               break;
         }
      }
      
      return handled;
   }
   
   /**
    * Drawn back to front, so progress covers the track and the thumb covers both.
    */
   @Override
   protected final void onDraw(final Canvas canvas) {
      trackDrawable.draw(canvas);
      progressDrawable.draw(canvas);
      if (thumbDrawable != null) {
         thumbDrawable.draw(canvas);
      }
   }
   
   private void layoutDrawables() {
      float scale = 0;
      // Guards the division; with max 0 or below the bar is empty and the thumb sits at the start.
      if (max > 0) {
         scale = (float) progress / max;
      } else {
         scale = 0;
      }
      
      if (progressDrawable != null) {
         // The progress bar keeps its left, top and bottom; only its right edge moves, measured
         // over the full view width without padding.
         int w = (int) (scale * getWidth());
         progressDrawable.setBounds(
                  progressDrawable.getBounds().left,
                  progressDrawable.getBounds().top,
                  w,
                  progressDrawable.getBounds().bottom);
      }
      
      if (thumbDrawable != null) {
         int width = getWidth();
         Drawable thumb = thumbDrawable;
         int paddedWidth = width - getPaddingLeft() - getPaddingRight();
         
         int h, w;
         h = thumb.getIntrinsicHeight();
         w = thumb.getIntrinsicWidth();
         
         // Centres the thumb on the fraction of the padded width. Example: padded width 180, scale
         // 0.5 and a thumb 20 px wide give 90 - 10 = 80, so its bounds run from 80 to 100.
         int thumbPos = (int) (paddedWidth * scale) - (w >> 1);
         
         // Keeps the thumb inside the view plus thumbOverflow on each side.
         if (thumbPos < -thumbOverflow) {
            thumbPos = -thumbOverflow;
         } else if (thumbPos > width + thumbOverflow - w) {
            thumbPos = width + thumbOverflow - w;
         }
         thumb.setBounds(thumbPos,
                  (getHeight() - h) / 2,
                  thumbPos + w,
                  (getHeight() - h) / 2 + h);
      }
      invalidate();
   }

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// getHeight already returns the new height here, which centerVertically relies on.
		trackHeight = trackHeight <= 0 ? progressDrawable.getIntrinsicHeight()
				: trackHeight;

		// The thumb gets its intrinsic size at x 0 and layoutDrawables then moves it; track and
		// progress span the full width w before the progress right edge is trimmed.
		centerVertically(thumbDrawable, thumbDrawable.getIntrinsicHeight(),
				thumbDrawable.getIntrinsicWidth());
		centerVertically(trackDrawable, trackHeight, w);
		centerVertically(progressDrawable, trackHeight, w);
		layoutDrawables();
	}
   
   /**
    * Places d with its left edge at 0, centred vertically. Example: view height 60 and bar height
    * 10 give top 25 and bottom 35.
    */
   private void centerVertically(Drawable d, int height, int width) {
      int top = (int) ((getHeight() - height) / 2.0f);
      d.setBounds(0, top, width, top + (int) height);
   }
   
   @Override
   public final boolean canScrollBack() {
      return !pressed;
   }
   
   @Override
   public final boolean isReady() {
      return true;
   }
}
