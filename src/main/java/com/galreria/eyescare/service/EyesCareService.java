package com.galreria.eyescare.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;

import com.galreria.eyescare.EyesCareActivity;
import com.galreria.eyescare.R;
import com.galreria.eyescare.SettingsStore;
import com.galreria.util.AppConfig;
import com.galreria.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Background service that drives the eye-care timer.
 *
 * The timer states run in a cycle:
 *
 *  [ResetState] --> [BreakCountdownState] --> [RestCountdownState] --> [SoundAlertState]
 *     ^                                                                    |
 *     |                                                                    v
 *     +--------------------------------------------------------------------
 */
public class EyesCareService extends Service implements ActionListener {

	private static final int FOREGROUND_NOTIFICATION_ID = 1000;
	/**
	 * Message code for the minute tick, not a delay; scheduleTick posts it 60 seconds ahead and
	 * onDestroy removes it.
	 */
	static final int TIMER_TICK = 3000;
	/**
	 * Message code of the work-time broadcast; arg1 carries whole minutes of work time.
	 */
	private static final int WORK_TIME_BROADCAST = 7;

	ServiceHandler handler;
	SoundPool soundPool;
	/* Overlay controller managing the screen tint and the countdown display. */
	OverlayController overlayController;

	/**
	 * Holds the client Messengers; broadcastMessage drops entries whose send throws
	 * DeadObjectException, and onUnbind empties the list.
	 */
	ArrayList replyMessengers = new ArrayList();

	/* Uptime timestamp of the last tick (or of startup). */
	long lastTickMillis = -1;
	/* Accumulated screen-on working time since the last timer reset. */
	long workElapsedMillis = 0;
	/* Reminder interval in minutes, loaded lazily from the settings. */
	long breakIntervalMinutes = 0;
	/**
	 * Screen-on time since the last break prompt or reset, compared in whole minutes against
	 * breakIntervalMinutes.
	 */
	long breakElapsedMillis = 0;

	/* Rest period in minutes, loaded lazily from the settings or set by a client. */
	int restMinutes = 0;
	/* Seconds by which the break prompt overran; subtracted once from the next rest countdown. */
	int pendingRestSeconds = 0;
	/* Whether the last rest countdown actually ran; gates the end-of-rest sound. */
	boolean breakEnabled = true;

	StateMachine stateMachine = new StateMachine(this);

	/**
	 * Maps the keys passed to playSound to SoundPool sample ids.
	 */
	HashMap soundIds = new HashMap();

	/**
	 * Wall-clock time of the last screen-off; it stays 0 until the first one, so a screen-on
	 * before any screen-off counts as a very long gap.
	 */
	long lastScreenOffMillis;

	@Override
	public void onCreate() {
		super.onCreate();

		// Lazy creating IPC channel
		initMessenger();

		// The receiver is kept in a field so onDestroy can unregister it.
		if (screenReceiver == null)
			screenReceiver = new ScreenStateReceiver(this);
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			// Watch the screen going off and on.
			getApplicationContext().registerReceiver(screenReceiver, filter);
		} catch (Exception e) {
		}

		initSoundPool();

