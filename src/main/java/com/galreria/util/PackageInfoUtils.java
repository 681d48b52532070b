/*
 * Looks up a package's PackageInfo, signatures included, through the application context's
 * PackageManager, and returns null if the lookup throws, as for a package that isn't installed.
 */
package com.galreria.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoUtils {
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
        }
        return packageInfo;
    }
}
