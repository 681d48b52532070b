package com.galreria.util;

import java.io.Closeable;

public final class StreamUtils {
	/** Closes the stream if there is one, ignoring errors. */
	public static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
	}
}
