/*
 * Modal dialog whose window content is one vertical LinearLayout. setMessage, addContentView,
 * addButton and addDefaultButtons append children to that layout, so the children stack top to
 * bottom in call order. Each button made here sends its clicks to onClick, which passes the view
 * id to the ClickListener and then dismisses the dialog for the two default button ids. Start,
 * stop, hide and a completed back-key press are reported to the LifecycleListener as fixed integer
 * ids.
 */
package com.galreria.framework.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galreria.R;
import com.galreria.util.ResourceHelper;
import com.galreria.util.ScreenshotUtils;

/**
 * Dialog container encapsulates Dialog and function of action
 */
public class ActionDialog extends Dialog implements View.OnClickListener {
	/**
	 * Vertical root that every add method appends to; it is set as the dialog's content view in
	 * the constructor.
	 */
	private LinearLayout container;
	private LifecycleListener lifecycleListener;
	public ClickListener clickListener;
	/**
	 * Both ids come from ScreenshotUtils.nextCounter(). Static initializers run in source order,
	 * so secondButtonId is drawn before firstButtonId.
	 */
	public static final int secondButtonId = ScreenshotUtils.nextCounter();
	public static final int firstButtonId = ScreenshotUtils.nextCounter();
	/**
	 * Most recent row made by setMessage(MenuItemType, CharSequence); setMessage(String) changes
	 * its text instead of adding a row.
	 */
	private MenuItemView messageView;
	/**
	 * Set on back key down and cleared on the matching up, so a back key up with no earlier down
	 * seen by this dialog sends no event.
	 */
	private boolean backPressed = false;

