/*
 * Defines what a tab strip needs: a tab count, each tab's view, and each tab's item.
 */
package com.allen.csdn.widget;

import android.view.View;

public abstract class TabAdapter {

	/**
	 * 获得每个标签项的视图
	 */
	public abstract View getView(int position);
	
	/**
	 * 获得每个条目
	 */
	public abstract Object getItem(int position);
	
	/**
	 * 获取列表的size
	 */
	public abstract int getSize();
}
