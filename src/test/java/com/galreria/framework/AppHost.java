package com.galreria.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galreria.eyescare.EyesCareActivity;
import com.galreria.eyescare.EyesCareServiceManager;
import com.galreria.eyescare.service.EyesCareService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Does the host's part the way Android would: the launcher activity starts, the service is
 * created at the first startService or when the app's connection first uses the binder that
 * answers bindService, and each startService reaches onStartCommand.
 */
public final class AppHost {
	public final Application app = RuntimeEnvironment.getApplication();
	/** Null until the app starts or binds the service. */
	public ServiceController<EyesCareService> service;
	public ActivityController<EyesCareActivity> activity;
	private int startId;

	public static AppHost start() {
		AppHost host = new AppHost();
		// A new process: the service link of an earlier run is gone.
		EyesCareServiceManager.getInstance().reset();
		shadowOf(host.app).setComponentNameAndServiceForBindService(
				new ComponentName(host.app, EyesCareService.class), host.binder);
		host.activity = Robolectric.buildActivity(EyesCareActivity.class).setup();
		host.run(0);
		return host;
	}

	/** Answers bindService; the app's Messenger asks it for the service's own binder. */
	private final Binder binder = new Binder() {
		@Override
		public IInterface queryLocalInterface(String descriptor) {
			return service().get().onBind(new Intent(app, EyesCareService.class)).queryLocalInterface(descriptor);
		}
	};

	private ServiceController<EyesCareService> service() {
		if (service == null) {
			service = Robolectric.buildService(EyesCareService.class).create();
		}
		return service;
	}

	/** Runs the main looper for the given time, handing each startService to the service. */
	public void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			service().withIntent(started).startCommand(0, ++startId);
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

	/** Makes the local time about noon, so that windows of a few minutes stay inside one day; returns the zone it replaced. */
	public static TimeZone atNoon() {
		TimeZone old = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
		return old;
	}

	/** The views of a type under root, in drawing order. */
	public static <T> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The views of a type that the window manager shows: pages, dialogs and overlays. */
	public <T> List<T> windowViews(Class<T> type) {
		List<T> found = new ArrayList<T>();
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			found.addAll(find(view, type));
		}
		return found;
	}

	/** The text view under root showing exactly this text. */
	public static TextView text(View root, String text) {
		for (TextView view : find(root, TextView.class)) {
			if (text.equals(view.getText().toString())) {
				return view;
			}
		}
		throw new AssertionError("no text " + text);
	}
}
