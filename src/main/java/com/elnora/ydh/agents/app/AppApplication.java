/*
 * Keeps a static reference to the application object, set in onCreate, so getInstance returns null
 * until the host has created it.
 */
package com.elnora.ydh.agents.app;

import android.app.Application;

/**
 * The application the host creates from the manifest. getInstance() hands the running instance to
 * code that has no Context of its own, such as ApiUrls.
 */
public class AppApplication extends Application {

	private static AppApplication instance;

	public static AppApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
