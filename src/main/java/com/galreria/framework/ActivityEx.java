/*
 * Base activity that builds the app-wide singletons in onCreate and passes lifecycle events on to
 * ads and analytics. onCreate creates AppEnv before the controllers, then sets up channel config,
 * app recommendations, online config and the ad manager. onResume and onPause flip
 * AppEnv.initialized, resume or pause the pending AdViews, and post that flag as a
 * FOREGROUND_STATE message. finish schedules an ActivityTask one second later, and onDestroy tears
 * down ads and runs the exit routine.
 */
package com.galreria.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdView;
import com.galreria.eyescare.MainController;
import com.galreria.framework.adapter.AdManager;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.framework.adapter.ChannelConfig;
import com.galreria.framework.adapter.OnlineConfigListener;
import com.galreria.framework.apprec.AppRecManager;
import com.galreria.overlay.EyeCareOverlayController;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Base class with a number of utility method shared by all activities.
 */
public class ActivityEx extends Activity 
{
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
		// AppEnv is replaced on every onCreate and assigned before anything else here, so a
		// recreated activity gets an environment bound to itself.
		AppEnv.instance = new AppEnv(this);
		new EyeCareOverlayController();		
		new MainController();
		ChannelConfig.initChannel();
        AppRecManager.instance = new AppRecManager(this);
        
        // update online config
        MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener());
		MobclickAgent.updateOnlineConfig(this);
        
		// AdMob
		AdManager.instance = new AdManager(this);
		// Called right after AdManager.instance is assigned, so this returns the manager built for
		// this activity.
		AdManager adManager = AdManager.getInstance();
		adManager.initInterstitial();
		adManager.showInterstitial(false, false);
	}
    
    @SuppressWarnings("unchecked")
	@Override
	public void onResume()
    {
    	super.onResume();
    	
    	// initialized also serves as the foreground flag. It must be set before
    	// notifyForegroundChanged, which reads it.
    	AppEnv.getInstance().initialized = true;
    	ArrayList<AdView> pendingAdViews = AdManager.getInstance().pendingViews;
    	for (AdView adView : pendingAdViews)
    	{
    		adView.resume();
    	}
    	
		// UMeng
		MobclickAgent.onResume(this);
		// Runs after initialized is true, so the bus message reports the foreground state.
		notifyForegroundChanged();
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void onPause()
    {
    	super.onPause();
    	
    	AppEnv.getInstance().initialized = false;
    	ArrayList<AdView> pendingAdViews = AdManager.getInstance().pendingViews;
    	for (AdView adView : pendingAdViews)
    	{
    		adView.pause();
    	}
    	
		// UMeng
		MobclickAgent.onPause(this);
		notifyForegroundChanged();
    }
    
    @Override
    public void onDestroy()
    {
    	AdManager.getInstance().destroy();
    	exitProcess();
        
        super.onDestroy();        
    }
    
    @Override
	public void onStart()
    {
    	super.onStart();
    }
    
    @Override
    public void onStop()
    {
    	AdManager.getInstance();
    	
    	super.onStop();
    }
    
    @Override
    public void onBackPressed()
    {
    	AdManager.getInstance();
    	
    	super.onBackPressed();
    }
    
    @Override
    public void onNewIntent(Intent data)
    {
    	super.onNewIntent(data);
    	
    	ChannelConfig.initChannel();
    }
    
    @Override
	public void finish()
    {
    	super.finish();
    	
    	// post a delayed task after finishing
    	Handler handler = new Handler(getMainLooper());
    	// The task runs on the main looper about 1000 ms after finish returns, with this activity
    	// as its argument.
    	handler.postDelayed(new ActivityTask(this), 1000);
    }
    
    /**
     * Runs the exit routine once.
     */
    final void exitProcess()
    {
    	// The exiting flag stops the body from running a second time on the same instance if
    	// exitProcess is reached again.
    	if (!exiting)
    	{
        	// about to exit
    		exiting = true;
        	onExit();
            MobclickAgent.onKillProcess(this);
            AdManager.getInstance().destroy();
    	}
    }
    /**
     * Hook that does nothing by default; exitProcess calls it before the analytics kill call and
     * the ad teardown.
     */
    protected void onExit() {}
    /**
     * Set only by exitProcess and never cleared.
     */
    private boolean exiting = false;
    
    /**
     * Notifies the state change of the app UI. 
     */
    private static void notifyForegroundChanged()
    {
		// The message carries the current value of AppEnv.initialized: true after onResume and
		// false after onPause.
		EventBus.getInstance().post(
				new BusMessage(AdapterEventType.FOREGROUND_STATE, AppEnv.getInstance().initialized));
    }

}
