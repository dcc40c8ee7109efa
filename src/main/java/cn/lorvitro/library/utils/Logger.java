/*
 * Logs under one fixed tag; String.valueOf turns a null message into the text null.
 */
package cn.lorvitro.library.utils;

import android.util.Log;

public class Logger {

	private static final String TAG = "lorvitro";

	public static void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
