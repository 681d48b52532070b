package com.galreria.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.galreria.framework.ui.EdgeLayout;

/**
 * A virtual window kept in a ViewStack. Its content goes into baseLayer, an EdgeLayout made by
 * createBackground(). The stack reports state changes through setState/onViewEvent: 0 entering,
 * 1 entered, 2 revealed, 3 leaving, 4 left, 5 left unanimated, 8 stack current, 11 stack not
 * current, 12 added, 13 removed, 14 root of a new stack. LayerType is named in full because View
 * declares a LayerType of its own.
 */
public class PageView extends FrameLayout implements MessageListener {
	static final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	protected EdgeLayout baseLayer;
	protected boolean expandLayout = false;
	private final ViewCallbacks callbacks;
	private boolean loaded = false;

	public PageView(Context context, ViewCallbacks callbacks, com.galreria.framework.LayerType type) {
		this(context, callbacks, type, false);
	}

	/**
	 * With deferLayers the subclass calls initLayers() itself.
	 */
	public PageView(Context context, ViewCallbacks callbacks, com.galreria.framework.LayerType type, boolean deferLayers) {
		super(context);
		this.callbacks = callbacks;
		// The page on top takes focus so the back key reaches its callbacks.
		setFocusable(true);
		setFocusableInTouchMode(true);
		if (!deferLayers) {
			initLayers();
		}
	}

	protected EdgeLayout createBackground() {
		return new EdgeLayout(getContext());
	}

	protected final void initLayers() {
		baseLayer = createBackground();
		addView(baseLayer, matchParams);
	}

	/**
	 * Draws the page into a bitmap; null while it has no size.
	 */
	public final Bitmap captureBitmap() {
		if (getWidth() <= 0 || getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * -1: the page is a child of its stack, not a window of its own.
	 */
	public int getWindowType() {
		return -1;
	}

	public final boolean isWindow() {
		return getWindowType() != -1;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final void load() {
		loaded = true;
	}

	public boolean isTranslucent() {
		return false;
	}

	public int getWindowAnimations() {
		return 0;
	}

	/**
	 * An opaque page hides the one it covers.
	 */
	public boolean hidesPrevious() {
		return !isTranslucent();
	}

	final void setState(byte state) {
		onViewEvent(state);
	}

	final void onViewEvent(byte event) {
		if (event == 0 || event == 2 || event == 8) {
			requestFocus();
		}
		onPageEvent(event);
	}

	/**
	 * Subclass hook for the state codes listed above.
	 */
	protected void onPageEvent(byte event) {
	}

	@Override
	public void onMessage(BusMessage message) {
		handle(message);
	}

	public void handle(BusMessage message) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return callbacks.onKeyEvent(event.getKeyCode(), event) || super.dispatchKeyEvent(event);
	}
}
