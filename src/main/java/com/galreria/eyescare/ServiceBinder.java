/*
 * Service connection that passes connect and disconnect events to static handlers on the service
 * manager. It supplies the manager it was built with and, on connect, the binder.
 */
package com.galreria.eyescare;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceBinder implements ServiceConnection {
    final EyesCareServiceManager manager;

    ServiceBinder(EyesCareServiceManager manager)
    {
      this.manager = manager;
    }

    @Override
	public final void onServiceDisconnected(ComponentName name)
    {
      EyesCareServiceManager.handleServiceDisconnected(this.manager);
    }

    @Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
    {
      EyesCareServiceManager.handleServiceConnected(this.manager, binder);
    }
}
