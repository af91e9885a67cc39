package com.umeng.update;

import android.content.Context;

/** Stand-in for the Umeng update SDK: never finds an update. */
public class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
