/*
 * Renders an article as a sequence of Entity parts. Each part is shown as an image row (type 1), a
 * text row of adjustable size (type 2) or a text row of fixed size 20 (type 0). The constructor
 * first drops parts with empty content, then parses the starting font size; setTextSize later
 * changes the type 2 size and redraws. Each type has its own layout, with a holder stored in the
 * row tag. The view type count lets the list recycle a row only into a row of the same type, so
 * the tag casts match.
 */
package com.allen.csdn.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.csdn.R;
import com.allen.csdn.model.Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewsEntityAdapter extends BaseAdapter {

	Set<Integer> types = new HashSet<Integer>();
	Context context;
	List<Entity> entitys;
	float textSize;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public NewsEntityAdapter(Context context, List<Entity> entitys, String fontSize) {
		this.context = context;
		this.entitys = entitys;
		filterEntity();
		// Float.parseFloat throws NumberFormatException on a non-numeric string and
		// NullPointerException on null, so fontSize must be a number such as "16".
		textSize = Float.parseFloat(fontSize);

		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration
					.createDefault(context);
			imageLoader.init(configuration);
		}

		options = new DisplayImageOptions.Builder().cacheInMemory()
				.showStubImage(R.drawable.images)
				.showImageForEmptyUri(R.drawable.images)
				.showImageOnFail(R.drawable.images).cacheInMemory()
				.cacheOnDisc().displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	/** 剔除内容为空的条目 */
	void filterEntity() {
		Iterator<Entity> it = entitys.iterator();
		while (it.hasNext()) {
			// Removes through the iterator, which edits the caller's list in place; null and empty
			// content both count as empty.
			if (TextUtils.isEmpty(it.next().getContent())) {
				it.remove();
			}
		}
	}

	@Override
	public int getCount() {
		return entitys.size();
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
	public boolean isEnabled(int position) {
		// 所有的text都不可以被点击，只有image是可以被点击
		return entitys.get(position).getType() == 1;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the three types 0, 1 and 2 returned by getItemViewType; every Entity type must
		// fall in that range.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return entitys.get(position).getType();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		if (convertView == null) {

			switch (type) {

			case 1:// 图片
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_item_img, null);
				ImageViewHolder ivh = new ImageViewHolder();
				ivh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(ivh);
				break;

			case 2:// 可调字体
			case 0:// 大号字体
				convertView = LayoutInflater.from(context).inflate(
						R.layout.news_item_text, null);
				TextViewHoder tvh = new TextViewHoder();
				tvh.tv = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(tvh);
				break;
			default:
				break;
			}
		}

		Entity entity = entitys.get(position);
		switch (type) {
		case 1:
			ImageViewHolder ivh = (ImageViewHolder) convertView.getTag();
			imageLoader.displayImage(entity.getContent(), ivh.iv, options);
			break;

		case 2:
			TextViewHoder tvh = (TextViewHoder) convertView.getTag();
			// 要判断是否设置了字体大小
			if (textSize > 0) {
				tvh.tv.setTextSize(textSize);
			} else {
				// A size of zero or below falls back to 12, so setTextSize(0) restores this
				// default on the next bind.
				tvh.tv.setTextSize(12);
			}
			tvh.tv.setTextColor(Color.parseColor("#333333"));
			tvh.tv.setText(entity.getContent());
			break;

		case 0:
			tvh = (TextViewHoder) convertView.getTag();
			tvh.tv.setTextSize(20);
			tvh.tv.setTextColor(Color.parseColor("#333333"));
			tvh.tv.setText(entity.getContent());
			break;

		default:
			break;
		}

		return convertView;
	}

	/**
	 * Stores the new size for type 2 rows and redraws, so visible rows pick it up when they
	 * rebind.
	 */
	public void setTextSize(float size) {
		this.textSize = size;
		notifyDataSetChanged();
	}

	static class TextViewHoder {
		TextView tv;
	}

	static class ImageViewHolder {
		ImageView iv;
	}
}
