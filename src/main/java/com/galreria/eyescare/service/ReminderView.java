/*
 * Builds the tip shown over a warning background: a vertical column centred in the frame holds the
 * spinner with the hint text layered on it, and a clickable dismiss text below them. setText
 * drives both the hint and the spinner, starting the spin for non-empty text and stopping it for
 * empty text. Clicks reach the listener through ReminderClickListener, which reads the listener
 * field when the click happens, so setClickListener takes effect whether it is called before or
 * after the view is shown.
 */
package com.galreria.eyescare.service;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.eyescare.R;
import com.galreria.framework.ui.LoadingView;
import com.galreria.util.StringUtils;

/**
 * <code>ReminderView</code> shows a spinning loading view with a hint text 
 * while a hint is set, and a dismiss text below it that can be clicked.
 */
public final class ReminderView extends FrameLayout implements TipView {
	private TextView actionText;
	/**
	 * Package-private so that ReminderClickListener can read the current value on each click.
	 */
	ActionListener listener;
	
	//---------------------------------- Spinner ----------------------------------//
	
	private LoadingView spinner;
	
	//---------------------------------- Reminder ----------------------------------//
	
	private TextView hintText;
	
	//---------------------------------- View ----------------------------------//

	public ReminderView(Context context) {
		super(context);
		
		LinearLayout finalContainer = new LinearLayout(getContext());
		finalContainer.setOrientation(LinearLayout.VERTICAL);
		LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cp.gravity = Gravity.CENTER;
		addView(finalContainer, cp);
		
		// spinner and hint text, stacked on each other
		FrameLayout spinnerContainer = new FrameLayout(getContext());
		LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sp.gravity = Gravity.CENTER_HORIZONTAL;
		finalContainer.addView(spinnerContainer, sp);
		
		spinner = new LoadingView(getContext());
		spinner.drawable = getResources().getDrawable(R.drawable.loading_view);
		// The fields are assigned before ensureInitialized is called, and the spinner starts idle;
		// only setText with non-empty text starts it.
		spinner.spinning = false;
		spinner.ensureInitialized();
		LayoutParams sip = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sip.gravity = Gravity.CENTER;
		spinnerContainer.addView(spinner, sip);

		hintText = new TextView(getContext());
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.frame_tip_view_hint_text_size));
		hintText.setTextColor(getResources().getColor(R.color.black_600));
		hintText.setGravity(Gravity.CENTER);
		LayoutParams hp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hp.gravity = Gravity.CENTER;
		// Added after the spinner, so the FrameLayout draws the hint on top of it.
		spinnerContainer.addView(hintText, hp);
		
		// dismiss text
		actionText = new TextView(getContext());
		actionText.setText(getResources().getString(R.string.action_dismiss_reminder));
		actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.frame_tip_view_tip_text_size));
		actionText.setTextColor(getResources().getColorStateList(R.color.dismiss_button_text));
		actionText.setOnClickListener(new ReminderClickListener(this));
		LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tp.gravity = Gravity.CENTER_HORIZONTAL;
		// Sets the vertical gap between the spinner block and the dismiss text.
		tp.topMargin = getResources().getDimensionPixelSize(R.dimen.frame_tip_view_padding);
		finalContainer.addView(actionText, tp);

		// background color
		setBackgroundColor(getContext().getResources().getColor(R.color.overlay_back_warning));
	}

	@Override
	public final View getView() {
		return this;
	}
	
	@Override
	public final void setText(String text) {
		if(StringUtils.isEmpty(text)) {
			// Empty text stops the spinner; the assignment below still runs and blanks the visible
			// hint.
			spinner.stop();
		} else {
			if(!spinner.spinning) {
				// spinning is set before message 1000 is sent, so repeated calls queue only one
				// start.
				spinner.spinning = true;
				spinner.handler.sendEmptyMessage(1000);
			}
		}
		hintText.setText(text);
	}
	
	@Override
	public final void setClickListener(ActionListener l) {
		listener = l;
	}
}
