package com.galreria.framework.apprec;

import android.content.Context;

import com.galreria.util.StringUtils;
import com.galreria.util.ThreadHelper;
import com.galreria.util.storage.StorageHelper;

import java.io.File;

public final class RecImages {
    /**
     * Returns null for a null or empty url, or one with no name after its last '/'. Otherwise
     * returns that name under root + ".exampleAppsRec". Example: "a/b/icon.png" gives root +
     * ".exampleAppsRec/icon.png".
     */
    public static String buildCachePath(String url) {
        String fileName = null;
        if (!StringUtils.isEmpty(url)) {
            int index = url.lastIndexOf("/");
            if (index >= 0 && index + 1 < url.length()) {
                fileName = url.substring(index + 1);

                String root = StorageHelper.getBasePath();
                String cacheFolder = root + ".exampleAppsRec";
                fileName = cacheFolder + File.separator + fileName;
            }
        }

        return fileName;
    }

    /**
     * Only queues PicErrorTask through ThreadHelper.
     */
    public static void downloadIcons(Context context) {
        ThreadHelper.execute(2, new PicErrorTask(context));
    }

    public static void decodeIcons(Context context) {
        ThreadHelper.execute(2, new DecodeErrorTask(context));
    }

}
