/*
 * A horizontal bar with three children in order: a weighted left frame holding the TitleLabel, a
 * zero-width right frame with weight 0, and the action panel built by the subclass's
 * createActionPanel. Tapping the title label sends onDismiss to the callback through
 * TitleBarClickListener. IconButton clicks routed to onClick report the button's index through
 * onItemSelected. refreshLayout hides an empty title and resets the right-side weights to 0.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galreria.util.ResourceHelper;

import java.util.List;

public abstract class TitleBar extends LinearLayout implements View.OnClickListener {

	private FrameLayout leftContainer;

	protected FrameLayout rightContainer;

	private TitleLabel titleLabel;

	protected ActionPanel actionPanel;

	protected ToolbarCallback callback;

	public TitleBar(Context context, ToolbarCallback toolListener) {
		super(context);
		
		this.callback = toolListener;
		
		Context ctx = getContext();
		
		leftContainer = new FrameLayout(ctx);
		// Zero width with weight 1 lets the left frame take all the space the other children
		// leave.
		leftContainer.setLayoutParams(new LinearLayout.LayoutParams(
				0, 
				LayoutParams.MATCH_PARENT, 
				1));
		
		titleLabel = new TitleLabel(getContext());
		titleLabel.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.MATCH_PARENT,
				Gravity.CENTER_VERTICAL));
		titleLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftContainer.addView(titleLabel);
		
		rightContainer = new FrameLayout(ctx);
		rightContainer.setLayoutParams(new LinearLayout.LayoutParams(
				0, 
				LayoutParams.MATCH_PARENT, 
				0f));
		
		// createActionPanel runs inside this constructor, so fields declared in the subclass are
		// not yet initialised when it is called.
		actionPanel = createActionPanel();
		actionPanel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.MATCH_PARENT));
		
		addView(leftContainer);
		addView(rightContainer);
		addView(actionPanel);

		setBackgroundColor(ResourceHelper.getColorRes(R.color.defaultwindow_title_bg_color));

		titleLabel.setOnClickListener(new TitleBarClickListener(this));
	}
	
	public abstract ActionPanel createActionPanel();
	
	public abstract void refreshActions();

	public final void setTitle(String title) {
		// Setting a title makes the label visible even before refreshLayout runs.
		titleLabel.labelView.setVisibility(VISIBLE);
		titleLabel.labelView.setText(title);

	}

	public final void refreshLayout() {
		
		if (TextUtils.isEmpty(titleLabel.labelView.getText())) {
			titleLabel.labelView.setVisibility(GONE);
		} else {
			titleLabel.labelView.setVisibility(VISIBLE);
		}
		
		LayoutParams rightParams = (LayoutParams) rightContainer.getLayoutParams();
		rightParams.weight = 0f;
		
		LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams) actionPanel.getLayoutParams();
		panelParams.width = LayoutParams.WRAP_CONTENT;
		panelParams.weight = 0f;
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than IconButton are ignored.
		if (v instanceof IconButton) {
			callback.onItemSelected(((IconButton) v).getIndex());
		}
	}

	public final void setItems(List items) {
		actionPanel.setItems(items);
	}
	
	/**
	 * This is the same colour resource the constructor paints; TabbedPage uses it so the tab bar
	 * matches the title bar.
	 */
	public static int getDefaultBackgroundColor() {
		return ResourceHelper.getColorRes(R.color.defaultwindow_title_bg_color);
	}
	
}
