package com.galreria.eyescare.service;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Dispatches the service commands by message code while the service is still alive. */
final class ServiceHandler extends Handler {
	/**
	 * Held weakly so queued messages do not keep the service alive after it is destroyed.
	 */
	private WeakReference serviceRef;
	
	public ServiceHandler(EyesCareService service) {
		serviceRef = new WeakReference(service);
	}

	@Override
	public final void handleMessage(Message msg) {
		// Once the service is gone, every message is dropped. This includes code 9, which never
		// passes the service on.
		if(serviceRef != null && serviceRef.get() != null) {
			// Codes not listed here are ignored.
			switch(msg.what) {
				case 2:
					EyesCareService.access$3200((EyesCareService) serviceRef.get(), msg);
					break;
				case 5:
					EyesCareService.access$3300((EyesCareService) serviceRef.get(), msg);
					break;
				case 6:
					EyesCareService.access$3400((EyesCareService) serviceRef.get(), msg);
					break;
				case 1:
					EyesCareService.access$3500((EyesCareService) serviceRef.get(), msg);
					break;
				case 8:
					EyesCareService.access$3600((EyesCareService) serviceRef.get(), msg);
					break;
				case 3:
					EyesCareService.access$3700((EyesCareService) serviceRef.get(), msg);
					break;
				case 4:
					EyesCareService.access$3800((EyesCareService) serviceRef.get(), msg);
					break;
				case 3000:
					EyesCareService.access$4100((EyesCareService) serviceRef.get());
					break;
				case 9:
					EyesCareService.access$4200(msg);
					break;
				case 10:
					EyesCareService.access$4300((EyesCareService) serviceRef.get(), msg);
					break;
				case 12:
					EyesCareService.access$4700((EyesCareService) serviceRef.get());
					break;
				case 11:
					((EyesCareService) serviceRef.get()).stopSelf();
					break;
			}
		}
	}
}
