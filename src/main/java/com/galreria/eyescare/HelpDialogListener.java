/*
 * Maps the two extra help-dialog buttons to help pages. Each button picks one of two addresses,
 * depending on whether the app is a domestic-channel build, and opens it through the dialog. Any
 * other button, including OK, does nothing here, and every click returns false.
 */
package com.galreria.eyescare;

import com.galreria.framework.ui.ClickListener;
import com.galreria.util.AppConfig;

final class HelpDialogListener implements ClickListener {
    final HelpDialog dialog;

    HelpDialogListener(HelpDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final boolean onButtonClick(int which) {
        if (which == HelpDialog.notShowingButtonId) {
            String url =
                    AppConfig.isDomesticChannel()
                            ? "http://jingyan.baidu.com/article/4d58d541349ea49dd5e9c064.html"
                            : "http://jingyan.baidu.com/article/d3b74d64c70c071f77e609f8.html";
            dialog.openUrl(url);
        } else if (which == HelpDialog.accessibilityButtonId) {
            String url =
                    AppConfig.isDomesticChannel()
                    ? "http://jingyan.baidu.com/article/afd8f4de52709b34e286e90e.html"
                            : "http://www.yqdown.com/shoujisoft/shoujiyingyong/38339.htm";
            dialog.openUrl(url);
        }
        return false;
    }
}
