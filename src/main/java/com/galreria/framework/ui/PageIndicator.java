/*
 * Draws one rounded bar per page in a row centred in the view. The selected page's bar is
 * activeWidth wide, the others dotWidth, spaced dotSpacing apart. Changes to the count, selection
 * or sizes go through relayout: it requests a new layout when the view is narrower than the
 * content, and otherwise recomputes dotRects at once. slide() moves part of the extra width from
 * the selected bar to a neighbour, and onDraw paints the stored rectangles.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class PageIndicator extends View {

	private int pageCount;
	/**
	 * -1 means no page is selected.
	 */
	int selectedPage = -1;
	private float slideOffset = 0f;
	/**
	 * 0 means still, 1 grows the previous bar and 2 the next bar.
	 */
	private int slideDirection = 0;
	
	private int activeWidth = 25;
	private int dotWidth = 4;
	private int dotHeight = 4;
	private int dotSpacing = 4;
	private int cornerX = 2;
	private int cornerY = 2;
	
	/**
	 * Holds one rectangle per page; it stays null until a positive count is first set.
	 */
	private RectF[] dotRects = null;
	private Paint paint;
	
	public PageIndicator(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.LTGRAY);
	}

	/**
	 * Set the page count.
	 * @param s Page count should be not less than 0. 
	 */
	public final void setPageCount(int s) {
		// A negative or unchanged count is ignored, so the existing rectangles and selection are
		// kept.
		if (s >= 0 && s != pageCount) {
			pageCount = s;
			if (pageCount == 0) {
				selectedPage = -1;
			}
			else {
				// A new non-zero count selects the last page; e.g. 3 pages select index 2.
				selectedPage = pageCount - 1;
			}
			dotRects = new RectF[pageCount];
			for (int i = 0; i < pageCount; i++) {
				dotRects[i] = new RectF();
			}
			
			relayout();
			invalidate();
		}
	}

	/**
	 * Select the page to active status. Selected page should be less than page count. 
	 * @param s Selected page.
	 */
	public final void setSelectedPage(int s) {
		// An out-of-range index is ignored; a valid selection also cancels any slide in progress.
		if (s >= 0 && s < pageCount) {
			slideDirection = 0;
			selectedPage = s;
			
			relayout();
			invalidate();
		}
	}

	public final void setDotWidth(int s) {
		if (s >= 0) {
			dotWidth = s;
			// The corner radius is half the size, so a 4 px dot gets a 2 px radius; odd sizes
			// round down.
			cornerX = s / 2;

			relayout();
			invalidate();
		}
	}

	public final void setDotHeight(int s) {
		if (s >= 0) {
			dotHeight = s;
			cornerY = s / 2;

			// Only the minimum height depends on dotHeight, so height rather than width decides
			// between a new layout and recomputing now.
			if (getHeight() < getSuggestedMinimumHeight()) {
				requestLayout();
			}
			else {
				layoutDots();
			}
			
			invalidate();
		}
	}

	public final void setDotSpacing(int s) {
		if (s >= 0) {
			dotSpacing = s;

			relayout();
			invalidate();
		}
	}
	
	public final void setActiveWidth(int s) {
		if (s >= 0) {
			activeWidth = s;

			relayout();
			invalidate();
		}
	}
	
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < pageCount; i++) {
			canvas.drawRoundRect(dotRects[i], cornerX, cornerY, paint);
		}
	}
	
	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutDots();
	}
	
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = measureSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = measureSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		
		setMeasuredDimension(w, h);
	}
	
	@Override
	protected final int getSuggestedMinimumWidth() {
		int w = super.getSuggestedMinimumWidth();

		// Padding plus content width; e.g. 3 pages with the defaults give 25 + (4 + 4) * 2 = 41,
		// plus padding.
		return (pageCount == 0) ? w : Math.max(w, (getPaddingLeft() + getPaddingRight() + contentWidth()));
	}

	@Override
	protected final int getSuggestedMinimumHeight() {
		int h = super.getSuggestedMinimumHeight();

		return (pageCount == 0) ? h : Math.max(h, getPaddingTop() + getPaddingBottom() + dotHeight);
	}

	private static int measureSize(int suggestedSize, int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		int result = suggestedSize;
		
		// Only EXACTLY overrides the suggested size. AT_MOST and UNSPECIFIED both return the
		// content size, even when it exceeds an AT_MOST limit.
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		}
		
		return result;
	}

	private int contentWidth() {
		return (pageCount <= 0) ? 0 : (activeWidth + (dotWidth + dotSpacing) * (pageCount - 1));
	}
	
	/**
	 * offset is the fraction of the extra width (activeWidth - dotWidth) to move. The rectangles
	 * are recomputed at once, without checking the view's size.
	 */
	final void slide(int slideDir, float offset) {
		slideOffset = offset;
		slideDirection = slideDir;
		layoutDots();
		invalidate();
	}
	
	private void relayout() {
		if (getWidth() < getSuggestedMinimumWidth()) {
			requestLayout();
		}
		else {
			layoutDots();
		}
	}
	
	private void layoutDots() {
		if (dotRects != null) {
			// The starting x centres the content; a view narrower than the content gives a
			// negative start.
			float l = (getWidth() - contentWidth()) / 2f;
			float t = (getHeight() - dotHeight) / 2f;
			int bw = activeWidth - dotWidth;
			// With the defaults, bw = 21 and an offset of 0.5 moves 10.5 px, so the selected bar
			// becomes 14.5 wide and the growing neighbour 14.5.
			float ba = bw * slideOffset;
			float r;
			
			// While sliding, the selected dot shrinks and the neighbour in the slide direction grows.
			for (int i = 0; i < pageCount; i++) {
				if (i == selectedPage) {
					r = activeWidth;
					
					if (slideDirection != 0) {
						r -= ba;
					}
				}
				else if (i == selectedPage - 1) {
					r = dotWidth;

					if (slideDirection == 1) {
						r += ba;
					}
				}
				else if (i == selectedPage + 1) {
					r = dotWidth;

					if (slideDirection == 2) {
						r += ba;
					}
				}
				else {
					r = dotWidth;
				}
				
				dotRects[i].set(l, t, l + r, t + dotHeight);
				// Each bar starts after the previous bar's current width plus spacing, so width
				// shifted by a slide moves the later bars along.
				l = l + r + dotSpacing;
			}
			
			// At the end of a slide the layout falls back to the still state; selectedPage itself
			// is not changed here.
			if (slideOffset == 1f) {
				slideDirection = 0;
			}
		}
	}
}
