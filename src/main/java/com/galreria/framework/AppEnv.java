/*
 * Sets up the app's shared state from one Activity. The constructor first creates the static
 * helpers and the MessageBus, EventBus, WindowFlagManager and SignatureChecker singletons, then
 * configures the window and copies the display metrics into DeviceConfig. It builds WindowHost
 * last. getInstance only reads the static instance field and throws while that field is unset.
 */
package com.galreria.framework;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.galreria.util.AppConfig;
import com.galreria.util.DeviceConfig;
import com.galreria.util.ResourceHelper;
import com.galreria.util.res.ActivityHelper;
import com.galreria.util.res.AssetHelper;

public final class AppEnv {
  static AppEnv instance;
  boolean initialized = true;
  public Activity activity;
  WindowHost windowHost;

  AppEnv(Activity activity) {
	this.activity = activity;
	ActivityHelper.instance = new ActivityHelper(activity);
	AssetHelper.assets = activity.getAssets();
	DeviceConfig.setContext(activity);
	ResourceHelper.setContext(activity);
	// MessageBus and EventBus both build Handlers on the main looper here, so anything posted
	// through them is handled on the UI thread.
	MessageBus.init();
	EventBus.init();
	WindowFlagManager.init(activity);
	SignatureChecker.instance = new SignatureChecker(activity);

	// Android requires requestWindowFeature to run before any content is set. WindowHost's
	// constructor calls setContentView, so WindowHost has to be created after this call.
	activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	Window window = activity.getWindow();
	window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	window.setFormat(PixelFormat.RGBA_8888);

	if (AppConfig.isLegacyDevice(activity))
	  AppConfig.applyWindowFlags(window);

	android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
	Display display = activity.getWindowManager().getDefaultDisplay();
	DisplayMetrics dm = new DisplayMetrics();
	display.getMetrics(dm);
	// The content size starts equal to the full display size in pixels. For example, a 1080x1920
	// display gives widthPx and contentWidth 1080, and heightPx and contentHeight 1920.
	DeviceConfig.widthPx = dm.widthPixels;
	DeviceConfig.heightPx = dm.heightPixels;
	DeviceConfig.contentWidth = dm.widthPixels;
	DeviceConfig.contentHeight = dm.heightPixels;
	DeviceConfig.density = dm.density;
	DeviceConfig.dpi = dm.densityDpi;
	windowHost = new WindowHost(activity);
  }

  /**
   * Throws IllegalAccessError, which is an Error and not an Exception, so a catch for Exception
   * will not stop it.
   */
  public static AppEnv getInstance() {
	if (instance == null) {
	  throw new IllegalAccessError("app env not init yet!!");
	} else {
	  return instance;
	}
  }
}
