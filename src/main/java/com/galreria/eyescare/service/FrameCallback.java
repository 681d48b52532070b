package com.galreria.eyescare.service;

/** Called by a LoopThread to draw one frame each time it is signalled. */
public interface FrameCallback {
	/**
	 * Runs on the LoopThread, not on the main thread.
	 */
	void onFrame();
}
