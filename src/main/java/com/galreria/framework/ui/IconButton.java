/*
 * A frame layout that holds an icon image and a text label, with right padding taken from a
 * dimension resource. The label is only styled when it is non-null. setIcon creates and centres
 * the icon view on first use and reuses it afterwards. setEnabled and touch events change the
 * icon's alpha: 255 when enabled, 90 when disabled and 128 while pressed. On release or cancel,
 * the unpress is posted as an IconButtonResetTask. TitleBar reads the public index through
 * getIndex when a button is clicked.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galreria.util.ResourceHelper;

public final class IconButton extends FrameLayout {

	private CornerMarkImageView iconView;
	private TextView label;
	private Drawable icon;
	
	/**
	 * When true, pressing dims the icon and the label's colour list gains a pressed entry.
	 */
	private boolean dimOnPress = true;
	public int index;
	
	private boolean textTinted = true;
	
	public IconButton(Context context) {
		super(context);
		
		setPadding(0, 0, ResourceHelper.getDimenPixels(R.dimen.titlebar_action_item_padding), 0);

		if (label != null) {
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.defaultwindow_title_right_size));
		}

		updateIcon();

		// dimOnPress still holds its initial value here, so its initializer picks the colour list.
		// The pressed state is listed first because a ColorStateList uses the first entry whose
		// states all match.
		if (dimOnPress) {
			if (label != null) {
				label.setTextColor(new ColorStateList(
						new int[][] { 
								new int[] { android.R.attr.state_pressed },
								new int[] { android.R.attr.state_enabled }, 
								new int[] {} },
						new int[] { 
								ResourceHelper.getColorRes(R.color.titlebar_item_pressed_color), 
								ResourceHelper.getColorRes(R.color.titlebar_item_text_enable_color), 
								ResourceHelper.getColorRes(R.color.titlebar_item_text_disable_color) }));
			}
		}
		else {
			if (label != null) {
				label.setTextColor(new ColorStateList(
						new int[][] { 
								new int[] { android.R.attr.state_enabled }, 
								new int[] {} }, 
						new int[] { 
								ResourceHelper.getColorRes(R.color.titlebar_item_text_enable_color), 
								ResourceHelper.getColorRes(R.color.titlebar_item_text_disable_color) }));
			}
		}
	}

	private void updateIcon() {
		if (iconView != null) {
			iconView.setImageDrawable(icon);
		}
	}

	public final int getIndex() {
		return index;
	}

	public final void setIcon(Drawable icon) {
		this.icon = icon;

		// The view is created only once; later calls just swap the drawable, so calling setIcon
		// again adds no extra children.
		if (iconView == null) {
			iconView = new CornerMarkImageView(getContext());
			iconView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.WRAP_CONTENT, 
					Gravity.CENTER));

			addView(iconView);
		}

		updateIcon();
	}

	@Override
	public final void setEnabled(boolean status) {
		super.setEnabled(status);

		if (iconView != null) {
			if (status) {
				// ImageView.setAlpha(int) takes 0 to 255, so 90 gives roughly a third of full
				// opacity.
				iconView.setAlpha(255);
			}
			else {
				iconView.setAlpha(90);
			}
		}

		if (label != null) {
			label.setEnabled(status);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The superclass result is returned unchanged. The alpha changes are only a visual side
		// effect and are skipped while the button is disabled.
		boolean result = super.onTouchEvent(event);

		if (isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				applyPressState(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// The restore is posted rather than applied at once, so it runs after work already
				// queued on the view's handler.
				post(new IconButtonResetTask(this));
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}
		}

		return result;
	}

	/**
	 * This has an effect only when dimOnPress is true and the icon view exists.
	 */
	void applyPressState(boolean pressed) {
		if (dimOnPress) {
			if (iconView != null) {
				if (pressed) {
					iconView.setAlpha(128);
				}
				else {
					iconView.setAlpha(255);
				}
			}
		}
	}
}
