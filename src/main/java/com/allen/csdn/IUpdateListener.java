/*
 * The callback that ClientFactory.getClients picks out of the registered clients when a collect
 * changes.
 */
package com.allen.csdn;

import com.allen.csdn.model.Collect;

/**
 * Told by BlogDetailActivity of a blog collected (isAdd) or uncollected.
 */
public interface IUpdateListener {
	void onUpdate(Collect collect, boolean isAdd);
}
