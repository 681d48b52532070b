/*
 * ArrayAdapter over AppInfo entries that renders each position as an AppItemView.
 */
package com.galreria.framework.apprec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

final class AppListAdapter extends ArrayAdapter {
    final RecommendDialog owner;

    public AppListAdapter(RecommendDialog recommendDialog, Context context, List objects) {
        // Resource ids are 0 because getView builds rows itself instead of inflating a layout.
        super(context, 0, 0, objects);
        this.owner = recommendDialog;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppItemView v;
        // A recycled row is reused and rebound, so it must be an AppItemView from this adapter.
        if (convertView == null) {
            v = new AppItemView(getContext());
            convertView = v;
        } else {
            v = (AppItemView) convertView;
        }

        AppInfo item = (AppInfo) getItem(position);

        v.bind(item);

        return convertView;
    }
}
