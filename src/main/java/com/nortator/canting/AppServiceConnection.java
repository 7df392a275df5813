/*
 * Service connection tied to ShanZhaiApplication whose two callbacks each write one info log line;
 * the IBinder passed on connect is not stored.
 */
package com.nortator.canting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class AppServiceConnection implements ServiceConnection {
	final ShanZhaiApplication application;

	AppServiceConnection(ShanZhaiApplication application) {
		this.application = application;
	}

	@Override
	public final void onServiceConnected(
			final ComponentName componentName, final IBinder iBinder) {
		Log.i("Me2DroidApplication",
				"Me2DroidApplication.conn.new ServiceConnection() {...}.onServiceConnected()");
	}

	@Override
	public final void onServiceDisconnected(
			final ComponentName componentName) {
		Log.i("Me2DroidApplication",
				"Me2DroidApplication.enclosing_method()");
	}
}
