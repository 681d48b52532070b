package com.galreria.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galreria.eyescare.EyesCareActivity;
import com.galreria.eyescare.EyesCareServiceManager;
import com.galreria.eyescare.service.EyesCareService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/**
 * Does the host's part the way Android would: the service is created, its binder answers
 * bindService, each startService reaches onStartCommand, and the launcher activity starts.
 */
public final class AppHost {
	public final Application app = RuntimeEnvironment.getApplication();
	public final ServiceController<EyesCareService> service = Robolectric.buildService(EyesCareService.class).create();
	public ActivityController<EyesCareActivity> activity;
	private int startId;

	public static AppHost start() {
		AppHost host = new AppHost();
		// A new process: the service link of an earlier run is gone.
		EyesCareServiceManager.getInstance().reset();
		Intent bind = new Intent(host.app, EyesCareService.class);
		shadowOf(host.app).setComponentNameAndServiceForBindService(
				new ComponentName(host.app, EyesCareService.class), host.service.get().onBind(bind));
		host.activity = Robolectric.buildActivity(EyesCareActivity.class).setup();
		host.run(0);
		return host;
	}

	/** Runs the main looper for the given time, handing each startService to the service. */
	public void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			service.withIntent(started).startCommand(0, ++startId);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public EyesCareActivity get() {
		return activity.get();
	}

	/** The page on top of the window's stack. */
	public PageView top() {
		return AppEnv.getInstance().windowHost.getTop();
	}
}
