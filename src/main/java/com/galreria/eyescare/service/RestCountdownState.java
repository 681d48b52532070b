/*
 * Third state of the timer ring: counts the rest period down once a second on the full-screen
 * countdown overlay through RestCountdownTickTask. It then resets the work timer and advances to
 * the sound alert. A delayed RestCountdownResetTask ends the countdown if ticks stop, and
 * finishRest cancels both tasks. breakEnabled records whether the countdown actually ran, which
 * decides whether the next state plays its sound.
 */
package com.galreria.eyescare.service;

final class RestCountdownState extends TimerState {
    final EyesCareService service;
	private long pausedAtMillis = -1;
	private int restMinutes;
	int secondsLeft;
	Runnable tickTask = new RestCountdownTickTask(this);

	private Runnable endTask = new RestCountdownResetTask(this);
	
	private void scheduleEndCheck() {
		// Safety net that ends the countdown once its full length has passed.
		service.handler.removeCallbacks(endTask);
		// With 295 seconds left the check fires after 296500 ms, one and a half seconds after the
		// last tick should have ended the countdown.
		service.handler.postDelayed(endTask, (secondsLeft * 1000) + (1 * 1500));
	}
	
	private void cancelEndCheck() {
		service.handler.removeCallbacks(endTask);
	}
	
	RestCountdownState(EyesCareService service) {
		super(service);
        this.service = service;
    }

		public final void start() {
             restMinutes = service.restMinutes;
			secondsLeft = restMinutes * 60;
			// Example: 5 rest minutes give 300 seconds; a 5-second overrun from the break prompt
			// leaves 295, shown as "04:55".
			secondsLeft -= service.pendingRestSeconds;
			// The carried-over seconds are used only once.
			service.pendingRestSeconds = 0;
			// Zero or less skips the countdown and ends the rest at once, which also silences the
			// alert sound.
			if (secondsLeft <= 0) {
				service.breakEnabled = false;
				finishRest();
				return;
			} else {
				service.breakEnabled = true;
			}
									
			String message = EyesCareService.formatTime(secondsLeft);				
			service.showCountdownOverlay(message);  
		
			// Count down in one-second ticks.
			service.handler.removeCallbacks(tickTask);
			service.handler.postDelayed(tickTask, 1000);							
									
			scheduleEndCheck();
				
			service.resetBreakElapsed();
    }

    final void finishRest() {
        service.resetWorkTimer();
        service.handler.removeCallbacks(tickTask);
        cancelEndCheck();
        advance();
    }
    
    public final void finish() {
		super.finish();
		service.handler.removeCallbacks(tickTask);
		service.handler.removeCallbacks(endTask);
		service.showCountdownOverlay(null);
	}
	
	public final void pause() {
		pausedAtMillis = System.currentTimeMillis();
    	service.handler.removeCallbacks(tickTask);						
		cancelEndCheck();				
	}
	
	public final void resume() {
		if (pausedAtMillis < 0) {
			service.stateMachine.reset();
			return;
		}

		// Subtract the time spent paused.
		int elapsedSeconds = (int) (Math.abs(System.currentTimeMillis()- pausedAtMillis) / 1000);				
		secondsLeft -= elapsedSeconds;
						
		String countDownText = null;
		if (secondsLeft > 0){
			countDownText = EyesCareService.formatTime(secondsLeft);	
        	service.handler.removeCallbacks(tickTask);
			service.handler.postDelayed(tickTask, 1000);	
			scheduleEndCheck();	
		}else {
			// The rest ran out while paused.
			service.breakEnabled = false;
			// Ends the rest with the sound suppressed, since breakEnabled is now false.
			finishRest();
		}

		service.showCountdownOverlay(countDownText);	
																										
		pausedAtMillis = -1;
	}
}
