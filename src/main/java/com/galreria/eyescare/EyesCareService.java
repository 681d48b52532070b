/*
 * Runs as a sticky background service that measures screen usage, enforces a usage limit and rest
 * reminders through a state cycle, and drives an on-screen overlay. Clients bind through a
 * Messenger wrapping EventHandler, and the static methods receive the service plus a Message and
 * change its shared fields, such as the usage counters, the limit, the interval and the overlay. A
 * delayed message queued by scheduleCheck leads to onTick, which adds elapsed uptime to both usage
 * counters, checks the limit, refreshes the overlay and broadcasts whole minutes to registered
 * reply messengers. Screen-off records a wall-clock time; on screen-on, an absence of at least the
 * interval resets usage and restarts the cycle.
 */
package com.galreria.eyescare;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.WindowManager;

import com.galreria.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

// ============================================================
// 后台服务：管理所有计时与提醒逻辑
// ============================================================
public class EyesCareService extends Service implements ServiceCallbacks {

    /**
     * Created together with handler by initMessenger at most once, so onCreate and onBind can both
     * call it without replacing the binder clients already hold.
     */
    private Messenger messenger;
    private EventHandler handler;
    private ScreenStateReceiver screenReceiver;
    /**
     * Reply messengers added by registerClient; broadcastToClients drops any that throws
     * DeadObjectException, and onUnbind clears them all, so clients must register again after
     * rebinding. Registering the same replyTo twice keeps two entries.
     */
    ArrayList replyClients = new ArrayList();

    // --- 子服务依赖 ---
    OverlayManager overlay;
    SoundPool soundPool;

    // --- 使用时间统计 ---
    long lastScreenOnTime; // 熄屏时记录的 System.currentTimeMillis()

    // 使用时间
    long lastTickTime = -1L; // SystemClock.uptimeMillis() 基准
    /**
     * Both this and sessionMillis grow by the same amount in onTick; resetUsage clears both, while
     * resetSession clears only sessionMillis, which is the value compared with the limit.
     */
    long accumulatedMillis = 0;           // 总累计使用时间

    /**
     * A value of 0 or less means no limit is loaded yet, so loadLimit reads the stored value.
     */
    long limitMinutes = 0;
    long sessionMillis = 0;

    /**
     * Loaded lazily in onTick; while it is still 0, onScreenOn treats any absence as long enough
     * to reset usage.
     */
    int intervalMinutes = 0;
    int reminderCount = 0;

    boolean enabled = true;

    /**
     * Initialised and entered only once, guarded by its started flag in onStartCommand.
     */
    StateCycle cycle = new StateCycle(this, (byte) 0);
    // 提示音编号 -> SoundPool 中的声音 id
    HashMap hitsounds = new HashMap<>();

