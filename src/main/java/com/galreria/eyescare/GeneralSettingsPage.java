/*
 * Overlay page for general settings: a scrolling list of three toggle rows (auto start, app name,
 * reminder sound) and three link rows (help, feedback, about). Toggle states are loaded from
 * SettingsStore in the constructor, and taps arrive in onItemEvent. A toggle tap saves the value,
 * sends auto start and app name to the service manager, and reports an analytics event. It also
 * sets changed, which shows an interstitial ad and, on page event 13, posts a delayed
 * SETTINGS_CHANGED message.
 */
package com.galreria.eyescare;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galreria.framework.MessageBus;
import com.galreria.framework.OverlayPage;
import com.galreria.framework.PageController;
import com.galreria.framework.adapter.AdManager;
import com.galreria.framework.adapter.MessageId;
import com.galreria.framework.ui.ItemEventListener;
import com.galreria.framework.ui.SettingItemView;
import com.galreria.util.ResourceHelper;
import com.galreria.util.ScreenshotUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 常规设置页面
 */
public final class GeneralSettingsPage extends OverlayPage implements ItemEventListener {

	// 设置项
	private SettingItemView autoStartItem;
	private SettingItemView showNameItem;
	private SettingItemView remindSoundItem;
	/**
	 * Set by any tap on rows 1 to 3 and cleared only on page event 13. It controls both the
	 * interstitial and the SETTINGS_CHANGED message.
	 */
	private boolean changed = false;

	/**
	 * The three items are read right after super(), so they must already have been built by
	 * createBodyView(). Otherwise these calls throw.
	 */
	public GeneralSettingsPage(Context context, PageController controller) {
		super(context, controller);
		setTitle(ResourceHelper.getStringRes(R.string.title_general_settings));
		boolean autoStart = SettingsStore.getInstance().isAutoStart(getContext());
		autoStartItem.setChecked(autoStart);
		boolean showName = SettingsStore.getInstance().isAppTitleShown(getContext());
		showNameItem.setChecked(showName);
		boolean remindSound = SettingsStore.getInstance().isPlaySound(getContext());
		remindSoundItem.setChecked(remindSound);
	}

	@Override
	protected final View createBodyView() {
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		ScreenshotUtils.disableOverScroll(scrollView);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout);
		// The scroll view is attached to baseLayer here and is also returned.
		baseLayer.addView(scrollView, createBodyLayoutParams());
		addDivider(layout);
		// 项 id：1 自动启动，2 显示名称，3 提示音，4 关于，5 反馈，6 帮助
		showNameItem = addItem(layout, 2,
				ResourceHelper.getStringRes(R.string.show_app_name));
		autoStartItem = addItem(layout, 1,
				ResourceHelper.getStringRes(R.string.auto_start));
		remindSoundItem = addItem(layout, 3,
				ResourceHelper.getStringRes(R.string.remind_sound));
		// The last toggle row hides its own divider because a full-width divider view is added
		// right after it.
		remindSoundItem.hideDivider();
		addDivider(layout);
		// 帮助
		
		addItem(layout, 6, 4,
				ResourceHelper.getStringRes(R.string.help)).hideDivider();

		addDivider(layout);
		// 反馈
		addItem(layout, 5, 4,
				ResourceHelper.getStringRes(R.string.feedback)).hideDivider();

		addDivider(layout);
		// 关于我们
		
		SettingItemView aboutItem = new SettingItemView(getContext(), 4, 4,
				ResourceHelper.getStringRes(R.string.about), null);
		aboutItem.setTitleColor(ResourceHelper.getColorRes(R.color.del_data_background));
		aboutItem.hideDivider();
		aboutItem.setListener(this);

