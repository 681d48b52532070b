/*
 * Decides whether a WebView can scroll horizontally by reflectively invoking its
 * computeHorizontalScrollOffset and computeHorizontalScrollRange; every caught reflection failure
 * answers false.
 */
package com.galreria.framework.ui.slidemenu;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class WebViewHandler implements ScrollHandler {

	@Override
	public final boolean canScroll(View view, int direction) {
		boolean canScroll;
		try {
			// getDeclaredMethod sees only methods WebView itself declares, and the lookup repeats
			// on every call.
			Method computeHorizontalScrollOffset = WebView.class.getDeclaredMethod("computeHorizontalScrollOffset");
			Method computeHorizontalScrollRange = WebView.class.getDeclaredMethod("computeHorizontalScrollRange");
			// The methods are protected, so invoking them from this package needs setAccessible.
			computeHorizontalScrollOffset.setAccessible(true);
			computeHorizontalScrollRange.setAccessible(true);
			final int scrollOffset = (Integer)computeHorizontalScrollOffset.invoke(view);
			final int scrollRange = (Integer)computeHorizontalScrollRange.invoke(view);
			// A positive sign checks getScrollX, a negative one compares offset with range minus
			// width; e.g. range 1500, width 500, offset 1000 gives 1000 < 1000, false.
			if((direction>0 && view.getScrollX()>0) ||
					(direction<0 && scrollOffset<(scrollRange-view.getWidth())))
				canScroll=true;
			else
				canScroll=false;
		}
		catch(NoSuchMethodException ne) { canScroll=false; }
		catch(IllegalArgumentException ne) { canScroll=false; }
		catch(IllegalAccessException ne) { canScroll=false; }
		catch(InvocationTargetException ne) { canScroll=false; }
		return canScroll;
	}

	@Override
	public final boolean isScrollInterceptor() {
		return false;
	}
}
