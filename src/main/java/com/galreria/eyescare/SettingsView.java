/*
 * Settings tab content: a banner ad above a scroll list. The list holds a mode radio row, a timed
 * schedule toggle with start and end time rows, a filter color radio row and a brightness slider,
 * all loaded from SettingsStore in the constructor. Radio selections go to listener objects built
 * with this view. Tapping a time row opens an hour and minute picker dialog, and pickingSlot and
 * pickedTime hold the row being edited and its value for the dialog's listeners.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galreria.framework.adapter.AdManager;
import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.ItemEventListener;
import com.galreria.framework.ui.SettingItemView;
import com.galreria.framework.ui.TitledContent;
import com.galreria.framework.ui.picker.PickerPanel;
import com.galreria.util.ResourceHelper;

/**
 * 设置列表
 */
public final class SettingsView extends LinearLayout implements ItemEventListener, TitledContent {

	private RadioSettingView modeSelector;

	/**
	 * Timed schedule toggle, id 10; the constructor disables it when the filter mode is off.
	 */
	SettingItemView enableItem;

	private LinearLayout timeContainer;

	private SettingItemView startItem;

	private SettingItemView endItem;

	private RadioSettingView filterSelector;

	/**
	 * Slider row whose valueText and slider are set directly from the stored opacity.
	 */
	SliderItemView brightnessItem;

	/**
	 * 0 while no picker has been opened, otherwise 11 for start or 12 for end. onItemEvent opens a
	 * picker only while it is 0.
	 */
	int pickingSlot = 0;

	/**
	 * Time being edited, in minutes: hours are pickedTime / 60 and minutes pickedTime % 60, so 615
	 * means 10:15.
	 */
	int pickedTime = 0;

	public SettingsView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		addDivider(this);
		
		//添加banner广告
		AdManager.getInstance().addBannerAd(this, params);

