/*
 * Users are ordinary stored objects. Passwords are compared as given. update copies only non-null
 * fields by reflection, so it can never clear a field to null.
 */
package cn.bmob.v3;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Stand-in for the Bmob backend SDK: a user kept in memory, with sign-up, login and a current user. */
public class BmobUser extends BmobObject {
	private String username;
	private String password;
	private String email;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** Stores this user and makes it the current user, unless a field is empty or the name is taken. */
	public void signUp(Context context, SaveListener listener) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			listener.onFailure(Store.EMPTY_FIELD, "username or password is empty");
			return;
		}
		Store store = Store.of(context);
		synchronized (store) {
			if (findUser(store, username, null) != null) {
				listener.onFailure(Store.NAME_TAKEN, "username '" + username + "' already taken");
				return;
			}
			store.add(this);
			store.currentUser = this;
		}
		listener.onSuccess();
	}

	/** Makes the stored user with this username and password the current user. */
	public void login(Context context, SaveListener listener) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			listener.onFailure(Store.EMPTY_FIELD, "username or password is empty");
			return;
		}
		Store store = Store.of(context);
		synchronized (store) {
			BmobUser stored = findUser(store, username, password);
			if (stored == null) {
				listener.onFailure(Store.BAD_LOGIN, "username or password incorrect");
				return;
			}
			store.currentUser = stored;
		}
		listener.onSuccess();
	}

	public static BmobUser getCurrentUser(Context context) {
		return Store.of(context).currentUser;
	}

	public static <T> T getCurrentUser(Context context, Class<T> clazz) {
		return clazz.cast(Store.of(context).currentUser);
	}

	/** Copies every non-null field of this object, except objectId, onto the stored object with that id. */
	public void update(Context context, String objectId, UpdateListener listener) {
		Store store = Store.of(context);
		synchronized (store) {
			BmobObject stored = store.find(objectId);
			if (stored == null) {
				listener.onFailure(Store.NOT_FOUND, "no object with id " + objectId);
				return;
			}
			try {
				for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
					if (!c.isInstance(stored)) {
						continue;
					}
					for (Field f : c.getDeclaredFields()) {
						if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()
								|| f.getName().equals("objectId")) {
							continue;
						}
						f.setAccessible(true);
						Object value = f.get(this);
						if (value != null) {
							f.set(stored, value);
						}
					}
				}
			} catch (IllegalAccessException e) {
				listener.onFailure(Store.FAILED, e.toString());
				return;
			}
		}
		listener.onSuccess();
	}

	private static BmobUser findUser(Store store, String name, String password) {
		for (BmobObject o : store.objects) {
			if (o instanceof BmobUser) {
				BmobUser u = (BmobUser) o;
				if (name.equals(u.username) && (password == null || password.equals(u.password))) {
					return u;
				}
			}
		}
		return null;
	}
}
