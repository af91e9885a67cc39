/*
 * Every read and write goes to one private preferences file named by Consts.PRE_CSDN_APP.
 */
package com.allen.csdn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.allen.csdn.data.Consts;

public class PreferenceUtil {

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(Consts.PRE_CSDN_APP, Context.MODE_PRIVATE);
	}

	public static int readInt(Context context, String key) {
		// A missing key reads as 0.
		return get(context).getInt(key, 0);
	}

	public static String readString(Context context, String key, String defaultValue) {
		return get(context).getString(key, defaultValue);
	}

	/**
	 * commit writes synchronously and its boolean result is dropped, so a failed write goes
	 * unnoticed here.
	 */
	public static void write(Context context, String key, int value) {
		get(context).edit().putInt(key, value).commit();
	}

	public static void write(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}
}
