/*
 * Supplies a ScrollHandler; ScrollabilityChecker asks one for views outside its built-in types.
 */
package com.galreria.framework.ui.slidemenu;

public interface ScrollHandlerProvider {
	ScrollHandler getScrollHandler();
}
