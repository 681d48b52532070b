/*
 * Handles a tap on a recommendation row: it opens the app when its clickAction is 1, logs an
 * "appRec" event carrying the package name, and closes the dialog.
 */
package com.galreria.framework.apprec;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.galreria.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendDialog dialog;

    ItemClickListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the item from the dialog's adapter by position, not from the parent view.
        AppInfo item = (AppInfo) dialog.adapter.getItem(position);
        if (item != null) {
            if (item.clickAction == 1) {
                AppConfig.launchApp(dialog.getContext(), item.pkName);
            }
            // Then we'll send a log
            Context context = dialog.getContext();
            String pkName = item.pkName;
            Map<String, String> log = new HashMap<String, String>(1);
            // String.valueOf turns a null package name into "null" in the log.
            log.put("appRecVal", String.valueOf(pkName));
            MobclickAgent.onEvent(context, "appRec", log);
        }

        // Runs for every tap, even when no item is found.
        dialog.dismiss();
    }
}
