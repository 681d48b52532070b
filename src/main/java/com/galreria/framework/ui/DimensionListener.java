/*
 * Callback that receives a width and height pair through onResize.
 */
package com.galreria.framework.ui;

public abstract interface DimensionListener {
	public abstract void onResize(int width, int height);
}
