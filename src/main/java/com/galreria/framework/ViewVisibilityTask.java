package com.galreria.framework;

import android.view.View;

/**
 * Defines a task to hide given view in the view manager.
 */
final class ViewVisibilityTask implements Runnable
{
	
	ViewVisibilityTask(ViewStack container, PageView view)
	{
		this.owner = container;
		this.view = view;
		// This task always hides with INVISIBLE, which keeps the view's layout slot.
		this.visibility = View.INVISIBLE;
	}
	
	final ViewStack owner;
	private final PageView view;

	private final int visibility;
	
	@Override
	public final void run()
	{
		view.setVisibility(visibility);
	    // The task removes itself from pendingTasks once it has run.
	    owner.pendingTasks.remove(this);
	}

}
