/*
 * Keeps the list of recommended apps: three built-in entries created in the constructor, plus
 * remote entries from the "appsRecConfig" online parameter. When that parameter is non-empty,
 * ConfigParseTask parses it and fetches images into a ResultHolder. ConfigApplyTask then moves
 * entries with a ready image into remoteApps and posts APP_REC_UPDATED. getApps merges both lists
 * according to the "appRecDisableDef" parameter and filters them by AppRecType, so callers
 * querying after that message see the remote entries.
 */
package com.galreria.framework.apprec;

import android.content.Context;

import com.galreria.util.ResourceHelper;
import com.galreria.util.ResultHolder;
import com.galreria.util.StringUtils;
import com.galreria.util.ThreadHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 推荐应用管理
 */

public final class AppRecManager {
    public static AppRecManager instance;
    /**
     * Built-in entries are plain AppInfo with resType 0 and asset-relative icon paths, so getApps
     * never checks their readiness.
     */
    ArrayList builtinApps = new ArrayList();
    /**
     * Filled only by ConfigApplyTask, and only with AppRecDetail entries whose icon or banner is
     * ready.
     */
    ArrayList remoteApps = new ArrayList();
    Context context;
    ImageDownloader loader;

    public AppRecManager(Context context) {
        this.context = context;
        this.loader = new ImageDownloader(this.context);
        this.builtinApps.clear();
        AppInfo photoShowApp = new AppInfo();
        photoShowApp.appType = 0;
        photoShowApp.resType = 0;
        photoShowApp.pkName = "com.galreria.photoshow";
        photoShowApp.clickAction = 1;
        photoShowApp.title = ResourceHelper.getStringRes(R.string.app_rec_photo_title);
        photoShowApp.text = ResourceHelper.getStringRes(R.string.app_rec_photo_text);
        photoShowApp.iconPath = "apprec/photoshow.png";
        photoShowApp.location = 1;
        this.builtinApps.add(photoShowApp);
        AppInfo rainyApp = new AppInfo();
        rainyApp.appType = 0;
        rainyApp.resType = 0;
        rainyApp.pkName = "com.galreria.livewallpaper.rainning";
        rainyApp.clickAction = 1;
        rainyApp.title = ResourceHelper.getStringRes(R.string.app_rec_rainy_title);
        rainyApp.text = ResourceHelper.getStringRes(R.string.app_rec_rainy_text);
        rainyApp.iconPath = "apprec/wallpaper_rainy_icon.png";
        rainyApp.location = 1;
        this.builtinApps.add(rainyApp);
        AppInfo lizardApp = new AppInfo();
        lizardApp.appType = 0;
        lizardApp.resType = 0;
        lizardApp.pkName = "com.galreria.funny.lizard";
        lizardApp.clickAction = 1;
        lizardApp.title = ResourceHelper.getStringRes(R.string.app_rec_lizard_title);
        lizardApp.text = ResourceHelper.getStringRes(R.string.app_rec_lizard_test);
        lizardApp.iconPath = "apprec/funny_lizard.png";
        lizardApp.location = 1;
        this.builtinApps.add(lizardApp);
        this.remoteApps.clear();
        // An empty or missing parameter skips parsing entirely, leaving remoteApps empty.
        String config = MobclickAgent.getConfigParams(this.context, "appsRecConfig");
        ResultHolder result;
        if (!StringUtils.isEmpty(config)) {
            result = new ResultHolder();
            ThreadHelper.execute(new ConfigParseTask(this, config, result),
                new ConfigApplyTask(this, result));
        }
    }

    public final ArrayList getApps(AppRecType type) {
        ArrayList filtered = new ArrayList();
        ArrayList candidates = new ArrayList();
        // Read on every call, so a changed online value takes effect on the next getApps without
        // rebuilding the manager.
        String disableDefConfig = MobclickAgent.getConfigParams(this.context, "appRecDisableDef");
        int disableDefault = 0;
        // A value such as "1" or "TRUE" disables the defaults; a null value keeps them.
        if ((disableDefConfig != null) && (("1".endsWith(disableDefConfig)) || ("true".equalsIgnoreCase(disableDefConfig))))
            disableDefault = 1;
        // Example: with defaults enabled and two remote entries, candidates holds the three
        // built-ins followed by the two remote ones. With defaults disabled, the remote entries
        // replace the built-ins, but an empty remote list falls back to the built-ins, so
        // candidates never ends up empty.
        if (disableDefault == 0) {
            candidates.addAll(this.builtinApps);
            candidates.addAll(this.remoteApps);
        } else if (this.remoteApps.isEmpty()) {
            candidates.addAll(this.builtinApps);
        } else {
            candidates.addAll(this.remoteApps);
        }
        // All returns the merged list as is, without the type or readiness checks below.
        if (type == AppRecType.All)
            return candidates;
        Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfo = (AppInfo)iterator.next();
            // Each type selects by appType: 0 for Apps, AppsBanner and AppsIcon, 1 for Wallpaper,
            // 2 for Funny. Entries with resType 0 pass directly. Any other resType is cast to
            // AppRecDetail and must have its icon ready, or its banner for AppsBanner.
            if (type == AppRecType.Apps) {
                if (appInfo.appType == 0)
                    if (appInfo.resType == 0) {
                        filtered.add(appInfo);
                    } else {
                        // The cast requires every entry with a non-zero resType to be an
                        // AppRecDetail; a plain AppInfo would throw ClassCastException here.
                        AppRecDetail detail = (AppRecDetail)appInfo;
                        if (detail.iconReady)
                            filtered.add(appInfo);
                    }
            } else if (type == AppRecType.Wallpaper) {
                if (appInfo.appType == 1)
                    if (appInfo.resType == 0) {
                        filtered.add(appInfo);
                    } else {
                        AppRecDetail detail = (AppRecDetail)appInfo;
                        if (detail.iconReady)
                            filtered.add(appInfo);
                    }
            } else if (type == AppRecType.AppsBanner) {
                if ((appInfo.appType == 0) && (appInfo.isBanner()))
                    if (appInfo.resType == 0) {
                        filtered.add(appInfo);
                    } else {
                        AppRecDetail detail = (AppRecDetail)appInfo;
                        if (detail.bannerReady)
                            filtered.add(appInfo);
                    }
            } else if (type == AppRecType.AppsIcon) {
                if ((appInfo.appType == 0) && (appInfo.hasIcon()))
                    if (appInfo.resType == 0) {
                        filtered.add(appInfo);
                    } else {
                        AppRecDetail detail = (AppRecDetail)appInfo;
                        if (detail.iconReady)
                            filtered.add(appInfo);
                    }
            } else if (type == AppRecType.Funny) {
                if (appInfo.appType == 2)
                    if (appInfo.resType == 0) {
                        filtered.add(appInfo);
                    } else {
                        AppRecDetail detail = (AppRecDetail)appInfo;
                        if (detail.iconReady)
                            filtered.add(appInfo);
                    }
            }
        }
        return filtered;
    }
}
