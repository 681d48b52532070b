/*
 * Custom ViewGroup that lays out children in vertical bands. From the top there is a fill band
 * whose height may come from WindowFlagManager, then a top band and a middle band, with a bottom
 * band against the bottom edge; children of any other gravity span from below the fill band to the
 * bottom. onMeasure sorts visible children into per-band lists and records the band heights.
 * onLayout reuses those lists and heights, so it depends on the measure pass before it. Every
 * visible child gets an exact width equal to the inner width minus its horizontal margins.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galreria.framework.WindowFlagManager;
import com.galreria.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Places children in vertical bands (fill, top, middle, bottom) according to
 * the gravity of their {@link EdgeLayoutParams}.
 */
public final class EdgeLayout extends ViewGroup {
	/**
	 * Per-band child lists, rebuilt on every onMeasure and read by onLayout.
	 */
	private List<View> topViews = new ArrayList<View>();
	private List<View> bottomViews = new ArrayList<View>();
	private List<View> middleViews = new ArrayList<View>();
	private List<View> otherViews = new ArrayList<View>();
	private List<View> fillViews = new ArrayList<View>();

	/**
	 * Band heights in pixels, set in onMeasure and used by onLayout for band offsets; the top and
	 * bottom heights are the tallest child plus its vertical margins.
	 */
	private int topHeight = 0;
	private int bottomHeight = 0;
	private int fillHeight = 0;

	/**
	 * Parallel to middleViews: the gravity at the same index tells a CENTER child from a
	 * CENTER_VERTICAL child.
	 */
	private List<Integer> middleGravities = new ArrayList<Integer>();

