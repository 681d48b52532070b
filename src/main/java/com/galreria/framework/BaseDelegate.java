package com.galreria.framework;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.galreria.util.AppConfig;

import java.util.ArrayList;

/**
 * The default implementation of view controller delegate.
 */
public abstract class BaseDelegate implements MessageReceiver, ViewCallbacks
{
	// common resources
	public AppEnv app;
	protected Context context;
	protected MessageBus bus;
	protected WindowHost viewManager;		// the virtual window manager to maintain app data and views
	
	/**
	 * AppEnv.getInstance() must already be set. The fields keep the references taken here, so a
	 * later replacement of AppEnv's activity or windowHost is not seen.
	 */
	public BaseDelegate()
	{
		context = AppEnv.getInstance().activity;
		app = AppEnv.getInstance();
		bus = MessageBus.getInstance();
		viewManager = AppEnv.getInstance().windowHost;
	}
	
	/**
	 * Gets the current top-most view in the virtual window stack.
	 * 
	 * @return virtual window
	 */
	protected final PageView currentView()
	{
		return viewManager.getTop();
	}
	
	/**
	 * Defines message types that the virtual window subscribes.
	 */
	private ArrayList subscriptions;
	/**
	 * The first subscription registers this delegate with the bus once; later calls only add
	 * types. eventType is boxed to Integer, so the duplicate check compares by value.
	 */
	protected final void subscribe(int eventType)
	{
		if (subscriptions == null)
		{
			subscriptions = new ArrayList();
			bus.addListener(this);
		}
		
		if (!subscriptions.contains(eventType))
		{
			subscriptions.add(eventType);
		}
	}
	
	// -----------------------------------------------------------------------------
	// implementation of MessageReceiver
	// -----------------------------------------------------------------------------
	/**
	 * The default implementation to receive a published event.
	 * 
	 * @param msg message data to handle
	 */
	@Override
	public void onMessage(BusMessage msg)	 {}

	/**
	 * The default implementation to receive a message; does nothing.
	 * 
	 * @param msg message to handle
	 */
	@Override
	public void handle(Message msg)	 {}

	/**
	 * A default implementation to handle a message for a result.
	 * 
	 *  @param msg data to handle
	 *  @return updated data
	 */
	@Override
	public Object handleForResult(Message msg)	{ return null; }
	
	/**
	 * Gets the message type to subscribe.
	 * <p>Returns null when nothing has been subscribed.</p>
	 * 
	 * @return a list of message ids
	 */
	@Override
	public final ArrayList getMessageTypes() { return subscriptions; }

	// -----------------------------------------------------------------------------
	// implementation of ViewCallbacks
	// -----------------------------------------------------------------------------
	// returns the wrapped view
	@Override
	public final View wrapView(View view)
	{
		// A view that is not a PageView yields null. SwipeBackHelper treats a returned host as
		// having nothing beneath it.
		return (view instanceof PageView) ? viewManager.getPreviousView((PageView) view) : null; 
	}

	// show/hide a virtual window
	@Override
	public final void setVisible(boolean visible)
	{
		// visible is passed straight through as popView's animated flag.
		viewManager.popView(visible);
	}
	
	// a callback to handle key event on virtual window display; consumes every back key release
	@Override
	public final boolean onKeyEvent(int keyCode, KeyEvent event)
	{
		// Only the back-key release returns true. A back-key press and every other key return
		// false.
		boolean handled = false;
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			// With back navigation disabled, the release is still consumed but does nothing.
			if (AppConfig.backNavigationEnabled)
			{
				// When the top page is the root page, the activity finishes instead of re-showing
				// this window.
				if (viewManager.getTop() == viewManager.getRootPage())
				{
					// finish the activity when the last view is on top
					AppEnv.getInstance().activity.finish();	
					handled = true;
				}
				
				if (!handled)
				{
					BaseDelegate.this.setVisible(true);
				}
			}
		}
		else
		{
			consumed = false;
		}
		return consumed;
	}
	
}
