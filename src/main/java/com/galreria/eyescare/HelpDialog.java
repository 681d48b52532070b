/*
 * Builds the help dialog that MainController shows. A channel check picks a shorter help text for
 * special channels and adds two extra buttons whose clicks open help pages. In that case the OK
 * button is added with the flag the code names sideBySide set. Clicks go to HelpDialogListener,
 * which opens pages through openUrl.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.MenuItemType;
import com.galreria.util.AppConfig;
import com.galreria.util.ResourceHelper;
import com.galreria.util.ScreenshotUtils;

public final class HelpDialog extends ActionDialog {

    /**
     * Both ids are drawn once from ScreenshotUtils.nextCounter when the class is initialized.
     * HelpDialogListener compares clicked ids against these fields.
     */
    static int accessibilityButtonId = ScreenshotUtils.nextCounter();
    static int notShowingButtonId = ScreenshotUtils.nextCounter();

    public HelpDialog(Context context) {
        super(context);

        setMessage(MenuItemType.Delete, ResourceHelper.getStringRes(R.string.app_name));

        final boolean vendorChannel = AppConfig.isSpecialChannel();
        String text = ResourceHelper.getStringRes(R.string.first_help_text);
        if (vendorChannel) {
            text = ResourceHelper.getStringRes(R.string.first_help_text_truncated);
        }

        // add a content view
        TextView contentView =  new TextView(getContext());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimenPixels(R.dimen.dialog_text_font_size));
        contentView.setTextColor(ResourceHelper.getColorRes(R.color.white_three));
        contentView.setText(text);

        LinearLayout.LayoutParams params = createPaddedParams();
        params.bottomMargin = ResourceHelper.getDimenPixels(R.dimen.dialog_button_text_margin);
        addContentView(contentView, params);

        // Outside the special channel this stays false, and OK is the only button this constructor
        // adds.
        boolean sideBySide = false;
        if (vendorChannel) {
            sideBySide = true;
            addButton(accessibilityButtonId, ResourceHelper.getStringRes(R.string.open_accessibility), false);
            addButton(notShowingButtonId, ResourceHelper.getStringRes(R.string.help_no), true);
            resetButton(accessibilityButtonId);
            resetButton(notShowingButtonId);
        }
        addButton(firstButtonId, ResourceHelper.getStringRes(R.string.ok), sideBySide);

        clickListener = new HelpDialogListener(this);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. If no app can handle it or the start fails, the
     * exception is swallowed and the dialog stays as it is.
     */
    final void openUrl(String url) {
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}
