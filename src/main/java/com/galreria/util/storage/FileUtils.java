package com.galreria.util.storage;

import com.galreria.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class FileUtils {
	/** False for a null or empty path. */
	public static boolean exists(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}

	/** Writes the first length bytes; a file that cannot be written is left as it is. */
	public static void writeFile(File file, byte[] data, int length) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data, 0, length);
		} catch (Exception e) {
		} finally {
			StreamUtils.closeQuietly(out);
		}
	}
}
