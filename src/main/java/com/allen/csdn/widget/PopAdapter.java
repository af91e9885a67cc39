/*
 * Supplies the three fixed entries of a popup menu (share, collect and font), each an icon and a
 * label inflated fresh on every call. The collect entry's icon follows a boolean state that update
 * changes and getState reads back.
 */
package com.allen.csdn.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.csdn.R;

public class PopAdapter extends BaseAdapter {

	int[] icons = { R.drawable.biz_news_newspage_share_icon,
			R.drawable.biz_news_newspage_un_collect_icon,
			R.drawable.biz_news_newspage_font_icon };
	String[] lbl = { "分享", "收藏", "字体" };
	Context context;
	boolean collect;

	public PopAdapter(Context context, boolean isCollected) {
		this.context = context;
		this.collect = isCollected;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.news_action_bar_more_item, null);
		ImageView iv = (ImageView) view
				.findViewById(R.id.blog_details_more_item_iv);
		TextView tv = (TextView) view
				.findViewById(R.id.blog_details_more_item_tv);

		// Position 1 takes its icon from the collect flag, so icons[1] is never read. Positions 0
		// and 2 index icons and lbl directly, and both arrays hold exactly three entries to match
		// getCount.
		if (position == 1) {
			if (collect) {
				iv.setImageResource(R.drawable.biz_news_newspage_collect_icon);
			} else {
				iv.setImageResource(R.drawable.biz_news_newspage_un_collect_icon);
			}
		} else {
			iv.setImageResource(icons[position]);
		}
		tv.setText(lbl[position]);
		return view;
	}

	public void update(boolean isCollected) {
		collect = isCollected;
		// notifyDataSetInvalidated makes the list rebuild its rows so the collect icon shows the
		// new state.
		notifyDataSetInvalidated();
	}

	public boolean getState() {
		return collect;
	}
}
