/*
 * Runnable that reports the "errParseCfg" analytics event through MobclickAgent for the context
 * given at construction.
 */
package com.galreria.framework.apprec;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

final class ParseErrorTask implements Runnable {
    private final Context context;

    ParseErrorTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void run() {
        MobclickAgent.onEvent(context, "errParseCfg");
    }
}
