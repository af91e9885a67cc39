package net.youmi.android.spot;

/** Stand-in for the Youmi ad SDK: told what happens to an interstitial. */
public interface SpotDialogListener {

	void onShowSuccess();

	void onShowFailed();

	void onSpotClosed();
}
