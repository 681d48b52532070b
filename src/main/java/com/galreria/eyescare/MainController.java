/*
 * Central page controller. It subscribes to a set of bus message types and handles each in handle
 * or handleForResult, which open pages, dialogs, sharing, the market listing, ads and
 * recommendations. It also registers for the ad-ready event so the help dialog can appear then.
 * The most recently constructed instance is kept in a static field for getInstance. Exiting goes
 * through exitApp, which stops the service and finishes the activity after a short delay.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.galreria.framework.AppEnv;
import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.PageBase;
import com.galreria.framework.PageView;
import com.galreria.framework.adapter.AdManager;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.framework.adapter.MessageType;
import com.galreria.framework.apprec.AppRecManager;
import com.galreria.framework.apprec.AppRecType;
import com.galreria.framework.apprec.RecommendDialog;
import com.galreria.framework.ui.ShareDialog;
import com.galreria.framework.ui.ShareParams;
import com.galreria.util.ResourceHelper;
import com.galreria.util.ScreenshotUtils;
import com.galreria.util.StringUtils;
import com.galreria.util.ThreadHelper;

import java.util.ArrayList;

public final class MainController extends PageBase {

    /**
     * Set by the constructor. getInstance throws until a controller has been built.
     */
    private static MainController instance;
    /**
     * Created on the first SHARE_PAGE message and reused after that, so this controller pushes the
     * share page at most once.
     */
    private SharePage sharePage;

	public MainController() {
        super();

        subscribe(MessageType.SHARE_PAGE);
        subscribe(MessageType.SETTINGS_PAGE);
        subscribe(MessageType.SHARE_APP);
        subscribe(MessageType.CONFIRM_DIALOG);
        subscribe(MessageType.HELP_DIALOG);
        subscribe(MessageType.OPEN_MARKET);
        subscribe(MessageType.SHOW_INTERSTITIAL);
        subscribe(MessageType.SHOW_RECOMMEND);

        // Ad-ready events arrive in onMessage.
        EventBus.getInstance().register(this, AdapterEventType.AD_READY);

        MainController.instance = this;
	}

    static MainController getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("sInstance is null");
        }
        return instance;
    }

    /**
     * Runs the boot task's pending task immediately if getPendingTask returned one, then posts
     * START_SPLASH to the bus 1500 ms later.
     */
    public final void startSplash() {
        MessageDispatcher bootTask = new EyesCareApp();
        bootTask.pendingTask = bootTask.getPendingTask();
        if (bootTask.pendingTask != null){
            bootTask.pendingTask.onExecute();
        }

        Message msg = Message.obtain();
        msg.what = MessageType.START_SPLASH;
        bus.sendDelayed(msg, 1500);
    }

    /**
     * Pops the top view, passing false, and unbinds the eyes-care service using this controller's
     * context.
     */
    public final void stopTracking() {
        viewManager.popView(false);
        EyesCareServiceManager.getInstance().unbindService(context);
    }

    @Override
    public final void dismiss() {
        // When the share page is on top, dismissing finishes the whole activity instead of letting
        // the base class handle it.
        if (viewManager.getTop() instanceof SharePage) {
            app.activity.finish();
        } else {
            super.dismiss();
        }
    }

    public final void exitApp() {
        EyesCareServiceManager.getInstance().sendStop();

        Runnable exit = new FinishRunnable(this);
        ThreadHelper.postDelayed(exit, 200);
    }

    /**
     * show the help dialog
     */
    private void showHelpDialog() {
        HelpDialog helpDialog = new HelpDialog(context);
        helpDialog.show();
    }

    @Override
    public final void handle(Message msg) {
        if (msg.what == MessageType.SETTINGS_PAGE) {
            // A settings page is pushed only when one is not already the current view, so repeated
            // requests do not stack pages.
            if (!(currentView() instanceof GeneralSettingsPage)) {
                GeneralSettingsPage page = new GeneralSettingsPage(context, this);
                viewManager.pushView(page);
            }
        } else if (msg.what == MessageType.SHARE_APP) {
            // capture the main page
            String screenshot = null;
            PageView mainPage = currentView();
            if (mainPage != null) {
                Bitmap bitmap = mainPage.captureBitmap();
                if (bitmap != null) {
                    screenshot = ScreenshotUtils.saveScreenshot(bitmap);
                }
            }

            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setTitle(ResourceHelper.getStringRes(R.string.app_name) + " "
                    + ResourceHelper.getStringRes(R.string.share_menu_title));

            ShareParams params = new ShareParams();
            if (StringUtils.isEmpty(screenshot)) {
                params.type = "text/plain";
            } else {
                params.type = "image/*";
            }
            params.title = ResourceHelper.getStringRes(R.string.app_name);
            String url = "https://play.google.com/store/apps/details?id=com.galreria.eyescare";
            if ("market_xm".equalsIgnoreCase("market_gp")) {
                url = "https://play.google.com/store/apps/details?id=com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_360")) {
                url = "http://zhushou.360.cn/detail/index/soft_id/3047305";
            } else if ("market_xm".equalsIgnoreCase("market_wdj")) {
                url = "http://www.wandoujia.com/apps/com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_yyb")) {
                url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_xm")) {
                url = "https://play.google.com/store/apps/details?id=com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_bd")) {
                url = "https://play.google.com/store/apps/details?id=com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_hw")) {
                url = "https://play.google.com/store/apps/details?id=com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_mz")) {
                url = "http://app.flyme.cn/apps/public/detail?package_name=com.galreria.eyescare";
            } else if ("market_xm".equalsIgnoreCase("market_lx")) {
                url = "https://play.google.com/store/apps/details?id=com.galreria.eyescare";
            }
            params.url = url;
            params.content = ResourceHelper.getStringRes(R.string.share_content);
            params.filePath = screenshot;

            // create a share intent
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(params.type);
            intent.putExtra("title", params.title);
            intent.putExtra("url", params.url);
            intent.putExtra("file_path", params.filePath);
            intent.putExtra("content", params.content);
            intent.putExtra("type", params.type);
            shareDialog.setIntent(intent);

            shareDialog.show();
        } else if (msg.what == MessageType.CONFIRM_DIALOG) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // ExitDialogListener turns the second button into a call to exitApp.
            dialog.setClickListener(new ExitDialogListener(this));
            dialog.show();
        } else if (msg.what == MessageType.HELP_DIALOG) {
            showHelpDialog();
        } else if (msg.what == MessageType.OPEN_MARKET) {
            // Opens this package's store listing through a market: URI in a new task. If no app
            // handles it, the exception is swallowed.
            try {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // do nothing
            }
        } else if (msg.what == MessageType.SHOW_INTERSTITIAL) {
            try {
                // arg1 and arg2 are flags where 1 means true. If the interstitial is ready, it is
                // shown when hasAd is set, and the exit dialog is shown otherwise. If it is not
                // ready, both flags pass to showInterstitial. Any exception is swallowed.
                boolean hasAd = msg.arg1 == 1;
                boolean uiTask = msg.arg2 == 1;
                AdManager adManager = AdManager.getInstance();
                adManager.initInterstitial();
                if (adManager.interstitial.isReady()) {
                    if (hasAd) {
                        adManager.interstitial.show();
                    } else {
                        adManager.showExitDialog();
                    }
                } else {
                    adManager.showInterstitial(hasAd, uiTask);
                }
            } catch (Exception e) {
                // ignore
            }
        } else if (msg.what == MessageType.SHOW_RECOMMEND) {
            Context context = this.context;
            ArrayList apps = AppRecManager.instance.getApps(AppRecType.AppsIcon);
            // The recommendation dialog is shown only when at least one app is returned.
            if (apps.size() > 0) {
                RecommendDialog dialog = new RecommendDialog(context);
                dialog.setItems(apps);
                dialog.show();
            }
        }
    }

    @Override
    public final Object handleForResult(Message msg) {
        // Pushes the share page on the first SHARE_PAGE message only, and always returns the base
        // class's result.
        if (msg.what == MessageType.SHARE_PAGE) {
            if (sharePage == null) {
                sharePage = new SharePage(context, this);
                viewManager.push(sharePage);
            }
        }
        return super.handleForResult(msg);
    }

    @Override
    public final void onMessage(BusMessage event) {
        super.onMessage(event);
        // The base handler has already run for every event. Only AD_READY gets extra handling
        // here.
        if (event.what == AdapterEventType.AD_READY) {
            SettingsStore settings = SettingsStore.getInstance();
            // When isGuideShown returns true for the application context, the help dialog is shown
            // and markGuideShown is called with the same context.
            if (settings.isGuideShown(AppEnv.getInstance().activity.getApplicationContext())) {
                showHelpDialog();
                settings.markGuideShown(AppEnv.getInstance().activity.getApplicationContext());
            }
        }
    }
}
