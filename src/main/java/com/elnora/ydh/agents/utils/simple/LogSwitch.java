/*
 * Debug logging under one tag, gated by a public static flag that any code can turn off.
 */
package com.elnora.ydh.agents.utils.simple;

import android.util.Log;

/**
 * The app's log line, written only while the switch is on.
 */
public class LogSwitch {

	private static final String TAG = "ydh";

	public static boolean isOpen = true;

	public static void log(String message) {
		if (isOpen) {
			Log.d(TAG, message);
		}
	}
}
