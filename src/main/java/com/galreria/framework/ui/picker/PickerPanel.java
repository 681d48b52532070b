/*
 * Lays out three WheelColumns side by side for hours, minutes and seconds, each filled with
 * two-digit strings and labelled from string resources. Each column holds a reference to the
 * panel, and when any wheel settles it reads all three columns and calls the panel's listener.
 * selectValue lets code set a column: it formats a number and selects the matching string. The
 * type numbers 0, 1 and 2 given to the columns are the same ones selectValue dispatches on.
 */
package com.galreria.framework.ui.picker;

import android.content.Context;
import android.widget.LinearLayout;

import com.galreria.util.ResourceHelper;

import java.util.ArrayList;

public final class PickerPanel extends LinearLayout {
   
   public WheelColumn hourColumn;
   
   public WheelColumn minuteColumn;
   
   public WheelColumn secondColumn;
   
   public OnTimeChangedListener listener;
   
   public PickerPanel(Context context) {
      super(context);
      setOrientation(HORIZONTAL);
      initHours();
      initMinutes();
      initSeconds();
   }
   
   private void initHours() {
      hourColumn = new WheelColumn(this, getContext(), 0);
      hourColumn.setLabel(ResourceHelper.getStringRes(R.string.lib_time_hour));
      
      ArrayList arrayList = new ArrayList();
      // Builds 25 strings, 00 to 24 inclusive; the minute and second columns get 60 each, 00 to
      // 59.
      for (int i = 0; i <= 24; i++) {
         arrayList.add(String.format("%02d", i));
      }
      hourColumn.setValues(arrayList);
      // Must follow setValues because it rotates the list just filled: for 60 values it rotates 30
      // times, so "00" sits at index 30, the middle slot, with "30" first.
      hourColumn.resetPosition();
      
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
               ResourceHelper.getDimenPixels(R.dimen.lib_picker_height));
      addView(hourColumn, lp);
   }
   
   private void initMinutes() {
      minuteColumn = new WheelColumn(this, getContext(), 1);
      minuteColumn.setLabel(ResourceHelper.getStringRes(R.string.lib_time_minute));
      
      ArrayList arrayList = new ArrayList();
      for (int i = 0; i < 60; i++) {
         arrayList.add(String.format("%02d", i));
      }
      minuteColumn.setValues(arrayList);
      minuteColumn.resetPosition();
      
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
               ResourceHelper.getDimenPixels(R.dimen.lib_picker_height));
      addView(minuteColumn, lp);
   }
   
   private void initSeconds() {
      secondColumn = new WheelColumn(this, getContext(), 2);
      secondColumn.setLabel(ResourceHelper.getStringRes(R.string.lib_time_second));
      
      ArrayList arrayList = new ArrayList();
      for (int i = 0; i < 60; i++) {
         arrayList.add(String.format("%02d", i));
      }
      secondColumn.setValues(arrayList);
      secondColumn.resetPosition();
      
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
               ResourceHelper.getDimenPixels(R.dimen.lib_picker_height));
      addView(secondColumn, lp);
   }
   
   /**
    * Formats like the column values, so 7 becomes "07" and matches exactly; a value absent from
    * the column, or a type other than 0 to 2, changes nothing.
    */
   public final void selectValue(int value, int type) {
      String time = String.format("%02d", value);
      if (type == 2) {
         secondColumn.selectValue(time);
      } else if (type == 1) {
         minuteColumn.selectValue(time);
      } else if (type == 0) {
         hourColumn.selectValue(time);
      }
   }
   
}
