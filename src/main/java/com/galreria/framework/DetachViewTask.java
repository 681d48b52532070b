package com.galreria.framework;

/**
 * A delayed job that removes the view from the app window if it is still 
 * attached, then notifies the view.
 */
final class DetachViewTask implements Runnable 
{
	
	DetachViewTask(ViewStack container, PageView view)
	{
		this.owner = container;
		this.view = view;
	}
	
	final ViewStack owner;
	private final PageView view;
	
	@Override
	public final void run()
	{
	    // check for parent's existence to see whether the view is
		// still being managed by the real view manager
	    if(view.getParent() != null)
	    {
	    	WindowFlagManager.getInstance().removeViewSafely(view);
	    }
	    
	    // Event 13 is delivered whether or not the view was still attached.
	    view.onViewEvent((byte) 13);
	}
	
}
