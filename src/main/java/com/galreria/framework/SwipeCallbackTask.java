/*
 * Runnable that endScroll posts when a swipe settles closed. It calls the listener's setVisible,
 * passing true only in SHOW_INDICATOR mode.
 */
package com.galreria.framework;

/**
 * A delayed callback task.
 */
final class SwipeCallbackTask implements Runnable
{

	SwipeCallbackTask(SwipeBackHelper helper)
	{
		this.helper = helper;
	}
	
	final SwipeBackHelper helper;
	
    @Override
    public final void run()
	{
    	helper.listener.setVisible(helper.mode == SwipeMode.SHOW_INDICATOR);
	}

}