	public ActionDialog(Context context) {
		super(context, R.style.menuitem_dialog_window_style);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundDrawable(ResourceHelper
				.getDrawableRes(R.drawable.popup_window_bg));
		setContentView(container,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		Window window = this.getWindow();
		WindowManager.LayoutParams wmlp = window
				.getAttributes();
		// Dim amount 0.3 on the 0 to 1 scale, used together with FLAG_DIM_BEHIND; the change only
		// takes effect once written back with setAttributes.
		wmlp.dimAmount = 0.3F;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setAttributes(wmlp);
		// Touches outside the window do not cancel the dialog.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Each call appends a new message row and points messageView at it; rows from earlier calls
	 * stay in the container.
	 */
	public final void setMessage(MenuItemType menuItemType, CharSequence text) {
		messageView = new MenuItemView(getContext(), menuItemType, text);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDimenPixels(R.dimen.popup_menuitem_height));
		lp.setMargins(0, 0, 0, ResourceHelper.getDimenPixels(R.dimen.popup_menuitem_margin_bottom));
		container.addView(messageView, lp);
	}

	public final void setMessage(String msg) {
		// The first call creates a Default-type row; later calls only change that row's text.
		if (messageView == null) {
			setMessage(MenuItemType.Default, msg);
		} else {
			messageView.setText(msg);
		}
	}

	/**
	 * Null views are ignored; any other view is added with createPaddedParams.
	 */
	public final void addContentView(View contentView) {
		if (contentView != null) {
			LinearLayout.LayoutParams lp = createPaddedParams();
			container.addView(contentView, lp);
		}
	}

	public final void addContentView(View contentView,
			LinearLayout.LayoutParams lp) {
		if (contentView != null) {
			container.addView(contentView, lp);
		}
	}

	/**
	 * Zero height with weight 1 makes the view take the container's leftover height, inset left
	 * and right by the content margin.
	 */
	public static LinearLayout.LayoutParams createPaddedParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				0);
		lp.leftMargin = ResourceHelper
				.getDimenPixels(R.dimen.popup_content_margin);
		lp.rightMargin = lp.leftMargin;
		lp.weight = 1.0F;
		return lp;
	}

	/**
	 * With addDivider set, a thin divider inset by the content margin goes above the button; the
	 * button spans the full width at the dialog button height.
	 */
	public final void addButton(int id, String text, boolean addDivider) {
		TextButton textButton = createButton(text, id);
		if (addDivider) {
			View dividerView = new View(getContext());
			dividerView.setBackgroundColor(ResourceHelper.getColorRes(R.color.divider_bg));
			int dividerHeight = ResourceHelper
					.getDimenPixels(R.dimen.popup_divider_height);
			int dividerMargin = ResourceHelper
					.getDimenPixels(R.dimen.popup_content_margin);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					dividerHeight);
			lp.leftMargin = dividerMargin;
			lp.rightMargin = dividerMargin;
			container.addView(dividerView, lp);
		}
		container.addView(textButton, createButtonParams());
	}

	/**
	 * Adds one row with cancel on the left under firstButtonId and OK on the right under
	 * secondButtonId. Both buttons have MATCH_PARENT width and weight 1, so each gets half the
	 * row, and onClick dismisses the dialog for either one.
	 */
	public final void addDefaultButtons() {
		String confirmText = ResourceHelper.getStringRes(R.string.ok);
		String cancelText = ResourceHelper.getStringRes(R.string.cancel);
		LinearLayout horizontalLayout = new LinearLayout(getContext());
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDimenPixels(R.dimen.popup_dialogbutton_height));
		container.addView(horizontalLayout, rowParams);

		TextButton cancelButton = createButton(cancelText, firstButtonId);
		LinearLayout.LayoutParams cancelParams = createButtonParams();
		cancelParams.weight = 1.0F;
		horizontalLayout.addView(cancelButton, cancelParams);

		TextButton confirmButton = createButton(confirmText, secondButtonId);
		LinearLayout.LayoutParams confirmParams = createButtonParams();
		confirmParams.weight = 1.0F;
		horizontalLayout.addView(confirmButton, confirmParams);
	}

	/**
	 * Every button created here uses this dialog as its click listener.
	 */
	private TextButton createButton(String text, int id) {
		TextButton button = new TextButton(getContext());
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	private static LinearLayout.LayoutParams createButtonParams() {
		return new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDimenPixels(R.dimen.popup_dialogbutton_height));
	}

	/**
	 * findViewById also searches the default button row; an id that matches no TextButton changes
	 * nothing.
	 */
	public final void resetButton(int id) {
		View view = container.findViewById(id);
		if (view instanceof TextButton) {
			((TextButton) view).setActiveColor();
		}
	}

	public final void setLifecycleListener(LifecycleListener listener) {
		this.lifecycleListener = listener;
	}

	public final void setClickListener(ClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * The listener runs before dismiss, and its return value is ignored; buttons added through
	 * addButton with other ids leave the dialog open.
	 */
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onButtonClick(v.getId());
		}
		if (v.getId() == secondButtonId || v.getId() == firstButtonId)
			dismiss();
	}

	protected void onStart() {
		super.onStart();
		if (lifecycleListener != null) {
			lifecycleListener.onEvent(9507092);
		}
	}

	protected void onStop() {
		super.onStop();
		if (lifecycleListener != null) {
			lifecycleListener.onEvent(9507094);
		}
	}

	/**
	 * Exceptions thrown by Dialog.show are caught and dropped, so callers never see them; dismiss
	 * and hide handle exceptions the same way.
	 */
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
		}
	}

	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}

	public void hide() {
		// The hide event is sent before the window is hidden.
		if (lifecycleListener != null) {
			lifecycleListener.onEvent(9507093);
		}
		try {
			super.hide();
		} catch (Exception e) {
		}
	}

	/**
	 * The event always goes on to Dialog afterwards, so the listener gets 9508093 before Dialog
	 * itself handles the back key up.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
				(event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			this.backPressed = true;
		}
		if ((this.backPressed) &&
				(event.getAction() == KeyEvent.ACTION_UP) &&
				(event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			this.backPressed = false;
			if (this.lifecycleListener != null) {
				this.lifecycleListener.onEvent(9508093);
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
