/*
 * An OverlayPage whose body is a TabWidget. createBodyView builds and sizes the widget, makes this
 * page its listener and adds it to the base layer. addTab then appends each titled content with a
 * centred text indicator. Once three or more tabs exist, the tab width switches to a separate
 * dimension resource. A REFRESH_STYLE bus message or page event 12 re-lays the title bar and
 * repaints the tab bar. The pages list follows the order in which tabs were added, so tab indexes
 * point into it.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.galreria.framework.LayerType;
import com.galreria.framework.OverlayPage;
import com.galreria.framework.PageController;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.util.ResourceHelper;

import java.util.ArrayList;

/**
 * An implementation of {@link OverlayPage} with {@link TabWidget}.
 */
public class TabbedPage extends OverlayPage implements DimensionListener {

	/**
	 * Counts addTab calls; it drives the three-tab width switch and the loop for event 1.
	 */
	private int addedPages;

	protected TabWidget tabBar;

	/**
	 * A raw list of TitledContent objects, in the order they were given to the tab bar.
	 */
	private ArrayList pages = new ArrayList(2);

	private TabbedPage(Context context, PageController host, com.galreria.framework.LayerType layerType) {
		super(context, host, layerType);

        // tabBar is assigned only in createBodyView. If that has not run by this point, the
        // styling is skipped.
        if(tabBar != null) {
            tabBar.setupStyle();

            tabBar.setShadowDrawables(ResourceHelper.getDrawableRes(R.drawable.tabbar_shadow),
            		ResourceHelper.getDrawableRes(R.drawable.tabbar_shadow));

            tabBar.setBarBackground(new ColorDrawable(TitleBar.getDefaultBackgroundColor()));
            tabBar.setDividerDrawable(new ColorDrawable(ResourceHelper.getColorRes(R.color.defaultwindow_bg_color)));

            tabBar.setHighlightColor(ResourceHelper.getColorRes(R.color.tab_cursor_color));
            tabBar.setTabColor(0, ResourceHelper.getColorRes(R.color.tab_text_default_color));
            tabBar.setTabColor(1, ResourceHelper.getColorRes(R.color.tab_text_selected_color));
        }

		// Registering for REFRESH_STYLE lets handle() repaint the header when the style changes.
		EventBus.getInstance().register(this, AdapterEventType.REFRESH_STYLE);
	}

	public TabbedPage(Context context, PageController host) {
		// The public constructor uses only the base layer.
		this(context, host, com.galreria.framework.LayerType.ONLY_USE_BASE_LAYER);
	}

	/**
	 * Lays out the title bar and paints the tab bar in the current style.
	 */
	public final void initHeader() {
		refreshHeader();
	}

	/**
	 * Opens the body on the first tab, whose content shows as soon as it is added.
	 */
	public final void initBody() {
		// This needs createBodyView to have run first, because tabBar is assigned only there.
		tabBar.setCurrentTab(0);
	}

	public final void addTab(TitledContent c) {
		String tabTitle = c.getTitle();

		TextView indicator = new TextView(getContext());

		indicator.setText(tabTitle);
		indicator.setGravity(Gravity.CENTER);
		indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.tabbar_textsize));

		// The content and indicator reach the tab bar before pages.add, so both use the same
		// index.
		tabBar.addTab(c.getView(), indicator);

		pages.add(c);

		addedPages++;

		int targetWidth = ResourceHelper.getDimenPixels(R.dimen.tabbar_cursor_padding);

		// The width is reset on every add; e.g. the third addTab switches to the three-tab value,
		// and later calls keep it.
		if (addedPages >= 3) {
			targetWidth = ResourceHelper.getDimenPixels(R.dimen.tabbar_cursor_padding_threetab);
		}

		tabBar.setTabWidth(targetWidth);
	}

	@Override
	protected final View createBodyView() {
		TabWidget tw = new TabWidget(getContext());

		int indicatorHeight = ResourceHelper.getDimenPixels(R.dimen.tabbar_height);
		int h = ResourceHelper.getDimenPixels(R.dimen.tabbar_cursor_height);

		tw.setupLayout();
		tw.setIndicatorHeight(indicatorHeight);
		tw.setTabTextSize(ResourceHelper.getDimenPixels(R.dimen.tabbar_textsize));
		tw.setTabHeight(h);
		tw.setListener(this);

		tabBar = tw;

		// Besides being returned, the widget is also added to baseLayer here.
		baseLayer.addView(tabBar, createBodyLayoutParams());

		return tw;
	}

	@Override
	protected final void onPageEvent(byte messageType) {
		super.onPageEvent(messageType);

		int i;

		switch (messageType) {
		case 0:
		case 2:
		case 6:
			// The lookup is skipped when the current tab index falls outside the page list, e.g.
			// before any tab is added.
			if (tabBar.getCurrentTab() >= 0 && tabBar.getCurrentTab() < pages.size()) {
				pages.get(tabBar.getCurrentTab());
			}
			break;
		case 1:
            for (i = 0; i < addedPages; i++) {
                pages.get(i);
            }

			if (tabBar.getCurrentTab() >= 0 && tabBar.getCurrentTab() < pages.size()) {
				pages.get(tabBar.getCurrentTab());
			}
			break;
		case 3:
		case 5:
		case 9:
			if (tabBar.getCurrentTab() >= 0 && tabBar.getCurrentTab() < pages.size()) {
				pages.get(tabBar.getCurrentTab());
			}
			break;
		// Event 12 repaints the header, as REFRESH_STYLE does.
		case 12:
			refreshHeader();
			break;
		}
	}

	@Override
	public final void onResize(int sourceIndex, int targetIndex) {
		// Nothing happens when the two indexes are equal; otherwise the title bar's actions are
		// rebuilt first.
		if (sourceIndex != targetIndex) {
			if (getTitleBar() != null) {
				TitleBar tb = getTitleBar();
				tb.refreshActions();
			}

			if (targetIndex >= 0 && targetIndex < pages.size()) {
				pages.get(targetIndex);
			}

			pages.get(sourceIndex);
		}
	}

	private void refreshHeader() {
		// The whole step is skipped when there is no title bar, so the tab bar background is left
		// unchanged in that case.
		if (getTitleBar() != null) {
			TitleBar tb = getTitleBar();
			tb.refreshLayout();
			// A new ColorDrawable is made each time so the tab bar picks up the current default
			// title colour.
			tabBar.setBarBackground(new ColorDrawable(TitleBar.getDefaultBackgroundColor()));
			tabBar.refresh();
		}
	}

	@Override
	public final void handle(BusMessage message) {
		// The superclass handles the message first, then the style refresh runs.
		super.handle(message);
		if (message.what == AdapterEventType.REFRESH_STYLE) {
			refreshHeader();
		}
	}
	
}
