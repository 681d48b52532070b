/*
 * Receives the hour and minute after a picker wheel settles.
 */
package com.galreria.framework.ui.picker;

/**
 * <p>
 * 功能：选择时间监听器
 */
public interface OnTimeChangedListener {
   public void onTimeChanged(final int hourOfDay, final int minute);
}
