/*
 * On each run, does nothing once the state is finished; otherwise counts down one second and
 * reposts itself while time remains, and at zero calls finishRest, where the null text removes the
 * countdown overlay.
 */
package com.galreria.eyescare.service;

final class RestCountdownTickTask implements Runnable {

	final RestCountdownState owner;

	RestCountdownTickTask(RestCountdownState owner) {
		this.owner = owner;
	}

	public final void run() {
		if (owner.finished) return;
		
		owner.secondsLeft--;
		String message = null;
		if (owner.secondsLeft > 0) {
			message = EyesCareService.formatTime(owner.secondsLeft);
			owner.service.handler.removeCallbacks(owner.tickTask);
			owner.service.handler.postDelayed(owner.tickTask, 1000); 
		} else {
			owner.finishRest();
		}

		owner.service.showCountdownOverlay(message);
	}
}
