/*
 * Singleton tied to one Activity that adds, updates and removes views through that activity's
 * WindowManager. Before adding or updating, it adjusts WindowManager.LayoutParams: it clears the
 * token for application-range types, makes a TYPE_APPLICATION window follow the activity's
 * fullscreen state, and lets AppConfig add flags on legacy devices. It also reports the status bar
 * height and owns restoreFlagsTask, a WindowFlagRunnable bound to this manager. init, which AppEnv
 * calls, must run before getInstance, or getInstance throws IllegalStateException.
 */
package com.galreria.framework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galreria.util.AppConfig;

public final class WindowFlagManager {
  public static final String[] vendorBlacklist = new String[] {"Xiaomi", "Meizu"};
  public static final String[] overlayBlacklist = new String[] {"GT-N7100"};
  public static final String[] fullscreenBlacklist = new String[] {"GT-N7100", "GT-9300", "GT-I9300"};
  private static boolean statusBarCompat = false;
  private static boolean fullscreenCompat = false;
  private static boolean statusBarFlag = false;
  private static boolean fullscreenFlag = false;
  private static WindowFlagManager instance;

  public static WindowFlagManager getInstance() {
	if (instance == null)
		throw new IllegalStateException("should init first");
	else
	  return instance;
  }

  static void init(Activity activity) {
	instance = new WindowFlagManager(activity);
  }

  Activity activity;
  final Runnable restoreFlagsTask = new WindowFlagRunnable(this);

  private WindowFlagManager(Activity activity) {
	this.activity = activity;
  }

  /**
   * Returns AppConfig's measured height only in compat mode with a non-fullscreen window; every
   * other case gets AppConfig.defaultStatusBarHeight.
   */
  public final int getStatusBarHeight() {
	if (AppConfig.isCompatMode()) {
	  // The computed height is used only when the window is not fullscreen.
	  boolean notFullscreen = (this.activity.getWindow().getAttributes().flags
			  & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
	  if (notFullscreen)
			  return AppConfig.getStatusBarHeight(this.activity);
	}
	return AppConfig.defaultStatusBarHeight;
  }

  /**
   * A null view or one that already has a parent is skipped, so adding twice is a no-op. Any
   * Throwable from addView, such as a BadTokenException, is caught and the view stays detached.
   */
  public final void addViewSafely(View view, ViewGroup.LayoutParams params) {
	if (view != null && view.getParent() == null) {
		this.adjustLayoutParams(params);
		WindowManager windowManager = activity.getWindowManager();

	  try {
		windowManager.addView(view, params);
	  } catch (Throwable e) {
		;
	  }
	}

  }

  /**
   * Only views that have a parent are removed; unlike addViewSafely, an exception from removeView
   * is not caught and reaches the caller.
   */
  public final void removeViewSafely(View view) {
	if (view != null && view.getParent() != null) {
	  WindowManager windowManager = activity.getWindowManager();
		  windowManager.removeView(view);
	}

  }

  /**
   * Skips views that have no parent. It applies the same parameter adjustment as addViewSafely,
   * and exceptions from updateViewLayout are not caught.
   */
  public final void updateViewSafely(View view, ViewGroup.LayoutParams params) {
	if (view != null && view.getParent() != null) {
	  this.adjustLayoutParams(params);
	  WindowManager windowManager = activity.getWindowManager();
	  windowManager.updateViewLayout(view, params);
	}

  }

  /**
   * Changes the passed params in place; anything that is not a WindowManager.LayoutParams is left
   * untouched.
   */
  private void adjustLayoutParams(ViewGroup.LayoutParams params) {
	if (params instanceof WindowManager.LayoutParams) {
	  WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;

	  // Types 1 to 99 are the application window range of WindowManager.LayoutParams; for those
	  // types the token is cleared before the call.
	  if (windowParams.type > 0 && windowParams.type <= 99) {
		windowParams.token = null;
	  }

	  // For example, if the activity window lacks FLAG_FULLSCREEN, the added window gets
	  // FLAG_FORCE_NOT_FULLSCREEN and loses FLAG_FULLSCREEN.
	  if (windowParams.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
		Activity activity = this.activity;
		boolean notFullscreen = false;
		// instanceof is false only when activity is null, and then notFullscreen stays false and
		// the fullscreen branch is taken.
		if ((activity instanceof Activity)) {
		  notFullscreen = (activity.getWindow().getAttributes().flags
				  & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		// Copies the activity's fullscreen state.
		if (!notFullscreen) {
		  windowParams.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
		  windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
		  windowParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		  windowParams.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
		}
	  }

	  // Runs after the fullscreen adjustment, so flags that AppConfig applies on legacy devices
	  // are set last.
	  if (AppConfig.isLegacyDevice(this.activity))
		AppConfig.applyLayoutParamsFlags((WindowManager.LayoutParams) params);
	}

  }
}
