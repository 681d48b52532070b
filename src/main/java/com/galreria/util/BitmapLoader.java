/*
 * Decodes a bitmap from a file path or an asset name in two passes, first reading only the image
 * bounds, then decoding with a sample size chosen from them. Any error while loading yields null
 * rather than an exception.
 */
package com.galreria.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class BitmapLoader {
    private static InputStream openAsset(Context context, String str) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        }
        return inputStream;
    }

    public static Bitmap loadBitmap(Context context, String str, boolean fromAssets) {
        Bitmap bitmap = null;
        InputStream openAsset = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (!fromAssets) {
                openAsset = new FileInputStream(str);
            } else {
                openAsset = openAsset(context, str);
            }
            BitmapFactory.decodeStream(openAsset, null, options);
            StreamUtils.closeQuietly(openAsset);
            // The stream is reopened because the bounds pass has already read from the first one.
            if (!fromAssets) {
                openAsset = new FileInputStream(str);
            } else {
                openAsset = openAsset(context, str);
            }
            options.inSampleSize = computeSampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(openAsset, null, options);
        } catch (Throwable th) {
            return bitmap;
        } finally {
            StreamUtils.closeQuietly(openAsset);
        }
    }

    private static int computeSampleSize(BitmapFactory.Options options) {
        // Casting before the multiply keeps a large width times height from overflowing int. For
        // 1200x900, 1,080,000 / 22500 = 48, sqrt about 6.93, ceil 7, rounded up to the power of
        // two 8; for 3000x2000 the ceil is 17, above 8, so it becomes the next multiple of 8, 24.
        int ceil = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight / 22500.0d));
        if (ceil <= 8) {
            int i = 1;
            while (i < ceil) {
                i <<= 1;
            }
            return i;
        }
        return ((ceil + 7) / 8) * 8;
    }
}
