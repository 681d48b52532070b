/*
 * A contract for objects that report through isReady whether they are ready.
 */
package com.galreria.framework.ui;

public interface Selectable {

	public boolean isReady();
}
