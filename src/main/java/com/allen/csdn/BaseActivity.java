/*
 * Every screen that extends this reports its resume and pause to MobclickAgent, after the
 * platform's own call.
 */
package com.allen.csdn;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports each screen's time to the analytics, as MainActivity does.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
