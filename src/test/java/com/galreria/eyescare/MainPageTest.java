/*
 * Robolectric tests of the app's start and main page: the splash and the service link at launch, a
 * start with a foreign signature, tab switching, pushing and popping the settings page, back
 * handling and the first-run help. Each test starts its own AppHost and runs its looper for set
 * times, such as 2500 ms to pass the splash and 400 ms for a page change, before it asserts.
 */
package com.galreria.eyescare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;

import com.galreria.framework.AppHost;
import com.galreria.framework.MessageBus;
import com.galreria.framework.adapter.MessageType;
import com.galreria.framework.ui.IconButton;
import com.galreria.overlay.OverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start, tabs, navigation and the first-run help.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	private static View window(AppHost host) {
		// The decor view holds the splash overlay as well as the page, so the checks for
		// OverlayView search here rather than in top().
		return host.get().getWindow().getDecorView();
	}

	private static void back(AppHost host) {
		// Sends a full press and release, then runs 400 ms so a page transition can finish.
		host.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.run(400);
	}

	/** The title label: its icon and text take the tap together. */
	private static View title(AppHost host, String text) {
		// The text view's parent is the clickable label, so clicks must go to the parent.
		return (View) AppHost.text(host.top(), text).getParent();
	}

	@Test
	public void startBuildsTheMainPageShowsTheSplashAndLinksTheService() {
		AppHost host = AppHost.start();
		// Right after launch the main page is already on top, with the splash overlay over it and
		// the service link connected.
		assertTrue(host.top() instanceof SharePage);
		assertEquals(1, AppHost.find(window(host), OverlayView.class).size());
		assertSame(ServiceState.STATE_CONNECTED, EyesCareServiceManager.getInstance().connectionState);

		host.run(2500);
		// After 2500 ms the splash overlay is gone and the page's two icon buttons and tab labels
		// are showing.
		assertTrue(AppHost.find(window(host), OverlayView.class).isEmpty());
		assertEquals(2, AppHost.find(host.top(), IconButton.class).size());
		AppHost.text(host.top(), "Eyes Care");
		AppHost.text(host.top(), "Reminder");
		AppHost.text(host.top(), "Filter");
	}

	@Test
	public void aForeignSignatureStopsTheStart() {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		// Replaces the package's signatures with a foreign one, so the start shows only the help
		// dialog: no page, no service binding, and the link stays idle.
		info.signatures = new Signature[] { new Signature("30820122") };
		SettingsStore.markGuideShown(RuntimeEnvironment.getApplication());
		AppHost host = AppHost.start();
		host.run(2500);
		assertNull(host.top());
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
		assertSame(ServiceState.STATE_IDLE, EyesCareServiceManager.getInstance().connectionState);
		assertNull(host.service);
	}

	@Test
	public void tappingATabLabelShowsItsContent() {
		AppHost host = AppHost.start();
		host.run(2500);
		// The reminder tab is shown first and the filter tab is hidden.
		View reminders = AppHost.find(host.top(), SettingsPageView.class).get(0);
		View filter = AppHost.find(host.top(), SettingsView.class).get(0);
		assertTrue(reminders.isShown());
		assertFalse(filter.isShown());

		AppHost.text(host.top(), "Filter").performClick();
		assertTrue(filter.isShown());
		assertFalse(reminders.isShown());

		AppHost.text(host.top(), "Reminder").performClick();
		assertTrue(reminders.isShown());
	}

	@Test
	public void settingsPagePushesOnceAndBackOrTitlePopsIt() {
		AppHost host = AppHost.start();
		host.run(2500);
		// The second icon button opens the general settings page.
		AppHost.find(host.top(), IconButton.class).get(1).performClick();
		host.run(400);
		assertTrue(host.top() instanceof GeneralSettingsPage);
		// A second request while the settings page is on top does not push it again, so a single
		// back returns to the main page without finishing the activity.
		MessageBus.getInstance().sendEmpty(MessageType.SETTINGS_PAGE);
		host.run(400);
		back(host);
		assertTrue(host.top() instanceof SharePage);
		assertFalse(host.get().isFinishing());

		MessageBus.getInstance().sendEmpty(MessageType.SETTINGS_PAGE);
		host.run(400);
		assertTrue(host.top() instanceof GeneralSettingsPage);
		// Tapping the settings title pops the page just as back does, while tapping the main
		// page's title finishes the activity.
		title(host, "Settings").performClick();
		host.run(400);
		assertTrue(host.top() instanceof SharePage);

		title(host, "Eyes Care").performClick();
		assertTrue(host.get().isFinishing());
	}

	@Test
	public void backOnTheMainPageFinishes() {
		AppHost host = AppHost.start();
		host.run(2500);
		back(host);
		assertTrue(host.get().isFinishing());
	}

	@Test
	public void firstRunHelpShowsOnceTheSplashHidesAndNeverAgain() {
		AppHost host = AppHost.start();
		// At 1000 ms the splash is still up and no dialog has opened; the help dialog only appears
		// once the splash hides, by 2500 ms.
		host.run(1000);
		assertNull(ShadowDialog.getLatestDialog());
		host.run(1500);
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
		// Showing the help does not mark the guide as shown in the settings store.
		assertFalse(SettingsStore.isGuideShown(host.app));

		ShadowDialog.reset();
		// A second start in the same test, run for 5000 ms, opens no help dialog.
		AppHost.start().run(5000);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
