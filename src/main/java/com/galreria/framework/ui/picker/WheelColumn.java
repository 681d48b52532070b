/*
 * Pairs one WheelView with a text label and acts as the wheel's ScrollListener. Values are handed
 * in as a list of strings that the wheel rotates in place, so the selection is read from the
 * wheel's middle index instead of being tracked separately. When its wheel settles, a column reads
 * the current values of all three columns of its PickerPanel and passes hour and minute to the
 * panel's listener.
 */
package com.galreria.framework.ui.picker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.util.ResourceHelper;

import java.util.ArrayList;

public final class WheelColumn extends LinearLayout implements ScrollListener {
   
   private WheelView wheel;
   
   private TextView label;
   
   final PickerPanel panel;
   
   private int type;
   
   public WheelColumn(PickerPanel panel, Context context, int type) {
      super(context);
      this.panel = panel;
      this.type = type;
      setOrientation(HORIZONTAL);
      
      wheel = new WheelView(getContext());
      wheel.listener = this;
      LayoutParams lp = new LayoutParams(
               ResourceHelper.getDimenPixels(R.dimen.lib_picker_wheel_column),
               ResourceHelper.getDimenPixels(R.dimen.lib_picker_height));
      lp.gravity = Gravity.CENTER_VERTICAL;
      addView(wheel, lp);
      
      label = new TextView(getContext());
      label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
               ResourceHelper.getDimenPixels(R.dimen.lib_picker_label_size));
      label.setTextColor(ResourceHelper.getColorRes(R.color.lib_picker_label_color));
      lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
               LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_VERTICAL;
      
      addView(label, lp);
   }
   
   public final void setLabel(String label) {
      this.label.setText(label);
   }
   
   public final void setValues(ArrayList arrayList) {
      // The wheel keeps this list object and rotates it in place, so the caller's list changes
      // too.
      wheel.items = arrayList;
      // The middle index is the selected slot; for 60 values it is 30.
      wheel.currentIndex = arrayList.size() / 2;
      wheel.invalidate();
   }
   
   /**
    * 复位
    */
   public final void resetPosition() {
      wheel.setCurrentIndex(0);
   }
   
   /**
    * Exact string comparison, so "7" does not match "07"; without a match the wheel is left as is.
    */
   public final void selectValue(String value) {
      for (int i = 0; i < wheel.items.size(); i++) {
         if (((String) wheel.items.get(i)).equals(value)) {
            wheel.setCurrentIndex(i);
            break;
         } else {
            continue;
         }
      }
   }
   
   @Override
   public final void onScrollFinished() {
      String hour = panel.hourColumn.currentValue();
      String min = panel.minuteColumn.currentValue();
      String sec = panel.secondColumn.currentValue();
      
      // Every column holds two-digit strings, so parsing "07" yields 7; the listener receives hour
      // and minute.
      int pickerHour = Integer.parseInt(hour);
      int pickerMin = Integer.parseInt(min);
      int pickerSec = Integer.parseInt(sec);
      if (panel.listener != null) {
         panel.listener.onTimeChanged(pickerHour, pickerMin);
      }
   }
   
   /**
    * After setValues and setCurrentIndex, currentIndex is the middle of the list, so this is the
    * value shown in the centre.
    */
   private String currentValue() {
      return (String) wheel.items.get(wheel.currentIndex);
   }
}
