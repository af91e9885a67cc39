package com.fortysevendeg.swipelistview;

/** Stand-in for the swipe list library: told about row taps and rows opening or closing. */
public class BaseSwipeListViewListener {

	public void onClickFrontView(int position) {
	}

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}
}
