package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's configuration: the key and channel go to the log.
 */
public final class AnalyticsConfig {
	public static void setAppkey(String key) {
		Log.i("MobclickAgent", "appkey " + key);
	}

	public static void setChannel(String channel) {
		Log.i("MobclickAgent", "channel " + channel);
	}
}
