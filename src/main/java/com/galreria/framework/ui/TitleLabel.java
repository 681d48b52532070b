/*
 * A horizontal row with a padded icon followed by a single-line title text that is ellipsized at
 * the end. Touch down dims the icon to alpha 128 and switches the text to its pressed colour;
 * release or cancel posts a TitleLabelResetTask that restores both. setEnabled sets alpha 255 or
 * 90 together with the normal or disabled text colour.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.util.ResourceHelper;

public final class TitleLabel extends LinearLayout {

	/**
	 * It is package-private so TitleBar can set its text and visibility directly.
	 */
	TextView labelView;

	private ImageView iconView;

	public TitleLabel(Context context) {
		super(context);
		
		iconView = new ImageView(getContext());
		int padding = ResourceHelper.getDimenPixels(R.dimen.titlebar_action_item_padding);
		iconView.setPadding(padding, 0, padding, 0);
		
		labelView = new TextView(getContext());
		
		labelView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.MATCH_PARENT));
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.defaultwindow_title_text_size));
		int h = ResourceHelper.getDimenPixels(R.dimen.titlebar_title_text_padding);
		labelView.setPadding(0, 0, h, 0);
		labelView.setGravity(Gravity.CENTER);
		labelView.setSingleLine();
		labelView.setEllipsize(TextUtils.TruncateAt.END);
		// The label starts hidden; TitleBar.setTitle, or refreshLayout when there is text, makes
		// it visible.
		labelView.setVisibility(GONE);
		
		addView(iconView);
		addView(labelView);
		
		labelView.setTextColor(ResourceHelper.getColorRes(R.color.defaultwindow_title_text_color));
		iconView.setImageDrawable(ResourceHelper.getDrawableRes(R.drawable.titlebar_icon));
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The LinearLayout result is returned unchanged; the press styling is extra and is skipped
		// while disabled.
		boolean result = super.onTouchEvent(event);

		if (isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				applyPressState(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// The restore is posted, so it runs after work already queued on the view's
				// handler.
				post(new TitleLabelResetTask(this));
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}
		}

		return result;
	}

	/**
	 * Un-pressing restores full icon alpha and the enabled text colour, not the disabled one.
	 */
	final void applyPressState(boolean pressed) {
		if (iconView != null) {
			if (pressed) {
				iconView.setAlpha(128);
			}
			else {
				iconView.setAlpha(255);
			}
		}

		if (labelView != null) {
			if (pressed) {
				labelView.setTextColor(ResourceHelper.getColorRes(R.color.defaultwindow_title_text_pressed_color));
			}
			else {
				labelView.setTextColor(ResourceHelper.getColorRes(R.color.defaultwindow_title_text_color));
			}
		}
	}
	
	@Override
	public final void setEnabled(boolean status) {
		super.setEnabled(status);

		if (iconView != null) {
			if (status) {
				iconView.setAlpha(255);
			}
			else {
				iconView.setAlpha(90);
			}
		}

		if (labelView != null) {
			if (status) {
				labelView.setTextColor(ResourceHelper.getColorRes(R.color.defaultwindow_title_text_color));
			}
			else {
				labelView.setTextColor(ResourceHelper.getColorRes(R.color.defaultwindow_title_text_disable_color));
			}
		}
	}
}
