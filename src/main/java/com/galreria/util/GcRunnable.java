/*
 * Runnable that only requests a garbage collection through System.gc(), which the runtime may
 * ignore.
 */
package com.galreria.util;

final class GcRunnable implements Runnable {
    GcRunnable() {
    }

    @Override
    public final void run() {
        System.gc();
    }
}
