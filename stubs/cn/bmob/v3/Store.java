/*
 * Keeps one Store per application context, held by weak keys. Ids come from one process-wide
 * counter, so they never repeat across stores.
 */
package cn.bmob.v3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/** Stand-in for the Bmob backend: the objects and the current user of one application, in memory. */
final class Store {
	private static final WeakHashMap<Context, Store> STORES = new WeakHashMap<Context, Store>();
	private static long lastId;

	/** Error codes this stand-in reports (its own numbering). */
	static final int EMPTY_FIELD = 1;
	static final int NAME_TAKEN = 2;
	static final int BAD_LOGIN = 3;
	static final int NOT_FOUND = 4;
	static final int FAILED = 5;

	final List<BmobObject> objects = new ArrayList<BmobObject>();
	BmobUser currentUser;

	static synchronized Store of(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		Store store = STORES.get(app);
		if (store == null) {
			store = new Store();
			STORES.put(app, store);
		}
		return store;
	}

	static synchronized String newId() {
		lastId++;
		return "obj" + lastId;
	}

	/** Gives the object a new id and keeps it. */
	synchronized void add(BmobObject object) {
		object.setObjectId(newId());
		objects.add(object);
	}

	synchronized BmobObject find(String objectId) {
		for (BmobObject o : objects) {
			if (objectId != null && objectId.equals(o.getObjectId())) {
				return o;
			}
		}
		return null;
	}

	synchronized List<BmobObject> snapshot() {
		return new ArrayList<BmobObject>(objects);
	}
}
