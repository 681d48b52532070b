/*
 * Lifecycle listener for the exit dialog that returns true for exactly one event id, 9508093, and
 * false for every other id.
 */
package com.galreria.framework.adapter;

import com.galreria.framework.ui.LifecycleListener;

final class ExitDialogKeyListener implements LifecycleListener {
    final AdManager manager;

    ExitDialogKeyListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onEvent(int eventId) {
        return eventId == 9508093;
    }
}
