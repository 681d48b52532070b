/*
 * Handler on a dispatcher's looper that runs MessageTasks. Each message carries the task in obj
 * and a count in arg1, and the task's onExecute runs when arg1 is 1.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// default message handler
final class DispatchHandler extends Handler 
{

	final MessageDispatcher dispatcher;
	DispatchHandler(MessageDispatcher dispatcher, Looper looper)
	{
		super(looper);
		this.dispatcher = dispatcher;
	}
	
    @Override
    public final void handleMessage(Message msg) 
    {
    	// retrieve current task
    	MessageTask task = (MessageTask) msg.obj;

    	// validates the message
        int count = msg.arg1;
        int timeused = msg.arg2;
    	if (task != null)
        {
	        // MessageTask.dispatchNext always sends arg1 = 1, so a task chained that way runs
	        // here.
	        if (count == 1)
	        {
	            task.onExecute();
	        }
	        else if (count == 0 && task.callback != null)
	        {
	        	TaskCallback callback = task.callback;
	        }
        }
    }
}
