/*
 * Builds one row of a settings list in code: a title, an optional subtitle, a bottom divider, and
 * either a plain click target (type 4) or a right-aligned check box that a tap on the row flips.
 * The three listener classes keep a back reference to the row and read its package-private fields
 * (listener, itemId, checkBox, reportChanges) to route taps and check changes to the single
 * ItemEventListener set through setListener. Colours, text sizes and backgrounds come from
 * ResourceHelper and are applied once all child views exist.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galreria.util.ResourceHelper;
import com.galreria.util.StringUtils;

public final class SettingItemView extends RelativeLayout {
   
   /**
    * Selects the layout: 4 gives a clickable row without a check box, and any other value gives a
    * check box; 1 and 2 also choose its background.
    */
   int itemType;
   
   private TextView titleView;
   
   private TextView subtitleView;
   
   /**
    * Receives every row event; while null, taps and check changes are dropped.
    */
   ItemEventListener listener;
   
   private View dividerView;
   
   /**
    * Null for type 4 rows, so setChecked must only be called on rows of other types.
    */
   CheckBox checkBox;
   
   /**
    * Passed back unchanged with every event, so one listener can tell many rows apart.
    */
   int itemId;
   
   /**
    * Cleared by setChecked only around its own checkBox.setChecked call, so CheckChangeListener
    * stays silent for programmatic changes and reports user ones.
    */
   boolean reportChanges = true;
   
   /**
    * Stores only id and type; the public constructor chains here first because the rest of its
    * setup reads itemType.
    */
   private SettingItemView(final Context context, final int id, final int type) {
      super(context);
      
      itemType = type;
      itemId = id;
   }
   
   public SettingItemView(final Context context, final int id, final int type,
            final String title, final String subtitle) {
      this(context, id, type);
      
      // The same padding is the title block's left margin and the check box's right margin.
      int dimension = ResourceHelper.getDimenPixels(R.dimen.lib_item_padding);
      
      LinearLayout ll = new LinearLayout(getContext());
      ll.setOrientation(LinearLayout.VERTICAL);
      
      LayoutParams lp = new LayoutParams(
               LayoutParams.WRAP_CONTENT,
               LayoutParams.WRAP_CONTENT);
      lp.addRule(ALIGN_PARENT_LEFT);
      lp.addRule(CENTER_VERTICAL);
      lp.leftMargin = dimension;
      addView(ll, lp);
      
      // The title view is created in both branches; a subtitle view exists only when a non-empty
      // subtitle is given.
      if (StringUtils.isEmpty(subtitle)) {
         titleView = new TextView(getContext());
         titleView.setText(title);
         ll.addView(titleView);
         
      } else {
         titleView = new TextView(getContext());
         titleView.setText(title);
         ll.addView(titleView);
         
         subtitleView = new TextView(getContext());
         subtitleView.setText(subtitle);
         ll.addView(subtitleView);
      }
      
      // Type 4 rows report a tap as an event with value true and get no check box; both branches
      // add a divider, which hideDivider relies on.
      if (itemType == 4) {
         setOnClickListener(new ItemClickListener(this));
         
         dividerView = new View(getContext());
         // A one-pixel line across the width, inset by the divider margin on both sides and pinned
         // to the bottom edge.
         lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
         lp.leftMargin = ResourceHelper.getDimenPixels(R.dimen.lib_setting_divider_margin);
         lp.rightMargin = lp.leftMargin;
         lp.addRule(ALIGN_PARENT_BOTTOM);
         addView(dividerView, lp);
         
      } else {
         checkBox = new CheckBox(getContext());
         checkBox.init();
         checkBox.setButtonDrawable(android.R.color.transparent);
         
         lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                  LayoutParams.WRAP_CONTENT);
         lp.addRule(ALIGN_PARENT_RIGHT);
         lp.addRule(CENTER_VERTICAL);
         lp.rightMargin = dimension;
         addView(checkBox, lp);
         
         dividerView = new View(getContext());
         lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
         lp.leftMargin = ResourceHelper.getDimenPixels(R.dimen.lib_setting_divider_margin);
         lp.rightMargin = lp.leftMargin;
         lp.addRule(ALIGN_PARENT_BOTTOM);
         addView(dividerView, lp);
         
         // A tap on the row flips the box, and changes to the box go through CheckChangeListener,
         // which honours reportChanges.
         setOnClickListener(new CheckToggleListener(this));
         
         checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
      }
      
      setBackgroundDrawable(ResourceHelper.createPressedColorStateDrawable());
      
      // Styling runs after both branches, so each step checks whether its view was created.
      if (titleView != null) {
         titleView.setTextColor(ResourceHelper.getColorStateListRes(R.color.lib_setting_title));
         titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                  ResourceHelper.getDimenPixels(R.dimen.lib_setting_title_size));
      }
      
      if (subtitleView != null) {
         subtitleView.setTextColor(ResourceHelper.getColorRes(R.color.lib_source_blue));
         subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                  ResourceHelper.getDimenPixels(R.dimen.lib_setting_subtitle_size));
      }
      
      if (dividerView != null) {
         dividerView.setBackgroundColor(ResourceHelper.getColorRes(R.color.lib_alpha_light_gray));
      }
      
      // Type 1 gets a switch background at wrap-content size; type 2 is resized to a square whose
      // side is the checked drawable's intrinsic width and then gets the check background; other
      // types keep the box as created.
      if (checkBox != null) {
         if (itemType == 1) {
            checkBox.setBackgroundDrawable(ResourceHelper.getDrawableRes(R.drawable.lib_switch_background));
         } else if (itemType == 2) {
            int size = ResourceHelper.getDrawableRes(R.drawable.lib_setting_item_check_checked).getIntrinsicWidth();
            lp = (LayoutParams) checkBox.getLayoutParams();
            lp.width = size;
            lp.height = size;
            checkBox.setLayoutParams(lp);
            
            checkBox.setBackgroundDrawable(ResourceHelper.getDrawableRes(R.drawable.lib_check_background));
         }
      }
   }
   
   /**
    * The title colour is a colour state list, so disabling the title changes its colour; the
    * subtitle keeps its state.
    */
   @Override
   public final void setEnabled(final boolean enabled) {
      super.setEnabled(enabled);
      
      if (checkBox != null) {
         checkBox.setEnabled(enabled);
      }
      
      if (titleView != null) {
         titleView.setEnabled(enabled);
      }
   }
   
   /**
    * Sets the box without notifying the listener; reportChanges is restored afterwards, so a later
    * tap is reported again.
    */
   public final void setChecked(final boolean check) {
      reportChanges = false;
      checkBox.setChecked(check);
      reportChanges = true;
   }
   
   /**
    * 设置Title颜色
    * @param res 颜色值
    */
   public final void setTitleColor(final int res) {
      if (titleView != null) {
         titleView.setTextColor(res);
      }
   }
   
   /**
    * 设置子标题
    * @param subtitle 子标题内容
    */
   public final void setSubtitle(final String subtitle) {
      // Rows built without a subtitle have no subtitle view, so the call does nothing there.
      if (subtitleView != null) {
         subtitleView.setText(subtitle);
      }
   }
   
   /**
    * 设置监听器
    * @param listener listener接口
    */
   public final void setListener(final ItemEventListener listener) {
      this.listener = listener;
   }
   
   /**
    * Every row type has a divider, so this works on any row; the divider is hidden with GONE, not
    * removed.
    */
   public final void hideDivider() {
      dividerView.setVisibility(GONE);
   }
}
