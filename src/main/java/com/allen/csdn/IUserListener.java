/*
 * The callback looked up through ClientFactory. AccountActivity calls it only after Bmob reports
 * success, always with state true.
 */
package com.allen.csdn;

import cn.bmob.v3.BmobUser;

/**
 * Told by AccountActivity of a registration or a login.
 */
public interface IUserListener {
	void onRegist(Boolean state, BmobUser user);

	void onLogin(Boolean state, BmobUser user);
}
