/*
 * Static store of device values whose defaults are set in the static block; setContext keeps an
 * application context, and getCpuCount counts the entries under /sys/devices/system/cpu/ that
 * CpuFileFilter accepts. Public fields such as widthPx and density can be written by any caller.
 */
package com.galreria.util;

import android.content.Context;

import java.io.File;

/**
 * Static device facts. Each value is computed once and then served from its Ready flag. The
 * content sizes are the root view's, in pixels.
 */
public final class DeviceConfig {
    public static int widthPx;
    public static int heightPx;
    public static int contentWidth;
    public static int contentHeight;
    private static Context appContext;
    private static boolean initialized;
    private static String deviceModel;
    private static boolean deviceModelReady;
    private static String deviceName;
    private static boolean deviceNameReady;
    private static String osVersion;
    private static boolean cpuCountReady;
    private static int cpuCount;
    private static boolean cpuInfoReady;
    private static int cpuLoad;
    private static boolean cpuLoadReady;
    private static String cpuName;
    private static boolean cpuNameReady;
    private static long totalMemory;
    private static boolean totalMemoryReady;
    private static double screenScale;
    private static boolean screenScaleReady;
    private static String screenLabel;
    private static String screenTag;
    private static String screenInfo;
    public static float density;
    public static float dpi;

    static {
        appContext = null;
        initialized = false;
        deviceModel = "";
        deviceModelReady = false;
        deviceName = "";
        deviceNameReady = false;
        osVersion = "";
        cpuCountReady = false;
        // getCpuCount keeps this 1 if its directory scan throws.
        cpuCount = 1;
        cpuInfoReady = false;
        cpuLoad = 0;
        cpuLoadReady = false;
        cpuName = "";
        cpuNameReady = false;
        totalMemory = 0L;
        totalMemoryReady = false;
        screenScale = 0.0d;
        screenScaleReady = false;
        screenLabel = "";
        screenTag = "";
        screenInfo = "";
        density = 1.0f;
        dpi = 240.0f;
    }

    public static void setContext(Context context) {
        if (context != null) {
            // Keeping the application context rather than the one given avoids holding a
            // shorter-lived context such as an Activity; a null argument leaves any earlier
            // context in place.
            appContext = context.getApplicationContext();
        }
    }

    public static int getCpuCount() {
        if (cpuCountReady) {
            return cpuCount;
        }
        try {
            // listFiles returns null when the directory can't be listed, and the exception that
            // follows is caught here, leaving cpuCount unchanged.
            cpuCount = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        } catch (Throwable th) {
        }
        // Zero matches become 1, so callers always get at least one CPU.
        if (cpuCount <= 0) {
            cpuCount = 1;
        }
        // The flag is set even after a failed scan, so that failure is not retried.
        cpuCountReady = true;
        return cpuCount;
    }
}
