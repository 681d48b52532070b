/*
 * Empty listener interface with no methods for implementers to provide.
 */
package com.galreria.framework.ui.slidemenu;

public interface SlideStateListener {
}
