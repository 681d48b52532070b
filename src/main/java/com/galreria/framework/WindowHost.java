/*
 * Installs a focusable LayerContainer as the activity's content view and fronts a page stack. push
 * wraps a page in a new ViewStack and hands it to the root view. The other navigation calls
 * delegate to pageStack and do nothing, or return null, while it is null. Overlay views are added
 * to and removed from the root view directly.
 */
package com.galreria.framework;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class WindowHost {
  /**
   * Not assigned in this class; while it is null, getTop, getPreviousView and getRootPage return
   * null, and pushView and popView do nothing.
   */
  ViewStack pageStack;
  Context context;
  static final DisplayMetrics metrics = new DisplayMetrics();
  private LayerContainer rootView;

  public WindowHost(Activity activity) {
	this.context = activity;
	this.rootView = new LayerContainer(this, activity);
	this.rootView.setFocusable(true);
	// Replaces the whole content of the activity with the root view, which is why AppEnv requests
	// its window feature before creating this object.
	activity.setContentView(this.rootView);
  }

  /**
   * Always returns true; addPageStack's flag is true only while pageStack is null.
   */
  public final boolean push(PageView page) {
	if (this.pageStack == null) {
	  this.rootView.addPageStack(new ViewStack(this.context, page), true);
	} else {
	  this.rootView.addPageStack(new ViewStack(this.context, page), false);
	}
	return true;
  }

  public final PageView getTop() {
	return this.pageStack == null ? null : this.pageStack.getTopView();
  }

  public final PageView getPreviousView(PageView page) {
	return this.pageStack == null ? null : this.pageStack.getPreviousView(page);
  }

  public final PageView getRootPage() {
	return this.pageStack == null ? null : this.pageStack.getRootPage();
  }

  public final void pushView(PageView page) {
	if (this.pageStack != null) {
	  this.pageStack.pushView(page);
	}

  }

  public final void popView(boolean animated) {
	if (this.pageStack != null) {
	  this.pageStack.popView(animated);
	}

  }

  /**
   * Goes straight to the root view as an overlay, bypassing pageStack, so it works even when no
   * stack is set.
   */
  public final void addView(View view) {
	this.rootView.addOverlay(view);
  }

  public final void removeView(View view) {
	this.rootView.removeOverlay(view);
  }
}
