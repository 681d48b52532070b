/*
 * Lets a state report its successor to StateMachine before starting it.
 */
package com.galreria.eyescare.service;

interface StateListener {
	void onNextState(TimerState state);
}
