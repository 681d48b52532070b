/*
 * Single-method callback that tip views invoke when their dismiss text is clicked.
 */
package com.galreria.eyescare.service;

public interface ActionListener {
	void onAction();
}
