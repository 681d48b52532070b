/*
 * Wraps an ActivityEx so that its exitProcess call can be handed off and run as a Runnable.
 */
package com.galreria.framework;

final class ActivityTask implements Runnable {
  final ActivityEx activity;
  ActivityTask(ActivityEx activity) {
	this.activity = activity;
  }
  @Override
  public final void run() {
	activity.exitProcess();
  }
}
