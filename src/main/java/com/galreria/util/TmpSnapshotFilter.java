/*
 * FileFilter that accepts files named with the TMPSNAPSHOT prefix that ScreenshotUtils uses,
 * except one whose name equals excludeName ignoring case; a null name is rejected.
 */
package com.galreria.util;

import java.io.File;
import java.io.FileFilter;

final class TmpSnapshotFilter implements FileFilter {
    final SnapshotCleanupTask cleanupTask;
    private final String excludeName;

    TmpSnapshotFilter(SnapshotCleanupTask snapshotCleanupTask, String excludeName) {
        this.cleanupTask = snapshotCleanupTask;
        this.excludeName = excludeName;
    }

    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        return (name == null || !name.startsWith("TMPSNAPSHOT") || name.equalsIgnoreCase(this.excludeName)) ? false : true;
    }
}