		layout.addView(aboutItem,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						ResourceHelper
								.getDimenPixels(R.dimen.list_item_height)));

		return scrollView;
	}

	/**
	 * Overload for toggle rows that passes type 1.
	 */
	private SettingItemView addItem(ViewGroup layout, int item, String text) {
		return addItem(layout, item, 1, text);
	}

	/**
	 * Creates a row with this page as its listener and adds it full width at list item height. It
	 * returns the row so callers can keep it or hide its divider.
	 */
	private SettingItemView addItem(ViewGroup layout, int item, int type, String text) {
		
		SettingItemView itemView = new SettingItemView(getContext(),
				item, type, text, null);
		itemView.setListener(this);

		layout.addView(itemView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						ResourceHelper
								.getDimenPixels(R.dimen.list_item_height)));
		return itemView;
	}

	/**
	 * A blank View of divider_thickness height that separates groups of rows.
	 */
	private void addDivider(ViewGroup layout) {
		View divider = new View(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceHelper
						.getDimenPixels(R.dimen.divider_thickness));
		layout.addView(divider, params);
	}

	/* 
	 * fire by items
	 */
	@Override
	public final void onItemEvent(int item, Object obj) {
		// Item ids match those passed to addItem: 1 to 3 are toggles with a Boolean payload, and 4
		// to 6 are links that only post a message.
		if (item == 1) {// 自动启动
			// A non-Boolean payload skips saving and analytics but still marks the page changed.
			if (obj instanceof Boolean) {
				boolean checked = (Boolean) obj;
				SettingsStore.getInstance().setAutoStart(getContext(), checked);
				EyesCareServiceManager.getInstance().sendAutoStart(checked);
				// 统计事件
				Map<String, String> map = new HashMap<>(1);
				// The state is sent as text 1 or 0; for example, unchecking gives autoStartVal =
				// "0".
				map.put("autoStartVal", String.valueOf(checked ? 1 : 0));
				MobclickAgent.onEvent(getContext(), "autoStart", map);
			}
			changed = true;
		} else if (item == 2) {// 显示名称
			if (obj instanceof Boolean) {
				boolean checked = (Boolean) obj;
				SettingsStore.getInstance().setAppTitleShown(getContext(),
						checked);
				EyesCareServiceManager.getInstance().sendTitleShown(checked);
				// 统计事件
				Map<String, String> map = new HashMap<>(1);
				map.put("showNameVal", String.valueOf(checked ? 1 : 0));
				MobclickAgent.onEvent(getContext(), "showName", map);
			}
			changed = true;
		} else if(item == 3) {//设置声音提示
            // Unlike items 1 and 2, the sound toggle is only stored and reported, and nothing is
            // sent to the service manager.
            changed = true;
            if(obj instanceof Boolean){
                boolean checked = (Boolean) obj;
                //设置是否可以播放声音提示
                SettingsStore.getInstance().setPlaySound(getContext(), checked);
                //统计事件
                Map<String, String> map = new HashMap<>(1);
                map.put("remindSoundVal", String.valueOf(checked ? 1 : 0));
                MobclickAgent.onEvent(getContext(), "remindSound", map);
            }
        } else if (item == 4) {// 关于我们
			MessageBus.getInstance().sendEmpty(MessageId.SHOW_ABOUT);

		} else if (item == 5) {// 反馈
			MessageBus.getInstance().sendEmpty(MessageId.SHOW_FEEDBACK);

		} else if (item == 6) {// 查看帮助
			MessageBus.getInstance().sendEmpty(MessageId.SHOW_HELP);

		}

		// changed stays true until page event 13. After one toggle tap, later taps on help,
		// feedback or about also reach this block.
		if (changed) {
			//点击设置界面的按钮出现插屏
			AdManager adManager = AdManager.getInstance();
			// The interstitial is reinitialized on every pass, but it is shown only when it is not
			// already showing.
			adManager.initInterstitial();//加载新的广告数据

			if(!adManager.interstitial.isShowing()){
				adManager.showInterstitial(false, false);
			}
		}
	}

	@Override
	protected final void onPageEvent(byte event) {
		super.onPageEvent(event);
		// A pending change is announced once and the flag is cleared either way, so a later event
		// 13 with no new toggle taps posts nothing.
		if (event == 13) {
			if (changed) {
				// 延迟 300ms 发送设置变更消息
				Message msg = Message.obtain();
				// Message.obtain takes a message from Android's pool, and the bus sends it after
				// the delay.
				msg.what = MessageId.SETTINGS_CHANGED;
				msg.arg1 = 0;
				msg.arg2 = 1;
				MessageBus.getInstance().sendDelayed(msg, 300L);
			}
			changed = false;
		}
	}
}
