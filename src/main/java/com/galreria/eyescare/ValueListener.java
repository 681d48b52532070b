/*
 * Callback that MessageDelivery calls with a message's what code and its arg1 value.
 */
package com.galreria.eyescare;

public interface ValueListener {

	void onMessage(int messageType, int value);
}
