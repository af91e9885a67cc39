package net.youmi.android.offers;

/** Stand-in for the Youmi ad SDK: told the new balance each time the points change. */
public interface PointsChangeNotify {

	void onPointBalanceChange(int balance);
}
