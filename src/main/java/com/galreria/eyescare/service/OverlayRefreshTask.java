/*
 * Runnable that calls signal on the animThread of its SpinnerSurfaceView owner.
 */
package com.galreria.eyescare.service;

final class OverlayRefreshTask implements Runnable {

    final SpinnerSurfaceView owner;

    OverlayRefreshTask(SpinnerSurfaceView owner) {
        this.owner = owner;
    }
	
	public final void run() {
		owner.animThread.signal();
	}				
}
