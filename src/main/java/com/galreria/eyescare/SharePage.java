/*
 * Main tabbed page. It initializes the header and body, sets the title, then adds two tabs in
 * order: a top page view and the settings view. The action bar gets two icon buttons. A tap is
 * identified by the button's index and sends a bus message. Recommend asks for the recommendation
 * dialog and records an analytics event. Settings asks for the settings page. MainController
 * handles both messages.
 */
package com.galreria.eyescare;

import android.content.Context;

import com.galreria.framework.MessageBus;
import com.galreria.framework.PageController;
import com.galreria.framework.adapter.MessageType;
import com.galreria.framework.adapter.ShareMenuItem;
import com.galreria.framework.ui.DefaultActionBar;
import com.galreria.framework.ui.IconButton;
import com.galreria.framework.ui.TabbedPage;
import com.galreria.util.ResourceHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public final class SharePage extends TabbedPage {

    /** the top page view */
    private SettingsPageView topView;

    /** the general setting page */
    private SettingsView settingsView;

    public SharePage(Context context, PageController controller) {
        super(context, controller);

        initHeader();
        initBody();

        setTitle(ResourceHelper.getStringRes(R.string.app_name));

        // the top page
        topView = new SettingsPageView(getContext());
        addTab(topView);

        // the settings page
        settingsView = new SettingsView(getContext());
        addTab(settingsView);

        ArrayList<IconButton> rightItems = new ArrayList<IconButton>(2);
        IconButton iconButton = new IconButton(getContext());
        iconButton.setIcon(ResourceHelper.getDrawableRes(R.drawable.app_recommend));
        // onItemSelected compares its argument against these ShareMenuItem values to tell the
        // buttons apart.
        iconButton.index = ShareMenuItem.RECOMMEND;
        rightItems.add(iconButton);

        iconButton = new IconButton(getContext());
        iconButton.setIcon(ResourceHelper.getDrawableRes(R.drawable.app_settings));
        iconButton.index = ShareMenuItem.SETTINGS;
        rightItems.add(iconButton);

        // The cast requires the header view to be a DefaultActionBar, otherwise it throws
        // ClassCastException.
        DefaultActionBar actionBar = (DefaultActionBar) this.headerView;
        actionBar.setItems(rightItems);
    }

    @Override
    public final void onItemSelected(int item) {
        if (item == ShareMenuItem.RECOMMEND) {
            MessageBus.getInstance().sendEmpty(MessageType.SHOW_RECOMMEND);
            MobclickAgent.onEvent(getContext(), "share");
        } else if (item == ShareMenuItem.SETTINGS) {
            MessageBus.getInstance().sendEmpty(MessageType.SETTINGS_PAGE);
        }
    }
}
