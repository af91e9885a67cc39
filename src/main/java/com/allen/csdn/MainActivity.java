/*
 * Hosts the main screen: a sliding left menu whose rows switch between five content fragments, and
 * a header that shows the signed-in user name and the ad-points balance. onCreate builds the
 * fragment list in the same order as the menu rows and registers for point changes. It also sets
 * up update checks and banner and interstitial ads, and counts launches so the offers wall appears
 * on every third one. showFragment keeps one current fragment and swaps visibility instead of
 * replacing it. Back first tries an interstitial ad and then asks for exit confirmation. Login,
 * registration and destroy move the points balance between the local points manager and the user
 * record's email field.
 */
package com.allen.csdn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.UpdateListener;

import com.allen.csdn.fragment.CollectionFragment;
import com.allen.csdn.fragment.MainFragment;
import com.allen.csdn.fragment.NewsFragment;
import com.allen.csdn.utils.AppUtil;
import com.allen.csdn.utils.ClientFactory;
import com.allen.csdn.utils.NavigateUtils;
import com.allen.csdn.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.spot.SpotDialogListener;
import net.youmi.android.spot.SpotManager;

import shared.ui.actionscontentview.ActionsContentView;

public class MainActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, IUserListener, PointsChangeNotify {

	ListView lv_menu;
	TextView tv_version;
	float screenW;
	MenuAdapter menuadapter;
	Fragment mCurrentFragment;
	ImageView iv_bg;
	private TextView tv_name;
	private TextView tv_jifen;
	/**
	 * Fragment列表
	 */
	List<Fragment> listFragments = new ArrayList<Fragment>();
	Handler mHandler = new Handler();
	private ActionsContentView viewActionsContentView;
	private View layout_avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with ClientFactory.removeClients in onDestroy.
		ClientFactory.addClients(this);
		MobclickAgent.updateOnlineConfig(this);
		setContentView(R.layout.activity_main);

		// 如果有积分广告，在必要的时候调用
		OffersManager.getInstance(this).onAppLaunch();
		screenW = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		viewActionsContentView = (ActionsContentView) findViewById(R.id.actionsContentView);
		// The menu spacing is four fifths of the screen width. On a 1080-pixel-wide screen it is
		// (int)(4 * 1080 / 5) = 864.
		viewActionsContentView.setSpacingWidth((int) (4 * screenW / 5));

		lv_menu = (ListView) findViewById(R.id.left_menu);
		tv_version = (TextView) findViewById(R.id.textView1);
		menuadapter = new MenuAdapter();
		lv_menu.setAdapter(menuadapter);
		lv_menu.setOnItemClickListener(this);
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_jifen = (TextView) findViewById(R.id.tv_jifen);
		layout_avatar = findViewById(R.id.layout_top);
		layout_avatar.setOnClickListener(this);

		// Each list index matches a menu row position: 0 is MainFragment, 1 to 3 are NewsFragment
		// instances for NEWS_YJ, NEWS_YD and NEWS_YF, and 4 is CollectionFragment. Row 5 has no
		// fragment, and onItemClick handles it before showFragment is reached.
		listFragments.add(new MainFragment());
		listFragments.add(NewsFragment.newInstance(NewsFragment.NEWS_YJ));
		listFragments.add(NewsFragment.newInstance(NewsFragment.NEWS_YD));
		listFragments.add(NewsFragment.newInstance(NewsFragment.NEWS_YF));
		listFragments.add(new CollectionFragment());
		showFragment(0);

