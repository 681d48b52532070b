package com.galreria.eyescare.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for screen ON/OFF broadcasts to pause/resume the timer when
 * the screen goes off or on.
 */
final class ScreenStateReceiver extends BroadcastReceiver {

    private final EyesCareService service;

    ScreenStateReceiver(EyesCareService service) {
        this.service = service;
    }

		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
				// A screen-off gap at least as long as the rest period counts as a rest:
				// restart the work timer and the state cycle.
				long current = System.currentTimeMillis();
				// Counted in whole minutes, e.g. 4 min 59 s off counts as 4. While restMinutes is
				// still 0, every screen-on resets.
				int screenOffTimeMinutes = (int) (Math.abs(current - service.lastScreenOffMillis) / (1000 * 60));
				boolean reset = (screenOffTimeMinutes >= service.restMinutes);
				if (reset) {
					service.resetWorkTimer();
				}
				service.broadcastWorkTime();

				StateMachine machine = service.stateMachine;
				if (reset) {
					machine.reset();
				} else {
					// Without a reset, the current state resumes and subtracts the time the screen
					// was off.
					if (machine.current != null)
						machine.current.resume();
				}
				// Keeps a pending minute tick instead of pushing it back.
				service.scheduleTick(false);
			} else if (Intent.ACTION_SCREEN_OFF
					.equalsIgnoreCase(action)) {
				// Remember when the screen went off and pause the current state.
				service.lastScreenOffMillis = System.currentTimeMillis();
				StateMachine machine = service.stateMachine;
				if (machine.current != null)
					machine.current.pause();
			}
		}
}
