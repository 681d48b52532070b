/*
 * Callback that receives the id of the newly checked button in a RadioSettingView.
 */
package com.galreria.eyescare;

public interface SelectionListener {

	void onSelected(int id);
}
