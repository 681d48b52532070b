/*
 * Second state of the timer ring: shows a short countdown in the prompt text, lowers it once a
 * second through BreakCountdownTickTask, and then advances to the rest countdown. A delayed
 * BreakCountdownResetTask ends the countdown if ticks stop arriving. finishBreak cancels both
 * tasks before advancing, so neither fires in a later state. Pausing records the wall-clock time.
 * Resuming subtracts the paused seconds and, if they exceed what was left, passes the overrun to
 * the rest countdown through pendingRestSeconds.
 */
package com.galreria.eyescare.service;

final class BreakCountdownState extends TimerState {
    final EyesCareService service;
    int secondsLeft = 0;

    Runnable tickTask = new BreakCountdownTickTask(this);
    private Runnable endTask = new BreakCountdownResetTask(this);
    private long pausedAtMillis = -1;

    private void scheduleEndCheck() {
        // Safety net that ends the countdown once its full length has passed.
        service.handler.removeCallbacks(endTask);
        // The delay is the remaining time plus one second, so with 15 seconds left the check fires
        // after 16000 ms, after the last tick should already have ended the countdown.
        service.handler.postDelayed(endTask, (secondsLeft * 1000) + 1 * 1000);
    }

    private void cancelEndCheck() {
        service.handler.removeCallbacks(endTask);
    }

    BreakCountdownState(EyesCareService service) {
        super(service);
        this.service = service;
    }

    public final void start() {
        // Fifteen seconds, shown as "00:15" by formatTime.
        secondsLeft = 15 * 1;

        String message = EyesCareService.formatTime(secondsLeft);
        service.setPromptText(message);

        // Count down in one-second ticks.
        service.handler.removeCallbacks(tickTask);
        service.handler.postDelayed(tickTask, 1000);
        scheduleEndCheck();

        if (!paused) {
            service.playSound(1);
        }

        service.resetBreakElapsed();
    }

    final void finishBreak() {
        secondsLeft = 0;
        service.handler.removeCallbacks(tickTask);
        cancelEndCheck();
        advance();
    }

    public final void pause() {
        super.pause();
        service.handler.removeCallbacks(tickTask);
        cancelEndCheck();
        pausedAtMillis = System.currentTimeMillis();
    }

    public final void finish() {
        secondsLeft = 0;
        service.handler.removeCallbacks(tickTask);
        service.handler.removeCallbacks(endTask);
        service.setPromptText(null);
        super.finish();
    }

    public final void resume() {
        super.resume();
        if (pausedAtMillis < 0) {
            service.stateMachine.reset();
            return;
        }

        // Subtract the time spent paused.
        int elapsedSeconds = (int) (Math.abs(System.currentTimeMillis()
                - pausedAtMillis) / 1000);
        // Example: pausing with 15 seconds left and resuming 20 seconds later gives -5, so the
        // rest countdown starts 5 seconds short.
        secondsLeft -= elapsedSeconds;

        String countDownText = null;
        if (secondsLeft > 0) {
            countDownText = EyesCareService.formatTime(secondsLeft);
            service.handler.removeCallbacks(tickTask);
            service.handler.postDelayed(tickTask, 1000);
            scheduleEndCheck();
        } else {
            // The prompt ran out while paused; carry the overrun over.
            service.pendingRestSeconds = -secondsLeft;
            finishBreak();
        }

        service.setPromptText(countDownText);

        pausedAtMillis = -1;
    }
}
