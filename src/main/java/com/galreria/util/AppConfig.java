package com.galreria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.galreria.framework.WindowFlagManager;
import com.galreria.framework.adapter.ChannelConfig;

import java.util.Arrays;

/**
 * Device and channel settings. Legacy devices are the models on WindowFlagManager's fullscreen
 * and overlay lists: their windows are kept out of fullscreen. Compat mode is a vendor on its
 * vendor list, whose status bar overlaps the app and is measured from the system resources.
 */
public final class AppConfig {
	/** Display height minus the root view's height, set by each layout of the root view. */
	public static int statusBarHeight;
	public static int defaultStatusBarHeight = 0;
	public static boolean backNavigationEnabled = true;

	private static boolean loaded;
	private static boolean legacy;
	private static boolean compat;

	public static void loadConfig() {
		if (!loaded) {
			legacy = Arrays.asList(WindowFlagManager.fullscreenBlacklist).contains(Build.MODEL)
					|| Arrays.asList(WindowFlagManager.overlayBlacklist).contains(Build.MODEL);
			compat = Arrays.asList(WindowFlagManager.vendorBlacklist).contains(Build.MANUFACTURER);
			loaded = true;
		}
	}

	public static boolean isLegacyDevice(Context context) {
		loadConfig();
		return legacy;
	}

	public static boolean isCompatMode() {
		loadConfig();
		return compat;
	}

	/** In compat mode the status bar overlaps the page, whose fill band takes its height. */
	public static boolean isTopInsetEnabled() {
		return isCompatMode();
	}

	public static void applyWindowFlags(Window window) {
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	public static void applyLayoutParamsFlags(WindowManager.LayoutParams params) {
		params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : defaultStatusBarHeight;
	}

	/** Every store but Google Play. */
	public static boolean isDomesticChannel() {
		return !"market_gp".equalsIgnoreCase(ChannelConfig.channel);
	}

	/** The stores of the vendors whose systems hold back overlays until the user allows them. */
	public static boolean isSpecialChannel() {
		return "market_xm".equalsIgnoreCase(ChannelConfig.channel)
				|| "market_mz".equalsIgnoreCase(ChannelConfig.channel);
	}

	/**
	 * Starts the installed app, or opens its store page.
	 */
	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// no store on the device
		}
	}
}
