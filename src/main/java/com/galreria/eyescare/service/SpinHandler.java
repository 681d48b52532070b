/*
 * On message 1000, turns the spinner 20 degrees, wakes its render thread and, while spinning,
 * schedules the next step 50 ms later.
 */
package com.galreria.eyescare.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SpinHandler extends Handler {
	final SpinnerSurfaceView view;
	
	SpinHandler(SpinnerSurfaceView v, Looper l) {
		super(l);
		view = v;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 1000:
				view.spinAngle = view.spinAngle + 20;
				view.animThread.signal();
				if(view.spinning) {
					// Clears queued ticks before scheduling, so this path leaves a single pending
					// one.
					view.animHandler.removeMessages(1000);
					view.animHandler.sendEmptyMessageDelayed(1000, 50);
				}
				break;
		}
	}
}
