package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the analytics SDK: events and the session calls go to the log. The online
 * parameters come from a JSON object in the file named by the system property
 * "umeng.onlineconfig" (no property: no update); they are stored in the app's preferences and
 * read back by getConfigParams.
 */
public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener listener;

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.i(TAG, "event " + event + " " + values);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause");
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "kill");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}

	public static void updateOnlineConfig(Context context) {
		String path = System.getProperty("umeng.onlineconfig");
		if (path == null) {
			return;
		}
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
			android.content.SharedPreferences.Editor editor = context.getSharedPreferences(TAG, 0).edit();
			for (Iterator<String> keys = data.keys(); keys.hasNext();) {
				String key = keys.next();
				editor.putString(key, data.getString(key));
			}
			editor.commit();
			if (listener != null) {
				listener.onDataReceived(data);
			}
		} catch (Exception e) {
			Log.w(TAG, "online config not read", e);
		}
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(TAG, 0).getString(key, null);
	}
}