		// 检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
		// 版本
		tv_version.setText("版本 v" + AppUtil.getVersionName(this));
		// 主页广告
		LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);
		AdView adView = new AdView(this, AdSize.FIT_SCREEN);
		layout.addView(adView);
		// Shows the balance at launch. Later changes arrive through onPointBalanceChange once
		// registerNotify below has run.
		tv_jifen.setText("当前积分:" + PointsManager.getInstance(this).queryPoints());
		iv_bg.setVisibility(View.GONE);
		// 积分变化时回调
		PointsManager.getInstance(this).registerNotify(this);
		// 开启预加载的插屏广告
		SpotManager.getInstance(this).loadSpotAds();

		// 动画效果，为二选一，如果不设置，默认为 ANIM_SIMPLE,
		// 高级动画可以给人炫酷的视觉享受，但会有可能耗费一定的性能
		SpotManager.getInstance(this).setAnimationType(
				SpotManager.ANIM_ADVANCE);

		// 积分墙一次显示
		int times = PreferenceUtil.readInt(this, "offer");
		// The "offer" value counts earlier launches, so the wall is scheduled when the count is 3,
		// 6, 9 and so on. For example, a stored 6 shows it and then 7 is written. A count of 0
		// never shows it.
		if (times > 0 && (times % 3) == 0) {
			// Posted with a one-second delay. onDestroy removes all pending callbacks on mHandler,
			// so a wall that is still queued is dropped.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// 显示积分墙
					OffersManager.getInstance(getApplicationContext())
							.showOffersWallDialog(MainActivity.this);
				}
			}, 1000);
		}
		// Written on every launch, with a pre-increment, so the stored value is always one more
		// than the value read.
		PreferenceUtil.write(this, "offer", ++times);

		BmobUser user = BmobUser.getCurrentUser(this, BmobUser.class);
		if (user != null) {
			tv_name.setText(user.getUsername());
		}

	}

	/**
	 * 展示fragment
	 * 
	 * @param position
	 */
	private void showFragment(int position) {
		// position must be 0 to 4, because the list holds five fragments and get throws on any
		// other index. onItemClick keeps row 5 away from here.
		Fragment f = listFragments.get(position);
		// Reselecting the current fragment skips the transaction, but the menu is still closed
		// below.
		if (mCurrentFragment != f) {

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			// Fragments are added under the tag "tag_" + position, so a fragment already added is
			// shown again instead of being added twice. show and hide only change visibility, so
			// onResume and onPause are called directly to mirror the switch.
			Fragment existing = getSupportFragmentManager().findFragmentByTag(
					"tag_" + position);
			if (existing != null) {
				ft.show(existing);

				existing.onResume();
			} else {
				if (f != null) {
					ft.add(R.id.content, f, "tag_" + position);
				}
			}
			if (mCurrentFragment != null) {

				ft.hide(mCurrentFragment);
				mCurrentFragment.onPause();
			}
			// commitAllowingStateLoss lets the switch go through even after the activity's state
			// has been saved.
			ft.commitAllowingStateLoss();
		}
		// Updated even when the fragment did not change, so this always refers to the fragment for
		// the last shown position.
		mCurrentFragment = f;

		viewActionsContentView.showContent();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Row 5 opens the offers wall and has no fragment. Row 4 needs a signed-in user; without
		// one it opens the account screen with a slide animation.
		if (position == 5) {
			// 积分墙
			OffersManager.getInstance(this).showOffersWall();
		} else if (position == 4) {
			// 收藏
			if (BmobUser.getCurrentUser(this) == null) {
				Intent intent = new Intent(this, AccountActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_left_out);
			} else {
				// 显示fragment
				showFragment(position);
			}
		} else {
			// 显示fragment
			showFragment(position);
		}
		// The highlight moves to the clicked row even when the account screen was opened instead
		// of the fragment.
		menuadapter.setSelectItem(position);

	}

	/**
	 * Holds six menu rows. items and resId are parallel arrays indexed by row position, and index
	 * is the highlighted row, 0 at start to match showFragment(0).
	 */
	private class MenuAdapter extends BaseAdapter {

		String[] items = { "博客", "业界", "移动", "研发", "收藏", "推荐" };

		int[] resId = { R.drawable.menu_icon_blog, R.drawable.menu_icon_yj,
				R.drawable.menu_icon_yjs, R.drawable.menu_icon_yf,
				R.drawable.menu_icon_yd, R.drawable.menu_icon_tuijian };
		int index = 0;

		@Override
		public int getCount() {

			return items.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, and convertView is not reused.
			View view = getLayoutInflater().inflate(R.layout.menu_item, null);
			TextView tv = (TextView) view.findViewById(R.id.tv);
			ImageView iv = (ImageView) view.findViewById(R.id.iv);
			tv.setText(items[position]);
			iv.setImageResource(resId[position]);
			if (index == position) {
				view.setBackgroundColor(getResources().getColor(
						R.color.font_gray));
			} else {
				view.setBackgroundColor(getResources().getColor(
						R.color.menu_item_bg));
			}

			return view;
		}

		/**
		 * notifyDataSetInvalidated makes the list rebuild its rows, so each background colour is
		 * recomputed against the new index.
		 */
		public void setSelectItem(int index) {
			this.index = index;
			notifyDataSetInvalidated();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While hasShow is false, back tries the interstitial and consumes the key. A successful
		// show or a close sets hasShow to true, so the next back press opens the exit dialog. A
		// failed show leaves it false, so back keeps trying the ad. In the dialog, the positive
		// button only closes it, and the negative button finishes the activity and ends the
		// process.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!hasShow) {
				SpotManager.getInstance(this).showSpotAds(this,
						new SpotDialogListener() {
							@Override
							public void onShowSuccess() {
								Log.i("MainActivity", "展示成功");
								hasShow = true;
							}

							@Override
							public void onShowFailed() {
								Log.i("MainActivity", "展示失败");
								hasShow = false;
							}

							@Override
							public void onSpotClosed() {
								Log.i("MainActivity", "展示关闭");
								hasShow = true;
							}
						});
				return true;
			} else {
				new AlertDialog.Builder(this)
						.setMessage("是否再看一会儿?")
						.setPositiveButton("是", null)
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
										System.exit(0);
										android.os.Process
												.killProcess(android.os.Process
														.myPid());
									}
								}).create().show();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	boolean hasShow = false;

	private long exitTime = 0;

	@Override
	public void onClick(View v) {
		if (v == layout_avatar) {
			// 未登录 登录界面
			if (BmobUser.getCurrentUser(this) == null) {
				NavigateUtils.toAccountActivity(this);
			}
		} else {
			// toggle menu
			viewActionsContentView.toggleActions();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
		SpotManager.getInstance(this).onStop();
	}

	@Override
	protected void onDestroy() {
		// Saves the balance as the part before "@" in the email of a new user object, then sends
		// it as an update to the current user's record by objectId. For example, 35 points become
		// an email starting "35@". The update callbacks are empty, and nothing is sent when no
		// user is signed in.
		int points = PointsManager.getInstance(this).queryPoints();
		BmobUser newUser = new BmobUser();
		newUser.setEmail(points + "@163.com");

		BmobUser bmobUser = BmobUser.getCurrentUser(this);
		if (bmobUser != null) {
			newUser.update(this, bmobUser.getObjectId(), new UpdateListener() {

				@Override
				public void onSuccess() {
				}

				@Override
				public void onFailure(int arg0, String arg1) {

				}
			});

		}
		// Cancels the offers-wall post from onCreate if it is still waiting.
		mHandler.removeCallbacksAndMessages(null);
		ClientFactory.removeClients(this);
		// 如果使用积分广告，在不需要再次调用的时候调用
		PointsManager.getInstance(this).unRegisterNotify(this);
		// 如果有积分广告，在不需要的时候调用
		OffersManager.getInstance(this).onAppExit();

		// 插屏广告
		SpotManager.getInstance(this).onDestroy();

		super.onDestroy();
	}

	@Override
	public void onRegist(Boolean state, BmobUser user) {
		// For a user with a non-empty name, the whole local balance is spent and then 20 points
		// are awarded, so the account starts at exactly 20. For example, 50 points become 0 after
		// spendPoints and 20 after awardPoints.
		if (!TextUtils.isEmpty(user.getUsername())) {
			tv_name.setText(user.getUsername());
			// 注册赠送20积分
			int oldP = PointsManager.getInstance(this).queryPoints();
			if (oldP > 0) {
				PointsManager.getInstance(this).spendPoints(oldP);
			}
			PointsManager.getInstance(this).awardPoints(20);
		}

	}

	/**
	 * 读取登录信息
	 */

	@Override
	public void onLogin(Boolean state, BmobUser user) {
		// Restores the balance that onDestroy stored: the email text before "@" is parsed as the
		// new local balance, and an empty email counts as 0. For example, "35@..." gives "35", so
		// the old balance is spent and 35 is awarded. Any exception, such as parseInt failing on a
		// non-numeric prefix, is printed and stops the remaining steps.
		boolean empty = TextUtils.isEmpty(user.getUsername());
		try {
			if (!empty) {
				tv_name.setText(user.getUsername());
				BmobUser currentUser = BmobUser.getCurrentUser(this);
				if (currentUser != null) {
					String point = currentUser.getEmail();
					System.out.println("point--" + point);
					if (TextUtils.isEmpty(point)) {
						point = "0";
					} else {
						String[] s = point.split("@");
						point = s[0];
					}
					tv_jifen.setText("当前积分:" + point);

					int oldP = PointsManager.getInstance(this).queryPoints();
					if (oldP > 0) {
						PointsManager.getInstance(this).spendPoints(oldP);
					}
					PointsManager.getInstance(this).awardPoints(
							Integer.parseInt(point));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPointBalanceChange(int points) {
		tv_jifen.setText("当前积分:" + points);
	}
}
