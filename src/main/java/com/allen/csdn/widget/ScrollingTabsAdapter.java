/*
 * Builds one Button tab per title string for a scrolling tab strip, reporting the title count as
 * its size.
 */
package com.allen.csdn.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.allen.csdn.R;

import java.util.List;

public class ScrollingTabsAdapter extends TabAdapter {

	private final Activity activity;
	private List<String> titles;

	public ScrollingTabsAdapter(final Activity act, List<String> titles) {
		this.activity = act;
		this.titles = titles;
	}

	@Override
	public View getView(final int position) {
		// The tabs layout's root must be a Button for this cast; a position past the list yields a
		// blank tab.
		final Button tab = (Button) activity.getLayoutInflater().inflate(R.layout.tabs, null);
		if (position < titles.size()) {
			tab.setText(titles.get(position));
		}
		return tab;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public int getSize() {
		return titles.size();
	}
}
