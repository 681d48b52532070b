/*
 * Margin layout params for EdgeLayout children that add a gravity chosen from the five band
 * constants; any other value, including the default 0, puts the child in EdgeLayout's other group.
 */
package com.galreria.framework.ui;

import android.view.ViewGroup;

public final class EdgeLayoutParams extends ViewGroup.MarginLayoutParams {
	public static final int TOP = 2;
	public static final int BOTTOM = 3;
	public static final int CENTER = 1;
	public static final int CENTER_VERTICAL = 5;
	public static final int FILL = 4;
	// Band of the EdgeLayout the child is placed in.
	public int gravity = 0;

	public EdgeLayoutParams(int height) {
		super(MATCH_PARENT, height);
	}

	public EdgeLayoutParams(ViewGroup.LayoutParams p) {
		super(p);
	}
}
