/*
 * Feeds a list of Blog items to a list view, binding each row's text fields and loading its image
 * through the shared Universal Image Loader. The adapter keeps a reference to the list it is
 * given. setBlogs swaps that reference and add appends into it, and each then tells the view to
 * redraw.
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
import com.allen.csdn.model.Blog;
import com.allen.csdn.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class BlogAdapter extends BaseAdapter {

	List<Blog> blogs;
	Activity act;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public BlogAdapter(Activity context, List<Blog> blogs) {
		this.blogs = blogs;
		act = context;
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so only the first adapter to get here
		// configures it with defaults; later adapters reuse that setup.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration
					.createDefault(context);
			imageLoader.init(configuration);
		}

		// One drawable stands in while loading, for an empty URI and on failure. Bitmaps are
		// cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.showStubImage(R.drawable.images)
				.showImageForEmptyUri(R.drawable.images)
				.showImageOnFail(R.drawable.images).cacheInMemory()
				.cacheOnDisc().displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	public void setBlogs(List<Blog> blogs) {
		this.blogs = blogs;
		notifyDataSetChanged();
	}

	public void add(List<Blog> blogs) {
		// Appends into the list passed to the constructor or setBlogs, so that caller's list grows
		// as well.
		this.blogs.addAll(blogs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return blogs.size();
	}

	@Override
	public Blog getItem(int position) {
		return blogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one and inflates blog_item only otherwise.
		if (convertView == null) {
			convertView = LayoutInflater.from(act).inflate(R.layout.blog_item,
					null);
		}
		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_summary = ViewHolder.get(convertView, R.id.tv_summary);
		TextView tv_author = ViewHolder.get(convertView, R.id.tv_author);
		TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
		TextView tv_read = ViewHolder.get(convertView, R.id.tv_read);
		TextView tv_commnet = ViewHolder.get(convertView, R.id.tv_comment);
		ImageView iv = ViewHolder.get(convertView, R.id.iv_img);

		Blog b = blogs.get(position);
		tv_author.setText(b.getAuthor());
		tv_commnet.setText(b.getComment());
		tv_date.setText(b.getDate());
		tv_read.setText(b.getRead());
		tv_title.setText(b.getTitle());

		// Summaries over 200 characters are cut: a 250-character summary shows its first 200
		// characters plus "...", 203 characters in all.
		if (b.getSumary().length() > 200) {
			String content = b.getSumary().substring(0, 200) + "...";
			tv_summary.setText(content);
		} else {
			tv_summary.setText(b.getSumary());
		}
		imageLoader.displayImage(b.getImg(), iv, options);

		return convertView;
	}

}
