/*
 * Titled setting row that holds a radio group. The superclass constructor calls createContent,
 * which creates the group. This constructor then adds one button per non-empty label and attaches
 * a RadioCheckListener. select checks a button without notifying selectionListener.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galreria.util.DeviceConfig;
import com.galreria.util.ResourceHelper;
import com.galreria.util.StringUtils;

/**
 * 配置单选组
 */
public final class RadioSettingView extends TitledSettingView {

	/**
	 * Declared without an initializer, so the group set by createContent during super() is kept.
	 * An initializer would run after super() and overwrite it.
	 */
	private RadioGroup radioGroup;

	SelectionListener selectionListener;

	/**
	 * When false, check changes are not forwarded; select clears it only around its own check
	 * call.
	 */
	boolean listening = true;

	public RadioSettingView(Context context, String[] text, int[] id) {
		this(context, text, id, LinearLayout.VERTICAL);
	}

	public RadioSettingView(Context context, String[] text,
			int[] id, int orientation) {
		super(context);
		// With either array null, the group stays empty and no check listener is attached.
		if (id == null || text == null) {
			return;
		}
		radioGroup.setOrientation(orientation);

		int height = ResourceHelper
				.getDimenPixels(R.dimen.radio_button_height);
		int width = LinearLayout.LayoutParams.MATCH_PARENT;
		// Horizontal buttons share the content width minus both side paddings. For example, 720 px
		// width, 24 px padding and 4 labels give (720 − 48) / 4 = 168 px each. Empty labels still
		// count in the division.
		if (orientation == LinearLayout.HORIZONTAL) {
			width = (DeviceConfig.contentWidth - ResourceHelper
					.getDimenPixels(R.dimen.item_padding_x) * 2) / text.length;
		}
		
		// Each label takes the id at the same index, so id must be at least as long as text.
		for (int k = 0; k < text.length; k++) {
			if (StringUtils.isEmpty(text[k])) {
				continue;
			}
			RadioButton button = new RadioButton(getContext());
			button.setText(text[k]);
			button.setId(id[k]);
			// The transparent button drawable hides the radio indicator, so selection shows only
			// through the text color state list and the pressed background.
			button.setButtonDrawable(android.R.color.transparent);
			button.setTextColor(ResourceHelper
					.getColorStateListRes(R.color.item_text));
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper
					.getDimenPixels(R.dimen.item_title_font_size));
			button.setBackgroundDrawable(ResourceHelper.createPressedDrawableStateDrawable());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			if (orientation == LinearLayout.VERTICAL) {
				button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				button.setPadding(ResourceHelper
						.getDimenPixels(R.dimen.item_padding_x), 0, 0, 0);
				params.gravity = Gravity.CENTER;
			} else {
				button.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				params.gravity = Gravity.LEFT | Gravity.TOP;
			}
			radioGroup.addView(button, params);
		}
		radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
	}

	@Override
	public final View createContent() {
        radioGroup = new RadioGroup(getContext());
		return radioGroup;
	}

	public final void select(int id) {
		listening = false;
		// RadioGroup.check calls the change listener synchronously, so that listener sees
		// listening as false.
		radioGroup.check(id);
		listening = true;
	}
}
