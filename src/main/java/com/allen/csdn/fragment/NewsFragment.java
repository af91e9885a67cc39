/*
 * Lists news for one of three categories chosen by the "type" argument set in newInstance;
 * onCreate uses it to pick the base URL and onActivityCreated uses it to pick the title. Each page
 * is fetched by appending the page number to that URL and parsed by HtmlParser. Page 1 replaces
 * the list and is cached to XML under "news_" plus the type, while later pages are appended. On
 * start the cached list is shown and a refresh begins. A failed load rolls back the page counter
 * and, on page 1, falls back to the cached list.
 */
package com.allen.csdn.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.allen.csdn.R;
import com.allen.csdn.data.Consts;
import com.allen.csdn.data.HtmlParser;
import com.allen.csdn.model.News;
import com.allen.csdn.utils.AppUtil;
import com.allen.csdn.utils.NavigateUtils;
import com.allen.csdn.utils.PauseOnScrollListener;
import com.allen.csdn.utils.XmlCacheHelper;
import com.allen.csdn.widget.NewsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

import org.jsoup.nodes.Document;

/**
 * 新闻
 *
 */
public final class NewsFragment extends ActionBarFragment 
	implements IXListViewRefreshListener, IXListViewLoadMore, AdapterView.OnItemClickListener{

	/**
	 * These codes also form the cache key suffix and the key for the stored refresh time.
	 */
	public final static int NEWS_YJ = 100;	//业界
	public final static int NEWS_YD = 101;	// 移动
	public final static int NEWS_YF = 102;	// 研发
	
	XmlCacheHelper xmlHelper;
	List<News> news = new ArrayList<News>();
	private XListView mXListView;
    NewsAdapter mAdapter;
	int page = 1;
	
	/**
	 * A value other than the three codes matches no case, so neither url nor the title is set.
	 */
	int news_type = 0;
	
	public static NewsFragment newInstance(int type){
		NewsFragment nf = new NewsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		nf.setArguments(bundle);
		return nf;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.blog;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created through newInstance, because getArguments returns null when
		// no arguments were set.
		news_type = getArguments().getInt("type");
		switch (news_type) {
		case NEWS_YJ:
			url = Consts.news;
			break;
		case NEWS_YD:
			url = Consts.mobile;
			break;
		case NEWS_YF:
			url = Consts.sd;
			break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		switch (news_type) {
		case NEWS_YJ:
			setActionBarTitle("业界");
			break;
		case NEWS_YD:
			setActionBarTitle("移动");
			break;
		case NEWS_YF:
			setActionBarTitle("研发");
			break;
		}
		
		setActionBarLeftListener((View.OnClickListener) getActivity());
		xmlHelper = new XmlCacheHelper(getActivity());
	
		mXListView = (XListView) getView().findViewById(R.id.listview);
		mXListView.setPullRefreshEnable(this);

		mAdapter = new NewsAdapter(getActivity(), news);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullLoadEnable(this);
		mXListView.setRefreshTime(AppUtil.getRefreashTime(getActivity(), news_type));
		mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		
		// The cached list is shown before any network request, so the screen is filled while the
		// refresh runs.
		Object obj = xmlHelper.Xml2Object("news_" + news_type);
		if (obj != null) {
			@SuppressWarnings("unchecked")
			List<News> data = (List<News>) obj;
			if (data != null) {	
				AppUtil.setRefreashTime(getActivity(), news_type);
				mAdapter.setNews(data);
			}
		}
		
		mXListView.startRefresh();
		mXListView.setOnItemClickListener(this);
	}


	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1, which makes the result replace the list.
		page = 1;
		load();	
	}

	
	@Override
	public void onLoadMore() {
		// Page is advanced before the request; onFail steps it back.
		page++;
		load();
	}
	
	String url;
	void load() {
		HtmlParser.connect(getActivity(), 
				url + page, 
				new HtmlParser.ParserHandler() {

			@Override
			public void onSuccess(Document doc) {
				// A null parse result is handled through onFail, the same way as a network
				// failure.
				List<News> data = HtmlParser.parseNews(doc);
				if (data != null) {
					// Only page 1 updates the refresh time and overwrites the cache; for example,
					// page 2 is only appended to the list.
					if (page == 1) {
						AppUtil.setRefreashTime(getActivity(), news_type);
						mAdapter.setNews(data);
						xmlHelper.Object2Xml(data, "news_" + news_type);
					} else {
						mAdapter.add(data);
					}

					mXListView.setRefreshTime(AppUtil.getRefreashTime(getActivity(), news_type));
					mXListView.stopRefresh();
					mXListView.stopLoadMore();
				} else {
					onFail();
				}
			}

			@Override
			public void onFail() {			
				mXListView.setRefreshTime(AppUtil
						.getRefreashTime(getActivity(), news_type));
				mXListView.stopRefresh();
				mXListView.stopLoadMore();

				// The clamp keeps page at least 1: a failed page 1 goes to 0 and is reset to 1.
				page--;
				if (page < 1) {
					page = 1;
				}
				
				// refresh stops both list indicators and, on page 1, reloads the cached list.
				refresh();	
			}

			@Override
			public void onNetBreak() {
				// The application context is used for the toast, and onFail then does the usual
				// rollback.
				Toast.makeText(getActivity().getApplicationContext(),
						"没有网络", Toast.LENGTH_SHORT).show();
				
				onFail();	
				
			}
		});

	}
	
	void refresh(){
		// Only page 1 restores the cache; a failed later page keeps the rows already shown.
		if (page == 1) {
			Object obj = xmlHelper.Xml2Object("news_" + news_type);
			if (obj != null) {
				@SuppressWarnings("unchecked")
				List<News> data = (List<News>) obj;
				if (data != null) {
					AppUtil.setRefreashTime(getActivity(), news_type);
					mAdapter.setNews(data);
				}
			}					
		}
		
		mXListView.setRefreshTime(AppUtil.getRefreashTime(getActivity(), news_type));
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through the adapter that the list view actually holds, at the clicked
		// position.
		News news = (News) parent.getAdapter().getItem(position);
		NavigateUtils.toNewsDetailActivity(getActivity(), news);
	}

}
