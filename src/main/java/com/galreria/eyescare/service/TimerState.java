/*
 * Base of the timer states. advance hands control to next only while this state is unfinished, and
 * tells the listener before calling next.start. If that start advances again, as SoundAlertState
 * does, the listener ends up holding the last state started.
 */
package com.galreria.eyescare.service;

abstract class TimerState {

    protected boolean finished;
    protected boolean paused;
    TimerState next;
    /* Service shared by all states. */
    final EyesCareService service;
    StateListener listener;

    TimerState(EyesCareService service) {
        this.service = service;
        finished = false;
        paused = false;
    }

    public void start() {

    }

		public void finish() {
			finished = true;
		}

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

		public final void advance() {
			if ((next != null) && !finished) {
				if (listener != null) {
					listener.onNextState(next);
				}
				next.start();
			}
		}

		public final boolean isPaused() {
			return paused;
		}
}
