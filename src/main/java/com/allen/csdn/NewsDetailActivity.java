/*
 * Shows one news article as a list of parsed content entities. onCreate reads the "news" extra,
 * shows a loading dialog and starts parseHtml. Its callbacks fill the list from the network result
 * or, when the network is unavailable, from an XML cache keyed by the link's hash code. Tapping a
 * row opens that row's content in ImageDetailActivity. The action-bar popup offers sharing and a
 * font-size dialog, whose choice is saved in preferences and applied to the adapter. A rightward
 * swipe of more than half the screen width goes back, and reaching the end of the list reloads the
 * banner ad.
 */
package com.allen.csdn;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Toast;

import com.allen.csdn.data.HtmlParser;
import com.allen.csdn.model.Entity;
import com.allen.csdn.model.News;
import com.allen.csdn.utils.AndroidShare;
import com.allen.csdn.utils.AppUtil;
import com.allen.csdn.utils.PreferenceUtil;
import com.allen.csdn.utils.XmlCacheHelper;
import com.allen.csdn.widget.NewsEntityAdapter;
import com.allen.csdn.widget.NewsPopAdapter;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

import org.jsoup.nodes.Document;

/**
 * 新闻详情界面
 */
public class NewsDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	int mScreeW;
	ImageView iv_left;
	ListView mListView;
	Dialog dialog;
	Dialog loading;
	News news;

	List<Entity> mList = new ArrayList<Entity>();
	String url = null;
	String mFontSize = "14";
	NewsEntityAdapter mAdapter;
	String[] fonts;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsdetail);
		xmlHelper = new XmlCacheHelper(this);
		fonts = getResources().getStringArray(R.array.font);
		// The size is kept as a string, "14" by default, so it can be matched against the fonts
		// array when the dialog preselects it.
		mFontSize = PreferenceUtil.readString(this, FONT_KEY, "14");
		mScreeW = getResources().getDisplayMetrics().widthPixels;
		density = getResources().getDisplayMetrics().density;

		iv_left = (ImageView) findViewById(R.id.action_bar_left);
		iv_right = (ImageView) findViewById(R.id.action_bar_right);

		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		loading = AppUtil.showCustomDialog(this);
		// The "news" extra must be present, because its link is read immediately and is the source
		// for both parsing and the cache key.
		news = (News) getIntent().getSerializableExtra("news");
		url = news.getLink();
		parseHtml();
		initPopwindow();
		mListView.setOnScrollListener(this);
	}

	static final String FONT_KEY = "font_key";
	XmlCacheHelper xmlHelper;

	/**
	 * 从缓存中获取信息
	 */
	void loadFromCache() {
		// The key is url.hashCode() as a decimal string, the same key onSuccess writes, so offline
		// viewing shows the last list parsed for this link. Entries are appended without clearing
		// mList, and no adapter is set when nothing is cached.
		Object o = xmlHelper.Xml2Object(url.hashCode() + "");
		if (o != null) {
			List<Entity> entities = (List<Entity>) o;
			mList.addAll(entities);
			mAdapter = new NewsEntityAdapter(this, mList, mFontSize);
			mListView.setAdapter(mAdapter);
		}
	}

	void parseHtml() {

		HtmlParser.connect(this, url, new HtmlParser.ParserHandler() {

			@Override
			public void onSuccess(Document doc) {
				// Each of the three callbacks dismisses the loading dialog first.
				loading.dismiss();
				List<Entity> entities = HtmlParser.getDetail(doc);
				// A null result leaves both the list and the cache untouched. A non-null result
				// replaces the list contents and overwrites the cache entry.
				if (entities != null) {
					mList.clear();
					mList.addAll(entities);
					mAdapter = new NewsEntityAdapter(NewsDetailActivity.this,
							mList, mFontSize);
					mListView.setAdapter(mAdapter);
					// 更新缓存
					xmlHelper.Object2Xml(entities, url.hashCode() + "");
				}
			}

			@Override
			public void onNetBreak() {
				loading.dismiss();
				loadFromCache();
			}

			@Override
			public void onFail() {
				loading.dismiss();
			}
		});

	}

	private ListPopupWindow lpw;
	NewsPopAdapter adapter;
	float density;

	void initPopwindow() {

		lpw = new ListPopupWindow(this);
		adapter = new NewsPopAdapter(this);
		lpw.setAdapter(adapter);
		lpw.setAnchorView(iv_right);
		lpw.setOnItemClickListener(this);
		// The colour has zero alpha, so the popup has no visible background of its own.
		lpw.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		// 120 dp is converted to pixels. At a density of 2.0 the width is 240 px.
		lpw.setWidth((int) (120 * density));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_left:
			onBackPressed();
			break;

		case R.id.action_bar_right:
			if (lpw != null) {
				lpw.show();
			}
			break;

		default:
			break;
		}
	}

	void createSingle() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("设置字体大小");
		// If the saved size is not in the fonts array, the first entry is preselected.
		int index = 0;
		for (int i = 0, length = fonts.length; i < length; i++) {
			if (fonts[i].equals(mFontSize)) {
				index = i;
				break;
			}
		}
		builder.setSingleChoiceItems(fonts, index, // 默认选中当前字体大小
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mFontSize = fonts[which];
						PreferenceUtil.write(getApplicationContext(), FONT_KEY, mFontSize);
						if (mAdapter != null) {
							// The adapter is still null if content has not loaded. mFontSize is
							// already updated, so an adapter created later gets the new size.
							mAdapter.setTextSize(Float.parseFloat(mFontSize));
						}
						Toast.makeText(getApplicationContext(), "设置成功!",
								Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});

		dialog = builder.create();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both the content list and the popup send their clicks here, and parent tells them apart.
		// A content row's getContent value is passed as the image path.
		if (parent == mListView) {
			Intent intent = new Intent(this, ImageDetailActivity.class);
			intent.putExtra("image_path", mList.get(position).getContent());
			startActivity(intent);

		} else {
			switch (position) {
			// 分享
			case 0:
				// The share helper is created once, reused on later clicks and dismissed in
				// onDestroy.
				if (share == null) {
					share = new AndroidShare(this, news.getDescription(), news
							.getImg());
				}
				share.show();
				lpw.dismiss();
				break;
			// 字体大小
			case 1:
				// The font dialog is built once and reused, and its preselected item is fixed at
				// creation.
				if (dialog == null) {
					createSingle();
				}
				dialog.show();
				lpw.dismiss();
				break;

			default:
				break;
			}
		}
	}

	ImageView iv_right;
	AndroidShare share;

	float x, y;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The raw down position is stored, and the swipe is checked on up or cancel. It must move
		// more than half the screen width to the right, and further across than up or down. With a
		// width of 1080, a move of 600 right and 200 down goes back, while 400 right does not.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getRawX();
			y = event.getRawY();

		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 向右滑动超过屏幕的1/2且以横向为主时返回
			if ((event.getRawX() - x) > (mScreeW * 1) / 2
					&& (Math.abs(event.getRawY() - y) < (event.getRawX() - x))) {
				// Returning false skips normal dispatch of this final event, so views under the
				// finger do not receive it as a tap.
				onBackPressed();
				return false;
			}
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Each time scrolling stops with the last item visible, the old banner is removed and a
		// new one is added.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			// 滚动到底部时重新加载广告条
			LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);

			layout.removeAllViews();
			AdView adView = new AdView(this, AdSize.FIT_SCREEN);
			layout.addView(adView);

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (share != null) {
			share.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the same popup as the right action-bar button, and the event is still
		// passed to super.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			iv_right.performClick();
		}
		return super.onKeyDown(keyCode, event);

	}
}
