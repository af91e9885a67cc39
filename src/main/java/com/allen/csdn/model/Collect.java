/*
 * A Bmob row for one collected blog: its title and URL and the user it belongs to. The objectId
 * and the save and delete calls come from BmobObject.
 */
package com.allen.csdn.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;

/**
 * A blog that a user collected, kept in Bmob.
 */
public class Collect extends BmobObject {

	private String title;
	private String url;
	private BmobUser user;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public BmobUser getUser() {
		return user;
	}

	public void setUser(BmobUser user) {
		this.user = user;
	}
}
