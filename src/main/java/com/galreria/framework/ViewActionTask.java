package com.galreria.framework;

/**
 * Defines a task to perform event callbacks on a specific view.
 */
final class ViewActionTask implements Runnable 
{
	
	ViewActionTask(ViewStack container, PageView view, byte event)
	{
		this.owner = container;
		this.view = view;
		this.event = event;
	}
	
	final ViewStack owner;
	private final PageView view;
	private final byte event;

	@Override
	public final void run()
	{
	    // The task removes itself from the owner's pendingTasks after the event is delivered, so
	    // that list holds only tasks that have not run yet.
	    view.onViewEvent(event);
	    owner.pendingTasks.remove(this);
	}

}