    // ==========================================================
    // 生命周期
    // ==========================================================
    @Override
    public void onCreate() {
        super.onCreate();
        initMessenger();

        // The receiver is created once; a failed registration is swallowed, so the service still
        // runs but gets no screen events.
        if (screenReceiver == null)
            screenReceiver = new ScreenStateReceiver(this, (byte) 0);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            getApplicationContext().registerReceiver(screenReceiver, filter);
        } catch (Exception ignored) {
        }
        initSounds();

    }

    private void initMessenger() {
        if (messenger == null) {
            handler = new EventHandler(this);
            messenger = new Messenger(handler);
        }
    }

    private void initSounds() {
        if (soundPool == null) {

            // At most three streams play at once on the music stream; hitsounds maps keys 1 and 3
            // to load ids, and playSound ignores any other key.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            hitsounds.put(1, soundPool.load(getApplicationContext(), R.raw.hit1, 0));
            hitsounds.put(3, soundPool.load(getApplicationContext(), R.raw.hit1, 0));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        SettingsStore.getInstance();
        boolean isLocked = SettingsStore.isFilterEnabled(getApplicationContext());
        SettingsStore.getInstance();
        boolean on = SettingsStore.isLimitEnabled(getApplicationContext());
        // The overlay is needed when either the filter or the limit is enabled; it gets a
        // back-reference to this service.
        boolean needOverlay = isLocked || on;
        if (needOverlay) {
            if (overlay == null) {
                overlay = new OverlayManager(getApplicationContext());
                overlay.eyescareService = this;
            }
            overlay.show();
        }
        initSounds();
        // A value of -1 marks a missing baseline, so later start commands keep the existing one
        // and no elapsed time is lost.
        if (lastTickTime <= -1L) {
            lastTickTime = SystemClock.uptimeMillis();
        }

        // 首次启动时进入初始状态
        if (!cycle.started) {
            cycle.initState();
            cycle.state.enter();
            cycle.started = true;
        }
        // 恢复定时
        scheduleCheck ( true );
        // The pending check has just been replaced by one a full minute out; START_STICKY asks the
        // system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        initMessenger();
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        replyClients.clear();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (screenReceiver != null) {
            try {
                getApplicationContext().unregisterReceiver(screenReceiver);
            } catch (Exception ignored) {
            }
            screenReceiver = null;
        }
        if (overlay != null) {
            overlay.destroy();
            overlay = null;
        }
        // Drops the pending minute check so no tick runs after teardown.
        handler.removeMessages(3000);
        soundPool.release();
        super.onDestroy();
    }

    // ==========================================================
    //  业务逻辑
    // ==========================================================

    @Override
    public final void restartCycle() {
        cycle.restart();
    }

    /**
     * Passes arg1 and arg2 to the overlay unchanged; the message has no effect when no overlay
     * exists.
     */
    static void applyFilterParams(EyesCareService service, Message message) {
        if (service.overlay != null) {
            int arg1 = message.arg1;
            int arg2 = message.arg2;
            service.overlay.setFilterParams(arg1, arg2);
        }
    }

    /**
     * An arg1 of 0 creates or shows the overlay; any other value destroys it when the stored limit
     * setting reads off, otherwise it refreshes it.
     */
    static void onLimitSettingChanged(EyesCareService service, Message message) {
        if (message.arg1 == 0) {
            if (service.overlay == null) {
                service.overlay = new OverlayManager(service.getApplicationContext());
                service.overlay.eyescareService = service;
            }
            service.overlay.show();
        } else if (service.overlay != null) {
            SettingsStore.getInstance();
            if (!SettingsStore.isLimitEnabled(service.getApplicationContext())) {
                service.overlay.destroy();
                service.overlay = null;
            } else {
                service.overlay.refresh();
            }
        }
    }

    /**
     * Like onLimitSettingChanged, but the non-zero branch also restarts the cycle, even when no
     * overlay exists.
     */
    static void onFilterSettingChanged(EyesCareService service, Message message) {
        if (message.arg1 == 0) {
            if (service.overlay == null) {
                service.overlay = new OverlayManager(service.getApplicationContext());
                service.overlay.eyescareService = service;
            }
            service.overlay.show();
        } else {
            if (service.overlay != null) {
                SettingsStore.getInstance();
                if (!SettingsStore.isFilterEnabled(service.getApplicationContext())) {
                    service.overlay.destroy();
                    service.overlay = null;
                }
            }
            service.cycle.restart();
        }
    }

    /**
     * A message without replyTo is ignored.
     */
    static void registerClient(EyesCareService service, Message message) {
        if (message.replyTo != null) {
            service.replyClients.add(message.replyTo);
        }
    }

    /**
     * Message.obtain(message) copies the request, so the reply keeps its what; arg1 becomes whole
     * minutes, truncated, e.g. 150000 ms gives 2.
     */
    static void replyUsage(EyesCareService service, Message message) {
        Message reply = Message.obtain(message);
        reply.arg1 = (int) (service.accumulatedMillis / 60000L);
        service.broadcastToClients(reply);
    }

    /**
     * Loads the stored limit if none is set yet, then a positive arg1 overrides it; zero or
     * negative leaves the limit unchanged and skips the check.
     */
    static void updateLimit(EyesCareService service, Message message) {
        service.loadLimit();
        int minutes = message.arg1;
        boolean changed = true;
        if (minutes <= 0) {
            changed = false;
        } else {
            service.limitMinutes = minutes;
        }
        if (changed) {
            // 新上限不超过当前连续使用时间时，留出一分钟再触发
            if (service.sessionMillis / 60000L >= service.limitMinutes) {
                // Example: with the limit at 30 and the session at 45 minutes, the session becomes
                // 29 minutes, so checkLimit does not fire now and a later tick reaching 30 does.
                service.sessionMillis = (service.limitMinutes - 1L) * 60000L;
            }
            service.checkLimit();
        }
    }

    /**
     * Zero or negative minutes are ignored.
     */
    static void updateInterval(EyesCareService service, Message message) {
        int minutes = message.arg1;
        if (minutes > 0) {
            service.intervalMinutes = minutes;
        }
    }

    /**
     * Reads the store only while the limit is not positive, so a value from updateLimit sticks; a
     * stored 0 is read again on every call.
     */
    final void loadLimit() {
        if (limitMinutes <= 0) {
            SettingsStore.getInstance();
            limitMinutes = SettingsStore.getLimitMinutes(getApplicationContext());
        }
    }
    /**
     * Calls onLimitReached only when the limit is enabled, the whole session minutes reach the
     * limit, the current state is a ReminderState, and that state is not resting.
     */
    final void checkLimit() {
        loadLimit();
        SettingsStore.getInstance();
        if ((SettingsStore.isLimitEnabled(getApplicationContext()))
                && (sessionMillis / 60000 >= limitMinutes)
                && (cycle.state instanceof ReminderState)
                && (!cycle.state.isResting())) {
            cycle.state.onLimitReached();
        }
    }

    // 重置使用时间
    final void resetUsage() {
        // 重置session时间
        resetSession();

        // 重置usedMillis
        accumulatedMillis = 0;
        // A new baseline makes the next tick count from now instead of from the old tick; clients
        // then receive 0 minutes.
        lastTickTime = SystemClock.uptimeMillis();
        sendUsageUpdate();
    }

    final void resetSession() {
        // 重置session时间
        sessionMillis = 0;
        reminderCount = 0;
    }

    /**
     * Forced calls replace any pending check; unforced ones queue only when none is pending, so
     * screen-on does not push an existing tick later.
     */
    final void scheduleCheck(boolean force) {
        if (force) {
            handler.removeMessages(3000);
            handler.sendEmptyMessageDelayed(3000, 60000L);
        } else {
            if (!handler.hasMessages(3000))
                handler.sendEmptyMessageDelayed(3000, 60000L);
        }
    }

    // 每分钟一次：累计使用时间并检查上限
    static void onTick(EyesCareService service) {
        if (service.intervalMinutes <= 0) {
            SettingsStore.getInstance();
            service.intervalMinutes = SettingsStore.getIntervalMinutes(service.getApplicationContext());
        }
        service.loadLimit();
        long now = SystemClock.uptimeMillis();
        // Uptime does not advance during deep sleep, so sleep is not counted; abs keeps the value
        // non-negative. Example: a baseline of 1,000,000 and a now of 1,060,000 add 60,000 ms to
        // both counters.
        long elapsed = Math.abs(service.lastTickTime - now);
        service.accumulatedMillis += elapsed;
        service.sessionMillis = elapsed + service.sessionMillis;
        service.lastTickTime = now;
        // The limit is checked after the counters change, then the overlay and clients are
        // updated, and the forced reschedule puts the next check one minute after this one.
        service.checkLimit();
        if (service.overlay != null) {
            service.overlay.refresh();
        }
        service.sendUsageUpdate();
        service.scheduleCheck(true);
    }

    final void broadcastToClients(Message msg) {
        // This iterates a copy because a dead client is removed from the list inside the loop.
        // Each client gets its own copy, as a message can be queued only once.
        for (Messenger client : (ArrayList<Messenger>) replyClients.clone()) {
            // Failures other than a dead object are ignored and the client is kept.
            try {
                client.send(Message.obtain(msg));
            } catch (DeadObjectException e) {
                replyClients.remove(client);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Usage updates go out with what 7 and arg1 as whole accumulated minutes.
     */
    final void sendUsageUpdate() {
        Message msg = Message.obtain();
        msg.what = 7;
        msg.arg1 = (int) (accumulatedMillis / 60000);
        broadcastToClients(msg);
    }

    static void ignoreMessage(Message message) {
        int arg1 = message.arg1;
    }

    /**
     * An arg1 of 0 means visible; any other value hides the overlay.
     */
    static void setOverlayVisible(EyesCareService service, Message message) {
        boolean visible = message.arg1 == 0;
        if (service.overlay != null) {
            service.overlay.setVisible(visible);
        }
    }

    // 亮屏：离开时间达到休息间隔则重置使用时间
    static void onScreenOn(EyesCareService service) {
        boolean reset;
        // Uses wall-clock time, so sleep counts as absence. Example: off at 10:00 and on at 10:25
        // with a 20-minute interval gives 25 ≥ 20, so usage is reset.
        if ((int) (Math.abs(System.currentTimeMillis() - service.lastScreenOnTime) / 60000L) >= service.intervalMinutes) {
            service.resetUsage();
            reset = true;
        } else {
            reset = false;
        }
        service.sendUsageUpdate();
        StateCycle cycle = service.cycle;
        // After a reset the whole cycle restarts; otherwise the current state handles the
        // screen-on itself.
        if (reset) {
            cycle.restart();
        } else if (cycle.state != null) {
            cycle.state.onScreenOn();
        }
        service.scheduleCheck(false);
    }

    static void onScreenOff(EyesCareService service) {
        // Stores the wall-clock time of screen-off for onScreenOn; the pending tick stays queued.
        service.lastScreenOnTime = System.currentTimeMillis();
        StateCycle cycle = service.cycle;
        if (cycle.state != null) {
            cycle.state.onScreenOff();
        }
    }

    static void refreshOverlay(EyesCareService service) {
        if (service.overlay != null) {
            service.overlay.refresh();
        }
    }

    /**
     * Empty text hides the progress view. Otherwise it is shown only when a mask view exists; the
     * layout params are built once and reused, the view is added only while it has no parent, and
     * addView failures are swallowed.
     */
    static void showProgress(EyesCareService service, String text) {
        if (service.overlay != null) {
            OverlayManager overlay = service.overlay;
            if (StringUtil.isEmpty(text)) {
                overlay.hideProgress();
            } else {
                if (overlay.maskView == null) {
                    overlay.hideProgress();
                } else {
                    if (overlay.progressParams == null) {
                        // 全屏、半透明的系统悬浮窗
                        overlay.progressParams = new WindowManager.LayoutParams();
                        overlay.progressParams.width = -1;
                        overlay.progressParams.height = -1;
                        overlay.progressParams.flags |= 0x100;
                        overlay.progressParams.type = 2002;
                        overlay.progressParams.format = -3;
                        overlay.progressParams.token = null;
                        overlay.progressParams.windowAnimations = 0;
                    }
                    if (overlay.progressView == null) {
                        overlay.progressView = new ProgressView(overlay, overlay.context);
                    }
                    if (overlay.progressView.getParent() == null) {
                        try {
                            ((WindowManager) overlay.context.getSystemService("window")).addView(overlay.progressView, overlay.progressParams);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // This also runs when the mask is missing, so an existing progress view still gets
                // the text after being hidden.
                if (overlay.progressView != null) {
                    overlay.progressView.setText(text);
                }
            }
        }
    }

    /**
     * The text is dropped when there is no overlay or mask view.
     */
    static void updateMaskText(EyesCareService service, String text) {
        if (service.overlay != null) {
            OverlayManager overlay = service.overlay;
            if (overlay.maskView != null) {
                overlay.maskView.setText(text);
            }
        }
    }

    static void playSound(EyesCareService service, int sound) {
        Integer soundId = (Integer) service.hitsounds.get(sound);
        if (soundId != null) {
            SettingsStore.getInstance();
            if (SettingsStore.isSoundEnabled(service.getApplicationContext())) {
                // Plays at full left and right volume with priority 0, no loop and normal rate.
                service.soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
            }
        }
    }

    // 秒数格式化为 mm:ss，负数返回 null
    static String formatTime(int seconds) {
        String text;
        if (seconds < 0) {
            text = null;
        } else {
            // Minutes are not capped: 65 gives "01:05", 600 gives "10:00" and 6000 gives "100:00".
            int minutes = seconds / 60;
            String minuteText = String.valueOf(minutes);
            String mm = minutes < 10 ? "0" + minuteText : minuteText;
            int rest = seconds % 60;
            String secondText = String.valueOf(rest);
            String ss = rest < 10 ? "0" + secondText : secondText;
            text = mm + ":" + ss;
        }
        return text;
    }

}
