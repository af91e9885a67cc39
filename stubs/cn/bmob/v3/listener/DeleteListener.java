package cn.bmob.v3.listener;

/** Stand-in for the Bmob backend SDK: told synchronously whether a delete worked. */
public abstract class DeleteListener {

	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
