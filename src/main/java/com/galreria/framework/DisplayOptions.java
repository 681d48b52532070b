/*
 * Holds the per-page display flags and the layout size. By default a page is touchable, allows
 * back, shows a shadow and uses only the base layer.
 */
package com.galreria.framework;

public final class DisplayOptions {
	boolean drawBackground = false;
	boolean touchable = true;
	boolean cancelable = false;
	boolean fullScreen = false;
	boolean allowBack = true;
	private boolean hideBars = true;
	boolean showShadow = true;
	boolean keepScreenOn = false;

	LayerType layerType = LayerType.ONLY_USE_BASE_LAYER;

	int layoutWidth = -1;
	int layoutHeight = -1;
}
