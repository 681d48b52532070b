package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tab labels over the content of the current tab. A tap on a label shows its content and
 * tells the listener the old and the new index. The widget paints the bar background, a divider
 * and a cursor under the current label, and the bar's shadows.
 */
public final class TabWidget extends FrameLayout implements View.OnClickListener {
	private LinearLayout strip;
	private FrameLayout content;
	private final ArrayList<TabViewHolder> tabs = new ArrayList<TabViewHolder>();
	private int current = -1;
	private DimensionListener listener;
	private Drawable barBackground;
	private Drawable divider;
	private Drawable topShadow;
	private Drawable bottomShadow;
	private final Paint cursorPaint = new Paint();
	private int cursorHeight;
	private int cursorPadding;
	private int textSize;
	/** Label colours: 0 normal, 1 current. */
	private final int[] tabColors = new int[2];

	public TabWidget(Context context) {
		super(context);
	}

	public final void setupLayout() {
		strip = new LinearLayout(getContext());
		addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
		content = new FrameLayout(getContext());
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The widget paints its bar itself. */
	public final void setupStyle() {
		setWillNotDraw(false);
	}

	/** Height of the label row; the content starts below it. */
	public final void setIndicatorHeight(int height) {
		strip.getLayoutParams().height = height;
		((LayoutParams) content.getLayoutParams()).topMargin = height;
		requestLayout();
	}

	/** Height of the cursor. */
	public final void setTabHeight(int height) {
		cursorHeight = height;
		invalidate();
	}

	/** Inset of the cursor from each side of its label. */
	public final void setTabWidth(int padding) {
		cursorPadding = padding;
		invalidate();
	}

	public final void setTabTextSize(int size) {
		textSize = size;
		refresh();
	}

	public final void setTabColor(int state, int color) {
		tabColors[state] = color;
		refresh();
	}

	public final void setHighlightColor(int color) {
		cursorPaint.setColor(color);
		invalidate();
	}

	public final void setBarBackground(Drawable drawable) {
		barBackground = drawable;
		invalidate();
	}

	public final void setDividerDrawable(Drawable drawable) {
		divider = drawable;
		invalidate();
	}

	/** Shadows cast on the top edge of the bar and below it. */
	public final void setShadowDrawables(Drawable top, Drawable bottom) {
		topShadow = top;
		bottomShadow = bottom;
		invalidate();
	}

	public final void setListener(DimensionListener listener) {
		this.listener = listener;
	}

	public final void addTab(View contentView, View indicator) {
		tabs.add(new TabViewHolder(this, indicator, contentView));
		indicator.setOnClickListener(this);
		strip.addView(indicator, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		content.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		refresh();
	}

	public final int getCurrentTab() {
		return current;
	}

	/**
	 * Shows the tab's content; the listener hears of a move from one tab to another.
	 */
	final void setCurrentTab(int index) {
		int old = current;
		current = index;
		refresh();
		if (listener != null && old >= 0 && old != index) {
			listener.onResize(old, index);
		}
	}

	/** Applies the labels' style and shows the current content. */
	public final void refresh() {
		for (int i = 0; i < tabs.size(); i++) {
			TabViewHolder tab = tabs.get(i);
			tab.contentView.setVisibility(i == current ? VISIBLE : GONE);
			if (tab.indicatorView instanceof TextView) {
				TextView label = (TextView) tab.indicatorView;
				label.setTextColor(tabColors[i == current ? 1 : 0]);
				if (textSize > 0) {
					label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
			}
		}
		invalidate();
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).indicatorView == v) {
				setCurrentTab(i);
			}
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		if (barBackground != null) {
			barBackground.setBounds(0, 0, getWidth(), strip.getHeight());
			barBackground.draw(canvas);
		}
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int bottom = strip.getHeight();
		if (divider != null) {
			divider.setBounds(0, bottom - 1, getWidth(), bottom);
			divider.draw(canvas);
		}
		if (current >= 0 && current < tabs.size()) {
			View label = tabs.get(current).indicatorView;
			canvas.drawRect(label.getLeft() + cursorPadding, bottom - cursorHeight,
					label.getRight() - cursorPadding, bottom, cursorPaint);
		}
		if (topShadow != null) {
			topShadow.setBounds(0, 0, getWidth(), topShadow.getIntrinsicHeight());
			topShadow.draw(canvas);
		}
		if (bottomShadow != null) {
			bottomShadow.setBounds(0, bottom, getWidth(), bottom + bottomShadow.getIntrinsicHeight());
			bottomShadow.draw(canvas);
		}
	}
}
