/*
 * Empty static hooks here, unlike Umeng, whose onResume and onPause time user sessions.
 */
package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK: records nothing. */
public class MobclickAgent {

	private MobclickAgent() {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
