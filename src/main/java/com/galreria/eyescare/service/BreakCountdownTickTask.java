/*
 * On each run, does nothing once the state is finished; otherwise counts down one second and
 * reposts itself while time remains, and at zero calls finishBreak, where the null message clears
 * the prompt text.
 */
package com.galreria.eyescare.service;

final class BreakCountdownTickTask implements Runnable {

    final BreakCountdownState owner;

    BreakCountdownTickTask(BreakCountdownState owner) {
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
            owner.finishBreak();
        }

        owner.service.setPromptText(message);
    }

}
