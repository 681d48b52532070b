/*
 * Builds a titled panel that shows an opacity number with a unit hint, a verbal level and a note,
 * and tints its own background by that number. SettingsPageView creates it and calls setValue
 * whenever the service reports an opacity. setValue updates the number, picks the level string
 * from fixed ranges and blends between two resource colors.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galreria.util.ResourceHelper;

final class OpacityIndicatorView extends TitledSettingView {
   /**
    * The page that created this view.
    */
   final SettingsPageView owner;
   private LinearLayout container;
   private TextView valueText;
   private TextView hintText;
   private TextView levelText;
   private TextView noteText;

   /**
    * this.container is used straight away, so createContent must already have produced it before
    * this body runs.
    */
   public OpacityIndicatorView(SettingsPageView owner, Context context) {
      super(context);
      this.owner = owner;
      this.setTitle(ResourceHelper.getStringRes(R.string.opacity_value));
      int color = ResourceHelper.getColorRes(R.color.floating_text_color);
      this.titleView.setTextColor(color);
      this.container.setOrientation(LinearLayout.VERTICAL);
      // The number and its hint share a RelativeLayout so the hint can be placed relative to the
      // number.
      RelativeLayout valueContainer = new RelativeLayout(this.getContext());
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_HORIZONTAL;
      this.container.addView(valueContainer, lp);
      this.valueText = new TextView(this.getContext());
      this.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.text_size_super));
      this.valueText.setTextColor(ResourceHelper.getColorRes(R.color.floating_text_color));
      this.valueText.setText("0");
      this.valueText.setGravity(Gravity.RIGHT);
      // An explicit id is needed because the hint's RIGHT_OF and ALIGN_BASELINE rules refer to the
      // number by id.
      this.valueText.setId(12346);
      RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
      valueContainer.addView(this.valueText, rlp);
      this.hintText = new TextView(this.getContext());
      this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.text_size_extreme_small));
      this.hintText.setTextColor(ResourceHelper.getColorRes(R.color.floating_text_color));
      this.hintText.setText(ResourceHelper.getStringRes(R.string.opacity_value_desc));
      rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
      // The hint sits just after the number on the same baseline.
      rlp.addRule(RelativeLayout.RIGHT_OF, this.valueText.getId());
      rlp.addRule(RelativeLayout.ALIGN_BASELINE, this.valueText.getId());
      valueContainer.addView(this.hintText, rlp);
      this.levelText = new TextView(this.getContext());
      this.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.text_size_small));
      this.levelText.setTextColor(ResourceHelper.getColorRes(R.color.floating_text_color));
      this.levelText.setText(ResourceHelper.getStringRes(R.string.opacity_level_1));
      this.levelText.setGravity(Gravity.CENTER_HORIZONTAL);
      lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_HORIZONTAL;
      this.container.addView(this.levelText, lp);
      this.noteText = new TextView(this.getContext());
      this.noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.reminder_health_time_tips_textsize));
      this.noteText.setTextColor(ResourceHelper.getColorRes(R.color.floating_text_color));
      this.noteText.setText(ResourceHelper.getStringRes(R.string.opacity_value_note));
      lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.topMargin = ResourceHelper.getDimenPixels(R.dimen.control_item_vert_padding);
      lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      this.container.addView(this.noteText, lp);
      // Brings the level text and background in line with the initial "0".
      this.setValue(0);
   }

   @Override
   public final View createContent() {
      // Supplies the content layout that the titled base view shows under its title.
      this.container = new LinearLayout(this.getContext());
      return this.container;
   }

   public final void setValue(int alpha) {
      // Negative input is clamped to 0. There is no upper clamp on the number shown.
      if (alpha < 0) {
         alpha = 0;
      }

      int fromColor = ResourceHelper.getColorRes(R.color.opacity_color_1);
      int toColor = ResourceHelper.getColorRes(R.color.opacity_color_3);
      String valueText = String.valueOf(alpha);
      this.valueText.setText(valueText);
      TextView levelView = this.levelText;
      String levelText = ResourceHelper.getStringRes(R.string.opacity_level_1);
      // Ranges are 0 to 20 for level_1, 21 to 30 for level_1_5, 31 to 45 for level_2 and anything
      // above 45 for level_3. For example, 40 shows level_2.
      if (alpha > 20 && alpha <= 30) {
         levelText = ResourceHelper.getStringRes(R.string.opacity_level_1_5);
      } else if (alpha > 30 && alpha <= 45) {
         levelText = ResourceHelper.getStringRes(R.string.opacity_level_2);
      } else if (alpha > 45) {
         levelText = ResourceHelper.getStringRes(R.string.opacity_level_3);
      }

      levelView.setText(levelText);
      // background fades from the first to the second color, fully reached at 50
      float ratio = alpha / 50.0F;
      if (ratio >= 1.0F) {
         ratio = 1.0F;
      }

      int blended = ResourceHelper.blendColors(fromColor, toColor, ratio);
      // In a layout editor preview the plain first color is used instead of the blend.
      this.setBackgroundColor(this.isInEditMode() ? fromColor : blended);
   }
}
