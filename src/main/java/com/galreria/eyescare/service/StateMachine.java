/*
 * Holds the current state of a ring of four timer states, which is rebuilt from scratch on every
 * reset. States report each advance through onNextState, so current follows the state most
 * recently started.
 */
package com.galreria.eyescare.service;

/**
 * Finite state machine that sequences through reset -> break -> rest -> sound.
 */
final class StateMachine implements StateListener {
    private final EyesCareService service;

    boolean started;

    TimerState current;

    StateMachine(EyesCareService service) {
        this.service = service;
        started = false;
    }

		final void buildChain() {
			TimerState state;
			// Finishing the old state first makes any later advance or tick from it do nothing.
			if (current != null) {
				current.finish();
			}

			current = state = new ResetState(service);
			state.listener = this;

			state = state.next = new BreakCountdownState(service);
			state.listener = this;

			state = state.next = new RestCountdownState(service);
			state.listener = this;

			state = state.next = new SoundAlertState(service);
			state.listener = this;

			// Restart when last elements are connected back to the first
			state.next = current;
		}

		public final void reset() {
			if (current != null)
				current.finish();
			service.resetBreakElapsed();
			buildChain();
			current.start();
		}

		@Override
		public final void onNextState(TimerState state) {
			current = state;
		}
	}
