/*
 * The four service state constants: idle, started, connected and waiting.
 */
package com.galreria.eyescare;

enum ServiceState {
	
	STATE_IDLE,
	STATE_STARTED,
	STATE_CONNECTED,
	STATE_WAITING;
}
