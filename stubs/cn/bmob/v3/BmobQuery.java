/*
 * Filters an in-memory snapshot by reflection, with equality conditions only. The class searched
 * comes from the listener's generic type argument, and is BmobObject when that cannot be read.
 * Only findObjects checks the network; count answers even offline, with skip and limit ignored.
 */
package cn.bmob.v3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Bmob backend SDK: finds stored objects whose fields equal the given values. */
public class BmobQuery<T> {
	private final List<String> fields = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();
	private int limit = -1;
	private int skip;

	/** Adds a condition; a BmobObject value matches by objectId, any other value by equals. */
	public void addWhereEqualTo(String field, Object value) {
		fields.add(field);
		values.add(value);
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}

	/**
	 * Answers the matching objects of the listener's type argument, in save order, skip then limit
	 * applied; without a network, an error, as the backend does.
	 */
	@SuppressWarnings("unchecked")
	public void findObjects(Context context, FindListener<T> listener) {
		NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (net == null || !net.isConnected()) {
			listener.onError(Store.FAILED, "network unavailable");
			return;
		}
		List<T> result = new ArrayList<T>();
		int skipped = 0;
		for (BmobObject o : matching(context, typeOf(listener))) {
			if (skipped < skip) {
				skipped++;
			} else if (limit < 0 || result.size() < limit) {
				result.add((T) o);
			}
		}
		listener.onSuccess(result);
	}

	/** Answers how many objects of that class match (skip and limit are not applied). */
	public void count(Context context, Class<T> clazz, CountListener listener) {
		listener.onSuccess(matching(context, clazz).size());
	}

	private List<BmobObject> matching(Context context, Class<?> clazz) {
		List<BmobObject> result = new ArrayList<BmobObject>();
		for (BmobObject o : Store.of(context).snapshot()) {
			if (clazz.isInstance(o) && matches(o)) {
				result.add(o);
			}
		}
		return result;
	}

	private boolean matches(BmobObject o) {
		for (int i = 0; i < fields.size(); i++) {
			Field f = findField(o.getClass(), fields.get(i));
			if (f == null) {
				return false;
			}
			Object actual;
			try {
				f.setAccessible(true);
				actual = f.get(o);
			} catch (IllegalAccessException e) {
				return false;
			}
			Object wanted = values.get(i);
			if (wanted instanceof BmobObject) {
				String id = ((BmobObject) wanted).getObjectId();
				if (!(actual instanceof BmobObject) || id == null
						|| !id.equals(((BmobObject) actual).getObjectId())) {
					return false;
				}
			} else if (wanted == null ? actual != null : !wanted.equals(actual)) {
				return false;
			}
		}
		return true;
	}

	private static Field findField(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** The class in `new FindListener<X>() {...}`; BmobObject when it cannot be read. */
	private static Class<?> typeOf(FindListener<?> listener) {
		Type t = listener.getClass().getGenericSuperclass();
		if (t instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
			if (arg instanceof ParameterizedType) {
				arg = ((ParameterizedType) arg).getRawType();
			}
			if (arg instanceof Class) {
				return (Class<?>) arg;
			}
		}
		return BmobObject.class;
	}
}
