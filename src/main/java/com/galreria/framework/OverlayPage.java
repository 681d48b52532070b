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
 * Page with an action bar (headerView) and a body view added to baseLayer; the default body is a
 * red placeholder that subclasses replace through createBodyView.
 */
public class OverlayPage extends PageView implements ToolbarCallback {
  private PageController host;
  private boolean inEditMode = false;
  public View headerView;
  private boolean visible;
  private View bodyView;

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
	headerView = actionBar;
	// createBodyView is overridable and runs inside the constructor, before any subclass fields
	// are initialized.
	bodyView = createBodyView();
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
	// Null unless headerView is a TitleBar, so setTitle is then a no-op.
	return headerView != null && headerView instanceof TitleBar ? (TitleBar) headerView : null;
  }

  @Override
  public boolean isInEditMode() {
	return inEditMode;
  }

  protected View createBodyView() {
	View bodyView = new View(getContext());
	bodyView.setBackgroundColor(Color.RED);
	baseLayer.addView(bodyView, createBodyLayoutParams());
	return bodyView;
  }

  public final void setTitle(String title) {
	if (getTitleBar() != null) {
	  getTitleBar().setTitle(title);
	}

  }

  protected final EdgeLayoutParams createBodyLayoutParams() {
	// Gravity is CENTER, or CENTER_VERTICAL when expandLayout is set.
	EdgeLayoutParams params = new EdgeLayoutParams(EdgeLayoutParams.MATCH_PARENT);
	params.gravity = EdgeLayoutParams.CENTER;
	if (expandLayout) {
	  params.gravity = EdgeLayoutParams.CENTER_VERTICAL;
	}
	return params;
  }
}
