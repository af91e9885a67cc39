/*
 * Shows the current user's saved Collect records in a swipe list, fetched page by page from a Bmob
 * query filtered on that user. The fragment registers with ClientFactory in onCreate and
 * unregisters in onDestroy, so onUpdate can add or remove rows while it is alive. Deleting takes
 * two steps: onClick(int) sets isDel and closes the open rows, and the onClosed callback then
 * removes the row locally and deletes it remotely. When scrolling stops on the last loaded row, a
 * count query decides whether to show the "more" view, whose click advances page and calls load.
 */
package com.allen.csdn.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.allen.csdn.IUpdateListener;
import com.allen.csdn.R;
import com.allen.csdn.model.Blog;
import com.allen.csdn.model.Collect;
import com.allen.csdn.utils.AppUtil;
import com.allen.csdn.utils.ClientFactory;
import com.allen.csdn.utils.L;
import com.allen.csdn.utils.NavigateUtils;
import com.allen.csdn.widget.CollectAdapter;
import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends ActionBarFragment
		implements View.OnClickListener, AbsListView.OnScrollListener, IUpdateListener {

	static final String TAG = "CollectionFragment";
	/**
	 * This list is handed to CollectAdapter, and load, onClosed and the guards in the swipe
	 * listener also work on it directly.
	 */
	List<Collect> list = new ArrayList<Collect>();
	CollectAdapter adapter;
	SwipeListView mListView;
	/**
	 * Page is 1-based; the skip is (page - 1) * pageSize, so page 3 skips 40 records.
	 */
	int page = 1;
	int pageSize = 20;
	TextView tv_more;
	Dialog loading;

	@Override
	protected int getLayoutId() {
		return R.layout.blog_collect;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ClientFactory.addClients(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarTitle("我的收藏");
		setActionBarLeftListener((View.OnClickListener) getActivity());
		mListView = (SwipeListView) findViewById(R.id.listview);
		
		mListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onClickFrontView(int position) {
				// Positions beyond the loaded rows are ignored.
				if (position < list.size()) {		
					Collect c = (Collect) mListView.getAdapter().getItem(position);
					
					// A Blog is built from the saved record's title, url and objectId so the blog
					// detail screen can open it.
					Blog b = new Blog();
					b.setTitle(c.getTitle());
					b.setUrl(c.getUrl());
					b.setObjectId(c.getObjectId());
					
					NavigateUtils.toBlogDetailActivity(getActivity(), b);
				}
			}

			@Override
			public void onOpened(int position, boolean toRight) {
				super.onOpened(position, toRight);
				L.d(TAG, "onOpened");
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
				if (position < list.size()) {
					// isDel is set only by onClick(int) just before it closes the rows, so a close
					// from the user swiping back leaves isDel false and keeps the row.
					if (isDel) {
						Collect b = list.get(position);
						list.remove(position);
						
						// The row is removed locally first, and the remote delete runs with no
						// listener, so its outcome is not reported.
						b.delete(getActivity(), b.getObjectId(), null);	
						adapter.notifyDataSetChanged();
					}
					// Cleared after each close so a later close does not delete.
					isDel = false;
				}
			}
		});

		adapter = new CollectAdapter(this, list);

		tv_more = (TextView) findViewById(R.id.tv_more);
		tv_more.setOnClickListener(this);
		tv_more.setVisibility(View.GONE);

		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		mListView.setOffsetLeft(mScreenWidth - 48 - 130);
		
		// The dialog is shown before the first load, and both load callbacks dismiss it.
		loading = AppUtil.showCustomDialog(getActivity());
		loading.show();
		load();
	}

	void load() {
		try {
			BmobQuery<Collect> query = new BmobQuery<Collect>();

			BmobUser user = BmobUser.getCurrentUser(getActivity());
			query.addWhereEqualTo("user", user);

			query.setLimit(pageSize);
			query.setSkip((page - 1) * pageSize);

			query.findObjects(getActivity(), new FindListener<Collect>() {
				@Override
				public void onSuccess(List<Collect> objs) {
					if (objs != null) {
						// Page 1 replaces the rows and later pages append, so a reload from page 1
						// does not duplicate entries.
						if (page == 1) {
							list.clear();
						}
						adapter.add(objs);
					}
					if (loading != null) {
						loading.dismiss();
					}
				}

				@Override
				public void onError(int code, String msg) {
					// The next "more" asks for the page that failed again.
					if (page > 1) {
						page--;
					}
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					if (loading != null) {
						loading.dismiss();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
	}

	boolean isDel;
	/**
	 * This int overload, unlike the View click, only arms the deletion; the actual removal waits
	 * for onClosed.
	 */
	public void onClick(int position) {
		mListView.closeOpenedItems();
		isDel = true;
	}

	@Override
	public void onClick(View v) {
		if (v == tv_more) {
			// Page is advanced before the request, and onError steps it back if the request fails.
			page++;
			load();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			// visibleLastIndex comes from onScroll; the count query runs only when the last loaded
			// row is on screen.
			if ((visibleLastIndex == list.size() - 1)) {
				try {

					BmobQuery<Collect> query = new BmobQuery<Collect>();

					BmobUser user = BmobUser.getCurrentUser(getActivity());
					query.addWhereEqualTo("user", user);
					query.count(getActivity(), Collect.class, new CountListener() {

						@Override
						public void onSuccess(int count) {
							// With 45 saved records and 20 loaded, 45 > 20 shows the "more" view;
							// with all 45 loaded it is hidden.
							if (count > list.size()) {
								tv_more.setVisibility(View.VISIBLE);
							} else {
								tv_more.setVisibility(View.GONE);
							}
						}

						@Override
						public void onFailure(int code, String msg) {
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private int visibleLastIndex = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With the first visible item at 10 and 8 items visible, the last visible index is 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ClientFactory.removeClients(this);
	}

	@Override
	public void onUpdate(Collect b, boolean isAdd) {
		// Keeps the list in step when a record is added or removed outside this screen.
		if (isAdd) {
			adapter.add(b);
		}else{
			adapter.remove(b);
		}
	}

}
