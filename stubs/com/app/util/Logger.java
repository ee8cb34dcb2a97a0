package com.app.util;

import android.util.Log;

/** Stand-in for the Pokkt ad SDK's logger, which no registry serves: logs through android.util.Log. */
public class Logger {

	private static final String TAG = "Logger";

	public static void e(String message) {
		Log.e(TAG, message);
	}
}
