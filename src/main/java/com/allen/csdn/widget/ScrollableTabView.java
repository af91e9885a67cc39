/*
 * A row of tabs in a horizontal scroll view. setAdapter rebuilds the tabs from a TabAdapter, and
 * setViewPage links the ViewPager. The two can be called in either order, because each tab reads
 * the pager field only when tapped. Tapping a tab moves the pager; the other direction works only
 * through selectTab, because nothing here listens to the pager, so a swipe marks a new tab only
 * when selectTab is called.
 */
package com.allen.csdn.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of the tabs a TabAdapter gives; a tap on a tab selects its page.
 */
public class ScrollableTabView extends HorizontalScrollView {

	private final LinearLayout container;
	private TabAdapter adapter;
	private ViewPager pager;

	public ScrollableTabView(Context context) {
		this(context, null);
	}

	public ScrollableTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		// The container is as wide as its tabs, so it can be wider than this view and scroll.
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(TabAdapter adapter) {
		this.adapter = adapter;
		initTabs();
	}

	/**
	 * The tabs read the pager when tapped, so they need not be built again here.
	 */
	public void setViewPage(ViewPager pager) {
		this.pager = pager;
		selectTab(pager.getCurrentItem());
	}

	private void initTabs() {
		// Old tabs are dropped first, so calling setAdapter twice does not double the row.
		container.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getSize(); i++) {
			// A final copy of i, so each click listener keeps its own position.
			final int index = i;
			View tab = adapter.getView(i);
			tab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (pager != null) {
						pager.setCurrentItem(index);
					}
				}
			});
			container.addView(tab);
		}
		// The selection is marked right away when a pager is already linked.
		if (pager != null) {
			selectTab(pager.getCurrentItem());
		}
	}

	/**
	 * Marks the tab at this position selected and scrolls it into view.
	 */
	public void selectTab(int position) {
		for (int i = 0; i < container.getChildCount(); i++) {
			container.getChildAt(i).setSelected(i == position);
		}
		// getChildAt returns null for a position out of range, so no scroll happens then.
		final View selected = container.getChildAt(position);
		if (selected != null) {
			// Posted, so it runs after layout, when getLeft and getWidth hold real sizes.
			post(new Runnable() {

				@Override
				public void run() {
					// Centres the tab. With left 400, width 100 and view width 300, it scrolls to
					// 400 - (300-100)/2 = 300. smoothScrollTo clamps values past either end.
					smoothScrollTo(selected.getLeft()
							- (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
	}
}
