package com.galreria.util.storage;

import android.os.Environment;

public final class StorageHelper {
	/** The external storage root, ending with "/". */
	public static String getBasePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
