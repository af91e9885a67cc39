/*
 * Shows one blog category as a list with pull-to-refresh and load-more. The category code picks a
 * URL prefix, and load fetches the prefix plus page through HtmlParser.connect. On page 1 the
 * result replaces the list and is written to an XML cache keyed blogs_ plus the type; later pages
 * append to it. blogs is handed to BlogAdapter, and mSavedBlog is refilled from it for instance
 * state. Selection callbacks start an automatic refresh one second after the page is selected, but
 * only while the App's load flag for the category is still set.
 */
package com.allen.csdn.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;

import com.allen.csdn.App;
import com.allen.csdn.R;
import com.allen.csdn.data.Consts;
import com.allen.csdn.data.HtmlParser;
import com.allen.csdn.model.Blog;
import com.allen.csdn.utils.AppUtil;
import com.allen.csdn.utils.L;
import com.allen.csdn.utils.NavigateUtils;
import com.allen.csdn.utils.PauseOnScrollListener;
import com.allen.csdn.utils.XmlCacheHelper;
import com.allen.csdn.widget.BlogAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

import org.jsoup.nodes.Document;

@SuppressLint("ValidFragment")
public class BlogFragment extends Fragment implements IXListViewRefreshListener,
		IXListViewLoadMore, AdapterView.OnItemClickListener, MainFragment.OnSelectedListener {
	BlogAdapter blogAdapter;
	private XListView mXListView;
	int blog_type = 0;
	/**
	 * Page number appended to url; starts at 1 and is reset to 1 by each refresh.
	 */
	int page = 1;
	XmlCacheHelper xmlHelper;
	String url;
	static final String KEY_SAVED_BLOGS = "saved_blog";
	List<Blog> blogs = new ArrayList<Blog>();
	/**
	 * Copy kept for onSaveInstanceState, rebuilt from blogs after every change.
	 */
	ArrayList<Blog> mSavedBlog = new ArrayList<Blog>();
	Handler handler = new Handler();
	/**
	 * Runs only while the page is user-visible, not unselected, and the App's load flag for this
	 * category is true. It then clears that flag, so the category refreshes this way once until
	 * the flag is set again.
	 */
	Runnable task = new Runnable() {

		@Override
		public void run () {
			L.d("ly", "getUserVisibleHint()==" + getUserVisibleHint());
			if (getUserVisibleHint() && !unSelected
					&& ((App) getActivity().getApplication()).getLoad().get(blog_type)) {
				if (mXListView != null) {
					mXListView.NotRefreshAtBegin(false);
					mXListView.startRefresh();
					((App) getActivity().getApplication()).putLoad(blog_type, false);
				}
			}
		}
	};

	/**
	 * Used when the system recreates the fragment; it starts in the mobile category, and
	 * onCreateView restores the real type and URL from saved state.
	 */
	public BlogFragment () {
		this(Consts.TYPE_MOBILE);
	}

	@SuppressLint("ValidFragment")
	public BlogFragment (int type) {
		blog_type = type;
		switch (blog_type) {
		case Consts.TYPE_MOBILE:
			url = Consts.blog_mobile;
			break;

		case Consts.TYPE_WEB:
			url = Consts.blog_web;
			break;

		case Consts.TYPE_ENTERPRICE:
			url = Consts.blog_enterprise;
			break;

		case Consts.TYPE_CODE:
			url = Consts.blog_code;
			break;

		case Consts.TYPE_WWW:
			url = Consts.blog_www;
			break;

		case Consts.TYPE_DB:
			url = Consts.blog_db;
			break;

		case Consts.TYPE_SYSTEM:
			url = Consts.blog_system;
			break;

		case Consts.TYPE_CLOUD:
			url = Consts.blog_cloud;
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.blog, container, false);
		xmlHelper = new XmlCacheHelper(getActivity());
		if (savedInstanceState != null) {
			// A page that the system rebuilt came through the no-argument constructor.
			blog_type = savedInstanceState.getInt("blog_type", blog_type);
			url = savedInstanceState.getString("url", url);
			ArrayList<Blog> ps = savedInstanceState
					.getParcelableArrayList(KEY_SAVED_BLOGS);
			if (ps != null) {
				mSavedBlog = ps;
			}
		}
		mXListView = (XListView) v.findViewById(R.id.listview);
		mXListView.setPullRefreshEnable(this);
		blogAdapter = new BlogAdapter(getActivity(), blogs);
		mXListView.setAdapter(blogAdapter);
		mXListView.setPullLoadEnable(this);
		mXListView.setRefreshTime(AppUtil.getRefreashTime(getActivity(),
				blog_type));
		mXListView.NotRefreshAtBegin(true);

		// A saved list wins over the XML cache. The cache is read only when nothing was saved, and
		// the refresh time is then reset to now.
		if (mSavedBlog != null && mSavedBlog.size() > 0) {
			blogAdapter.add(mSavedBlog);
			Log.d("test", "恢复了...");
		} else {
			Object object = xmlHelper.Xml2Object("blogs_" + blog_type);
			if (object != null) {
				ArrayList<Blog> datas = (ArrayList<Blog>) object;
				mSavedBlog.clear();
				mSavedBlog.addAll(datas);
				AppUtil.setRefreashTime(getActivity(), blog_type);
				blogAdapter.add(datas);
			}
		}
		L.e("ly", "onCreateView--");
		mXListView.setOnItemClickListener(this);
		mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		return v;
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("blog_type", blog_type);
		outState.putString("url", url);
		// Only a non-empty list is saved, so an empty page refills from the cache after a rebuild.
		if (mSavedBlog != null && mSavedBlog.size() > 0) {
			System.out.println("onSaveInstanceState");
			outState.putParcelableArrayList(KEY_SAVED_BLOGS, mSavedBlog);
		}
	}

	@Override
	public void onRefresh () {
		L.d("ly", "onRefresh");
		page = 1;
		load();
	}

	@Override
	public void onLoadMore () {
		// page is advanced before the request; onFail (also on a net break or an unparsed page)
		// steps it back.
		page++;
		load();
	}

	void load () {
		// For example, the web category at page 3 requests blog_web followed by 3.
		HtmlParser.connect(getActivity(), url + page,
				new HtmlParser.ParserHandler() {

					@Override
					public void onSuccess (Document doc) {
						List<Blog> datas = HtmlParser.parseBlogs(doc, blog_type);
						if (null != datas) {
							// Page 1 clears blogs before the adapter adds, and only page 1 is
							// written to the cache, so the cache holds a first page.
							if (page == 1) {
								AppUtil.setRefreashTime(getActivity(), blog_type);
								blogs.clear();
								blogAdapter.add(datas);
								xmlHelper.Object2Xml(datas, "blogs_" + blog_type);
							} else {
								blogAdapter.add(datas);
							}
							// Rebuilt after each add so the saved copy matches what the adapter
							// shows.
							mSavedBlog.clear();
							mSavedBlog.addAll(blogs);
							mXListView.setRefreshTime(AppUtil.getRefreashTime(
									getActivity(), blog_type));
							mXListView.stopRefresh();
							mXListView.stopLoadMore();
						} else {
							// A page that fails to parse takes the same path as a failed request.
							onFail();
						}
					}

					@Override
					public void onNetBreak () {
						Toast.makeText(getActivity().getApplicationContext(),
								"没有网络", Toast.LENGTH_LONG).show();
						// Steps the page back and falls back to the cached list, as onFail does.
						onFail();
					}

					@Override
					public void onFail () {
						mXListView.setRefreshTime(AppUtil.getRefreashTime(
								getActivity(), blog_type));
						mXListView.stopRefresh();
						mXListView.stopLoadMore();
						// Undoes onLoadMore's increment, so a failed load from page 3 to 4 returns
						// to 3. A failed refresh goes from 1 to 0 and is clamped back to 1.
						page--;
						if (page < 1)
							page = 1;
						refresh();
					}
				});
	}

	/**
	 * After a failure at page 1, reloads the cached first page, but only when the list already has
	 * entries; an empty list stays empty. With no cache it returns early, after onFail has already
	 * stopped both indicators.
	 */
	void refresh () {
		if (page == 1) {
			Object object = xmlHelper.Xml2Object("blogs_" + blog_type);
			if (object == null) {
				return;
			}
			AppUtil.setRefreashTime(getActivity(), blog_type);
			if (blogs.size() > 0) {
				blogs.clear();
				blogAdapter.add((List<Blog>) object);
				mSavedBlog.clear();
				mSavedBlog.addAll(blogs);
			}
		}
		mXListView.setRefreshTime(AppUtil.getRefreashTime(getActivity(),
				blog_type));
		mXListView.stopRefresh();
		mXListView.stopLoadMore();

	}

	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		// Opening an entry needs a signed-in user; otherwise the account screen opens.
		if (BmobUser.getCurrentUser(getActivity()) == null) {
			NavigateUtils.toAccountActivity(getActivity());
		} else {
			Blog blog = (Blog) parent.getAdapter().getItem(position);
			NavigateUtils.toBlogDetailActivity(getActivity(), blog);
		}
	}

	@Override
	public void onSelected () {
		L.e("ly", "onSelected--" + blog_type + "blogs.size()=" + blogs.size());
		unSelected = false;
		// The 1000 ms delay gives onUnSelected time to cancel the refresh when the page is left
		// sooner.
		handler.postDelayed(task, 1000);
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Drops a pending task so it cannot run after the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Set by onUnSelected and cleared by onSelected; task checks it so that a page left during the
	 * delay does not refresh.
	 */
	boolean unSelected = false;

	@Override
	public void onUnSelected () {
		unSelected = true;
		handler.removeCallbacks(task);
	}
}
