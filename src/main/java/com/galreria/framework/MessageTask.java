package com.galreria.framework;

import android.os.Message;

public abstract class MessageTask 
{

	public MessageTask(MessageDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}
	
	// the callback attached to this task
	protected TaskCallback callback;
	/**
	 * Called on the main thread by DispatchHandler when this task is dispatched.
	 */
	public abstract void onExecute();
	public abstract int getType();
	
	// owner dispatcher
	final MessageDispatcher dispatcher;
	
	// next task to process
	public MessageTask next;
	
	/**
	 * Dispatches next task to main loop for execution.
	 */
	public final void dispatchNext()
	{
		// Tasks form a singly linked chain through next. Only the immediate next task is posted,
		// using its getType() as the message's what, so the chain advances only when each task
		// calls dispatchNext().
		MessageTask nextTask = next;
		int nextType = next != null ? next.getType() : 0;
		if (nextTask != null)
		{
		    Message msg = dispatcher.handler.obtainMessage(nextType, nextTask);
	        msg.arg1 = 1;
	        msg.arg2 = 0;
	        dispatcher.handler.sendMessage(msg);
		}
	}
	
}
