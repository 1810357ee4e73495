/*
 * Writes text to the Android log at warning level under one fixed tag.
 */
package com.qualatia.gunsimulator;

import android.util.Log;

public class LogUtils {

	public static void out(String text) {
		Log.w("tag", text);
	}
}
