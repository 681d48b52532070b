/*
 * Routes messages by their what code to the matching EyesCareService handler. The service is held
 * through a weak reference so the handler does not keep it reachable, and once it has been
 * collected every message is dropped. Code 9 calls a static method, but it too runs only while the
 * service is still reachable.
 */
package com.galreria.eyescare.service;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Dispatches the service commands by message code while the service is still alive. */
final class ServiceHandler extends Handler {
	/**
	 * Untyped WeakReference, so each case casts the referent back to EyesCareService.
	 */
	private WeakReference serviceRef;
	
	public ServiceHandler(EyesCareService service) {
		serviceRef = new WeakReference(service);
	}

	@Override
	public final void handleMessage(Message msg) {
		if(serviceRef != null && serviceRef.get() != null) {
			switch(msg.what) {
				case 2:
					((EyesCareService) serviceRef.get()).handleFilterChange(msg);
					break;
				case 5:
					((EyesCareService) serviceRef.get()).handleColorFilterToggle(msg);
					break;
				case 6:
					((EyesCareService) serviceRef.get()).handleReminderToggle(msg);
					break;
				case 1:
					((EyesCareService) serviceRef.get()).handleRegisterClient(msg);
					break;
				case 8:
					((EyesCareService) serviceRef.get()).handleWorkTimeQuery(msg);
					break;
				case 3:
					((EyesCareService) serviceRef.get()).handleReminderIntervalChange(msg);
					break;
				case 4:
					((EyesCareService) serviceRef.get()).handleRestPeriodChange(msg);
					break;
				case EyesCareService.TIMER_TICK:
					((EyesCareService) serviceRef.get()).onTimerTick();
					break;
				case 9:
					EyesCareService.handleIgnoredMessage(msg);
					break;
				case 10:
					((EyesCareService) serviceRef.get()).handleLabelVisibility(msg);
					break;
				case 12:
					((EyesCareService) serviceRef.get()).refreshOverlay();
					break;
				case 11:
					((EyesCareService) serviceRef.get()).stopSelf();
					break;
			}
		}
	}
}
