/*
 * Declares a single check, isDraggable, that implementers answer with a boolean.
 */
package com.galreria.framework.ui.slidemenu;

public interface DragGuard {
	boolean isDraggable();
}
