/*
 * Stand-in for the UMeng share SDK, which no registry here serves: only what this app calls.
 */
package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Keeps the share SDK's settings in the app's SharedPreferences.
 */
public class ConfigUtils {

	public static final String PREFERENCES_NAME = "umeng_socialize";
	public static final String KEY_SHARE_BOARD_CONFIG = "share_board_config";

	public static void saveShareBoardConfig(Context context, String config) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_SHARE_BOARD_CONFIG, config).apply();
	}
}
