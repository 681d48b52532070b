package com.galreria.eyescare.service;

/**
 * Posted as the end check; finishRest removes it when the ticks finish first.
 */
final class WorkCountdownResetTask implements Runnable {

	final WorkCountdownState owner;

	WorkCountdownResetTask(WorkCountdownState owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.finishRest();
	}
}
