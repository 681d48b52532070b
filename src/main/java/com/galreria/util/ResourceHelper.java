/*
 * Static accessors for app resources through a context kept by setContext, plus two state
 * drawables and an HSV color blend. Each getter returns 0 or null for an id of 0 or below without
 * touching the context; for a positive id setContext must have run first, or the null context
 * throws.
 */
package com.galreria.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.galreria.R;

public final class ResourceHelper {
    public static final Drawable blueDrawable = new ColorDrawable(-16776961);
    private static Context appContext = null;
    public static final Drawable redDrawable = new ColorDrawable(-65536);

    public static void setContext(Context context) {
        // Unlike DeviceConfig.setContext, the context is stored as given, null included, so
        // passing an Activity keeps that Activity referenced.
        appContext = context;
    }

    public static int getDimenPixels(int i) {
        if (i <= 0) {
            return 0;
        }
        return appContext.getResources().getDimensionPixelSize(i);
    }

    public static Drawable getDrawableRes(int i) {
        if (i <= 0) {
            return null;
        }
        return appContext.getResources().getDrawable(i);
    }

    public static int getColorRes(int i) {
        if (i <= 0) {
            return 0;
        }
        return appContext.getResources().getColor(i);
    }

    public static ColorStateList getColorStateListRes(int i) {
        if (i <= 0) {
            return null;
        }
        return appContext.getResources().getColorStateList(i);
    }

    public static String getStringRes(int i) {
        if (i <= 0) {
            return null;
        }
        return appContext.getResources().getString(i);
    }

    public static StateListDrawable createPressedColorStateDrawable() {
        int normalColor = getColorRes(R.color.setting_item_bg_color);
        int pressedColor = getColorRes(R.color.setting_item_bg_pressed_color);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so pressed and checked must
        // come before the empty set, which matches every state and serves as the fallback.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(pressedColor));
        stateListDrawable.addState(new int[0], new ColorDrawable(normalColor));
        return stateListDrawable;
    }

    public static StateListDrawable createPressedDrawableStateDrawable() {
        Drawable normalDrawable = getDrawableRes(R.color.group_radio_item_bg_color);
        Drawable pressedDrawable = getDrawableRes(R.color.group_radio_item_checked_color);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The same pressed drawable instance serves both the pressed and the checked state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
        stateListDrawable.addState(new int[0], normalDrawable);
        return stateListDrawable;
    }

    public static int blendColors(int fromColor, int toColor, float f) {
        float[] fromHsv = new float[3];
        Color.colorToHSV(fromColor, fromHsv);
        float[] toHsv = new float[3];
        Color.colorToHSV(toColor, toHsv);
        // Each HSV channel is interpolated linearly, f = 0 giving the first color and 1 the
        // second; hue moves straight between the two values rather than around the circle, so hues
        // 350 and 10 at f = 0.5 give 180.
        toHsv[0] = fromHsv[0] + (toHsv[0] - fromHsv[0]) * f;
        toHsv[1] = fromHsv[1] + (toHsv[1] - fromHsv[1]) * f;
        toHsv[2] = fromHsv[2] + (toHsv[2] - fromHsv[2]) * f;
        // HSVToColor without an alpha argument returns an opaque color, so the alpha of both
        // inputs is dropped.
        return Color.HSVToColor(toHsv);
    }
}
