/*
 * List row that shows one AppInfo as a square, center-cropped icon followed by a vertically
 * centered title, with sizes and colors read through ResourceHelper. bind loads the icon bitmap
 * from the entry's cached path and chooses the title by resource type and device language.
 */
package com.galreria.framework.apprec;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.AppEnv;
import com.galreria.util.BitmapLoader;
import com.galreria.util.ResourceHelper;
import com.galreria.util.storage.FileUtils;

import java.util.Locale;

final class AppItemView extends LinearLayout {
    private AppInfo app;
    private ImageView iconView;
    private TextView titleView;

    public AppItemView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);

        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // One dimension sets both width and height, so the icon is square.
        int iconSize = ResourceHelper.getDimenPixels(R.dimen.share_list_item_icon_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(iconView, params);

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.share_list_item_textsize));
        titleView.setTextColor(ResourceHelper.getColorRes(R.color.share_list_item_text_color));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ResourceHelper.getDimenPixels(R.dimen.share_list_item_text_marginLeft);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, params);

        setMinimumHeight(ResourceHelper.getDimenPixels(R.dimen.share_list_item_minHeight));
    }

    public final void bind(AppInfo info) {
        app = info;
        // A null info only clears app; the icon and title keep whatever an earlier bind set, which
        // matters when the adapter reuses this row.
        if (app != null) {
            String cachePath = app.iconPath;
            // Whether the cached file exists is passed, negated, to BitmapLoader as its third
            // argument.
            boolean fileExists = FileUtils.exists(cachePath);
            Bitmap logo = BitmapLoader.loadBitmap(AppEnv.getInstance().activity, cachePath, !fileExists);
            this.iconView.setImageBitmap(logo);

            final String language = getContext().getResources().getConfiguration().locale.getLanguage();
            String title;
            // resType 0 always uses title. Other types, such as the 1 that ConfigParser sets, use
            // titleCn when the language is Chinese, e.g. "zh", and title otherwise.
            if (app.resType == 0) {
                title = app.title;
            } else if (language != null && language.equals(Locale.CHINESE.getLanguage())) { // 判断当前是否为中文语言环境
                title = app.titleCn;
            } else {
                title = app.title;
            }

            titleView.setText(title);
        }
    }
}
