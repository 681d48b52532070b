/*
 * Builds the function-keys settings page: a banner ad, then a scroll area holding the opacity
 * indicator and three radio pickers separated by spacers. Each picker passes choices to a listener
 * class that saves the value and forwards it to the service. Initial selections are read from
 * SettingsStore. The page also registers with the service manager for keys 7 and 8 and requests a
 * status, so service replies update the opacity indicator until the view is detached.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galreria.framework.adapter.AdManager;
import com.galreria.framework.ui.TitledContent;
import com.galreria.util.ResourceHelper;
import com.galreria.util.ScreenshotUtils;

public final class SettingsPageView extends LinearLayout implements ValueListener, TitledContent {
   private LinearLayout contentLayout;
   private OpacityIndicatorView opacityIndicator;
   private RadioSettingView colorFilterPicker;
   private RadioSettingView reminderIntervalPicker;
   private RadioSettingView restIntervalPicker;

   public SettingsPageView(Context context) {
      super(context);
      // Selection for the first picker. It stays 0 (on) unless the stored reminder flag is off.
      int val = 0;
      this.setOrientation(VERTICAL);
      // The spacer and banner are added to this layout, not to the scroll view, so they do not
      // scroll with the settings.
      this.addSpacer(this);
      LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      AdManager.getInstance().addBannerAd(this, lp);
      ScrollView scrollView = new ScrollView(this.getContext());
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.setVerticalScrollBarEnabled(false);
      ScreenshotUtils.disableOverScroll(scrollView);
      this.contentLayout = new LinearLayout(this.getContext());
      this.contentLayout.setOrientation(VERTICAL);
      scrollView.addView(this.contentLayout);
      this.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.addSpacer(this.contentLayout);
      this.opacityIndicator = new OpacityIndicatorView(this, this.getContext());
      this.contentLayout.addView(this.opacityIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.addSpacer(this.contentLayout);
      String[] labels = new String[] {
              ResourceHelper.getStringRes(R.string.color_filter_status_on), ResourceHelper.getStringRes(R.string.color_filter_status_off)
      };
      // Marks are the values handed to the listener: 0 for the first label, 1 for the second.
      int[] mark = new int[] {
              0, 1
      };
      this.colorFilterPicker = new RadioSettingView(this.getContext(), labels, mark);
      this.colorFilterPicker.setTitle(ResourceHelper.getStringRes(R.string.color_filter));
      // ReminderToggleListener handles this picker's choices and writes the reminder flag.
      this.colorFilterPicker.selectionListener = new ReminderToggleListener(this);
      this.contentLayout.addView(this.colorFilterPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.addSpacer(this.contentLayout);
      labels = new String[] {
              ResourceHelper.getStringRes(R.string.time_30min), ResourceHelper.getStringRes(R.string.time_40min), ResourceHelper.getStringRes(R.string.time_50min),
              ResourceHelper.getStringRes(R.string.time_60min)
      };
      // Marks are the values the listener stores. The saved interval's default of 50 is one of
      // them.
      mark = new int[] {
              30, 40, 50, 60
      };
      this.reminderIntervalPicker = new RadioSettingView(this.getContext(), labels, mark, 0);
      this.reminderIntervalPicker.setTitle(ResourceHelper.getStringRes(R.string.reminder_interval));
      this.reminderIntervalPicker.selectionListener = new ReminderIntervalListener(this);
      this.contentLayout.addView(this.reminderIntervalPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.addSpacer(this.contentLayout);
      labels = new String[] {
              ResourceHelper.getStringRes(R.string.time_1min), ResourceHelper.getStringRes(R.string.time_2min), ResourceHelper.getStringRes(R.string.time_3min),
              ResourceHelper.getStringRes(R.string.time_4min)
      };
      mark = new int[] {
              1, 2, 3, 4
      };
      this.restIntervalPicker = new RadioSettingView(this.getContext(), labels, mark, 0);
      this.restIntervalPicker.setTitle(ResourceHelper.getStringRes(R.string.rest_interval));
      this.restIntervalPicker.selectionListener = new RestIntervalListener(this);
      this.contentLayout.addView(this.restIntervalPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      this.addSpacer(this.contentLayout);
      RadioSettingView reminderToggle = this.colorFilterPicker;
      boolean reminderOn = SettingsStore.isReminderOn(this.getContext());
      // value 0 stands for "on", value 1 for "off"
      if (!reminderOn) {
         val = 1;
      }

      reminderToggle.select(val);
      // The stored settings are passed to select. Their defaults, 50 and 2, are among the marks
      // above.
      this.reminderIntervalPicker.select(SettingsStore.getReminderInterval(this.getContext()));
      this.restIntervalPicker.select(SettingsStore.getRestInterval(this.getContext()));
      // Listening on 7 and 8 is set up before sendStatusRequest, so the answer to that request
      // reaches this page.
      EyesCareServiceManager.getInstance().registerListener(7, this);
      EyesCareServiceManager.getInstance().registerListener(8, this);
      EyesCareServiceManager.getInstance().sendStatusRequest();
   }

   /**
    * Adds a blank view of fixed height. It uses LinearLayout params, which suit both this view and
    * contentLayout, the only containers passed in.
    */
   private void addSpacer(ViewGroup container) {
      View spacer = new View(this.getContext());
      container.addView(spacer, new LayoutParams(LayoutParams.MATCH_PARENT, ResourceHelper.getDimenPixels(R.dimen.setting_item_spacer)));
   }

   @Override
   public final String getTitle() {
      return ResourceHelper.getStringRes(R.string.function_keys);
   }

   @Override
   public final View getView() {
      return this;
   }

   @Override
   public final void onMessage(int key, int val) {
      // Both keys carry an opacity value. Any other key is ignored.
      if (key == 7 || key == 8) {
         this.opacityIndicator.setValue(val);
      }

   }

   /**
    * Undoes the constructor's registrations. Without this, entries for the detached page would
    * stay in the manager's lists.
    */
   @Override
   protected final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EyesCareServiceManager.getInstance().unregisterListener(7, this);
      EyesCareServiceManager.getInstance().unregisterListener(8, this);
   }
}
