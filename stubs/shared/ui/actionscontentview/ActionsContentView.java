package shared.ui.actionscontentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the sliding-menu container library: child 0 is the menu, child 1 the content. Opening
 * moves the content right by the spacing width (at once, no animation) and shows the menu under it.
 */
public class ActionsContentView extends ViewGroup {
	private int spacingWidth;
	private boolean open;

	public ActionsContentView(Context context) {
		super(context);
	}

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** How far the content slides right when the menu opens, in px. */
	public void setSpacingWidth(int px) {
		spacingWidth = px;
		apply();
	}

	/**
	 * Only these calls open or close the menu in this stub, while the library also lets the user
	 * drag the content to open or close it.
	 */
	public void toggleActions() {
		open = !open;
		apply();
	}

	public void showContent() {
		open = false;
		apply();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		apply();
	}

	private void apply() {
		if (getChildCount() < 2) {
			return;
		}
		// The closed menu is invisible so it gets no taps.
		getChildAt(0).setVisibility(open ? View.VISIBLE : View.INVISIBLE);
		getChildAt(1).setTranslationX(open ? spacingWidth : 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, 0, r - l, b - t);
		}
	}
}
