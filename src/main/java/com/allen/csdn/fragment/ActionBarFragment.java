/*
 * Base fragment that wraps a subclass layout in a shared frame with a title and two image buttons,
 * and reports page start and end to the analytics agent. onCreateView inflates the frame, and the
 * subclass layout into its content area; onActivityCreated then looks up the bar views. The
 * setActionBar methods therefore work only after onActivityCreated has run.
 */
package com.allen.csdn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.csdn.R;
import com.umeng.analytics.MobclickAgent;

public abstract class ActionBarFragment extends Fragment {
	View v;
	private TextView tv_title;
	private ImageView iv_left;
	private ImageView iv_right;
	int mScreenWidth;
	FrameLayout content;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the frame's root takes no layout parameters from a
		// container.
		v = inflater.inflate(R.layout.base_layout, null);
		content = (FrameLayout) v.findViewById(R.id.base_content);
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		// A subclass that returns 0 gets an empty content frame.
		if (getLayoutId() != 0) {
			inflater.inflate(getLayoutId(), content, true);
		}

		return v;
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initActionBar();
		// Activity-based duration tracking is turned off, leaving the onPageStart and onPageEnd
		// calls below as the only page timing.
		MobclickAgent.openActivityDurationTrack(false);
	}

	protected abstract int getLayoutId ();

	@Override
	public void onResume () {
		super.onResume();
		// Pages are named by the runtime class's simple name, so each subclass is tracked
		// separately.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause () {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	private void initActionBar () {
		iv_left = (ImageView) v.findViewById(R.id.action_bar_left);
		tv_title = (TextView) v.findViewById(R.id.action_bar_title);
		iv_right = (ImageView) v.findViewById(R.id.action_bar_right);
	}

	protected void setActionBarTitle (String title) {
		tv_title.setText(title);
	}

	protected void setActionBarLeft (int drawable) {
		iv_left.setImageResource(drawable);
	}

	protected void setActionBarLeftListener (View.OnClickListener listener) {
		iv_left.setOnClickListener(listener);
	}

	protected void setActionBarRight (int drawable) {
		iv_right.setImageResource(drawable);
	}

	protected void setActionBarRightListener (View.OnClickListener listener) {
		iv_right.setOnClickListener(listener);
	}

	/**
	 * Searches only this fragment's inflated view, so it returns null before onCreateView has run.
	 */
	protected View findViewById (int id) {
		return v.findViewById(id);
	}
}