		NoInterceptScrollView scrollView = new NoInterceptScrollView(this,
				getContext());
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout);
		addView(scrollView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		addDivider(layout);

		// 模式选择
		String[] modes = new String[2];
		modes[0] = ResourceHelper.getStringRes(R.string.protect_mode);
		modes[1] = ResourceHelper.getStringRes(R.string.color_mode);

		// Mode ids are 0 for protect mode and 1 for color mode; the constructor selects 0 when the
		// stored filter flag is on.
		modeSelector = new RadioSettingView(getContext(), modes, new int[] {0, 1});
		modeSelector.setTitle(ResourceHelper.getStringRes(R.string.title_mode));
		modeSelector.selectionListener = new FilterChangeListener(this);

		layout.addView(modeSelector,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		addDivider(layout);

		// 定时开关：项 id 10，普通类型
		enableItem = new SettingItemView(getContext(),
				10, 1, ResourceHelper
						.getStringRes(R.string.set_time), null);
		enableItem.hideDivider();
		enableItem.setListener(this);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper.getDimenPixels(R.dimen.list_item_height));
		layout.addView(enableItem, params);

		timeContainer = new LinearLayout(getContext());
		timeContainer.setOrientation(LinearLayout.VERTICAL);
		params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Hidden until the timed toggle is on. showTimeItems creates the start and end rows in it
		// on first use.
		timeContainer.setVisibility(View.GONE);
		timeContainer.setBackgroundColor(ResourceHelper.getColorRes(R.color.home_page_background));
		layout.addView(timeContainer, params);
		addDivider(layout);

		// 颜色选择

		String[] colors = new String[4];
		colors[0] = ResourceHelper.getStringRes(R.string.blue);
		colors[1] = ResourceHelper.getStringRes(R.string.yellow);
		colors[2] = ResourceHelper.getStringRes(R.string.orange);
		colors[3] = ResourceHelper.getStringRes(R.string.off);

		// Color ids 0 to 3 follow the label order blue, yellow, orange, off. The stored color is
		// passed to select directly as an id.
		filterSelector = new RadioSettingView(getContext(), colors, new int[]{0,1,2,3});
		filterSelector.setTitle(ResourceHelper
				.getStringRes(R.string.title_color));
		filterSelector.selectionListener = new ColorChangeListener(this);
		layout.addView(filterSelector,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		addDivider(layout);

		// 亮度调节
		brightnessItem = new SliderItemView(this, getContext());
		brightnessItem
				.setTitle(ResourceHelper.getStringRes(R.string.brightness));
		params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(brightnessItem, params);

		addDivider(layout);

		// Stored values are applied with select, which keeps listening off, so loading does not
		// trigger the selection listeners.
		boolean on = SettingsStore.getInstance().isColorFilterOn(getContext());
		modeSelector.select(on ? 0 : 1);
		int which = SettingsStore.getInstance().getColorFilterColor(getContext());
		filterSelector.select(which);
		int value = SettingsStore.getInstance().getColorFilterOpacity(getContext());
		brightnessItem.valueText.setText(value + "%");
		brightnessItem.slider.setProgress(value, false);
		boolean customTime = SettingsStore.getInstance().isCustomTime(getContext());
		enableItem.setChecked(customTime);
		// Time rows are built and shown only when custom time is stored as on.
		if (customTime) {
			showTimeItems();
		}
		// With the filter mode off, the toggle is shown unchecked and the time rows are hidden,
		// even when custom time is stored as on.
		if (!on) {
			enableItem.setChecked(false);
			timeContainer.setVisibility(View.GONE);
		}
		// The timed toggle can be used only while the filter mode is on.
		enableItem.setEnabled(on);
	}

	/**
	 * Reads both stored times before building any rows. Each row is created once and reused on
	 * later calls, and both subtitles are refreshed from storage with save false.
	 */
	private void showTimeItems() {
		int startTime = SettingsStore.getInstance().getCustomStartTime(getContext());
		int endTime = SettingsStore.getInstance().getCustomEndTime(getContext());
		timeContainer.setVisibility(View.VISIBLE);
		if (startItem == null) {
			startItem = new SettingItemView(getContext(), 11, 4,
					ResourceHelper.getStringRes(R.string.start_time), " 12:00");
			startItem.setListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					ResourceHelper
							.getDimenPixels(R.dimen.list_item_height));
			params.leftMargin = ResourceHelper
					.getDimenPixels(R.dimen.timed_item_padding_x);
			timeContainer.addView(startItem, params);
		}

		if (endItem == null) {
			endItem = new SettingItemView(getContext(), 12, 4,
					ResourceHelper.getStringRes(R.string.end_time), " 13:00");
			endItem.setListener(this);
			endItem.hideDivider();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					ResourceHelper
							.getDimenPixels(R.dimen.list_item_height));
			params.leftMargin = ResourceHelper
					.getDimenPixels(R.dimen.timed_item_padding_x);
			timeContainer.addView(endItem, params);
		}

		setStartTime(startTime, false);
		setEndTime(endTime, false);
	}

	/**
	 * Formats minutes as HH:mm: 615 gives 10:15 and 65 gives 01:05. Values of 1440 or more give
	 * hours of 24 or more.
	 */
	private static String formatTime(int time) {
		int hour = time / 60;
		int minutes = time % 60;
		return String.format("%02d", hour) + ":"
				+ String.format("%02d", minutes);
	}

	/**
	 * Updates the row subtitle only if the row exists. With save true it stores the time and calls
	 * sendRefresh on the service manager, even if the rows were never built.
	 */
	private void setStartTime(int time, boolean save) {
		if (startItem != null) {
			startItem.setSubtitle(formatTime(time));
		}
		if (save) {
			SettingsStore.getInstance().setCustomStartTime(getContext(), time);
			EyesCareServiceManager.getInstance().sendRefresh();
		}
	}

	/**
	 * Mirror of setStartTime for the end row and the stored end time.
	 */
	final void setEndTime(int time, boolean save) {
		if (endItem != null) {
			endItem.setSubtitle(formatTime(time));
		}
		if (save) {
			SettingsStore.getInstance().setCustomEndTime(getContext(), time);
			EyesCareServiceManager.getInstance().sendRefresh();
		}
	}

	/**
	 * Static helpers for code holding this view. applyStartTime and applyEndTime always save and
	 * refresh.
	 */
	static void applyStartTime(SettingsView view, int time) {
		view.setStartTime(time, true);
	}

	static void applyEndTime(SettingsView view, int time) {
		view.setEndTime(time, true);
	}

	static void showTimeItems(SettingsView view) {
		view.showTimeItems();
	}

	/**
	 * Hides the rows without changing the stored custom time flag, unlike setTimedEnabled(false).
	 */
	static void hideTimeItems(SettingsView view) {
		view.timeContainer.setVisibility(View.GONE);
	}

	@Override
	public final String getTitle() {
		return ResourceHelper.getStringRes(R.string.settings);
	}

	@Override
	public final View getView() {
		return this;
	}

	private void addDivider(ViewGroup layout) {
		View divider = new View(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper
						.getDimenPixels(R.dimen.divider_thickness));
		layout.addView(divider, params);
	}

	
	/**
	 * Stores the flag first, then shows or hides the rows, then calls sendRefresh on the service
	 * manager.
	 */
	private void setTimedEnabled(boolean timed) {
		SettingsStore.getInstance().setCustomTime(getContext(), timed);
		if (timed) {
			showTimeItems();
		} else {
			timeContainer.setVisibility(View.GONE);
		}
		EyesCareServiceManager.getInstance().sendRefresh();
	}

	/* 
	 * fire by item views
	 */
	@Override
	public final void onItemEvent(int item, Object obj) {
	    // 10：定时开关；11：开始时间；12：结束时间
	    if (item == 10)
	    {
	    	// A non-Boolean payload from the toggle is ignored.
	    	if (obj instanceof Boolean)
	    	{
	    		boolean checked = (Boolean) obj;
	    		setTimedEnabled(checked);
	    	}
	    }
	    else if (item == 11 || item == 12)
	    {
	    	// This method never resets pickingSlot, so after the first picker opens, further time
	    	// row taps do nothing until other code sets it back to 0.
	    	if (pickingSlot == 0)
	    	{
	    		pickingSlot = item;
	        	// create picker
	    		ActionDialog dialog = new ActionDialog(getContext());
	    		PickerPanel picker = new PickerPanel(getContext());
	    		picker.hourColumn.setVisibility(View.VISIBLE);
	        	picker.minuteColumn.setVisibility(View.VISIBLE);
	        	// The seconds column is hidden, so only hours and minutes are picked.
	        	picker.secondColumn.setVisibility(View.GONE);
	        	picker.listener = new TimeSetListener(this);
	        	
	        	// The picker starts from the stored time of the tapped row.
	        	if (pickingSlot == 11)
	        	{
	        		pickedTime = SettingsStore.getInstance().getCustomStartTime(getContext());
	        		
	        	}
	        	else if (pickingSlot == 12)
	        	{
	        		pickedTime = SettingsStore.getInstance().getCustomEndTime(getContext());
	        	}

	        	// Splits the minutes into picker column 0 for hours and column 1 for minutes; for
	        	// example, 790 selects 13 and 10.
	        	int h = pickedTime / 60;
	        	int m = pickedTime % 60;
	        	picker.selectValue(h, 0);
	        	picker.selectValue(m, 1);
	        	
	        	LinearLayout.LayoutParams params = ActionDialog.createPaddedParams();
	        	params.gravity = Gravity.CENTER_HORIZONTAL;
	        	params.leftMargin = ResourceHelper.getDimenPixels(R.dimen.dialog_body_padding_x);
	        	// The same margin is used on both sides so the picker stays centered.
	        	params.rightMargin = params.leftMargin;
	        	params.bottomMargin = ResourceHelper.getDimenPixels(R.dimen.dialog_body_padding_bottom);
	        	params.topMargin = ResourceHelper.getDimenPixels(R.dimen.dialog_body_padding_top);
	        	
	        	dialog.addContentView(picker, params);
	        	dialog.addDefaultButtons();
	        	// The click and lifecycle listeners both receive this view, so they can read
	        	// pickingSlot and pickedTime.
	        	dialog.setClickListener(new DialogButtonListener(this));
	        	dialog.setLifecycleListener(new HelpKeyListener(this));
	        	dialog.show();
	    	}
	    	
	    }
	}

}
