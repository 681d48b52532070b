/*
 * Runnable that signals the overlay view's render thread; it carries out the delayed redraw after
 * a surface change.
 */
package com.galreria.eyescare.service;

	final class OverlayRedrawTask implements Runnable {

        private final CountdownOverlayView view;

        OverlayRedrawTask(CountdownOverlayView view) {
            this.view = view;
        }

        public final void run() {
            view.renderThread.signal();
        }
    };
