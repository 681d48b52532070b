/*
 * Draws a vertical wheel of strings whose item at currentIndex is the selection. Instead of moving
 * an index, scrolling rotates the items list, so after setCurrentIndex currentIndex sits at size /
 * 2 and offset holds only the drag distance within one item. Touch moves offset and rotates the
 * list when it crosses half an item pitch; on release WheelHandler eases offset back to 0 and
 * notifies the ScrollListener. Text sizes come from the measured height, and nothing is drawn
 * before the first onMeasure.
 */
package com.galreria.framework.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.galreria.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

final class WheelView extends View {
   
   private int viewWidth;
   
   private int viewHeight;
   
   private float maxTextSize = 80.0f;
   
   private float minTextSize = 60.0f;
   
   /**
    * Vertical drag in pixels of the centre item from the centre line, kept within half an item
    * pitch by onTouchEvent.
    */
   float offset = 0.0f;
   
   private boolean measured = false;
   
   ScrollListener listener;
   
   Handler handler = new WheelHandler(this);
   
   List items = new ArrayList();
   
   int currentIndex;
   
   private Paint paint;
   
   private float downY;
   
   public WheelView(Context context) {
      super(context);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.FILL);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setColor(ResourceHelper.getColorRes(R.color.lib_picker_line_color));
   }
   
   /**
    * Rotates the list so the item at index ends up in the middle. Example: 60 items and index 40
    * give offset -10, so ten forward rotations move that item to index 30, where currentIndex
    * ends.
    */
   public final void setCurrentIndex(int index) {
      currentIndex = index;
      
      int offset = (items.size() / 2) - currentIndex;
      if (offset < 0) {
         for (int i = 0; i < -offset; i++) {
            rotateForward();
            currentIndex--;
         }
      } else if (offset > 0) {
         for (int i = 0; i < offset; i++) {
            rotateBackward();
            currentIndex++;
         }
      }
      invalidate();
   }
   
   private void rotateForward() {
      String str = (String) items.get(0);
      items.remove(0);
      items.add(str);
   }
   
   private void rotateBackward() {
      String str = (String) items.get(items.size() - 1);
      items.remove(items.size() - 1);
      items.add(0, str);
   }
   
   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      
      viewHeight = getMeasuredHeight();
      viewWidth = getMeasuredWidth();
      
      // Example: height 200 gives 50 px for the centre item and 25 px for the smallest.
      maxTextSize = viewHeight / 4.0f;
      minTextSize = maxTextSize / 2.0f;
      
      measured = true;
      
      invalidate();
   }
   
   @Override
   protected final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      
      if (!measured) {
         return;
      }
      
      float fadeDistance = viewHeight / 4.0f;
      
      // scale runs from 1 at rest to 0 at a quarter of the height. Example: height 200 and offset
      // 25 give scale 0.75, size 43.75 and alpha 233.
      float scale = computeScale(fadeDistance, offset);
      
      float size = minTextSize + (maxTextSize - minTextSize) * scale;
      paint.setTextSize(size);
      paint.setAlpha((int) (168.0f + 87.0f * scale));
      
      float x = (float) (viewWidth / 2.0);
      float y = (float) (viewHeight / 2.0 + offset);
      Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
      // Shifts the baseline so the glyphs' vertical centre lies on y.
      float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
      canvas.drawText((String) items.get(currentIndex), x, baseline, paint);
      
      // Draws every item above and below the centre, including ones beyond the view edges.
      int item = 1;
      while ((currentIndex - item) >= 0) {
         drawItem(canvas, item, -1);
         item++;
      }
      
      item = 1;
      while ((currentIndex + item) < items.size()) {
         drawItem(canvas, item, 1);
         item++;
      }
   }
   
   private void drawItem(Canvas canvas, int itemOffset, int which) {
      // The item pitch is 2.8 times the smallest size, and neighbours move with offset: for which
      // -1, y is the centre minus k pitches plus offset. With height 200 the pitch is 70, beyond
      // the fade distance of 50, so neighbours draw at the smallest size and alpha 168.
      float distance = itemOffset * 2.8f * minTextSize + (which * offset);
      
      float fadeDistance = viewHeight / 4.0f;
      float scale = computeScale(fadeDistance, distance);
      
      float size = minTextSize + (maxTextSize - minTextSize) * scale;
      paint.setTextSize(size);
      paint.setAlpha((int) (168.0f + 87.0f * scale));
      
      float y = (float) (viewHeight / 2.0 + which * distance);
      Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
      float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
      
      canvas.drawText((String) items.get(currentIndex + (which * itemOffset)),
               (float) (viewWidth / 2.0),
               baseline,
               paint);
   }
   
   /**
    * Quadratic falloff 1 - (offset / maxOffset)^2 floored at 0, so the sign of offset does not
    * matter.
    */
   private static float computeScale(float maxOffset, float offset) {
      float s = (float) (1 - Math.pow((offset / maxOffset), 2));
      return s < 0 ? 0 : s;
   }
   
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_UP:
            // A release with no remaining offset ends without notifying the listener; otherwise
            // the snap animation starts 10 ms later.
            if (Math.abs(offset) < 0.0001) {
               offset = 0;
            } else {
               handler.removeMessages(1);
               handler.sendEmptyMessageDelayed(1, 10);
            }
            break;
         
         case MotionEvent.ACTION_DOWN:
            // Each move adds only the distance since the previous event, because downY is reset
            // after every move.
            downY = event.getY();
            break;
         
         case MotionEvent.ACTION_MOVE:
            offset += (event.getY() - downY);
            // Crossing half a pitch rotates one item and shifts offset by a full pitch. Example:
            // with pitch 70, offset 40 rotates backward and leaves offset -30.
            if (offset > minTextSize * 2.8f / 2.0f) {
               // Offset沿着字体的向下方向滚动
               rotateBackward();
               offset -= minTextSize * 2.8f;
            } else if (offset < -2.8f * minTextSize / 2.0f) {
               // 沿着字体的向上方向滚动
               rotateForward();
               offset += minTextSize * 2.8f;
            }
            downY = event.getY();
            invalidate();
            break;
         
         default:
            break;
      }
      return true;
   }
}
