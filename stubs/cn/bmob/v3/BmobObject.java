/*
 * Keeps objects only in process memory, per application, and save succeeds even offline, unlike
 * the server-backed SDK.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;

/** Stand-in for the Bmob backend SDK: an object kept in memory for the application. */
public class BmobObject {
	private String objectId;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/** Stores this object under a new objectId. */
	public void save(Context context, SaveListener listener) {
		Store.of(context).add(this);
		if (listener != null) {
			listener.onSuccess();
		}
	}

	/** Removes the stored object with that id. */
	public void delete(Context context, String objectId, DeleteListener listener) {
		Store store = Store.of(context);
		boolean removed;
		synchronized (store) {
			BmobObject stored = store.find(objectId);
			removed = stored != null && store.objects.remove(stored);
		}
		if (listener != null) {
			if (removed) {
				listener.onSuccess();
			} else {
				listener.onFailure(Store.NOT_FOUND, "no object with id " + objectId);
			}
		}
	}
}
