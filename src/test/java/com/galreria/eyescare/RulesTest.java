/*
 * Unit-level tests of rules the screens and the service rely on: the gauge's level text per work
 * minute, how EdgeLayout shares height between bands, the tint colour for a colour index and
 * opacity, the timed window's state around midnight, and which key events a page consumes.
 * Schedule checks set start and end times relative to the current minute and retry if the minute
 * changes during the call.
 */
package com.galreria.eyescare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.galreria.eyescare.service.CareState;
import com.galreria.framework.AppHost;
import com.galreria.framework.ui.EdgeLayout;
import com.galreria.framework.ui.EdgeLayoutParams;
import com.galreria.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Rules the app rests on: the gauge's levels, the tint's colours, the timer window and the back
 * key.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@After
	public void backNavigationOn() {
		// The flag is a static field, so it is reset after each test to keep later tests
		// navigating back normally.
		AppConfig.backNavigationEnabled = true;
	}

	@Test
	public void gaugeLevelsFollowTheWorkMinutes() {
		SettingsStore.markGuideShown(RuntimeEnvironment.getApplication());
		AppHost host = AppHost.start();
		OpacityIndicatorView gauge = AppHost.find(host.top(), OpacityIndicatorView.class).get(0);
		// Bands by minute: up to 20 is fresh, 21 to 30 is coming up, 31 to 45 is tired, and 46 and
		// above is rest. A negative value such as -5 shows as 0 and counts as fresh.
		int[] minutes = { -5, 20, 21, 30, 31, 45, 46 };
		String[] levels = { "Your eyes are fresh", "Your eyes are fresh", "A break is coming up", "A break is coming up",
				"Your eyes are getting tired", "Your eyes are getting tired", "Time to rest your eyes" };
		for (int i = 0; i < minutes.length; i++) {
			gauge.setValue(minutes[i]);
			AppHost.text(gauge, String.valueOf(Math.max(0, minutes[i])));
			AppHost.text(gauge, levels[i]);
		}
	}

	@Test
	public void edgeLayoutsMiddleBandTakesTheSpaceATopBandGivesUp() {
		EdgeLayout layout = new EdgeLayout(RuntimeEnvironment.getApplication());
		View top = new View(layout.getContext());
		// The 50 px top band is taken first and the -1 band in the middle gets the rest: 1000 − 50
		// = 950. Once the top band is GONE, the middle band gets all 1000.
		EdgeLayoutParams topParams = new EdgeLayoutParams(50);
		topParams.gravity = EdgeLayoutParams.TOP;
		layout.addView(top, topParams);
		View middle = new View(layout.getContext());
		EdgeLayoutParams middleParams = new EdgeLayoutParams(-1);
		middleParams.gravity = EdgeLayoutParams.CENTER;
		layout.addView(middle, middleParams);
		int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
		layout.measure(exactly, exactly);
		assertEquals(950, middle.getMeasuredHeight());
		top.setVisibility(View.GONE);
		layout.measure(exactly, exactly);
		assertEquals(1000, middle.getMeasuredHeight());
	}

	@Test
	public void tintRunsFromTheStartColoursAtNoOpacityToTheEndColoursAtFull() {
		// Opacity 0 gives the start colours with alpha 0, and opacity 80 gives alpha 180 with the
		// end colours. Colour index 7 gives the same colour as index 0.
		assertEquals(Color.argb(0, 200, 180, 60), ColorGenerator.getColor(0, 0));
		assertEquals(Color.argb(180, 10, 10, 0), ColorGenerator.getColor(0, 80));
		assertEquals(Color.argb(180, 90, 60, 0), ColorGenerator.getColor(3, 80));
		assertEquals(ColorGenerator.getColor(0, 40), ColorGenerator.getColor(7, 40));
	}

	private static int now() {
		Calendar calendar = Calendar.getInstance();
		// Minutes since midnight, so 13:05 gives 785.
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}

	/** The schedule for this window; again if a minute turned meanwhile. */
	private static CareState window(int start, int end) {
		// If the minute turns between the reads, the offsets would be measured from two different
		// times, so the loop tries again until one pass sees a single minute.
		while (true) {
			int now = now();
			SettingsStore.setCustomStartTime(RuntimeEnvironment.getApplication(), now + start);
			// 1440 is passed through as is, without the offset, as the end of the day.
			SettingsStore.setCustomEndTime(RuntimeEnvironment.getApplication(), end == 1440 ? 1440 : now + end);
			CareState state = EyesCareServiceManager.getScheduleState(RuntimeEnvironment.getApplication());
			if (now == now()) {
				return state;
			}
		}
	}

	@Test
	public void timerWindowRunsToMidnightWhenItEndsBeforeItStarts() {
		// With the custom time still off, the schedule reports enabled.
		assertTrue(EyesCareServiceManager.getScheduleState(RuntimeEnvironment.getApplication()).enabled);
		SettingsStore.setCustomTime(RuntimeEnvironment.getApplication(), true);
		TimeZone zone = AppHost.atNoon();
		try {
			// Start 2 minutes ago and end 5 minutes ago: the end comes before the start, so the
			// window runs to midnight and timeLeft is 1440 − now, within 1.
			CareState wrapped = window(-2, -5);
			assertTrue(wrapped.enabled);
			assertEquals(1440 - now(), wrapped.timeLeft, 1);
			// Start in 3 minutes and end 5 minutes ago: not yet active, with timeBefore 3.
			CareState ahead = window(3, -5);
			assertFalse(ahead.enabled);
			assertEquals(3, ahead.timeBefore);
		} finally {
			// Puts back the zone that atNoon returned, so later tests use the previous default
			// zone.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void onlyTheBackKeysReleaseNavigatesAndNotWhenBackNavigationIsOff() {
		SettingsStore.markGuideShown(RuntimeEnvironment.getApplication());
		AppHost host = AppHost.start();
		View page = host.top();
		// A back key press and a menu key release are not consumed. With back navigation off, a
		// back release is consumed but does not finish the activity.
		assertFalse(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		AppConfig.backNavigationEnabled = false;
		assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertFalse(host.get().isFinishing());
	}
}
