/*
 * Robolectric tests of the filter tab, the start-time picker and the general settings page. Each
 * checks that a control stores its value in SettingsStore and sends a message code with arguments
 * through EyesCareServiceManager. start puts the link into the waiting state, so outgoing messages
 * collect in pendingMessages, and sent looks up the latest one with a given code. Views are found
 * by label or by index on the page, so the row order on each page is part of what these tests rely
 * on.
 */
package com.galreria.eyescare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.galreria.eyescare.service.EyesCareService;
import com.galreria.framework.AppHost;
import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.IconButton;
import com.galreria.framework.ui.SettingItemView;
import com.galreria.framework.ui.SliderView;
import com.galreria.framework.ui.picker.PickerPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The filter tab, the time picker and the general settings page: each control stores its value
 * and sends it through the service link.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private AppHost host;

	/** Starts the app; from here the link queues what it sends, so the test reads it. */
	private void start() {
		// Keeps the first-run help dialog from opening, so the picker and help checks read the
		// right latest dialog.
		SettingsStore.markGuideShown(org.robolectric.RuntimeEnvironment.getApplication());
		host = AppHost.start();
		host.run(2500);
		EyesCareServiceManager.getInstance().connectionState = ServiceState.STATE_WAITING;
	}

	private SettingsView filterTab() {
		start();
		// The filter controls are only shown after its tab label is tapped.
		AppHost.text(host.top(), "Filter").performClick();
		host.run(100);
		return AppHost.find(host.top(), SettingsView.class).get(0);
	}

	/** The last message of this code that the link sent. */
	private static Message sent(int what) {
		List<Message> queue = EyesCareServiceManager.getInstance().pendingMessages;
		// Searches from the end so that, of several messages with one code, the newest is
		// returned.
		for (int i = queue.size() - 1; i >= 0; i--) {
			if (queue.get(i).what == what) {
				return queue.get(i);
			}
		}
		// If nothing was sent with this code the test fails here, so a bare sent(code) call is
		// itself an assertion.
		throw new AssertionError("nothing sent as " + what);
	}

	private static void touch(View view, int action, float x, float y) {
		// Down and event time are the same, and meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void filterSwitchIsStoredSentAndTheTimerRowsFollow() {
		SettingsView view = filterTab();
		// Turns on the timed filter first, so the Start time row is visible before the switch is
		// turned off.
		view.enableItem.performClick();
		assertTrue(AppHost.text(view, "Start time").isShown());

		// Filter off: stored false, code 5 sent with arg1 1, timer rows hidden and the timer
		// switch disabled.
		AppHost.text(view, "True colors (filter off)").performClick();
		assertFalse(SettingsStore.isColorFilterOn(host.app));
		assertEquals(1, sent(5).arg1);
		assertFalse(AppHost.text(view, "Start time").isShown());
		assertFalse(view.enableItem.isEnabled());

		// Filter back on: code 5 with arg1 0. The switch is enabled again and still checked, and
		// the timer rows come back.
		AppHost.text(view, "Eye protection (filter on)").performClick();
		assertTrue(SettingsStore.isColorFilterOn(host.app));
		assertEquals(0, sent(5).arg1);
		assertTrue(view.enableItem.isEnabled());
		assertTrue(AppHost.find(view.enableItem, CheckBox.class).get(0).isChecked());
		assertTrue(AppHost.text(view, "Start time").isShown());
	}

	@Test
	public void colourAndSliderAreStoredAndSentAsAPair() {
		SettingsView view = filterTab();
		// Orange is stored as colour index 2. Code 2 carries the colour in arg1 and the current
		// opacity, 50, in arg2.
		AppHost.text(view, "Orange").performClick();
		assertEquals(2, SettingsStore.getColorFilterColor(host.app));
		assertEquals(2, sent(2).arg1);
		assertEquals(50, sent(2).arg2);

		SliderView slider = AppHost.find(view, SliderView.class).get(0);
		touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 4f, 1);
		// A touch a quarter of the way across gives 80 × 1/4 = 20, which is stored, shown as 20%
		// and sent again as a colour and opacity pair.
		assertEquals(20, SettingsStore.getColorFilterOpacity(host.app));
		AppHost.text(view, "20%");
		assertEquals(2, sent(2).arg1);
		assertEquals(20, sent(2).arg2);

		// Past the right edge the slider stops at the filter's full strength.
		touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() + 50, 1);
		assertEquals(80, SettingsStore.getColorFilterOpacity(host.app));
	}

	@Test
	public void timedFilterRowsOpenThePickerWhoseTimeIsStoredAndSent() {
		SettingsView view = filterTab();
		// Turning on the timed filter stores it and sends code 12.
		view.enableItem.performClick();
		assertTrue(SettingsStore.isCustomTime(host.app));
		sent(12);
		// Row 1 is the start-time row.
		SettingItemView startRow = AppHost.find(view, SettingItemView.class).get(1);

		startRow.performClick();
		host.run(100);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		View hours = ((PickerPanel) AppHost.find(picker.getWindow().getDecorView(), PickerPanel.class).get(0)).hourColumn.getChildAt(0);
		// Drags the hour column up 40 px and waits 500 ms for it to settle, which moves the hour
		// from 0 to 1.
		touch(hours, MotionEvent.ACTION_DOWN, 10, 100);
		touch(hours, MotionEvent.ACTION_MOVE, 10, 60);
		touch(hours, MotionEvent.ACTION_UP, 10, 60);
		host.run(500);
		// Clearing the queue proves that code 12 below was sent by the confirm button, not left
		// over from earlier.
		EyesCareServiceManager.getInstance().pendingMessages.clear();
		picker.findViewById(ActionDialog.secondButtonId).performClick();
		host.run(100);
		assertFalse(picker.isShowing());
		// One hour is stored as 60 minutes and the row shows 01:00.
		assertEquals(60, SettingsStore.getCustomStartTime(host.app));
		sent(12);
		AppHost.text(view, "01:00");

		startRow.performClick();
		host.run(100);
		// Tapping the row again builds a new picker dialog rather than reopening the old one.
		assertNotSame(picker, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void generalSettingsAreStoredSentAndLeavingAfterAChangeRaisesTheAdPrompt() {
		start();
		// The second icon button opens the general settings page.
		AppHost.find(host.top(), IconButton.class).get(1).performClick();
		host.run(400);
		List<SettingItemView> rows = AppHost.find(host.top(), SettingItemView.class);

		// Rows are read by index: 1 is auto-start and 0 is the app title, which send codes 9 and
		// 10 with arg1 1 when turned off. Row 2 is sound, 3 and 5 open help, and 4 opens the
		// market page.
		rows.get(1).performClick();
		assertFalse(SettingsStore.isAutoStart(host.app));
		assertEquals(1, sent(9).arg1);
		rows.get(0).performClick();
		assertFalse(SettingsStore.isAppTitleShown(host.app));
		assertEquals(1, sent(10).arg1);
		rows.get(2).performClick();
		assertFalse(SettingsStore.isPlaySound(host.app));

		rows.get(3).performClick();
		host.run(100);
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
		ShadowDialog.reset();
		rows.get(5).performClick();
		host.run(100);
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
		rows.get(4).performClick();
		host.run(100);
		assertEquals("market://details?id=com.galreria.eyescare",
				shadowOf(host.app).getNextStartedActivity().getDataString());

		ShadowDialog.reset();
		// Only the back release is sent. Because a setting changed, leaving the page raises the ad
		// prompt once the main page is back.
		host.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.run(1000);
		assertTrue(host.top() instanceof SharePage);
		AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Watch a short ad to support the app?");
	}

	@Test
	public void bootStartsTheServiceOnlyWithAutoStartOnAndAValidSignature() {
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast to the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		// By default a boot starts the service. Turning auto-start off, or giving the package a
		// foreign signature even with auto-start on, means no service starts.
		assertEquals(EyesCareService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		SettingsStore.setAutoStart(app, false);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());

		SettingsStore.setAutoStart(app, true);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("30820122") };
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
