package cn.bmob.v3.listener;

/** Stand-in for the Bmob backend SDK: receives the result of a count query, synchronously. */
public abstract class CountListener {

	public abstract void onSuccess(int count);

	public abstract void onFailure(int code, String msg);
}
