package net.youmi.android.spot;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.WeakHashMap;

/** Stand-in for the Youmi ad SDK: interstitials, shown as a plain placeholder dialog. */
public class SpotManager {
	public static final int ANIM_SIMPLE = 0;
	public static final int ANIM_ADVANCE = 1;

	private static final WeakHashMap<Context, SpotManager> INSTANCES = new WeakHashMap<Context, SpotManager>();

	private Dialog dialog;

	private SpotManager() {
	}

	/** One per application context. */
	public static synchronized SpotManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		SpotManager manager = INSTANCES.get(app);
		if (manager == null) {
			manager = new SpotManager();
			INSTANCES.put(app, manager);
		}
		return manager;
	}

	public void loadSpotAds() {
	}

	/**
	 * The type is ignored, so the dialog opens with the platform's default animation rather than
	 * the SDK's chosen one.
	 */
	public void setAnimationType(int type) {
	}

	/** Shows the placeholder dialog; its dismissal reports onSpotClosed. */
	public void showSpotAds(Context context, final SpotDialogListener listener) {
		close();
		TextView text = new TextView(context);
		text.setText("插屏广告");
		text.setGravity(Gravity.CENTER);
		int pad = (int) (48 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		final Dialog d = new Dialog(context);
		d.setContentView(text);
		d.setCanceledOnTouchOutside(true);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface di) {
				if (dialog == d) {
					dialog = null;
				}
				listener.onSpotClosed();
			}
		});
		try {
			d.show();
		} catch (RuntimeException e) {
			listener.onShowFailed();
			return;
		}
		dialog = d;
		listener.onShowSuccess();
	}

	public void onStop() {
		close();
	}

	public void onDestroy() {
		close();
	}

	private void close() {
		if (dialog != null) {
			Dialog d = dialog;
			dialog = null;
			d.dismiss();
		}
	}
}
