/*
 * Static helpers for the version name, the network check, the last-refresh time kept per blog type
 * in preferences, and the loading dialog.
 */
package com.allen.csdn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allen.csdn.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

	/**
	 * The key gets the type appended, so each type keeps its own time, for example
	 * "refresh_time_3" for type 3.
	 */
	static final String KEY_REFRESH_TIME = "refresh_time_";

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty string, not null, when the package cannot be found, so callers can join it
			// into text directly.
			return "";
		}
	}

	public static boolean isDeviceOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null and the check gives false.
		return info != null && info.isConnected();
	}

	/**
	 * Keeps now as the time of the last refresh of this type.
	 */
	public static void setRefreashTime(Context context, int type) {
		// Minute precision, for example "2024-05-01 09:30" in shape. The fixed locale keeps the
		// digits the same whatever the device language.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
		PreferenceUtil.write(context, KEY_REFRESH_TIME + type, time);
	}

	/**
	 * The time of the last refresh of this type, as the list header shows it.
	 */
	public static String getRefreashTime(Context context, int type) {
		// Shows the default text until setRefreashTime has run once for this type.
		return PreferenceUtil.readString(context, KEY_REFRESH_TIME + type, "从未刷新");
	}

	/**
	 * Shows the loading dialog and returns it.
	 */
	public static Dialog showCustomDialog(Activity activity) {
		// The caller owns the returned dialog and must dismiss it when loading ends.
		Dialog dialog = new Dialog(activity, R.style.loading);
		dialog.setContentView(R.layout.loading);
		dialog.show();
		return dialog;
	}
}
