package com.galreria.util;

import java.io.File;

/**
 * Deletes the temporary screenshots in a folder, except the one just written.
 */
final class SnapshotCleanupTask implements Runnable {
	private final String dir;
	private final String keepName;

	SnapshotCleanupTask(String dir, String keepName) {
		this.dir = dir;
		this.keepName = keepName;
	}

	@Override
	public final void run() {
		File[] files = new File(dir).listFiles(new TmpSnapshotFilter(this, keepName));
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
