package net.youmi.android.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the Youmi ad SDK: the offers wall, which here only says that no offers are available. */
public class OffersManager {
	private final Context context;

	private OffersManager(Context context) {
		this.context = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	/** Shows the wall with the context given to getInstance (it should be an Activity). */
	public void showOffersWall() {
		show(context);
	}

	public void showOffersWallDialog(Activity activity) {
		show(activity);
	}

	private static void show(Context context) {
		new AlertDialog.Builder(context)
				.setTitle("积分墙")
				.setMessage("这里没有可用的积分任务")
				.setPositiveButton("确定", null)
				.show();
	}
}
