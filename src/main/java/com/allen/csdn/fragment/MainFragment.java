/*
 * Hosts a pager of BlogFragment pages, one per title, with a scrollable tab strip kept in step
 * with it; the chosen page index is saved to preferences and restored on the next start. VPAdapter
 * records the current primary fragment in setPrimaryItem. After an update pass, if the pager is on
 * that page and isFirst is set, it calls onSelected on that fragment and onUnSelected on every
 * other held fragment that implements OnSelectedListener. onPageSelected sets isFirst again, so
 * each new selection produces exactly one round of these calls.
 */
package com.allen.csdn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.allen.csdn.R;
import com.allen.csdn.utils.PreferenceUtil;
import com.allen.csdn.widget.ScrollableTabView;
import com.allen.csdn.widget.ScrollingTabsAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class MainFragment extends ActionBarFragment {

	static final String KEY_MENU_INDEX = "key_menu_index";

	ViewPager vp;
	ScrollableTabView tab;
	
	/**
	 * The page count comes from this array, and the tab strip uses the same titles.
	 */
	String titles[] = new String[]{"移动",  "Web", "架构", "语言", "互联网", "数据库", "运维", "云计算"};
	
	VPAdapter adapter;
	int menuIndex = 0;
	
	private class VPAdapter extends FragmentStatePagerAdapter{
		
		BlogFragment current;
		int position = 0;
		boolean isFirst = true;
		/**
		 * Filled by reflection from the parent adapter's private mFragments list; if the lookup
		 * throws, it stays null.
		 */
		ArrayList<Fragment> blogFragments;

		@SuppressWarnings("unchecked")
		public VPAdapter(FragmentManager fm) {
			super(fm);
			// read the adapter's internal fragment list so unselected pages can be notified
			Class<FragmentStatePagerAdapter> c = FragmentStatePagerAdapter.class;
			try {
		        Field field = c.getDeclaredField("mFragments");
		        field.setAccessible(true);
		        blogFragments = (ArrayList<Fragment>) field.get(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void setIsFirst(boolean isFirst){
			this.isFirst = isFirst;
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
			// The cast relies on getItem creating only BlogFragment pages.
			this.current = (BlogFragment) object;
			this.position = position;
		}


		@Override
		public Fragment getItem(int index) {
			// Each position gets a new BlogFragment built with its index.
			return new BlogFragment(index);
		}

		@Override
		public int getCount() {
			return titles.length;
		}
		
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			
			// isFirst limits the notification to one round per selection instead of one per update
			// pass.
			if (vp.getCurrentItem() == position && isFirst) {	
				current.onSelected();
				for(int i=0;i<blogFragments.size();i++){
					// Slots the state adapter has emptied hold null, which fails instanceof and is
					// skipped.
					if(current!=blogFragments.get(i)  && (blogFragments.get(i) instanceof OnSelectedListener)){
						((OnSelectedListener)blogFragments.get(i)).onUnSelected();
					}
				}
				isFirst = false;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.frgment_main;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		menuIndex = PreferenceUtil.readInt(getActivity(), KEY_MENU_INDEX);
		setActionBarTitle("博客");
		setActionBarLeftListener((View.OnClickListener) getActivity());
		
		vp = (ViewPager) findViewById(R.id.vp);
		tab = (ScrollableTabView) findViewById(R.id.tab);
		
		tab.setAdapter(new ScrollingTabsAdapter(getActivity(), Arrays.asList(titles)));
		
		adapter = new VPAdapter(getChildFragmentManager());
		// Keeps two pages on each side of the current one alive.
		vp.setOffscreenPageLimit(2);
		vp.setAdapter(adapter);
		tab.setViewPage(vp);
		vp.setOnPageChangeListener(mPageChangeLister);
		vp.setCurrentItem(menuIndex, false);
	}
	
	ViewPager.OnPageChangeListener mPageChangeLister = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			tab.selectTab(position);
			menuIndex = position;
			PreferenceUtil.write(getActivity(), KEY_MENU_INDEX, menuIndex);
			// Re-arms the one-time notification in finishUpdate for the newly selected page.
			adapter.setIsFirst(true);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public interface OnSelectedListener{
		void onSelected();
		void onUnSelected();
	}

}
