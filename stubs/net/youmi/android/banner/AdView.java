package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the Youmi ad SDK: a banner that shows a plain placeholder strip instead of an ad. */
public class AdView extends TextView {
	private AdViewListener listener;

	public AdView(Context context, AdSize size) {
		super(context);
		setText("广告");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdListener(AdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The placeholder is what this banner received.
		if (listener != null) {
			// This is reported on every attach with no network, and onSwitchedAd and
			// onFailedToReceivedAd are never called here, while the SDK reports them as ads load
			// or fail to load from its server.
			listener.onReceivedAd(this);
		}
	}

	/** As wide as the parent allows, 50dp high. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
