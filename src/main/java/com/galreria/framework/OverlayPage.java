package com.galreria.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galreria.R;
import com.galreria.framework.ui.DefaultActionBar;
import com.galreria.framework.ui.EdgeLayout;
import com.galreria.framework.ui.EdgeLayoutParams;
import com.galreria.framework.ui.TitleBar;
import com.galreria.framework.ui.ToolbarCallback;
import com.galreria.util.ResourceHelper;

/**
 * Page with an action bar and a red debug view added to baseLayer; contentView starts as the action bar.
 */
public class OverlayPage extends PageView implements ToolbarCallback {
  private PageController host;
  private boolean inEditMode = false;
  public View contentView;
  private boolean visible;
  private View debugView;

  public OverlayPage(Context context, PageController host) {
	this(context, host, com.galreria.framework.LayerType.ONLY_USE_BASE_LAYER);
  }

  public OverlayPage(Context context, PageController host, com.galreria.framework.LayerType type) {
	super(context, host, type);
	visible = true;
	this.host = host;
	DefaultActionBar actionBar = new DefaultActionBar(getContext(), this);
	// Action bar height comes from a dimension resource.
	EdgeLayoutParams params = new EdgeLayoutParams(ResourceHelper.getDimenPixels(R.dimen.titlebar_height));
	params.gravity = EdgeLayoutParams.TOP;
	actionBar.setLayoutParams(params);
	actionBar.setId(0x1000);
	baseLayer.addView(actionBar);
	contentView = actionBar;
	// createDebugView is overridable and runs inside the constructor, before any subclass fields
	// are initialized.
	debugView = createDebugView();
  }

  @Override
  protected final EdgeLayout createBackground() {
	EdgeLayout background = new EdgeLayout(getContext());
	// Lets the layout run its own onDraw; views have that off by default.
	background.setWillNotDraw(false);
	return background;
  }

  @Override
  public void onItemSelected(int item) {
  }

  @Override
  public final void onDismiss() {
	host.dismiss();
  }

  protected final TitleBar getTitleBar() {
	// Null unless contentView is a TitleBar, so setTitle is then a no-op.
	return contentView != null && contentView instanceof TitleBar ? (TitleBar) contentView : null;
  }

  @Override
  public boolean isInEditMode() {
	return inEditMode;
  }

  protected View createDebugView() {
	View debugView = new View(getContext());
	debugView.setBackgroundColor(Color.RED);
	baseLayer.addView(debugView, createDebugLayoutParams());
	return debugView;
  }

  public final void setTitle(String title) {
	if (getTitleBar() != null) {
	  getTitleBar().setTitle(title);
	}

  }

  protected final EdgeLayoutParams createDebugLayoutParams() {
	// Gravity is CENTER, or CENTER_VERTICAL when expandLayout is set.
	EdgeLayoutParams params = new EdgeLayoutParams(EdgeLayoutParams.MATCH_PARENT);
	params.gravity = EdgeLayoutParams.CENTER;
	if (expandLayout) {
	  params.gravity = EdgeLayoutParams.CENTER_VERTICAL;
	}
	return params;
  }
}
