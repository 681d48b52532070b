/*
 * Builds the exit confirmation dialog. It has a title taken from the exit string, one text body
 * styled with the dialog font size, color and bottom margin, and the framework's default buttons.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.MenuItemType;
import com.galreria.util.ResourceHelper;

public final class ConfirmDialog extends ActionDialog {

    public ConfirmDialog(Context context) {
        super(context);

        setMessage(MenuItemType.Confirm, ResourceHelper.getStringRes(R.string.exit));

        // add a content view
        TextView contentView =  new TextView(getContext());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimenPixels(R.dimen.dialog_text_font_size));
        contentView.setTextColor(ResourceHelper.getColorRes(R.color.white_three));
        contentView.setText(ResourceHelper.getStringRes(R.string.exit_text));

        LinearLayout.LayoutParams params = createPaddedParams();
        params.bottomMargin = ResourceHelper.getDimenPixels(R.dimen.dialog_button_text_margin);
        addContentView(contentView, params);

        // No click listener is set here. The caller supplies one, as MainController does with
        // ExitDialogListener.
        addDefaultButtons();

        resetButton(firstButtonId);
    }

}
