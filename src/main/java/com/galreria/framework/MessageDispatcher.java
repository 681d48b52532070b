/*
 * Base dispatcher that holds a pending task and a main-looper DispatchHandler that runs posted
 * tasks.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class MessageDispatcher 
{
	
	public abstract MessageTask getPendingTask();
	public MessageTask pendingTask;
	Handler handler = new DispatchHandler(this, Looper.getMainLooper());
	
}
