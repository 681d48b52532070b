/*
 * Handler for the exit dialog. The second button asks the controller to stop the service and
 * finish the app. Any other button only returns false.
 */
package com.galreria.eyescare;

import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.ClickListener;

final class ExitDialogListener implements ClickListener {
    final MainController host;

    ExitDialogListener(MainController host) {
        this.host = host;
    }
    @Override
    public final boolean onButtonClick(int which) {
        if (which == ActionDialog.secondButtonId) {
            host.exitApp();
        }
        return false;
    }
}
