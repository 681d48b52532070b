/*
 * Runnable that reports the "errGetPic" analytics event through MobclickAgent;
 * RecImages.downloadIcons submits it to ThreadHelper.
 */
package com.galreria.framework.apprec;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

final class PicErrorTask implements Runnable {
    private final Context context;

    PicErrorTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void run() {
        MobclickAgent.onEvent(context, "errGetPic");
    }
}