	/**
	 * Default params are MATCH_PARENT in both directions with gravity 0, which matches no band, so
	 * such children join the other group.
	 */
	protected final ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new EdgeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Copies width and height; margins start at 0, and gravity starts at 0.
	 */
	protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new EdgeLayoutParams(p);
	}

	public EdgeLayout(Context context) {
		super(context);
	}

	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Lists and heights are cleared first so that children removed or hidden since the last
		// pass leave nothing behind; fillHeight is set again below.
		topViews.clear();
		bottomViews.clear();
		middleViews.clear();
		middleGravities.clear();
		otherViews.clear();
		fillViews.clear();
		topHeight = 0;
		bottomHeight = 0;

		EdgeLayoutParams lp;
		View view;
		int i;
		int count = getChildCount();
		for (i = 0; i < count; i++) {
			view = getChildAt(i);
			// GONE children join no list, so they are neither measured nor laid out here.
			if (view.getVisibility() != View.GONE) {
				lp = (EdgeLayoutParams) view.getLayoutParams();
				switch (lp.gravity) {
					case EdgeLayoutParams.TOP:
						topViews.add(view);
						break;
					case EdgeLayoutParams.BOTTOM:
						bottomViews.add(view);
						break;
					case EdgeLayoutParams.CENTER:
					case EdgeLayoutParams.CENTER_VERTICAL:
						middleGravities.add(lp.gravity);
						middleViews.add(view);
						break;
					case EdgeLayoutParams.FILL:
						fillViews.add(view);
						break;
					default:
						otherViews.add(view);
				}
			}
		}

		// All child sizes exclude this view's padding.
		int paddingHeight = getPaddingTop() + getPaddingBottom();
		int paddingWidth = getPaddingLeft() + getPaddingRight();
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingWidth;
		int heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingHeight;

		int fillCount = fillViews.size();

		// The fill band has height only when at least one fill child exists and
		// AppConfig.isTopInsetEnabled() returns true; that height is WindowFlagManager's status
		// bar height.
		if (fillCount > 0 && AppConfig.isTopInsetEnabled()) {
			fillHeight = WindowFlagManager.getInstance().getStatusBarHeight();
		} else {
			fillHeight = 0;
		}
		for (i = 0; i < fillCount; i++) {
			view = (View) fillViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			// Fill children are measured exactly at the fill band height, so their own height
			// params have no effect.
			view.measure(MeasureSpec.makeMeasureSpec(widthSize - (lp.leftMargin + lp.rightMargin), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(fillHeight, MeasureSpec.EXACTLY));
		}

		int totalHeight;
		int bandCount = topViews.size();
		for (i = 0; i < bandCount; i++) {
			view = (View) topViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			// Top and bottom children are measured exactly at lp.height, and each band is as tall
			// as its largest measured height plus margins; for example, children of 40 and 56 px
			// with 4 px top and bottom margins give a band of 64.
			view.measure(MeasureSpec.makeMeasureSpec(widthSize - (lp.leftMargin + lp.rightMargin), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
			totalHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (topHeight < totalHeight) {
				topHeight = totalHeight;
			}
		}
		bandCount = bottomViews.size();
		for (i = 0; i < bandCount; i++) {
			view = (View) bottomViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			view.measure(MeasureSpec.makeMeasureSpec(widthSize - (lp.leftMargin + lp.rightMargin), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
			totalHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (bottomHeight < totalHeight) {
				bottomHeight = totalHeight;
			}
		}

		int w;
		int h;
		bandCount = middleViews.size();
		for (i = 0; i < bandCount; i++) {
			view = (View) middleViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			int horizontalMargin = lp.leftMargin + lp.rightMargin;
			int verticalMargin = lp.topMargin + lp.bottomMargin;
			w = widthSize - horizontalMargin;
			// CENTER children get the height left over after the fill, top and bottom bands; an
			// inner height of 1000 with fill 50, top 100, bottom 80 and no margins gives 770.
			h = heightSize - topHeight - fillHeight - bottomHeight - verticalMargin;
			int g = (Integer) middleGravities.get(i);
			// CENTER_VERTICAL children extend up through the fill and top bands, so the same
			// example gives 920.
			if (g == EdgeLayoutParams.CENTER_VERTICAL) {
				h = heightSize - bottomHeight - verticalMargin;
			}
			view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}

		int otherCount = otherViews.size();
		for (i = 0; i < otherCount; i++) {
			View v = (View) otherViews.get(i);
			EdgeLayoutParams otherLp = (EdgeLayoutParams) v.getLayoutParams();
			int horizontalMargin = otherLp.leftMargin + otherLp.rightMargin;
			int verticalMargin = otherLp.topMargin + otherLp.bottomMargin;
			int width = widthSize - horizontalMargin;
			// Other children get the full inner height minus their own margins.
			int height = heightSize - verticalMargin;
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}

		// This view's own size follows the parent's specs, not its children.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * Places children using the lists and band heights saved by the latest onMeasure, in
	 * coordinates relative to this view.
	 */
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		EdgeLayoutParams lp;
		View view;
		int x, y, w, h, i;
		int l = getPaddingLeft();
		int t = getPaddingTop();
		int b = getPaddingBottom();
		// topBandTop is just below the fill band, middleTop below the top band, and middleBottom is
		// the top edge of the bottom band in local coordinates (bottom - top is this view's height).
		int topBandTop = t + fillHeight;
		int middleTop = topBandTop + topHeight;
		int middleBottom = bottom - top - b - bottomHeight;
		int fillCount = fillViews.size();

		for (i = 0; i < fillCount; i++) {
			view = (View) fillViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			x = l + lp.leftMargin;
			w = view.getMeasuredWidth();
			// Fill children start at the top padding, and several fill children overlap at the
			// same spot.
			y = t + lp.topMargin;
			h = view.getMeasuredHeight();
			view.layout(x, y, x + w, y + h);
		}

		int bandCount = topViews.size();
		for (i = 0; i < bandCount; i++) {
			view = (View) topViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			x = l + lp.leftMargin;
			w = view.getMeasuredWidth();
			// Top children sit directly below the fill band, and several top children overlap at
			// the same spot.
			y = topBandTop + lp.topMargin;
			h = view.getMeasuredHeight();
			view.layout(x, y, x + w, y + h);
		}
		bandCount = bottomViews.size();
		for (i = 0; i < bandCount; i++) {
			view = (View) bottomViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			h = view.getMeasuredHeight();
			// Bottom children align to the bottom padding, not to middleBottom.
			y = bottom - top - b - lp.bottomMargin - h;
			x = l + lp.leftMargin;
			w = view.getMeasuredWidth();
			view.layout(x, y, x + w, y + h);
		}
		bandCount = middleViews.size();
		for (i = 0; i < bandCount; i++) {
			view = (View) middleViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			x = l + lp.leftMargin;
			w = view.getMeasuredWidth();
			// With the earlier example, a CENTER child spans 150 to 920, which is the 770 it was
			// measured to.
			y = middleTop + lp.topMargin;
			// The middle child's bottom edge comes from middleBottom, not from its measured height.
			int yBottom = middleBottom - lp.bottomMargin;
			int g = (Integer) middleGravities.get(i);
			if (EdgeLayoutParams.CENTER_VERTICAL == g) {
				// CENTER_VERTICAL children start at the top padding and still end at middleBottom,
				// so in the example they span 0 to 920.
				y = t;
			}
			view.layout(x, y, x + w, yBottom);
		}

		int otherCount = otherViews.size();
		for (i = 0; i < otherCount; i++) {
			view = (View) otherViews.get(i);
			lp = (EdgeLayoutParams) view.getLayoutParams();
			x = l + lp.leftMargin;
			w = view.getMeasuredWidth();
			y = topBandTop + lp.topMargin;
			// Other children run from below the fill band to the bottom padding, covering the top,
			// middle and bottom bands.
			view.layout(x, y, x + w, bottom - top - b - lp.bottomMargin);
		}
	}

	/**
	 * Rejecting other params makes ViewGroup convert them through generateLayoutParams, so the
	 * EdgeLayoutParams casts in onMeasure and onLayout hold.
	 */
	protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof EdgeLayoutParams;
	}
}
