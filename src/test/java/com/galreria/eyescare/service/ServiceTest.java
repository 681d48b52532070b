/*
 * Robolectric tests of the break-reminder service, driven through the app's own link and a looper
 * run for set amounts of simulated time. Ticks fall on whole minutes from start, so each run of N
 * × MINUTE + 500 lands just after a tick. The tests read the service's state machine, its elapsed
 * work time and its sound playbacks directly. Private overlay fields are read through reflection
 * with painted, and the overlay windows are found through host.windowViews. They cover the tint
 * overlay, the work and rest cycle and how screen on and off events change it, the gauge value,
 * the timed filter, the foreground notification, client broadcasts and how the link queues
 * messages across a rebind.
 */
package com.galreria.eyescare.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import com.galreria.eyescare.ColorGenerator;
import com.galreria.eyescare.EyesCareActivity;
import com.galreria.eyescare.EyesCareServiceManager;
import com.galreria.eyescare.R;
import com.galreria.eyescare.SettingsPageView;
import com.galreria.eyescare.SettingsStore;
import com.galreria.eyescare.SettingsView;
import com.galreria.eyescare.ValueListener;
import com.galreria.framework.AppHost;
import com.galreria.framework.MessageBus;
import com.galreria.framework.adapter.MessageType;
import com.galreria.framework.ui.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The service's features through the app's own link: the tint overlay, the break cycle, the gauge,
 * the schedule, the notification and the link itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	/**
	 * Milliseconds in one minute, for the looper run times.
	 */
	private static final long MINUTE = 60000L;
	private AppHost host;
	private EyesCareService service;

	/** Starts the app; the service's minute ticks fall on whole minutes from here. */
	private void start() {
		SettingsStore.markGuideShown(RuntimeEnvironment.getApplication());
		host = AppHost.start();
		// The running service instance that AppHost bound, whose fields the tests read directly.
		service = host.service.get();
	}

	/** A private field of an overlay view: what it paints. */
	private static Object painted(Object view, String name) {
		try {
			// getDeclaredField only finds fields declared on the view's own class, not on its
			// superclasses.
			Field field = view.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(view);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test rather than returning null.
			throw new AssertionError(e);
		}
	}

	private List<CountdownOverlayView> overlays() {
		return host.windowViews(CountdownOverlayView.class);
	}

	private String restText() {
		List<SpinnerSurfaceView> tips = host.windowViews(SpinnerSurfaceView.class);
		// Returns null when no rest tip view is in the window, meaning no rest is running.
		return tips.isEmpty() ? null : (String) painted(tips.get(0), "hintText");
	}

	private int sounds() {
		// Counts how many times the ding sound was played from the service's own sound pool.
		return shadowOf(service.soundPool).getResourcePlaybacks(R.raw.eyescare_ding).size();
	}

	private View reminderTab() {
		return AppHost.find(host.top(), SettingsPageView.class).get(0);
	}

	private View filterTab() {
		AppHost.text(host.top(), "Filter").performClick();
		return AppHost.find(host.top(), SettingsView.class).get(0);
	}

	@Test
	public void reminderSwitchStopsAndRestartsTheBreakCycle() {
		// With the filter off, the single countdown overlay comes from the reminder alone, so
		// turning the reminder off leaves no overlay.
		SettingsStore.setColorFilterOn(RuntimeEnvironment.getApplication(), false);
		start();
		assertEquals(1, overlays().size());

		AppHost.text(reminderTab(), "Off").performClick();
		host.run(100);
		assertFalse(SettingsStore.isReminderOn(host.app));
		assertTrue(overlays().isEmpty());
		// An hour with the reminder off never leaves the reset state.
		host.run(60 * MINUTE);
		assertTrue(service.stateMachine.current instanceof ResetState);

		// The screen time went on counting: the break is due at the next tick.
		AppHost.text(reminderTab(), "On").performClick();
		// The overlay is back at once, and one more minute reaches the tick that starts the break
		// prompt.
		host.run(100);
		assertEquals(1, overlays().size());
		host.run(MINUTE);
		assertTrue(service.stateMachine.current instanceof BreakCountdownState);
	}

	@Test
	public void workIntervalAndRestLengthDriveTheCycle() {
		start();
		// Chooses a 30-minute work interval and a 1-minute rest by their labels.
		AppHost.text(reminderTab(), "30 min").performClick();
		AppHost.text(reminderTab(), "1 min").performClick();
		host.run(100);
		assertEquals(30, SettingsStore.getReminderInterval(host.app));
		assertEquals(1, SettingsStore.getRestInterval(host.app));

		// At 29 min and 500 ms no break is due yet; the tick one minute later starts the prompt.
		host.run(29 * MINUTE + 500);
		assertTrue(service.stateMachine.current instanceof ResetState);
		host.run(MINUTE);
		assertTrue(service.stateMachine.current instanceof BreakCountdownState);
		// The 15 s prompt runs out and the rest starts at 01:00. One minute later the rest ends
		// and the cycle resets.
		host.run(15000);
		assertEquals("01:00", restText());
		host.run(MINUTE);
		assertNull(restText());
		assertTrue(service.stateMachine.current instanceof ResetState);
	}

	@Test
	public void workMinutesReachTheGauge() {
		start();
		// Between 21 and 30 minutes the gauge shows the minute count and the "coming up" level.
		host.run(25 * MINUTE + 500);
		AppHost.text(reminderTab(), "25");
		AppHost.text(reminderTab(), "A break is coming up");

		List<Integer> replies = new ArrayList<Integer>();
		ValueListener listener = (what, value) -> replies.add(value);
		// Listens for code 8, which the status request answers with the work minutes, here 25.
		EyesCareServiceManager.getInstance().registerListener(8, listener);
		EyesCareServiceManager.getInstance().sendStatusRequest();
		host.run(100);
		assertEquals(25, (int) replies.get(0));
	}

	@Test
	public void tintFollowsTheFilterSwitchColourAndOpacity() {
		// With the reminder off the cycle never changes the overlay. Its tint starts at colour
		// index 1 and opacity 50.
		SettingsStore.setReminderOn(RuntimeEnvironment.getApplication(), false);
		start();
		assertEquals(ColorGenerator.getColor(1, 50), painted(overlays().get(0), "backgroundColor"));

		View filter = filterTab();
		AppHost.text(filter, "Orange").performClick();
		host.run(100);
		// Orange changes the index to 2 and keeps opacity at 50. Turning the filter off removes
		// the overlay, and turning it on brings back the stored colour.
		assertEquals(ColorGenerator.getColor(2, 50), painted(overlays().get(0), "backgroundColor"));

		AppHost.text(filter, "True colors (filter off)").performClick();
		host.run(100);
		assertTrue(overlays().isEmpty());
		AppHost.text(filter, "Eye protection (filter on)").performClick();
		host.run(100);
		assertEquals(ColorGenerator.getColor(2, 50), painted(overlays().get(0), "backgroundColor"));
	}

	/** Minutes since midnight, now. */
	private static int now() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}

	/** Sets the timer window, refreshes the service and reads the tint; again if a minute turned meanwhile. */
	private Object tintWithWindow(int startOffset, int endOffset) {
		while (true) {
			int now = now();
			SettingsStore.setCustomStartTime(host.app, now + startOffset);
			SettingsStore.setCustomEndTime(host.app, now + endOffset);
			// Makes the service read the new window before the tint is checked.
			EyesCareServiceManager.getInstance().sendRefresh();
			host.run(100);
			// Tries again if the minute turned, so the offsets stay measured from one fixed now.
			if (now == now()) {
				return painted(overlays().get(0), "backgroundColor");
			}
		}
	}

	@Test
	public void timedFilterTintsInsideItsWindowAndWarnsAMinuteAhead() {
		start();
		SettingsStore.setCustomTime(host.app, true);
		TimeZone zone = AppHost.atNoon();
		try {
			// A window starting in 1 minute gives no tint and a toast saying the filter will turn
			// on.
			assertEquals(0, tintWithWindow(1, 5));
			assertEquals("The filter turns on in one minute", ShadowToast.getTextOfLatestToast());
			// Inside a window that ends in 1 minute there is a tint and a toast saying the filter
			// will turn off. A window that ended 5 minutes ago gives no tint.
			assertEquals(ColorGenerator.getColor(1, 50), tintWithWindow(-5, 1));
			assertEquals("The filter turns off in one minute", ShadowToast.getTextOfLatestToast());
			assertEquals(0, tintWithWindow(-9, -5));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void breakCyclePromptsRestsWithSoundsAndDismissResetsIt() {
		start();
		host.run(50 * MINUTE + 500);
		// With the 50-minute default, the tick starts a 15 s prompt and plays one sound.
		assertEquals("00:15", painted(overlays().get(0), "message"));
		assertEquals(1, sounds());
		host.run(15000);
		// After the prompt, the message is cleared and a 2-minute rest starts.
		assertEquals(null, painted(overlays().get(0), "message"));
		assertEquals("02:00", restText());
		host.run(2 * MINUTE);
		assertNull(restText());
		// The end of the rest plays a second sound and sets the work time back to 0.
		assertEquals(2, sounds());
		assertEquals(0, service.workElapsedMillis);

		// Steps one second at a time until the cycle reaches the rest countdown, so the tap lands
		// during the rest.
		while (!(service.stateMachine.current instanceof RestCountdownState)) {
			host.run(1000);
		}
		// Calls the overlay's tap action directly; it ends the rest and resets the cycle.
		service.overlayController.clickListener.onAction();
		assertNull(restText());
		assertTrue(service.stateMachine.current instanceof ResetState);
	}

	@Test
	public void withTheReminderSoundOffTheCycleIsSilent() {
		SettingsStore.setPlaySound(RuntimeEnvironment.getApplication(), false);
		start();
		// 53 minutes covers the 50-minute interval, the 15 s prompt and the 2-minute rest, and
		// still no sound plays.
		host.run(53 * MINUTE);
		assertEquals(0, sounds());
	}

	@Test
	public void screenOffPausesTheCountdownAndALongGapResetsTheCycle() {
		start();
		host.run(50 * MINUTE + 5500);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		host.run(5000);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(0);
		// The prompt had run 5.5 s when the screen went off for 5 s, and 15 − 5.5 − 5 leaves 5
		// whole seconds.
		assertEquals(5, ((BreakCountdownState) service.stateMachine.current).secondsLeft);

		// The prompt ran out while the screen was off: the overrun comes off the rest.
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// 20 s off uses up the prompt's last 5 s, and the other 15 s come off the 2:00 rest,
		// leaving 01:45.
		host.run(20000);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(0);
		assertEquals("01:45", restText());

		// Off for as long as the rest: the rest is taken, the cycle starts over.
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Two minutes off covers the 1:45 left of the rest, so the rest ends, the cycle resets and
		// the work time goes to 0.
		host.run(2 * MINUTE);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(0);
		assertNull(restText());
		assertTrue(service.stateMachine.current instanceof ResetState);
		assertEquals(0, service.workElapsedMillis);
	}

	@Test
	public void aScreenOnWithNoScreenOffDuringThePromptRestartsTheCycleAndKeepsTheWorkTime() {
		start();
		host.run(49 * MINUTE + 500);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		host.run(1000);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(MINUTE);
		// A minute after the screen comes back on, the 50-minute tick starts the prompt.
		assertTrue(service.stateMachine.current instanceof BreakCountdownState);
		// A second screen-on with no screen-off before it ends the prompt and resets the cycle,
		// but keeps the 50 minutes of work time.
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(0);
		assertTrue(service.stateMachine.current instanceof ResetState);
		assertEquals(50, service.workElapsedMillis / MINUTE);
	}

	@Test
	public void aRenderLoopQuitDuringAFrameEnds() throws InterruptedException {
		LoopThread loop = new LoopThread();
		// The callback quits the loop while a frame is running. The thread is a daemon so it
		// cannot hold up the JVM, and the join waits at most 2 s.
		loop.setCallback(loop::quit);
		loop.setDaemon(true);
		loop.start();
		loop.join(2000);
		assertFalse(loop.isAlive());
	}

	@Test
	public void aRestThatRanOutWhileTheScreenWasOffEndsWithoutSound() {
		start();
		// 50 minutes, then the 15 s prompt, then one minute of rest plus 500 ms, leaves 01:00 of
		// rest.
		host.run(50 * MINUTE + 15000 + MINUTE + 500);
		assertEquals("01:00", restText());
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// 90 s off is longer than the 60 s left. On screen-on the rest is gone and the sound count
		// stays at 1, the prompt's.
		host.run(90000);
		host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(0);
		assertNull(restText());
		assertEquals(1, sounds());
	}

	@Test
	public void loweringTheIntervalKeepsTheElapsedTimeJustBelowIt() {
		start();
		host.run(25 * MINUTE + 500);
		// At 25 minutes the interval drops to 20. No break starts at once; the next tick starts
		// it, so the elapsed time was kept just below 20.
		EyesCareServiceManager.getInstance().sendRemindInterval(20);
		host.run(100);
		assertTrue(service.stateMachine.current instanceof ResetState);
		host.run(MINUTE);
		assertTrue(service.stateMachine.current instanceof BreakCountdownState);
	}

	@Test
	public void foregroundNotificationOpensTheActivity() {
		start();
		Notification notification = shadowOf(service).getLastForegroundNotification();
		// The foreground notification's content PendingIntent targets the main activity.
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(EyesCareActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void showAppNameSettingShowsOrHidesTheOverlayLabel() {
		start();
		// The first row of the settings page toggles the app title, and turning it off sets the
		// overlay's visible field to false.
		assertEquals(true, painted(overlays().get(0), "visible"));
		MessageBus.getInstance().sendEmpty(MessageType.SETTINGS_PAGE);
		host.run(400);
		AppHost.find(host.top(), SettingItemView.class).get(0).performClick();
		host.run(100);
		assertEquals(false, painted(overlays().get(0), "visible"));
	}

	/** Registers a client for the broadcasts, as another app would; nothing else holds its Messenger. */
	private void register(List<Integer> received) throws RemoteException {
		// Message code 1 registers the client, and each broadcast code the client receives goes
		// into the list.
		Message register = Message.obtain(null, 1);
		register.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> received.add(msg.what)));
		// Wraps the binder returned by onBind in a Messenger, the same way an outside client would
		// send to the service.
		new Messenger(service.onBind(new Intent())).send(register);
	}

	@Test
	public void everyClientGetsTheBroadcastsAfterACollection() throws RemoteException {
		start();
		List<Integer> first = new ArrayList<Integer>();
		List<Integer> second = new ArrayList<Integer>();
		register(first);
		register(second);
		// Robolectric keeps the last message sent: after the app's request, only the service
		// holds the clients.
		EyesCareServiceManager.getInstance().sendStatusRequest();
		// A garbage collection runs before the minute tick, so both lists getting code 7 shows the
		// clients are still reachable through the service.
		host.run(100);
		System.gc();
		host.run(MINUTE);
		assertTrue(first.contains(7));
		assertTrue(second.contains(7));
	}

	@Test
	public void linkQueuesUntilConnectedDeliversRepliesAndSurvivesARebind() {
		start();
		EyesCareServiceManager link = EyesCareServiceManager.getInstance();
		List<Integer> replies = new ArrayList<Integer>();
		ValueListener listener = (what, value) -> replies.add(what);
		// Code 7 reaches the listener on its own within one minute.
		link.registerListener(7, listener);
		host.run(MINUTE);
		assertEquals(7, (int) replies.get(0));

		// Simulates a dropped connection. The rest interval of 3 sent while disconnected does not
		// reach the service, which keeps 2.
		ServiceConnection connection = shadowOf(host.app).getBoundServiceConnections().get(0);
		connection.onServiceDisconnected(new ComponentName(host.app, EyesCareService.class));
		link.sendRestInterval(3);
		host.run(100);
		assertEquals(2, service.restMinutes);
		// Binding again delivers the message that was held back, so the service now has 3.
		link.bindService(host.app);
		host.run(100);
		assertEquals(3, service.restMinutes);
	}
}
