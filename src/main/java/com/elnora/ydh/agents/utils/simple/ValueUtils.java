/*
 * Offers a null-tolerant integer comparison and JSON parsing through one Gson instance that is
 * reused across calls.
 */
package com.elnora.ydh.agents.utils.simple;

import com.google.gson.Gson;

public class ValueUtils {

	private static final Gson gson = new Gson();

	/**
	 * A null value is not the same as any number.
	 */
	public static boolean isSameValue(Integer value, int expected) {
		// The null check must come first, because comparing a null Integer with an int would unbox
		// it and throw.
		return value != null && value == expected;
	}

	/**
	 * Null for a null or empty text.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
