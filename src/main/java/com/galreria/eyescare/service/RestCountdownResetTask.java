/*
 * Runnable that ends the rest countdown by calling finishRest on its owner.
 */
package com.galreria.eyescare.service;

final class RestCountdownResetTask implements Runnable {

	final RestCountdownState owner;

	RestCountdownResetTask(RestCountdownState owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.finishRest();
	}
}
