package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh list library: a ListView with a header (hint and refresh time)
 * and a "more" footer. Tapping the header or pulling down at the top refreshes; tapping the footer
 * loads more.
 */
public class XListView extends ListView {
	private static final String HINT_NORMAL = "下拉刷新";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String FOOTER_NORMAL = "查看更多";
	private static final String FOOTER_LOADING = "正在加载...";

	private TextView headerHint;
	private TextView headerTime;
	private TextView footer;
	private IXListViewRefreshListener refreshListener;
	private IXListViewLoadMore loadMoreListener;
	private boolean refreshing;
	private boolean loading;
	private boolean notRefreshAtBegin;
	private float downY = -1;
	private boolean pulled;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int pad = dp(10);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		header.setPadding(pad, pad, pad, pad);
		headerHint = new TextView(context);
		headerHint.setText(HINT_NORMAL);
		headerHint.setGravity(Gravity.CENTER);
		headerTime = new TextView(context);
		headerTime.setGravity(Gravity.CENTER);
		header.addView(headerHint);
		header.addView(headerTime);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefreshFromUser();
			}
		});
		// The header stays in view at full height in this stub, while the library keeps it hidden
		// until the list is pulled down and lets it grow with the finger.
		addHeaderView(header, null, false);

		footer = new TextView(context);
		footer.setText(FOOTER_NORMAL);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loading && loadMoreListener != null) {
					loading = true;
					footer.setText(FOOTER_LOADING);
					loadMoreListener.onLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(IXListViewRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnable(IXListViewLoadMore listener) {
		loadMoreListener = listener;
	}

	/** Shown as given on the header's second line. */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/** While true, startRefresh() does nothing; user refreshes still work. */
	public void NotRefreshAtBegin(boolean notRefresh) {
		notRefreshAtBegin = notRefresh;
	}

	public void startRefresh() {
		if (!notRefreshAtBegin) {
			startRefreshFromUser();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText(HINT_NORMAL);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText(FOOTER_NORMAL);
	}

	private void startRefreshFromUser() {
		if (!refreshing && refreshListener != null) {
			refreshing = true;
			headerHint.setText(HINT_REFRESHING);
			refreshListener.onRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Events that go to a child (the header is clickable) pass here instead of onTouchEvent.
		trackPull(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackPull(ev);
		return super.onTouchEvent(ev);
	}

	/** A pull is a move down by more than 60dp while the first row is at the top, then a lift. */
	private void trackPull(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Nothing moves during the pull here, and only the lift after a pull of over 60dp
			// starts the refresh; the library shows the header growing with the pull.
			if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > dp(60)) {
				pulled = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pulled) {
				startRefreshFromUser();
			}
			downY = -1;
			pulled = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			pulled = false;
			break;
		default:
			break;
		}
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
