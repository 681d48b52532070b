/*
 * Click handler for the exit dialog: the second button shows the already loaded interstitial, and
 * any other button logs an "adsCancel" analytics event; it returns false in both cases.
 */
package com.galreria.framework.adapter;

import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.ClickListener;
import com.umeng.analytics.MobclickAgent;

final class ExitDialogListener implements ClickListener {
    final AdManager manager;

    ExitDialogListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onButtonClick(int buttonId) {
        if (buttonId == ActionDialog.secondButtonId)
            this.manager.interstitial.show();
        else
            MobclickAgent.onEvent(this.manager.context, "adsCancel");
        return false;
    }
}
