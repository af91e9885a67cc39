/*
 * Shows one blog in a WebView, with a banner ad and a popup menu on the right action-bar button.
 * The Blog comes in as the Parcelable extra "blog". The popup's positions are share (0), collect
 * or uncollect (1) and font size (2). Collect state lives in three places: the blog's objectId,
 * the PopAdapter's state and any open collection screen. changed() updates all three, and only
 * after Bmob reports success. The share dialog is created once, on first use, and dismissed when
 * the activity is destroyed.
 */
package com.allen.csdn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;

import com.allen.csdn.model.Blog;
import com.allen.csdn.model.Collect;
import com.allen.csdn.utils.AndroidShare;
import com.allen.csdn.utils.ClientFactory;
import com.allen.csdn.widget.PopAdapter;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

/**
 * 博客详情界面
 */
public class BlogDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * A non-empty objectId means this blog is a row the current user has collected. It decides the
	 * popup's first state and the row that uncollect deletes.
	 */
	Blog blog;
	WebView webView;
	ImageView iv_right;
	ListPopupWindow lpw;
	PopAdapter adapter;
	AndroidShare share;
	/**
	 * The font sizes offered, as text. Each is parsed as a float and cut to an int, so "18" sets
	 * 18.
	 */
	String[] fonts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blogdetail);
		blog = getIntent().getParcelableExtra("blog");
		fonts = getResources().getStringArray(R.array.font);

		findViewById(R.id.action_bar_left).setOnClickListener(this);
		iv_right = (ImageView) findViewById(R.id.action_bar_right);
		iv_right.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient());
		// A plain WebViewClient keeps links the page opens inside this WebView instead of handing
		// them to another app.
		webView.loadUrl(blog.getUrl());

		LinearLayout layout = (LinearLayout) findViewById(R.id.miniAdLinearLayout);
		layout.addView(new AdView(this, AdSize.FIT_SCREEN));

		lpw = new ListPopupWindow(this);
		// The popup starts in the collected state exactly when the blog arrived with an objectId.
		adapter = new PopAdapter(this, !TextUtils.isEmpty(blog.getObjectId()));
		lpw.setAdapter(adapter);
		lpw.setAnchorView(iv_right);
		lpw.setOnItemClickListener(this);
		// An alpha of 0 makes the popup's own background invisible, so only the item views show.
		lpw.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		// The width is 120 dp turned into pixels, for example 240 px at density 2.0.
		lpw.setWidth((int) (120 * getResources().getDisplayMetrics().density));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_bar_left) {
			onBackPressed();
		} else {
			lpw.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup is dismissed first, so it is not left over the share or font dialog that
		// follows.
		lpw.dismiss();
		switch (position) {
		// 分享
		case 0:
			if (share == null) {
				share = new AndroidShare(this, blog.getTitle() + " " + blog.getUrl(),
						blog.getImg());
			}
			share.show();
			break;
		// 收藏
		case 1:
			// A true state means the blog is already collected, so the same item toggles between
			// collect and uncollect.
			if (adapter.getState()) {
				uncollect();
			} else {
				collect();
			}
			break;
		// 字体
		case 2:
			chooseFont();
			break;

		default:
			break;
		}
	}

	/**
	 * The new row carries the blog's title and URL and the logged-in user. Nothing changes locally
	 * unless the save succeeds.
	 */
	void collect() {
		final Collect collect = collectOfBlog();
		collect.setUser(BmobUser.getCurrentUser(this));
		collect.save(this, new SaveListener() {

			@Override
			public void onSuccess() {
				changed(collect, true);
			}

			@Override
			public void onFailure(int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	void uncollect() {
		final Collect collect = collectOfBlog();
		// The delete targets the blog's stored objectId, so it needs a blog that was collected.
		// The new Collect only carries title and URL for the listeners.
		collect.delete(this, blog.getObjectId(), new DeleteListener() {

			@Override
			public void onSuccess() {
				changed(collect, false);
			}

			@Override
			public void onFailure(int code, String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private Collect collectOfBlog() {
		Collect collect = new Collect();
		collect.setTitle(blog.getTitle());
		collect.setUrl(blog.getUrl());
		return collect;
	}

	/**
	 * After Bmob took the collect or uncollect: the blog, the popup and the open collection follow.
	 */
	private void changed(Collect collect, boolean isAdd) {
		// After a save, the blog keeps the id the new row got, so a later uncollect in this screen
		// deletes that same row. After a delete the id is cleared.
		blog.setObjectId(isAdd ? collect.getObjectId() : null);
		adapter.update(isAdd);
		// Every registered IUpdateListener hears of the change, so an open collection list can add
		// or drop the row without reloading.
		for (IUpdateListener l : ClientFactory.getClients(IUpdateListener.class)) {
			l.onUpdate(collect, isAdd);
		}
		Toast.makeText(getApplicationContext(), isAdd ? "收藏成功" : "已取消收藏",
				Toast.LENGTH_SHORT).show();
	}

	void chooseFont() {
		// The current size is an int turned into text, so only an entry written exactly like it
		// matches. For example, size 16 matches "16" but not "16.0", and with no match the dialog
		// checks entry 0.
		String current = String.valueOf(webView.getSettings().getDefaultFontSize());
		int index = 0;
		for (int i = 0; i < fonts.length; i++) {
			if (fonts[i].equals(current)) {
				index = i;
			}
		}
		new AlertDialog.Builder(this).setTitle("设置字体大小")
				.setSingleChoiceItems(fonts, index, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						webView.getSettings().setDefaultFontSize(
								(int) Float.parseFloat(fonts[which]));
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The share dialog is dismissed with the activity, so its window is not left attached.
		if (share != null) {
			share.dismiss();
		}
	}
}
