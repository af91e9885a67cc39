package cn.bmob.v3.listener;

/** Stand-in for the Bmob backend SDK: told synchronously whether a save, sign-up or login worked. */
public abstract class SaveListener {

	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
