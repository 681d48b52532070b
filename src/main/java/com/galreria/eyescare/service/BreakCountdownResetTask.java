/*
 * Runnable that ends the break countdown by calling finishBreak on its owner state.
 */
package com.galreria.eyescare.service;

final class BreakCountdownResetTask implements Runnable {

    final BreakCountdownState owner;

    BreakCountdownResetTask(BreakCountdownState owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.finishBreak();
    }
}
