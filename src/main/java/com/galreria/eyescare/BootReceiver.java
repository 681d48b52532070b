package com.galreria.eyescare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galreria.eyescare.service.EyesCareService;
import com.galreria.framework.SignatureChecker;

/**
 * Starts the service at the device's boot when auto start is on, behind the same signature check
 * as the app's own start.
 */
public final class BootReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		System.loadLibrary("appsecurity");
		if (SettingsStore.getInstance().isAutoStart(context)
				&& new SignatureChecker(context).isSignatureValid()) {
			context.startService(new Intent(context, EyesCareService.class));
		}
	}
}
