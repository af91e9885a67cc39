package cn.bmob.v3.listener;

import java.util.List;

/** Stand-in for the Bmob backend SDK: receives the result of a query, synchronously. */
public abstract class FindListener<T> {

	public abstract void onSuccess(List<T> objects);

	public abstract void onError(int code, String msg);
}
