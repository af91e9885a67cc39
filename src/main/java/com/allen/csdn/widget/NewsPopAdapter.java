/*
 * A fixed two-item adapter for the news detail popup. icons and lbl are parallel arrays indexed by
 * position. getItem returns null and getItemId returns 0, so click handlers must go by position
 * alone. Each getView call inflates a new row and ignores convertView, which is cheap at two rows.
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

/**
 * The popup of a news detail: share (position 0) and font size (position 1).
 */
public class NewsPopAdapter extends BaseAdapter {

	/**
	 * Must have as many entries as lbl, because getCount follows lbl and getView indexes both.
	 */
	int[] icons = { R.drawable.biz_news_newspage_share_icon,
			R.drawable.biz_news_newspage_font_icon };
	String[] lbl = { "分享", "字体" };
	Context context;

	public NewsPopAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return lbl.length;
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
		// Inflating with a null parent means the row layout's own root layout parameters are not
		// applied.
		View view = LayoutInflater.from(context).inflate(
				R.layout.news_action_bar_more_item, null);
		ImageView iv = (ImageView) view
				.findViewById(R.id.blog_details_more_item_iv);
		TextView tv = (TextView) view
				.findViewById(R.id.blog_details_more_item_tv);
		iv.setImageResource(icons[position]);
		tv.setText(lbl[position]);
		return view;
	}
}
