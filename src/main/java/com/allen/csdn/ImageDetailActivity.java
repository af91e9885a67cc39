/*
 * Shows a single image full screen. onCreate sets up the image loader with memory and disk caching
 * and a 300 ms fade-in, then requests the URL passed in the "image_path" extra. The load callbacks
 * put either the decoded bitmap or the placeholder drawable into the gesture-enabled image view
 * and hide the progress bar, so the bar stays visible until one of them runs. Tapping the image
 * goes back, and a banner ad is overlaid in the bottom-right corner after the layout is set.
 */
package com.allen.csdn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.polites.android.GestureImageView;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewListener;

public class ImageDetailActivity extends BaseActivity {
	private Bitmap bitmap;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private GestureImageView mImageView;
	ProgressBar pb;
	int mScreenHeight, mScreenWidth;
	int x, y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = ImageLoader.getInstance();
		// init is called on the shared singleton every time this screen is created, and it must
		// run before loadImage is used below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// The same placeholder drawable is used as the stub while loading, for an empty URI and on
		// failure, so the view shows that drawable in all three states.
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.showStubImage(R.drawable.images)
				.showImageForEmptyUri(R.drawable.images)
				.showImageOnFail(R.drawable.images).cacheInMemory()
				.cacheOnDisc()
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		setContentView(R.layout.image_detail);
		mScreenHeight = getResources().getDisplayMetrics().heightPixels;
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		mImageView = (GestureImageView) findViewById(R.id.image);
		pb = (ProgressBar) findViewById(R.id.pb);
		String imagePath = getIntent().getStringExtra("image_path");
		// loadImage only decodes the bitmap and hands it to the listener without binding it to a
		// view, so the callbacks below must set the image themselves.
		imageLoader.loadImage(imagePath, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// On failure the placeholder replaces whatever is shown and the spinner is hidden.
				// Cancellation does nothing, so the spinner stays visible in that case.
				mImageView.setImageResource(R.drawable.images);
				pb.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				bitmap = loadedImage;
				mImageView.setImageBitmap(bitmap);
				pb.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});

		// A tap anywhere on the image closes the screen the same way as the back key.
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		// Runs after setContentView because addContentView layers the banner over the existing
		// content rather than replacing it.
		showBanner();

	}

	/**
	 * 广告条
	 */
	private void showBanner() {
		// 初始化广告条
		// 实例化LayoutParams(重要)
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// 设置广告条的悬浮位置
		layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM; // 这里示例为右下角
		// 实例化广告条
		AdView adView = new AdView(this, AdSize.FIT_SCREEN);
		// 设置监听器
		adView.setAdListener(new AdViewListener() {
			@Override
			public void onSwitchedAd(AdView arg0) {
				Log.i("BlogDetailActivity", "广告条切换");
			}

			@Override
			public void onReceivedAd(AdView arg0) {
				Log.i("BlogDetailActivity", "请求广告成功");

			}

			@Override
			public void onFailedToReceivedAd(AdView arg0) {
				Log.i("BlogDetailActivity", "请求广告失败");

			}
		});
		// 调用Activity的addContentView函数
		addContentView(adView, layoutParams);
	}
}
