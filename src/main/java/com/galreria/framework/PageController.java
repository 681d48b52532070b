/*
 * Page callbacks plus a dismiss call, which OverlayPage invokes from its onDismiss.
 */
package com.galreria.framework;

public interface PageController extends ViewCallbacks {
	public void dismiss();
}
