/*
 * Binds News items into news_item rows, filling title, description, age, view count and
 * recommendation count, and loading the item image through the image loader. setNews replaces the
 * backing list while add appends into it. Both notify the view so it rebinds visible rows.
 */
package com.allen.csdn.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.csdn.R;
import com.allen.csdn.model.News;
import com.allen.csdn.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	List<News> news;
	Activity act;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public NewsAdapter(Activity context, List<News> news) {
		this.news = news;
		act = context;
		imageLoader = ImageLoader.getInstance();
		// Configures the shared ImageLoader singleton only if no earlier caller has, so its
		// defaults are set once per process.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration
					.createDefault(context);
			imageLoader.init(configuration);
		}

		// One placeholder drawable covers loading, empty URI and failure. Images are cached in
		// memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.showStubImage(R.drawable.images)
				.showImageForEmptyUri(R.drawable.images)
				.showImageOnFail(R.drawable.images).cacheInMemory()
				.cacheOnDisc().displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	public void setNews(List<News> news) {
		this.news = news;
		notifyDataSetChanged();
	}

	public void add(List<News> news) {
		// Changes the list last given to the constructor or setNews rather than a copy.
		this.news.addAll(news);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return news.size();
	}

	@Override
	public News getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row only when no recycled view is supplied; a recycled row is rebound
		// with the current item's values below.
		if (convertView == null) {
			convertView = LayoutInflater.from(act).inflate(R.layout.news_item,
					null);
		}
		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		TextView tv_date = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_read = ViewHolder.get(convertView, R.id.tv_read);
		TextView tv_recommend = ViewHolder.get(convertView, R.id.tv_recommend);
		ImageView iv = ViewHolder.get(convertView, R.id.iv_img);

		News item = news.get(position);

		tv_recommend.setText(item.getNum_recom());
		tv_date.setText(item.getAgo());
		tv_read.setText(item.getView_time());
		tv_title.setText(item.getTitle());
		tv_content.setText(item.getDescription());
		imageLoader.displayImage(item.getImg(), iv, options);

		return convertView;
	}

}
