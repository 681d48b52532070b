/*
 * Base layout for titled setting rows: a vertical stack of a title text, the subclass content from
 * createContent, and a thin divider, on the item background color. createContent is called from
 * this constructor before subclass field initializers and constructor bodies run. It therefore
 * cannot rely on subclass state, and subclass fields it sets must have no initializer.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.util.ResourceHelper;

/**
 * 所有设置项的父类
 */
public abstract class TitledSettingView extends LinearLayout {

	TextView titleView;

	private View dividerView;

	public TitledSettingView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		titleView = new TextView(getContext());
		titleView.setTextColor(ResourceHelper.getColorRes(R.color.item_title));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper
				.getDimenPixels(R.dimen.item_title_font_size));
		titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper
						.getDimenPixels(R.dimen.item_title_height));
		// Title and content use the same left and right padding so their edges line up.
		params.leftMargin = ResourceHelper
				.getDimenPixels(R.dimen.item_padding_x);
		params.rightMargin = params.leftMargin;
		addView(titleView, params);

		View contentView = createContent();
		// A null content view is allowed; the row then has only the title and the divider.
		if (contentView != null) {
			params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = ResourceHelper
					.getDimenPixels(R.dimen.item_padding_x);
			params.rightMargin = params.leftMargin;
			addView(contentView, params);
		}

		dividerView = new View(getContext());

		addView(dividerView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDimenPixels(R.dimen.item_divider_thickness)));

		setBackgroundColor(ResourceHelper.getColorRes(R.color.item_background));
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Called exactly once, from the constructor. The returned view goes between the title and the
	 * divider at full width with wrap-content height.
	 */
	public abstract View createContent();

}
