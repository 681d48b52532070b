/*
 * Runnable that reports the "errDecPic" analytics event through MobclickAgent;
 * RecImages.decodeIcons submits it to ThreadHelper.
 */
package com.galreria.framework.apprec;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

final class DecodeErrorTask implements Runnable {
    private final Context context;

    DecodeErrorTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void run() {
        MobclickAgent.onEvent(context, "errDecPic");
    }
}
