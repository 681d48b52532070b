/*
 * Plays the end-of-rest sound if the rest countdown ran and this state isn't paused, then advances
 * at once to ResetState.
 */
package com.galreria.eyescare.service;

final class SoundAlertState extends TimerState {
    final EyesCareService service;

    SoundAlertState(EyesCareService service) {
        super(service);
        this.service = service;
    }

    public final void start() {
        if (service.breakEnabled && !paused) {
            service.playSound(3);
        }
        advance();
    }
}
