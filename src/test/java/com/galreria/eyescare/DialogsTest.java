/*
 * Robolectric tests that drive the app's dialogs, recommended-app list, share flow, exit, ads and
 * analytics through its message bus, then check what shows, which activities start and which
 * analytics events are logged. Every test goes through start, which marks the guide shown,
 * launches the app with AppHost and runs past the splash. After that, send posts a message code
 * with two arguments and runs the looper so the resulting dialog appears, and tap clicks a
 * labelled button in the newest dialog. Online parameters come from a JSON file named by the
 * umeng.onlineconfig system property, which the After method clears. A local HttpServer serves app
 * icons for the recommended-app tests.
 */
package com.galreria.eyescare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galreria.framework.AppHost;
import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.galreria.framework.MessageBus;
import com.galreria.framework.MessageListener;
import com.galreria.framework.adapter.AdManager;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.framework.adapter.MessageType;
import com.galreria.framework.apprec.AppInfo;
import com.galreria.framework.apprec.AppRecManager;
import com.galreria.framework.apprec.AppRecType;
import com.galreria.framework.ui.ActionDialog;
import com.galreria.framework.ui.IconButton;
import com.galreria.framework.ui.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Help, recommended apps, share, exit, ads and analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Set by start and used by send and tap to run the app's looper, so start must come before
	 * either helper.
	 */
	private AppHost host;

	private void start() {
		// Without this the first-run help dialog opens once the splash hides and becomes the
		// latest dialog, which would hide the dialog a test expects.
		SettingsStore.markGuideShown(RuntimeEnvironment.getApplication());
		host = AppHost.start();
		// 2500 ms is enough to get past the splash, so the main page is on top when the test
		// begins.
		host.run(2500);
	}

	private void send(int what, int arg1, int arg2) {
		Message message = Message.obtain();
		message.what = what;
		message.arg1 = arg1;
		message.arg2 = arg2;
		// Even with a delay of 0 the message only waits in the queue; the run(100) that follows
		// delivers it and lets the dialog it opens come up.
		MessageBus.getInstance().sendDelayed(message, 0);
		host.run(100);
	}

	private static Dialog dialog() {
		// Every check reads the newest dialog Robolectric has seen, so the dialog under test must
		// be the last one opened.
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the dialog button labelled so. */
	private void tap(String label) {
		((View) AppHost.text(dialog().getWindow().getDecorView(), label).getParent()).performClick();
		// Lets work posted by the click run, such as dismissing the dialog or starting an
		// activity, before the test asserts.
		host.run(100);
	}

	private static boolean logged(String text) {
		// Matches by prefix because an event line can carry attributes after its name, as in
		// "event appRec {appRecVal=...}".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			if (item.msg.startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	@After
	public void noOnlineConfig() {
		// Clears the property so a later test in the same JVM does not read this test's online
		// parameters.
		System.clearProperty("umeng.onlineconfig");
	}

	@Test
	public void helpDialogShowsNameTextAndTheChannelsLinks() {
		start();
		send(MessageType.HELP_DIALOG, 0, 0);
		View content = dialog().getWindow().getDecorView();
		AppHost.text(content, "Eyes Care");
		AppHost.text(content, "Eyes Care tints your screen and reminds you to take a break.");
		AppHost.text(content, "Allow the overlay");
		// The link label's parent takes the tap and starts a view activity for the asserted URL.
		tap("Filter not showing?");
		assertEquals("http://jingyan.baidu.com/article/4d58d541349ea49dd5e9c064.html",
				shadowOf(host.app).getNextStartedActivity().getDataString());
		// OK closes the help dialog, so isShowing turns false.
		tap("OK");
		assertFalse(dialog().isShowing());
	}

	private static byte[] icon() throws Exception {
		// The bundled asset is both what the server sends and what the downloaded icon file must
		// match byte for byte.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("apprec/photoshow.png")) {
			return in.readAllBytes();
		}
	}

	/**
	 * Serves the icon at /clock.png on this machine, chunked; /broken.png sends half of it, then
	 * the connection drops.
	 */
	private static HttpServer iconServer() throws Exception {
		// Port 0 lets the system choose a free port, and the URLs read it back through
		// getAddress().getPort().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] icon = icon();
		server.createContext("/clock.png", exchange -> {
			// A response length of 0 makes HttpServer send the body chunked.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(icon);
			}
		});
		server.createContext("/broken.png", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			// Writes only the first half and then throws, so the client gets a truncated body
			// rather than a clean error status.
			exchange.getResponseBody().write(icon, 0, icon.length / 2);
			exchange.getResponseBody().flush();
			throw new IOException("dropped");
		});
		server.start();
		return server;
	}

	/** Publishes these online parameters, then starts the app twice: the second start reads them. */
	private void startWithOnlineConfig(JSONObject parameters, int apps) throws Exception {
		File config = File.createTempFile("online", ".json");
		Files.write(config.toPath(), parameters.toString().getBytes("UTF-8"));
		System.setProperty("umeng.onlineconfig", config.getPath());
		start();
		start();
		// The app list fills in the background. Each of up to 100 rounds sleeps 50 ms of real time
		// and runs the app's looper for 10 ms, so the wait ends after about 5 s even if the count
		// is never reached.
		for (int i = 0; i < 100 && AppRecManager.instance.getApps(AppRecType.All).size() != apps; i++) {
			Thread.sleep(50);
			host.run(10);
		}
	}

	@Test
	public void recommendedAppsListBuiltInsAndTheOnlineConfigsAppsAndOpenThem() throws Exception {
		HttpServer server = iconServer();
		try {
			// The expected 4 is the built-in entries plus the one online app, matching the list
			// count checked below.
			startWithOnlineConfig(new JSONObject().put("appsRecConfig", "<apps><app pkname=\"com.example.clock\" title=\"Clock\" location=\"icon\" iconPath=\"http://127.0.0.1:"
					+ server.getAddress().getPort() + "/clock.png\"/></apps>"), 4);
			// The downloaded icon is saved under external storage in .exampleAppsRec, named after
			// the last part of its URL.
			assertArrayEquals(icon(), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), ".exampleAppsRec/clock.png").toPath()));
		} finally {
			// Stopped in finally so the port is released even when the wait or the file check
			// fails.
			server.stop(0);
		}

		// Registers a launcher activity for the photoshow package, so the list treats it as
		// installed and opens it directly rather than sending the user to the market.
		ResolveInfo installed = new ResolveInfo();
		installed.activityInfo = new ActivityInfo();
		installed.activityInfo.packageName = "com.galreria.photoshow";
		installed.activityInfo.name = "com.galreria.photoshow.Main";
		shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.galreria.photoshow"), installed);

		// The first icon button on the main page opens the recommended-app dialog and logs the
		// share event.
		AppHost.find(host.top(), IconButton.class).get(0).performClick();
		host.run(100);
		assertTrue(logged("event share"));
		View content = dialog().getWindow().getDecorView();
		ListView list = AppHost.find(content, ListView.class).get(0);
		assertEquals(4, list.getCount());
		AppHost.text(content, "Photo Show");
		AppHost.text(content, "Clock");
		// Each of the four rows must show a bitmap, whether it came from the bundled assets or
		// from the downloaded file.
		List<ImageView> icons = AppHost.find(list, ImageView.class);
		assertEquals(4, icons.size());
		for (ImageView view : icons) {
			assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
		}

		// Row 3 is the online Clock app, which is not installed. The tap opens its market page,
		// logs appRec with the package and closes the dialog.
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertEquals(Uri.parse("market://details?id=com.example.clock"), shadowOf(host.app).getNextStartedActivity().getData());
		assertTrue(logged("event appRec {appRecVal=com.example.clock}"));
		assertFalse(dialog().isShowing());

		AppHost.find(host.top(), IconButton.class).get(0).performClick();
		host.run(100);
		list = AppHost.find(dialog().getWindow().getDecorView(), ListView.class).get(0);
		// Row 0 is the installed package, so the tap launches its Main activity instead.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("com.galreria.photoshow.Main", shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onlineAppsNeedAPackageAndAnIconAndMayReplaceTheBuiltIns() throws Exception {
		HttpServer server = iconServer();
		String icon = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// appRecDisableDef "1" drops the built-ins. Of the five entries only two remain: the
			// one without a package, the 404 icon and the truncated icon are all dropped. The
			// wallpaper entry and the clock entry survive.
			startWithOnlineConfig(new JSONObject().put("appRecDisableDef", "1").put("appsRecConfig", "<apps>"
					+ "<app title=\"No package\" iconPath=\"" + icon + "/clock.png\"/>"
					+ "<app pkname=\"com.example.missing\" iconPath=\"" + icon + "/missing.png\"/>"
					+ "<app pkname=\"com.example.broken\" iconPath=\"" + icon + "/broken.png\"/>"
					+ "<app pkname=\"com.example.rain\" type=\"wallpaper\" iconPath=\"" + icon + "/clock.png\"/>"
					+ "<app pkname=\"com.example.clock\" location=\"banner\" iconPath=\"" + icon + "/clock.png\"/>"
					+ "</apps>"), 2);
		} finally {
			server.stop(0);
		}
		assertEquals(2, AppRecManager.instance.getApps(AppRecType.All).size());
		// The clock entry is listed under AppsIcon even though its location is banner.
		assertEquals("com.example.clock", ((AppInfo) AppRecManager.instance.getApps(AppRecType.AppsIcon).get(0)).pkName);
		assertEquals(1, AppRecManager.instance.getApps(AppRecType.AppsIcon).size());
		assertEquals(1, AppRecManager.instance.getApps(AppRecType.Wallpaper).size());
		// At least one failed icon download logs errGetPic.
		assertTrue(logged("event errGetPic"));
	}

	/**
	 * Confirming the share dialog starts an activity that carries the real send intent as its
	 * EXTRA_INTENT extra, the way a chooser does.
	 */
	private Intent shareAndSend() {
		send(MessageType.SHARE_APP, 0, 0);
		assertTrue(dialog() instanceof ShareDialog);
		tap("OK");
		return shadowOf(host.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareSendsTheScreenshotAsAnImageAndRemovesOlderShots() throws Exception {
		start();
		// Creates an older screenshot in the share folder so the test can check that sharing
		// removes it.
		File shots = new File(Environment.getExternalStorageDirectory(), "eyescare/Screenshot/tmp");
		shots.mkdirs();
		File older = new File(shots, "TMPSNAPSHOT1.jpg");
		older.createNewFile();

		Intent shared = shareAndSend();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("image/*", shared.getType());
		File shot = new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(shot.exists());
		// The old file may be deleted off the main thread, so the test polls for up to 100 × 20 ms
		// = 2 s.
		for (int i = 0; i < 100 && older.exists(); i++) {
			Thread.sleep(20);
		}
		assertFalse(older.exists());
	}

	@Test
	public void withoutAScreenshotTheShareIsText() throws Exception {
		start();
		// A file where the screenshot folder would go: no shot can be saved.
		new File(Environment.getExternalStorageDirectory(), "eyescare").createNewFile();
		// A plain file already takes the folder's path, so no screenshot is saved and the share
		// falls back to a text message ending with the app's market id.
		Intent shared = shareAndSend();
		assertEquals("text/plain", shared.getType());
		assertNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galreria.eyescare"));
	}

	@Test
	public void exitStopsTheServiceFinishesAndDestroyUnbinds() {
		start();
		// Kept so the test can later prove that destroying the activity replaced the singleton.
		EyesCareServiceManager link = EyesCareServiceManager.getInstance();
		send(MessageType.CONFIRM_DIALOG, 0, 0);
		assertTrue(dialog() instanceof ConfirmDialog);
		tap("OK");
		// OK stops the service at once, but the activity only finishes after a further 200 ms of
		// looper time.
		assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
		assertFalse(host.get().isFinishing());
		host.run(200);
		assertTrue(host.get().isFinishing());

		// Destroy must unbind exactly one service connection and drop the manager instance.
		host.activity.pause().stop().destroy();
		assertEquals(1, shadowOf(host.app).getUnboundServiceConnections().size());
		assertNotSame(link, EyesCareServiceManager.getInstance());
	}

	@Test
	public void adsFillTheBannersAndTheInterstitialShowsOrRaisesTheAdPrompt() {
		start();
		// After start both banners are on the page and visible, and the interstitial has already
		// loaded.
		List<AdView> banners = AppHost.find(host.top(), AdView.class);
		assertEquals(2, banners.size());
		for (AdView banner : banners) {
			assertEquals(View.VISIBLE, banner.getVisibility());
		}
		AdManager ads = AdManager.getInstance();
		assertTrue(ads.interstitial.isReady());

		// With arg1 0 and arg2 1 the ad prompt comes up. Cancel logs adsCancel and keeps the
		// loaded interstitial for later.
		send(MessageType.SHOW_INTERSTITIAL, 0, 1);
		AppHost.text(dialog().getWindow().getDecorView(), "Watch a short ad to support the app?");
		tap("Cancel");
		assertTrue(logged("event adsCancel"));
		assertTrue(ads.interstitial.isReady());

		send(MessageType.SHOW_INTERSTITIAL, 0, 1);
		// OK shows the interstitial and uses it up, so it is no longer ready.
		tap("OK");
		assertFalse(ads.interstitial.isReady());

		// Not ready: the ad loads first, then the prompt comes up.
		ShadowDialog.reset();
		send(MessageType.SHOW_INTERSTITIAL, 0, 1);
		// The reset means this check sees only a dialog opened by this send.
		assertTrue(dialog() instanceof ActionDialog);

		// With arg1 1 and arg2 0 the interstitial still ends up not ready.
		send(MessageType.SHOW_INTERSTITIAL, 1, 0);
		assertFalse(ads.interstitial.isReady());
	}

	@Test
	public void onlineConfigIsStoredAndAnnounced() throws Exception {
		File config = File.createTempFile("online", ".json");
		Files.write(config.toPath(), "{\"appRecDisableDef\":\"1\"}".getBytes("UTF-8"));
		System.setProperty("umeng.onlineconfig", config.getPath());
		start();
		// A single start is enough for the stored parameter to be readable through
		// getConfigParams.
		assertEquals("1", MobclickAgent.getConfigParams(host.app, "appRecDisableDef"));

		List<Integer> events = new ArrayList<Integer>();
		MessageListener listener = message -> events.add(message.what);
		EventBus.getInstance().register(listener, AdapterEventType.ONLINE_CONFIG_UPDATED);
		// No looper run comes between the update and the assertion, so the event reaches the
		// listener during updateOnlineConfig itself.
		MobclickAgent.updateOnlineConfig(host.get());
		assertEquals(AdapterEventType.ONLINE_CONFIG_UPDATED, (int) events.get(0));
	}
}
