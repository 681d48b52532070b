package com.galreria.eyescare.service;

/**
 * Runs the callback once at start, then once per signal(). A signal that arrives while a frame is
 * being drawn does not cause an extra frame.
 */
public final class LoopThread extends Thread {
	private boolean stopped;
	private FrameCallback callback;
	
	public final void setCallback(FrameCallback c) {
		callback = c;
	}

	private final Object lock = new Object();

	public LoopThread() {
		stopped = false;
	}

	public final void quit() {
		stopped = true;
		signal();
	}

	public final void signal() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	@Override
	public final void run() {
		super.run();
		while(!stopped) {
			if(callback != null) {
				callback.onFrame();
			}
			synchronized(lock) {
				try {
					// A quit that came while the frame was drawn has already sent its signal.
					if (!stopped) lock.wait();
				} catch (InterruptedException ignore) {
					// ignored.
				}
			}
		}
	}
}
