/*
 * Clears FLAG_LAYOUT_NO_LIMITS on the manager's activity window. First it removes any pending
 * posts of restoreFlagsTask from the decor view, so copies queued earlier do not run again.
 */
package com.galreria.framework;

import android.view.Window;
import android.view.WindowManager;

final class WindowFlagRunnable implements Runnable {
  final WindowFlagManager manager;
  WindowFlagRunnable(WindowFlagManager manager) {
	this.manager = manager;
  }
  @Override
  public final void run() {
	Window window = manager.activity.getWindow();
			window.getDecorView().removeCallbacks(manager.restoreFlagsTask);
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }
}
