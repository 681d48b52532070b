/*
 * Judges ViewPager scrollability by page position: a negative drag sign needs a later page, a
 * positive sign an earlier one; no adapter or no pages means false.
 */
package com.galreria.framework.ui.slidemenu;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ViewPagerHandler implements ScrollHandler {

	@Override
	public final boolean canScroll(View view, int direction) {
		final ViewPager viewPager = (ViewPager)view;
		final PagerAdapter adapter = viewPager.getAdapter();
		if(adapter == null || adapter.getCount()==0) {
			return false;
		}
		final int currentItem = viewPager.getCurrentItem();
		// Example: 3 pages at item 2 gives false for a negative sign and true for a positive one.
		return (direction<0 && currentItem<(adapter.getCount()-1)) ||
				(direction>0 && currentItem>0);
	}

	@Override
	public final boolean isScrollInterceptor() {
		return false;
	}
}
