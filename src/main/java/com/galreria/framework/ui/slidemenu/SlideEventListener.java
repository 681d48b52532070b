/*
 * Empty listener interface: it declares no methods for implementers to provide.
 */
package com.galreria.framework.ui.slidemenu;

public interface SlideEventListener {
}