		/*
		 * Foreground notification that opens the activity.
		 */
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				getApplicationContext());
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		mBuilder.setContentTitle(getResources().getString(R.string.app_name));
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(16);
		mBuilder.setOngoing(true);

		Intent notificationIntent = new Intent(this, EyesCareActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		mBuilder.setContentIntent(pendingIntent);
		Notification notification = mBuilder.getNotification();

		// Run as a foreground service.
		try {
			// The same notification is also posted under the same id, so onDestroy cancels that id
			// after stopForeground.
			startForeground(FOREGROUND_NOTIFICATION_ID, notification);

			NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifyMgr.notify(FOREGROUND_NOTIFICATION_ID, notification);

		} catch (Exception e) {
		}
    }

	/**
	 * Creates the handler and messenger once. Both onCreate and onBind call this, so either may
	 * run first.
	 */
	private void initMessenger() {
		if (messenger == null) {
			handler = new ServiceHandler(this);
			messenger = new Messenger(handler);
		}	
	}

	/**
	 * Lazily creates the sound pool and loads the alert sounds:
	 * key 1 is played when the break prompt starts,
	 * key 3 after the rest countdown.
	 */
	private void initSoundPool() {
		if (soundPool == null) {
			// Three simultaneous streams; both keys load the same raw resource as separate
			// samples.
			soundPool = new SoundPool(1 + 2, AudioManager.STREAM_MUSIC, 0);
			int id = soundPool
					.load(getApplicationContext(), R.raw.eyescare_ding, 0);
			soundIds.put(1, id);
			id = soundPool.load(getApplicationContext(), R.raw.eyescare_ding,
					0);
			soundIds.put(3, id);
		}
	}

	/**
	 * Shows the overlay if needed and starts the timer cycle.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		boolean colorFilterOn = SettingsStore.getInstance()
				.isColorFilterOn(getApplicationContext());
		boolean reminderEnabled = SettingsStore.getInstance().isReminderOn(
				getApplicationContext());
		if (colorFilterOn || reminderEnabled) {
			if (overlayController == null) {
				overlayController = new OverlayController(getApplicationContext());
				overlayController.clickListener = this;
			}

			// Show the overlay when the colour filter or the reminder is on.
			overlayController.show();
		}

		initSoundPool();

		// Only the first start sets the tick baseline, so later start commands keep the
		// accumulated time.
		if (lastTickMillis <= -1) {
			lastTickMillis = SystemClock.uptimeMillis();
		}

		// The chain is built once per service instance, so repeated start commands do not restart
		// a running cycle.
		if (!stateMachine.started) {
			stateMachine.buildChain();
			stateMachine.current.start();
			stateMachine.started = true;
		}

		// Each start command pushes the next minute tick a full minute out.
		scheduleTick(true);
		// Restart the service automatically when killed by the system.
		return START_STICKY;
	}

	/**
	 * Restarts the timer cycle when the overlay reports an action.
	 */
	@Override
	public final void onAction() {
		stateMachine.reset();
	}


	private Messenger messenger;

	public IBinder onBind(Intent intent) {
		initMessenger();
		return messenger.getBinder();
	}

	public boolean onUnbind(Intent intent) {
		// After an unbind, every client must register again to get broadcasts.
		replyMessengers.clear();
		return super.onUnbind(intent);
	}

	ScreenStateReceiver screenReceiver;
	public void onDestroy() {
		if (screenReceiver != null) {
			try {
				getApplicationContext().unregisterReceiver(screenReceiver);
			} catch (Exception e) {
			}
			screenReceiver = null;
		}

		if (overlayController != null) {
			overlayController.hide();
			overlayController = null;
		}

		// Drops only the pending minute tick; countdown runnables that the states posted on this
		// handler are not removed here.
		handler.removeMessages(TIMER_TICK);
		soundPool.release();

		try {
			stopForeground(true);
			NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifyMgr.cancel(FOREGROUND_NOTIFICATION_ID);

		} catch (Exception e) {
		}

		super.onDestroy();
	}

	/**
	 * arg1 (the color) and arg2 (the opacity) go to the overlay unchanged. The message is ignored
	 * when no overlay exists.
	 */
	final void handleFilterChange(Message message) {
		if (overlayController != null) {
			overlayController.applyFilter(message.arg1, message.arg2);
		}
	}

	/**
	 * arg1 == 0 turns the filter on and creates the overlay if needed; any other value turns it
	 * off.
	 */
	final void handleColorFilterToggle(Message message) {
		if (message.arg1 == 0) {
			if (overlayController == null) {
				overlayController = new OverlayController(getApplicationContext());
				overlayController.clickListener = this;
			}
			overlayController.show();
		} else if (overlayController != null) {
			// Keep the overlay while the reminder still needs it.
			if (!SettingsStore.getInstance().isReminderOn(getApplicationContext())) {
				overlayController.hide();
				overlayController = null;
			} else {
				overlayController.refresh();
			}
		}
	}

	/**
	 * arg1 == 0 turns the reminder on. Turning it off also restarts the state cycle, which ends a
	 * running countdown.
	 */
	final void handleReminderToggle(Message message) {
		if (message.arg1 == 0) {
			if (overlayController == null) {
				overlayController = new OverlayController(getApplicationContext());
				overlayController.clickListener = this;
			}
			overlayController.show();
		} else {
			// Keep the overlay while the colour filter still needs it.
			if (overlayController != null) {
				if (!SettingsStore.getInstance().isColorFilterOn(getApplicationContext())) {
					overlayController.hide();
					overlayController = null;
				}
			}
			stateMachine.reset();
		}
	}

	/**
	 * A message without replyTo is ignored. Registering the same Messenger twice adds a second
	 * entry.
	 */
	final void handleRegisterClient(Message message) {
		if (message.replyTo != null) {
			replyMessengers.add(message.replyTo);
		}
	}

	/**
	 * The reply goes through broadcastMessage, so every registered client receives it. arg1 is
	 * whole minutes, e.g. 150000 ms gives 2.
	 */
	final void handleWorkTimeQuery(Message message) {
		Message reply = Message.obtain(message);
		reply.arg1 = (int) (workElapsedMillis / 60000L);
		broadcastMessage(reply);
	}

	/**
	 * Values <= 0 leave the interval unchanged. If the elapsed time already meets the new
	 * interval, it is clamped to one minute below it, so lowering the interval does not prompt at
	 * once. For example, 25 elapsed minutes with a new interval of 20 become 19.
	 */
	final void handleReminderIntervalChange(Message message) {
		loadBreakInterval();
		int minutes = message.arg1;
		boolean changed = true;
		if (minutes <= 0) {
			changed = false;
		} else {
			breakIntervalMinutes = minutes;
		}
		if (changed) {
			// Keep the elapsed time just below the new interval.
			if (breakElapsedMillis / 60000L >= breakIntervalMinutes) {
				breakElapsedMillis = (breakIntervalMinutes - 1L) * 60000L;
			}
			triggerBreakIfDue();
		}
	}

	/**
	 * Values <= 0 are ignored and the previous rest period is kept.
	 */
	final void handleRestPeriodChange(Message message) {
		int minutes = message.arg1;
		if (minutes > 0) {
			restMinutes = minutes;
		}
	}

	/**
	 * Loads the reminder interval from the settings if it is not set yet.
	 */
    final void loadBreakInterval() {
		// Zero means not loaded yet; a stored value <= 0 is read again on every call.
		if (breakIntervalMinutes <= 0) {
			breakIntervalMinutes = SettingsStore.getInstance().getReminderInterval(getApplicationContext());
		}
	}

	/**
	 * Moves from the reset state to the break prompt once the reminder is on
	 * and the reminder interval has elapsed.
	 */
	final void triggerBreakIfDue() {
		loadBreakInterval();
		if (SettingsStore.getInstance().isReminderOn(
				getApplicationContext())) {
			long breakMinutes = breakElapsedMillis / (60 * 1000);
			// Only an unpaused ResetState advances, so ticks during a running prompt or rest
			// change no state.
			if ((breakMinutes >= breakIntervalMinutes)
					&& (stateMachine.current instanceof ResetState)
					&& !stateMachine.current.isPaused()) {
				// advance to next in sequence (e.g. reset -> break notification)
				stateMachine.current.advance();
			}
		}
	}

	/**
	 * Reset all work/break timers to zero and broadcast the new state.
	 */
    final void resetWorkTimer() {
		// Also moves lastTickMillis, so the next tick adds only the time after the reset.
		resetBreakElapsed();
		workElapsedMillis = 0;
		lastTickMillis = SystemClock.uptimeMillis();
		broadcastWorkTime();
	}

	/**
	 * Reset only the break countdown timer.
	 */
    final void resetBreakElapsed() {
		breakElapsedMillis = 0;
		// Also drops any overrun carried over from the break prompt.
		pendingRestSeconds = 0;
	}

	/*
	 * (re)schedule the minute-interval tick task.
	 */
    final void scheduleTick(boolean reset) {
		// reset=true replaces any pending tick with one a full minute away. false keeps a pending
		// tick so its timing is preserved.
		if (reset) {
			handler.removeMessages(TIMER_TICK);
			handler.sendEmptyMessageDelayed(TIMER_TICK, 60 * 1000);
		} else {
			if (!handler.hasMessages(TIMER_TICK)) {
				handler.sendEmptyMessageDelayed(TIMER_TICK, 60 * 1000);
			}
		}
	}

	/**
	 * Minute tick: adds the elapsed time to the work and break counters.
	 */
	final void onTimerTick() {
		// Rest period and interval are loaded here, on the first tick, unless a client has already
		// set them.
		if (restMinutes <= 0) {
			restMinutes = SettingsStore.getInstance().getRestInterval(getApplicationContext());
		}
		loadBreakInterval();
		long now = SystemClock.uptimeMillis();
		// uptimeMillis does not advance during deep sleep, so time asleep is not added to work
		// time.
		long elapsed = Math.abs(lastTickMillis - now);
		workElapsedMillis += elapsed;
		breakElapsedMillis = elapsed + breakElapsedMillis;
		lastTickMillis = now;
		triggerBreakIfDue();
		if (overlayController != null) {
			overlayController.refresh();
		}
		broadcastWorkTime();
		// Rescheduling from now keeps ticks about a minute apart.
		scheduleTick(true);
	}

	/**
	 * Sends a message to every registered client; dead clients are dropped.
	 */
    final void broadcastMessage(Message message) {
		// Iterates over a copy so that dead entries can be removed from the real list during the
		// loop. Other exceptions are swallowed and the entry is kept. Each client gets its own
		// copy, as a message can be queued only once.
		ArrayList clones = (ArrayList)replyMessengers.clone();
		for (Iterator iter = clones.iterator(); iter.hasNext();) {
			Messenger client = (Messenger) iter.next();
			try {
				client.send(Message.obtain(message));
			} catch (DeadObjectException e) {
				replyMessengers.remove(client);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Broadcast the current work time to bound listeners.
	 */
	final void broadcastWorkTime() {
		Message message = Message.obtain();
		message.what = WORK_TIME_BROADCAST;
		// Truncated to whole minutes, e.g. 119999 ms gives 1.
		message.arg1 = (int) (workElapsedMillis / (60 * 1000));
		broadcastMessage(message);
	}

	static void handleIgnoredMessage(Message message) {
	}

	final void handleLabelVisibility(Message message) {
		// arg1 == 0 shows the label; any other value hides it.
		boolean visible = message.arg1 == 0;
		if (overlayController != null) {
			overlayController.setVisible(visible);
		}
	}

	final void refreshOverlay() {
		if (overlayController != null) {
			overlayController.refresh();
		}
	}

	/**
	 * Shows the full-screen countdown overlay with the given text,
	 * or removes it when the text is empty.
	 */
	final void showCountdownOverlay(String text) {
		if (overlayController != null) {
			OverlayController overlay = overlayController;
			if (StringUtils.isEmpty(text)) {
				overlay.hideTip();
			} else {
				// Without a prompt view no countdown window is added, and any existing one is
				// removed.
				if (overlay.overlayView == null) {
					overlay.hideTip();
				} else {
					// Window parameters are built once and reused: full screen, translucent,
					// phone-type window.
					if (overlay.layoutParams == null) {
						overlay.layoutParams = new WindowManager.LayoutParams();
						overlay.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
						overlay.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
						overlay.layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
						overlay.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
						overlay.layoutParams.format = PixelFormat.TRANSLUCENT;
						overlay.layoutParams.token = null;
						overlay.layoutParams.windowAnimations = 0;
						if (AppConfig.isLegacyDevice(overlay.context)) {
							AppConfig.applyLayoutParamsFlags(overlay.layoutParams);
						}
					}
					if (overlay.countdownView == null) {
						overlay.countdownView = ViewFactory.createTipView(overlay.context);
						overlay.countdownView.setClickListener(overlay.clickListener);
					}
					View view = overlay.countdownView.getView();
					// The view is added only when it has no parent, so repeated calls just update
					// the text. A failed addView is ignored and the text is still set.
					if (view.getParent() == null) {
						try {
							((WindowManager) overlay.context.getSystemService(Context.WINDOW_SERVICE)).addView(view, overlay.layoutParams);
						} catch (Exception e) {
						}
					}
				}
				if (overlay.countdownView != null) {
					overlay.countdownView.setText(text);
				}
			}
		}
	}

	/**
	 * Sets the text of the break prompt.
	 */
	final void setPromptText(String text) {
		if (overlayController != null) {
			OverlayController overlay = overlayController;
			if (overlay.overlayView != null) {
				overlay.overlayView.setText(text);
			}
		}
	}

	/**
	 * Plays the sound loaded under the given key if sounds are enabled.
	 */
	final void playSound(int key) {
		// Unknown keys play nothing. The sound setting is read on every call.
		Integer soundId = (Integer) soundIds.get(key);
		if (soundId != null) {
			if (SettingsStore.getInstance().isPlaySound(getApplicationContext())) {
				soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
			}
		}
	}

	/**
	 * Formats seconds as "mm:ss"; returns null for negative values.
	 */
	static String formatTime(int seconds) {
		// For example, 75 gives "01:15" and 600 gives "10:00". Minutes are not capped, so 6000
		// gives "100:00".
		String result;
		if (seconds < 0) {
			result = null;
		} else {
			int minutes = seconds / 60;
			String minuteText = String.valueOf(minutes);
			String minutePart = minutes < 10 ? "0" + minuteText : minuteText;
			int remainder = seconds % 60;
			String secondText = String.valueOf(remainder);
			String secondPart = remainder < 10 ? "0" + secondText : secondText;
			result = minutePart + ":" + secondPart;
		}
		return result;
	}
}
