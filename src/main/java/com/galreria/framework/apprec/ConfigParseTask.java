/*
 * Parses the recommendation config JSON and makes sure each entry's images exist on disk before
 * ConfigApplyTask uses the list. For each entry with an icon or banner and a local path, an
 * existing file marks it ready. Otherwise the image is downloaded with the manager's
 * ImageDownloader, checked by decoding it as a Bitmap, and saved to that path. The parsed list is
 * stored in the ResultHolder shared with ConfigApplyTask; a parse failure posts a ParseErrorTask
 * instead.
 */
package com.galreria.framework.apprec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galreria.util.ResultHolder;
import com.galreria.util.StringUtils;
import com.galreria.util.ThreadHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class ConfigParseTask implements Runnable {
    final AppRecManager manager;
    private final String configJson;
    private final ResultHolder result;

    ConfigParseTask(AppRecManager manager, String configJson,
                    ResultHolder result) {
        this.manager = manager;
        this.configJson = configJson;
        this.result = result;
    }

    @Override
    public final void run() {
        ArrayList details = ConfigParser.parseConfig(new ByteArrayInputStream(this.configJson.getBytes()));
        // A null list leaves result.value unset, so ConfigApplyTask adds nothing.
        if (details != null) {
            Iterator iterator = details.iterator();
            while (iterator.hasNext()) {
                AppRecDetail detail = (AppRecDetail) iterator.next();
                ImageDownloader downloader = this.manager.loader;
                if ((detail.hasIcon()) && (StringUtils.isNotEmpty(detail.iconPath))) {
                    File iconFile = new File(detail.iconPath);
                    // An existing file counts as ready without being decoded; a missing one is
                    // reset to not ready and becomes ready only if a download succeeds.
                    if (!iconFile.exists()) {
                        detail.iconReady = false;
                        if (StringUtils.isNotEmpty(detail.iconUrl)) {
                            byte[] iconData = downloader.download(detail.iconUrl);
                            if (iconData != null) {
                                Bitmap iconBitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                                // Decoding before saving keeps bytes that are not a valid image
                                // off disk; a failed decode or a null download leaves iconReady
                                // false and calls into RecImages instead.
                                if (iconBitmap != null) {
                                    detail.iconReady = true;
                                    ImageDownloader.saveFile(iconFile, iconData);
                                } else {
                                    RecImages.decodeIcons(downloader.context);
                                }
                            } else {
                                RecImages.downloadIcons(downloader.context);
                            }
                        }
                    } else {
                        detail.iconReady = true;
                    }
                }
                // Banners follow the same steps as icons, using bannerPath, bannerUrl and
                // bannerReady.
                if ((detail.isBanner()) && (StringUtils.isNotEmpty(detail.bannerPath))) {
                    File bannerFile = new File(detail.bannerPath);
                    if (!bannerFile.exists()) {
                        detail.bannerReady = false;
                        if (StringUtils.isNotEmpty(detail.bannerUrl)) {
                            byte[] bannerData = downloader.download(detail.bannerUrl);
                            if (bannerData != null) {
                                Bitmap bannerBitmap = BitmapFactory.decodeByteArray(bannerData, 0, bannerData.length);
                                if (bannerBitmap != null) {
                                    detail.bannerReady = true;
                                    ImageDownloader.saveFile(bannerFile, bannerData);
                                } else {
                                    RecImages.decodeIcons(downloader.context);
                                }
                            } else {
                                RecImages.downloadIcons(downloader.context);
                            }
                        }
                    } else {
                        detail.bannerReady = true;
                    }
                }
            }
            // Entries with neither an icon nor a banner path keep both flags false, and
            // ConfigApplyTask drops them.
            this.result.value = details;
        } else {
            ThreadHelper.post(2, new ParseErrorTask(this.manager.context));
        }
    }
}
