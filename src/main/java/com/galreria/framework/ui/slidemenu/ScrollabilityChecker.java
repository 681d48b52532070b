/*
 * Picks a ScrollHandler from a view's runtime type and hands both questions to it; with no
 * handler, both answers are false. findHandler tests ViewPager, HorizontalScrollView, WebView and
 * SwipeRefreshLayout in turn, then the fallback provider.
 */
package com.galreria.framework.ui.slidemenu;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;

import java.util.WeakHashMap;

public final class ScrollabilityChecker {

	public static boolean isScrollInterceptor(View view) {
		final ScrollHandler handler = findHandler(view);
		return handler != null && handler.isScrollInterceptor();
	}

	public static boolean canScroll(View view, int direction) {
		final ScrollHandler handler = findHandler(view);
		return handler != null && handler.canScroll(view, direction);
	}

	// Handlers are cached per view class
	private static ScrollHandler findHandler(View view) {
		final Class viewClass = view.getClass();
		ScrollHandler handler = (ScrollHandler) handlerCache.get(viewClass);
		if(handler == null) {
			if(view instanceof ViewPager) {
				handler = new ViewPagerHandler();
			} else if(view instanceof HorizontalScrollView) {
				handler = new HorizontalScrollHandler();
			} else if(view instanceof WebView) {
				handler = new WebViewHandler();
			} else if(view instanceof SwipeRefreshLayout) {
				handler = new SwipeRefreshHandler();
			} else if(fallbackProvider != null) {
				handler = fallbackProvider.getScrollHandler();
			} else {
				// Nothing is stored on this path, so an unhandled class repeats every check on
				// each call.
				return null;
			}
			// The key is the exact class, so a subclass gets its own entry after its own
			// instanceof checks.
			handlerCache.put(viewClass, handler);
		}
		return handler;
	}

	private static ScrollHandlerProvider fallbackProvider;
	/**
	 * WeakHashMap holds its Class keys weakly, so an entry alone does not keep a class reachable.
	 */
	private static final WeakHashMap handlerCache = new WeakHashMap();
}
