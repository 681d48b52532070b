/*
 * Builds a fixed overlay page in code: a frame in the base layer with a resource background color,
 * holding a centered vertical column of an icon above a line of text. Every size, color and string
 * comes from ResourceHelper, so its context has to be set before this view is created.
 */
package com.galreria.overlay;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.R;
import com.galreria.framework.LayerType;
import com.galreria.framework.PageView;
import com.galreria.framework.ViewCallbacks;
import com.galreria.framework.ui.EdgeLayoutParams;
import com.galreria.util.ResourceHelper;

public final class OverlayView extends PageView {
    public OverlayView(Context context, ViewCallbacks viewCallbacks) {
        super(context, viewCallbacks, com.galreria.framework.LayerType.ONLY_USE_BASE_LAYER, true);
        initLayers();
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setBackgroundColor(ResourceHelper.getColorRes(R.color.splash_window_bg_color));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The column wraps its content and is centered in the frame, so icon and text stay
        // together in the middle whatever the frame's size.
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(linearLayout, layoutParams);
        ImageView imageView = new ImageView(getContext());
        // The icon is forced into a square of splash_icon_size pixels; CENTER_CROP fills that
        // square and crops whatever of the image overflows it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.splash_icon);
        int dimenPixels = ResourceHelper.getDimenPixels(R.dimen.splash_icon_size);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(dimenPixels, dimenPixels);
        childParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(imageView, childParams);
        TextView textView = new TextView(getContext());
        // The size is given in raw pixels because getDimenPixels has already converted the
        // dimension; the default sp unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimenPixels(R.dimen.splash_text_size));
        textView.setTextColor(ResourceHelper.getColorRes(R.color.splash_text_color));
        textView.setText(ResourceHelper.getStringRes(R.string.splash_text));
        // childParams is replaced, not modified, because the image view still holds the earlier
        // instance.
        childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This margin is the gap between icon and text.
        childParams.topMargin = ResourceHelper.getDimenPixels(R.dimen.splash_text_marginTop);
        childParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(textView, childParams);
        baseLayer.addView(frameLayout, new EdgeLayoutParams(EdgeLayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
