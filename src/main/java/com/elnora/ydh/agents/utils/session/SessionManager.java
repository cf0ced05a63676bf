/*
 * Stores the access token in a private preferences file and hands out one shared manager per
 * application context. getInstance always reduces the context it is given to the application
 * context, so an Activity passed in is never retained.
 */
package com.elnora.ydh.agents.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session of the running application, kept in its SharedPreferences.
 */
public class SessionManager {

	private static final String PREFERENCES_NAME = "session";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	private static SessionManager instance;

	private final Context context;
	private final SharedPreferences preferences;

	private SessionManager(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * One instance per application: a new application gets a new one.
	 */
	public static synchronized SessionManager getInstance(Context context) {
		Context application = context.getApplicationContext();
		// A different application object replaces the cached instance, so the manager never reads
		// or writes through a stale context.
		if (instance == null || instance.context != application) {
			instance = new SessionManager(application);
		}
		return instance;
	}

	/**
	 * Null until a token is stored.
	 */
	public String getAccessToken() {
		return preferences.getString(KEY_ACCESS_TOKEN, null);
	}

	public void setAccessToken(String accessToken) {
		// apply updates memory at once and writes to disk in the background, so a following
		// getAccessToken already sees the new value.
		preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
	}
}
