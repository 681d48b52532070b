/*
 * Builds a full-screen frame whose background colour is the filter tint, with two text views on
 * top: a faint title anchored to the bottom-right corner and a subtitle centred vertically on the
 * right edge. Both start hidden. The title changes only through setTitleVisibility, and the
 * subtitle appears only while setText holds non-empty text.
 */
package com.galreria.eyescare.service;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galreria.eyescare.R;
import com.galreria.util.StringUtils;

/** View to show the overlay information on the right side of the screen. */
public final class OverlayInfoView extends FrameLayout implements OverlayView {
	
	/**
	 * Created in a field initializer, which runs after super(context), so getContext() already
	 * returns the context here.
	 */
	private TextView titleText = new TextView(getContext());
	private TextView subtitleText;
	
	public OverlayInfoView(Context context) {
		super(context);
		
		// the title text view
		titleText.setVisibility(GONE);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.overlay_info_view_title_textsize));
		titleText.setTextColor(getResources().getColor(R.color.white_transparent_50_percent));
		titleText.setText(getResources().getString(R.string.app_name));
		FrameLayout.LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		tp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.overlay_info_view_title_margin);
		// Reusing the bottom margin keeps the title equally inset from the bottom and right edges.
		tp.rightMargin = tp.bottomMargin;
		addView(titleText, tp);
		
		// the subtitle text view
		subtitleText = new TextView(getContext());
		subtitleText.setVisibility(GONE);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.overlay_info_view_subtitle_textsize));
		subtitleText.setTextColor(getResources().getColor(R.color.white_transparent_70_percent));
		LayoutParams sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		addView(subtitleText, sp);
	}

	@Override
	public final View getView() {
		return this;
	}
	
	@Override
	public final void setFilterColor(int color) {
		// A colour of 0 gives a fully transparent background, so the screen is not tinted.
		setBackgroundColor(color);
	}
	
	@Override
	public final void setText(String text) {
		// Text that StringUtils.isEmpty reports as empty hides the subtitle; its previous text
		// stays set but unseen.
		if(StringUtils.isEmpty(text)) {
			subtitleText.setVisibility(GONE);
		} else {
			subtitleText.setVisibility(VISIBLE);
			subtitleText.setText(text);
		}
	}
	
	@Override
	public final void setTitleVisibility(int visibility) {
		titleText.setVisibility(visibility);
	}
}
