/*
 * Starts the app's screens. A blog goes as a Parcelable under "blog" and a news item as
 * Serializable under "news"; these keys must match what the receiving activities read. The account
 * screen opens with a slide animation.
 */
package com.allen.csdn.utils;

import android.app.Activity;
import android.content.Intent;

import com.allen.csdn.AccountActivity;
import com.allen.csdn.BlogDetailActivity;
import com.allen.csdn.NewsDetailActivity;
import com.allen.csdn.R;
import com.allen.csdn.model.Blog;
import com.allen.csdn.model.News;

public class NavigateUtils {

	public static void toAccountActivity(Activity activity) {
		activity.startActivity(new Intent(activity, AccountActivity.class));
		// The transition applies to the activity just started, so it must come right after
		// startActivity.
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	public static void toBlogDetailActivity(Activity activity, Blog blog) {
		Intent intent = new Intent(activity, BlogDetailActivity.class);
		intent.putExtra("blog", blog);
		activity.startActivity(intent);
	}

	public static void toNewsDetailActivity(Activity activity, News news) {
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		intent.putExtra("news", news);
		activity.startActivity(intent);
	}
}
