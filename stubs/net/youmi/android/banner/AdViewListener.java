package net.youmi.android.banner;

/** Stand-in for the Youmi ad SDK: told what happens to a banner. */
public interface AdViewListener {

	void onReceivedAd(AdView adView);

	void onSwitchedAd(AdView adView);

	void onFailedToReceivedAd(AdView adView);
}
