/*
 * Keeps one app-wide map from blog type to a flag for whether that type's automatic refresh is
 * still due. All types start as due when the process starts.
 */
package com.allen.csdn;

import android.app.Application;

import com.allen.csdn.data.Consts;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, per blog type, whether that category still owes its one automatic refresh.
 */
public class App extends Application {

	private final Map<Integer, Boolean> load = new HashMap<Integer, Boolean>();

	@Override
	public void onCreate() {
		super.onCreate();
		// The range is inclusive, so every type from TYPE_MOBILE through TYPE_CLOUD gets an entry.
		// get() on a type outside that range returns null.
		for (int type = Consts.TYPE_MOBILE; type <= Consts.TYPE_CLOUD; type++) {
			load.put(type, true);
		}
	}

	/**
	 * This returns the live map, not a copy, so a change through it is seen by every screen.
	 */
	public Map<Integer, Boolean> getLoad() {
		return load;
	}

	public void putLoad(int type, boolean value) {
		load.put(type, value);
	}
}
