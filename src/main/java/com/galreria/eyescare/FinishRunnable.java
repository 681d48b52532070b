/*
 * Finishes the host's activity when run. exitApp posts it with a 200 ms delay.
 */
package com.galreria.eyescare;

final class FinishRunnable implements Runnable {
    final MainController host;

    FinishRunnable(MainController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.app.activity.finish();
    }
}
