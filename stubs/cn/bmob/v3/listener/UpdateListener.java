package cn.bmob.v3.listener;

/** Stand-in for the Bmob backend SDK: told synchronously whether a update worked. */
public abstract class UpdateListener {

	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
