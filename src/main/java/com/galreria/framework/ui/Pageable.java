/*
 * A contract for content that reports a page count and whether another page follows.
 */
package com.galreria.framework.ui;

public interface Pageable {

	public abstract int getPageCount();

	public abstract boolean hasNext();
}
