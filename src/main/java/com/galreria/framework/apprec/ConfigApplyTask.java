/*
 * Second step after ConfigParseTask: when the shared ResultHolder holds a parsed list, appends to
 * remoteApps each entry whose icon or banner is ready, then posts APP_REC_UPDATED.
 */
package com.galreria.framework.apprec;

import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.util.ResultHolder;

import java.util.ArrayList;
import java.util.Iterator;

final class ConfigApplyTask implements Runnable {
    final AppRecManager manager;
    private final ResultHolder result;

    ConfigApplyTask(AppRecManager manager,
                    ResultHolder result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void run() {
        // A null value means parsing failed or has not stored a list, so nothing is added and no
        // message is posted.
        if (this.result.value != null) {
            Iterator iterator = ((ArrayList)this.result.value).iterator();
            while (iterator.hasNext()) {
                AppRecDetail detail = (AppRecDetail) iterator.next();
                if ((!detail.bannerReady) && (!detail.iconReady))continue;
                this.manager.remoteApps.add(detail);
            }
            EventBus.getInstance().post(BusMessage.of(AdapterEventType.APP_REC_UPDATED));
        }
    }
}
