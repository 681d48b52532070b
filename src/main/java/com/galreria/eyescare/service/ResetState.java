/*
 * Idle state of the ring: start clears the prompt text and removes the countdown overlay, and the
 * service advances it when a break is due.
 */
package com.galreria.eyescare.service;

final class ResetState extends TimerState {
    final EyesCareService service;

    ResetState(EyesCareService service) {
        super(service);
        this.service = service;
    }

    public final void start() {
        service.setPromptText(null);
        service.showCountdownOverlay(null);
    }
}
