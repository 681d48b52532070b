/*
 * FrameLayout button holding one centered TextView label that fills it; a StateListDrawable
 * switches its background between the pressed and normal colors.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galreria.R;
import com.galreria.util.ResourceHelper;

public final class TextButton extends FrameLayout {
	private TextView label;

	public TextButton(Context context) {
		super(context);
		this.label = new TextView(this.getContext());
		this.label.setGravity(Gravity.CENTER);
		this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceHelper.getDimenPixels(R.dimen.button_text_size));
		this.label.setTextColor(ResourceHelper
				.getColorRes(R.color.popup_button_text_color));
		this.addView(this.label, new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] {
			android.R.attr.state_pressed
		}, new ColorDrawable(ResourceHelper
				.getColorRes(R.color.button_text_pressed_bg)));
		// The empty state set matches every state, and StateListDrawable picks the first matching
		// entry, so this entry must come after the pressed one.
		bg.addState(new int[0], new ColorDrawable(ResourceHelper
				.getColorRes(R.color.button_text_normal_bg)));
		this.setBackgroundDrawable(bg);
	}

	public final void setText(String text) {
		this.label.setText(text);
	}

	/**
	 * Switches the label to the active text color; nothing in this class switches it back.
	 */
	public final void setActiveColor() {
		this.label.setTextColor(ResourceHelper
				.getColorRes(R.color.popup_button_text_active));
	}
}
