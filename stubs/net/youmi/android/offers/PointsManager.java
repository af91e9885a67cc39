package net.youmi.android.offers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/** Stand-in for the Youmi ad SDK: the offers-wall points balance of the application, in memory. */
public class PointsManager {
	private static final WeakHashMap<Context, PointsManager> INSTANCES = new WeakHashMap<Context, PointsManager>();

	/**
	 * The balance starts at 0 on every launch and is lost when the process ends, unlike the SDK,
	 * which keeps it across launches.
	 */
	private int points;
	private final List<PointsChangeNotify> notifies = new ArrayList<PointsChangeNotify>();

	private PointsManager() {
	}

	/** One per application context. */
	public static synchronized PointsManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		PointsManager manager = INSTANCES.get(app);
		if (manager == null) {
			manager = new PointsManager();
			INSTANCES.put(app, manager);
		}
		return manager;
	}

	public int queryPoints() {
		return points;
	}

	public void awardPoints(int amount) {
		points += amount;
		changed();
	}

	/** Subtracts the amount when the balance is enough. */
	public boolean spendPoints(int amount) {
		if (amount > points) {
			return false;
		}
		points -= amount;
		changed();
		return true;
	}

	public void registerNotify(PointsChangeNotify notify) {
		if (notify != null && !notifies.contains(notify)) {
			notifies.add(notify);
		}
	}

	public void unRegisterNotify(PointsChangeNotify notify) {
		notifies.remove(notify);
	}

	private void changed() {
		for (PointsChangeNotify n : new ArrayList<PointsChangeNotify>(notifies)) {
			n.onPointBalanceChange(points);
		}
	}
}
