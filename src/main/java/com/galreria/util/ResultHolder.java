package com.galreria.util;

/**
 * Hands a result from a worker thread to the main thread.
 */
public final class ResultHolder {
	public volatile Object value;
}
