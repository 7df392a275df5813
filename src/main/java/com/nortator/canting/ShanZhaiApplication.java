/*
 * Application object that creates one AppServiceConnection, passing itself to it.
 */
package com.nortator.canting;

import android.app.Application;

/**
 * 应用程序类(清单中的 application)
 */
public class ShanZhaiApplication extends Application {
	final AppServiceConnection conn = new AppServiceConnection(this);
}
