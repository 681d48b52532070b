/*
 * Horizontal row with an optional icon followed by a label that takes the remaining width. The
 * item type decides the icon drawable and how the label is inset, and setText changes the label
 * after construction.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.R;
import com.galreria.util.ResourceHelper;

public final class MenuItemView extends LinearLayout {
	/**
	 * These fields are static, so each constructor call overwrites the values shared by all
	 * instances with the current context's dimensions.
	 */
	private static int marginStart;
	private static int marginEnd;
	private static int fontSize;
	private TextView labelView;
	private ImageView iconView;

	public MenuItemView(Context context, MenuItemType menuItemType, CharSequence text) {
		super(context);
		Resources res = context.getResources();
		marginStart = (int) res.getDimension(R.dimen.menuitem_margin_start);
		marginEnd = (int) res.getDimension(R.dimen.menuitem_margin_end);
		fontSize = (int) res.getDimension(R.dimen.menuitem_label_textSize);

		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setBackgroundDrawable(ResourceHelper.getDrawableRes(R.drawable.menuitem_item_bg));

		// Default and Delete keep this icon; the two no-icon types set -1 so that the icon check
		// below fails.
		int icon = R.drawable.menuitem_default;

		switch (menuItemType) {
			case NoIcon:
			case NoIconAndMargin:
				icon = -1;
				break;
			case Confirm:
				icon = R.drawable.menuitem_confirm;
				break;
			case Delete:
				break;
			case New:
				icon = R.drawable.menuitem_new;
				break;
			case Select:
				icon = R.drawable.menuitem_select;
				break;
			case Setting:
				icon = R.drawable.menuitem_setting;
		}

		labelView = new TextView(getContext());
		labelView.setText(text);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		labelView.setTextColor(ResourceHelper.getColorRes(R.color.menuitem_label_text_color));

		// Resource ids are positive, so -1 means no icon; the icon gets marginStart before it and
		// marginEnd after it, and the label gets no start margin.
		if (icon > 0) {
			iconView = new ImageView(getContext());
			iconView.setBackgroundDrawable(ResourceHelper.getDrawableRes(icon));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(marginStart, 0, marginEnd, 0);
			this.addView(iconView, lp);
			addLabel(false);
		} else if (menuItemType == MenuItemType.NoIconAndMargin) {
			addLabel(false);
		} else {
			// NoIcon gets marginStart on both sides; NoIconAndMargin gets only an end margin.
			addLabel(true);
		}

	}

	private void addLabel(boolean addMargins) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0,
				LayoutParams.WRAP_CONTENT);
		// Zero width with weight 1 lets the label fill whatever width the icon leaves.
		lp.weight = 1.0F;
		if (addMargins) {
			// marginStart is used for both edges; marginEnd is never used here.
			lp.setMargins(marginStart, 0, marginStart, 0);
		} else {
			lp.setMargins(0, 0, marginStart, 0);
		}
		this.addView(labelView, lp);
	}

	public final void setText(String text) {
		if (labelView != null) {
			labelView.setText(text);
		}
	}
}
