/*
 * Groups a reflection helper that turns off over-scroll, a running counter starting at 10, and
 * saveScreenshot, which writes a bitmap as a timestamped TMPSNAPSHOT JPEG under a tmp folder of
 * the storage base path. Before writing, saveScreenshot posts a SnapshotCleanupTask with that
 * folder and the new file's name, and it returns the path only when compression succeeds.
 */
package com.galreria.util;

import android.graphics.Bitmap;
import android.view.View;

import com.galreria.util.storage.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;

public final class ScreenshotUtils {
    private static Runnable gcTask;
    public static final Bitmap placeholderBitmap;
    private static int counter;

    static {
        counter = 10;
        placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        gcTask = new GcRunnable();
    }

    public static boolean disableOverScroll(View view) {
        return setOverScrollNever(view);
    }

    private static boolean setOverScrollNever(View view) {
        boolean success = true;
        try {
            // The method is looked up by reflection, so a View class without setOverScrollMode
            // makes the lookup throw and false is returned.
            View.class.getMethod("setOverScrollMode", new Class[]{Integer.TYPE}).invoke(view, new Object[]{View.OVER_SCROLL_NEVER});
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public static int nextCounter() {
        // Post-increment: the first call returns 10, the next 11.
        return counter++;
    }

    private static String getScreenshotDir() {
        // The base path is joined without a separator, so it must already end with one for
        // eyescare to be a subfolder.
        return StorageHelper.getBasePath() + "eyescare/Screenshot/tmp/";
    }

    public static String saveScreenshot(Bitmap bitmap) {
        boolean saved;
        if (bitmap != null) {
            String filePath = getScreenshotDir() + "TMPSNAPSHOT" + System.currentTimeMillis() + ".jpg";
            String screenshotDir = getScreenshotDir();
            if (filePath != null) {
                String name = new File(filePath).getName();
                String cleanupDir = getScreenshotDir();
                if (filePath.startsWith(cleanupDir)) {
                    ThreadHelper.post(1, new SnapshotCleanupTask(cleanupDir, name));
                }
            }
            FileOutputStream fileOutputStream = null;
            try {
                File file = new File(screenshotDir);
                if (!file.exists()) {
                    // mkdirs also creates missing parents; its result is not checked, and a folder
                    // that still doesn't exist surfaces as an exception from the stream below,
                    // counted as a failed save.
                    file.mkdirs();
                }
                File outputFile = new File(filePath);
                fileOutputStream = new FileOutputStream(outputFile);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    saved = true;
                } else {
                    saved = false;
                }
            } catch (Exception e) {
                saved = false;
            } finally {
                StreamUtils.closeQuietly(fileOutputStream);
            }
            if (saved) {
                return filePath;
            }
        }
        return null;
    }
}
