/*
 * Activity that starts the app. On creation it initializes the service manager and has the main
 * controller start the splash. On destruction it stops tracking and resets the service manager
 * through onExit. The other lifecycle callbacks call the superclass and fetch the controller
 * singleton.
 */
package com.galreria.eyescare;

import android.content.Intent;
import android.os.Bundle;

import com.galreria.framework.ActivityEx;

public class EyesCareActivity extends ActivityEx {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EyesCareServiceManager.init();
		
		MainController.getInstance().startSplash();
	}

	@Override
	public void onResume() {
		super.onResume();
		MainController.getInstance();
	}

	@Override
	public void onPause() {
		super.onPause();
		MainController.getInstance();
	}

	@Override
	public void onDestroy() {
		// onExit runs before super.onDestroy, so tracking is stopped and the service manager reset
		// before the base class tears down.
		onExit();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		MainController.getInstance();
	}

	@Override
	public void onStop() {
		super.onStop();
		MainController.getInstance();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MainController.getInstance();
	}
	
	/**
	 * 退出前的准备工作
	 */
	@Override
	protected final void onExit() {
		MainController.getInstance().stopTracking();
		
		EyesCareServiceManager.getInstance().reset();
	}
}
