/*
 * Settings row for the filter opacity, with a value label above a horizontal slider that runs from
 * 0 to 80. Both views go into a vertical container returned by createContent. Slider changes go to
 * SliderValueListener, which updates the label and pushes the value to the store and the service.
 * isSliderEnabled reports whether the slider is pressed, and the scroll view uses it to stop
 * intercepting drags.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ui.SliderView;
import com.galreria.util.ResourceHelper;

final class SliderItemView extends TitledSettingView {
    final SettingsView owner;
    TextView valueText;
    SliderView slider;
    /**
     * Created by createContent. The constructor body adds views to it without calling
     * createContent itself, so it must already be set by the time that body runs.
     */
    private LinearLayout container;

    public SliderItemView(SettingsView owner, Context context) {
        super(context);

        this.owner = owner;

        final int padding = ResourceHelper.getDimenPixels(R.dimen.settings_item_padding);

        // add a text to indicate value of the slider
        valueText = new TextView(getContext());
        valueText.setGravity(Gravity.CENTER);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimenPixels(R.dimen.settings_item_title_font_size));
        valueText.setTextColor(ResourceHelper.getColorRes(R.color.white_one));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = padding;
        params.rightMargin = padding;
        container.addView(valueText, params);

        // add a slider
        Drawable thumbDrawable = ResourceHelper.getDrawableRes(R.drawable.slider_thumb);
        slider = new SliderView(getContext());
        SettingsStore.getMaxOpacity();
        // 80 is the same divisor ColorGenerator uses, so a full slider gives ratio 1 and the
        // preset's end colors.
        slider.max = 80;
        slider.thumbDrawable = thumbDrawable;
        slider.progressDrawable = ResourceHelper.getDrawableRes(R.drawable.slider_track);
        slider.trackHeight = ResourceHelper.getDimenPixels(R.dimen.slider_track_height);
        slider.thumbOverflow = 3;

        slider.listener = new SliderValueListener(this);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                thumbDrawable.getIntrinsicHeight());
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = padding;
        params.rightMargin = padding;
        params.topMargin = ResourceHelper.getDimenPixels(R.dimen.settings_item_margin_small);
        container.addView(this.slider, params);
    }

    @Override
    public final View createContent() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    /**
     * Returns the slider's pressed flag, not whether the slider is enabled.
     */
    public final boolean isSliderEnabled() {
        return slider.pressed;
    }
}
