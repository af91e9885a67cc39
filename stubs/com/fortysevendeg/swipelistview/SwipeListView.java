package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe list library: each row holds a "back" view under a "front" view. A swipe
 * left opens a row (its front slides left until only offsetLeft px of it show); a tap on the front
 * is reported as onClickFrontView. Positions are adapter positions.
 */
public class SwipeListView extends ListView {
	private BaseSwipeListViewListener listener;
	private float offsetLeft;
	private final List<Integer> opened = new ArrayList<Integer>();
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	/** How many px of an open row's front stay visible. */
	public void setOffsetLeft(float px) {
		offsetLeft = px;
	}

	/** Slides each open row back; the listener hears onClosed once its slide has ended. */
	public void closeOpenedItems() {
		for (final Integer position : new ArrayList<Integer>(opened)) {
			opened.remove(position);
			Runnable closed = new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onClosed(position, true);
					}
				}
			};
			View front = front(position);
			if (front != null) {
				front.animate().translationX(0).setDuration(200).withEndAction(closed);
			} else {
				post(closed);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Events whose ACTION_DOWN a row's child took pass here; a swipe or a front tap is taken from
		// that child (it gets ACTION_CANCEL, so e.g. the back button under the front does not click).
		boolean taken = track(ev);
		return super.onInterceptTouchEvent(ev) || taken;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		track(ev);
		return super.onTouchEvent(ev);
	}

	/** Returns true when the event is part of a left swipe or ends a front tap. */
	private boolean track(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			int p = pointToPosition((int) downX, (int) downY);
			downPosition = p == INVALID_POSITION ? p : p - getHeaderViewsCount();
			return false;
		}
		if (action == MotionEvent.ACTION_CANCEL || downPosition < 0) {
			downPosition = INVALID_POSITION;
			return false;
		}
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		float density = getResources().getDisplayMetrics().density;
		boolean swipe = dx < -40 * density && Math.abs(dx) > Math.abs(dy);
		if (action != MotionEvent.ACTION_UP) {
			return swipe;
		}
		int position = downPosition;
		downPosition = INVALID_POSITION;
		if (swipe) {
			open(position);
			return true;
		}
		float slop = 10 * density;
		if (Math.abs(dx) < slop && Math.abs(dy) < slop && onFront(position, ev.getX(), ev.getY())) {
			if (listener != null) {
				listener.onClickFrontView(position);
			}
			return true;
		}
		return false;
	}

	private void open(int position) {
		View row = row(position);
		View front = front(position);
		if (row != null && front != null) {
			// The front jumps to its open place only when the finger lifts in this stub, while the
			// library's front follows the finger during the swipe and animates the rest of the
			// way.
			front.setTranslationX(-Math.max(0, row.getWidth() - offsetLeft));
		}
		if (!opened.contains(position)) {
			opened.add(position);
		}
		if (listener != null) {
			// toRight is always false because only a left swipe opens a row here, while the
			// library can be set to open rows by swiping right or both ways.
			listener.onOpened(position, false);
		}
	}

	/** Whether the point (in list coordinates) lies on the visible front of the row, e.g. not on its back button. */
	private boolean onFront(int position, float x, float y) {
		View front = front(position);
		if (front == null) {
			return true;
		}
		float left = 0;
		float top = 0;
		for (View v = front; v != this; v = (View) v.getParent()) {
			left += v.getLeft() + v.getTranslationX();
			top += v.getTop() + v.getTranslationY();
			if (!(v.getParent() instanceof View)) {
				return true;
			}
		}
		return x >= left && x < left + front.getWidth() && y >= top && y < top + front.getHeight();
	}

	private View row(int position) {
		return getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
	}

	private View front(int position) {
		View row = row(position);
		// The front is found through the id named front, unlike the library, which takes the front
		// and back view ids from its XML attributes; this stub ignores attrs.
		int id = getResources().getIdentifier("front", "id", getContext().getPackageName());
		return row == null || id == 0 ? null : row.findViewById(id);
	}
}
