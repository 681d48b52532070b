/*
 * ActionDialog that lists recommended apps in a ListView under a title message, with one close
 * button. The items list is handed to AppListAdapter, so setItems replaces its contents in place
 * and notifies the adapter. A tap on a row goes to ItemClickListener.
 */
package com.galreria.framework.apprec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galreria.framework.ui.ActionDialog;
import com.galreria.util.ResourceHelper;
import com.galreria.util.ScreenshotUtils;

import java.util.ArrayList;

public final class RecommendDialog extends ActionDialog {
    /**
     * The same list object the adapter reads, so it must be changed through setItems, never
     * replaced.
     */
    private ArrayList items = new ArrayList();
    AppListAdapter adapter;

    // ==============Views===============
    private ListView listView;

    public RecommendDialog(Context context) {
        super(context);
        setMessage(ResourceHelper.getStringRes(R.string.app_rec_title));

        adapter = new AppListAdapter(this, getContext(), items);

        // create listview and settings
        listView = new ListView(getContext());
        listView.setScrollingCacheEnabled(false);
        listView.setDivider(new ColorDrawable(ResourceHelper.getColorRes(R.color.divider_color)));
        listView.setSelector(ResourceHelper.getDrawableRes(R.drawable.share_list_selector));
        listView.setDividerHeight(ResourceHelper.getDimenPixels(R.dimen.divider_height));
        listView.setFadingEdgeLength(0);
        listView.setFocusable(true);
        listView.setAdapter(adapter);

        listView.setVerticalScrollBarEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);

        ScreenshotUtils.disableOverScroll(listView);

        listView.setOnItemClickListener(new ItemClickListener(this));

        LinearLayout contentWrapper = new LinearLayout(getContext());
        contentWrapper.setOrientation(LinearLayout.VERTICAL);

        // Zero height with weight 1 lets the list take the wrapper's remaining height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        contentWrapper.addView(listView, params);
        addContentView(contentWrapper);

        addButton(firstButtonId, ResourceHelper.getStringRes(R.string.close), false);
    }

    /**
     * Copies newItems into the shared list, so later changes to the caller's list do not reach the
     * dialog; a null argument throws from addAll.
     */
    public final void setItems(ArrayList newItems) {
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }
}
