/*
 * Robolectric tests, one per user-visible job, each starting from MainActivity. Each test writes
 * HTML pages as files under a temporary folder, at host-and-path names, and SiteServer, used as
 * the proxy, serves them to the app's requests. Because loads run off the main thread, the tests
 * wait with waitUntil, which alternates idling the main looper with short real sleeps. Every
 * controller started goes into started, so tearDown can destroy whatever is still alive, then stop
 * the server and clear the proxy properties.
 */
package com.allen.csdn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import com.allen.csdn.fragment.CollectionFragment;
import com.allen.csdn.model.Blog;
import com.allen.csdn.model.Collect;
import com.allen.csdn.model.Entity;
import com.allen.csdn.model.News;
import com.allen.csdn.utils.AppUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.maxwin.view.XListView;

import net.youmi.android.offers.PointsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job, each started from MainActivity, with the site stand-in serving the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	SiteServer site;
	/**
	 * Every controller made through controller() or build(), kept so tearDown can destroy the ones
	 * a test left running.
	 */
	List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		site = new SiteServer(folder.getRoot());
		site.useAsProxy();
		// The mobile list's page 1 holds three blogs and page 2 holds two. The list adds a header
		// and a footer, so counts of 5 and 7 mean these rows.
		page("blog.csdn.net/mobile/index.html?page=1", blogs("A1", "A2", "A3"));
		page("blog.csdn.net/mobile/index.html?page=2", blogs("B1", "B2"));
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : started) {
			// A test may already have destroyed its activity, as the account test does, and
			// destroying twice is avoided.
			if (!c.get().isDestroyed()) {
				c.destroy();
			}
		}
		site.stop();
		// Clears the proxy properties, so a later test does not send requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void startShowsMenuVersionPointsAndBlogPager() {
		MainActivity a = main();
		ListView menu = a.findViewById(R.id.left_menu);
		assertEquals(6, menu.getAdapter().getCount());
		assertEquals("版本 v1.0", text(a, R.id.textView1));
		assertEquals("当前积分:0", text(a, R.id.tv_jifen));
		assertEquals(8, ((ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount());
		// The tab view's first child is its row container, so its 8 children are the 8 tabs,
		// matching the 8 pager pages.
		assertEquals(8, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab)).getChildAt(0)).getChildCount());
		// the action bar's left button opens the menu, choosing an item closes it
		View content = ((ViewGroup) a.findViewById(R.id.actionsContentView)).getChildAt(1);
		a.findViewById(R.id.action_bar_left).performClick();
		assertTrue(content.getTranslationX() > 0);
		menu.performItemClick(null, 1, 0);
		assertEquals(0f, content.getTranslationX(), 0);
	}

	@Test
	public void blogListRefreshesOnceLoadsMoreAndFallsBackToCache() {
		MainActivity a = main();
		XListView list = a.findViewById(R.id.listview);
		// 5 rows are header, A1 to A3 and footer, so the data row at position 1 is A1.
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("A1", blog(list, 1).getTitle());
		// The automatic refresh of type 0 cleared its flag, so that category refreshes only once.
		assertFalse(((App) a.getApplication()).getLoad().get(0));
		View header = list.getAdapter().getView(0, null, list);
		assertEquals(AppUtil.getRefreashTime(a, 0), text(header, 0));
		// Type 1 has never refreshed, so its time is still the default text and differs from type
		// 0's header time.
		assertFalse(text(header, 0).equals(AppUtil.getRefreashTime(a, 1)));
		footer(list).performClick();
		// The footer loads page 2, giving header, A1 to A3, B1, B2 and footer. B1 sits at position
		// 4.
		waitUntil(() -> list.getAdapter().getCount() == 7);
		assertEquals("B1", blog(list, 4).getTitle());

		// With no active network, a new MainActivity must fill the list from its cache: 5 rows,
		// the first page.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MainActivity b = main();
		XListView cached = b.findViewById(R.id.listview);
		assertEquals(5, cached.getAdapter().getCount());
		// The header tap asks for a refresh while offline. It must toast "没有网络" and leave the
		// cached rows in place.
		cached.getAdapter().getView(0, null, cached).performClick();
		waitUntil(() -> "没有网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("A3", blog(cached, 3).getTitle());
	}

	@Test
	public void blogPagerShowsSelectedCategoryAndRemembersIt() throws Exception {
		page("blog.csdn.net/web/index.html?page=1", blogs("W1"));
		ActivityController<MainActivity> c = controller();
		MainActivity a = c.get();
		ViewPager vp = a.findViewById(R.id.vp);
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
		waitUntil(() -> vp.getCurrentItem() == 1 && shownTitles(a).contains("W1"));
		// A fresh MainActivity opens on the page chosen before.
		assertEquals(1, ((ViewPager) main().findViewById(R.id.vp)).getCurrentItem());

		// the pages the system rebuilds keep their category: the restored W1 page refreshes from Web
		page("blog.csdn.net/web/index.html?page=1", blogs("W2"));
		MainActivity r = c.recreate().get();
		// After recreate, the restored page fragments are the child fragments of "tag_0". The list
		// holding W1 as its single row is found, and its header is tapped to refresh.
		for (Fragment f : r.getSupportFragmentManager().findFragmentByTag("tag_0").getChildFragmentManager().getFragments()) {
			// The fragment list may hold null slots, which are skipped.
			ListView l = f == null ? null : (ListView) f.getView().findViewById(R.id.listview);
			if (l != null && l.getAdapter().getCount() == 3 && "W1".equals(blog(l, 1).getTitle())) {
				l.getAdapter().getView(0, null, l).performClick();
			}
		}
		// The web page now serves W2, so seeing W2 proves the restored page still refreshes its
		// own category.
		waitUntil(() -> shownTitles(r).contains("W2"));
	}

	@Test
	public void newsMenuItemsShowTheirOwnLists() throws Exception {
		String[] urls = { "news.csdn.net/news/1", "mobile.csdn.net/mobile/1", "sd.csdn.net/sd/1" };
		String[] titles = { "业界", "移动", "研发" };
		for (int i = 0; i < 3; i++) {
			// Each of menu items 1 to 3 has its own list URL and a single news item whose title
			// starts with that menu's title.
			page(urls[i], news(titles[i] + "新闻", "http://news.csdn.net/a/1.html"));
		}
		MainActivity a = main();
		ListView menu = a.findViewById(R.id.left_menu);
		for (int i = 1; i <= 3; i++) {
			menu.performItemClick(null, i, 0);
			idle(10);
			View v = a.getSupportFragmentManager().findFragmentByTag("tag_" + i).getView();
			assertEquals(titles[i - 1], text(v, R.id.action_bar_title));
			XListView list = v.findViewById(R.id.listview);
			// 3 rows are header, one News and footer, so position 1 is the News.
			waitUntil(() -> list.getAdapter().getCount() == 3);
			assertEquals(titles[i - 1] + "新闻", ((News) list.getAdapter().getItem(1)).getTitle());
		}
	}

	@Test
	public void newsDetailShowsBodyChangesFontAndOpensImage() throws Exception {
		page("news.csdn.net/news/1", news("N1", "http://news.csdn.net/a/1.html"));
		page("news.csdn.net/a/1.html", "<div class='detail'><h1 class='title'>T</h1>"
				+ "<div class='summary'><input id='article_description' value='D'></div>"
				+ "<div class='news_content'><p>P1</p><ul><li>L1</li><li>L2</li></ul>"
				+ "<p>P2<img src='http://img.csdn.net/1.png'></p></div></div>");
		MainActivity a = main();
		((ListView) a.findViewById(R.id.left_menu)).performItemClick(null, 1, 0);
		idle(10);
		XListView list = a.getSupportFragmentManager().findFragmentByTag("tag_1").getView()
				.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 0);
		NewsDetailActivity d = next(a, NewsDetailActivity.class);
		ListView body = d.findViewById(R.id.listview);
		waitUntil(() -> body.getAdapter() != null);
		StringBuilder shown = new StringBuilder();
		for (Entity e : d.mList) {
			shown.append(e.getType()).append(e.getContent()).append(' ');
		}
		// Each entry is its type digit then its content: the title (0), the description from the
		// input's value (2), each paragraph and list item as text (2), and the image URL (1). The
		// image comes after the text of the paragraph that holds it.
		assertEquals("0T 2D 2P1 2L1 2L2 2P2 1http://img.csdn.net/1.png ", shown.toString());

		d.onItemClick(null, null, 0, 0);
		// Position 0 of the popup is share. The chooser wraps the ACTION_SEND intent in
		// EXTRA_INTENT.
		d.share.onClick(null);
		Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the list item's description "D" and its image URL, joined by a space
		// as AndroidShare does.
		assertEquals("D http://img.csdn.net/n.png", send.getStringExtra(Intent.EXTRA_TEXT));

		d.onItemClick(null, null, 1, 0);
		AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
		// Position 1 of the popup is font size. Choosing entry 4 must make the body text 20 sp,
		// checked in pixels through scaledDensity.
		fonts.getListView().performItemClick(null, 4, 0);
		TextView row = (TextView) body.getAdapter().getView(2, null, body).findViewById(R.id.tv);
		assertEquals(20 * d.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01);

		// Row 6 is the image entry. Tapping it opens ImageDetailActivity with the URL under
		// "image_path".
		body.performItemClick(null, 6, 0);
		ImageDetailActivity image = next(d, ImageDetailActivity.class);
		assertEquals("http://img.csdn.net/1.png", image.getIntent().getStringExtra("image_path"));

		d.onBackPressed();
		list.performItemClick(null, 1, 0);
		NewsDetailActivity again = next(a, NewsDetailActivity.class);
		ListView body2 = again.findViewById(R.id.listview);
		waitUntil(() -> body2.getAdapter() != null);
		row = (TextView) body2.getAdapter().getView(2, null, body2).findViewById(R.id.tv);
		// A new detail screen opens at 20 sp too, and its font dialog checks entry 4, so the
		// chosen size outlives the screen that set it.
		assertEquals(20 * d.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01);
		again.onItemClick(null, null, 1, 0);
		assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void accountRegistersLogsInAndRefusesBadInput() {
		ActivityController<MainActivity> c = controller();
		MainActivity a = c.get();
		XListView list = a.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 5);
		// With nobody logged in, tapping a blog opens the account screen instead of the blog.
		list.performItemClick(null, 1, 0);
		AccountActivity account = next(a, AccountActivity.class);
		// An empty password must fail with Bmob's message, and the screen must stay open.
		submit(account, "allen", "", R.id.register_tv);
		assertFalse(account.isFinishing());
		assertEquals("username or password is empty", ShadowToast.getTextOfLatestToast());
		submit(account, "allen", "pw", R.id.register_tv);
		assertTrue(account.isFinishing());
		// A successful sign-up closes the screen, and MainActivity shows the name and 20 points.
		assertEquals("allen", text(a, R.id.tv_name));
		assertEquals("当前积分:20", text(a, R.id.tv_jifen));

		PointsManager.getInstance(a).awardPoints(5);
		c.destroy();
		// 20 + 5 = 25 points, then all 25 spent while the main screen is gone.
		PointsManager.getInstance(a).spendPoints(25);
		MainActivity b = main();
		AccountActivity again = build(AccountActivity.class, null);
		submit(again, "allen", "bad", R.id.login_tv);
		assertFalse(again.isFinishing());
		assertEquals("username or password incorrect", ShadowToast.getTextOfLatestToast());
		submit(again, "allen", "pw", R.id.login_tv);
		// After logging in again, the main screen shows 25, and PointsManager reports 25 again, so
		// the value kept with the account wins over the local spend.
		assertEquals("当前积分:25", text(b, R.id.tv_jifen));
		assertEquals(25, PointsManager.getInstance(b).queryPoints());
	}

	@Test
	public void blogDetailCollectsIntoCollectionWhichPagesDeletesAndUncollects() {
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		BmobUser user = new BmobUser();
		user.setUsername("allen");
		user.setPassword("pw");
		user.signUp(app, ignore());
		// 21 old collects, one more than the first page of the collection list shows.
		for (int i = 0; i < 21; i++) {
			Collect old = new Collect();
			old.setTitle("old" + i);
			old.setUser(user);
			old.save(app, ignore());
		}
		MainActivity a = main();
		XListView blogs = a.findViewById(R.id.listview);
		waitUntil(() -> blogs.getAdapter().getCount() == 5);
		((ListView) a.findViewById(R.id.left_menu)).performItemClick(null, 4, 0);
		idle(10);
		Fragment cf = a.getSupportFragmentManager().findFragmentByTag("tag_4");
		ListView rows = cf.getView().findViewById(R.id.listview);
		// The collection screen is menu item 4 and shows 20 rows at first.
		assertEquals(20, rows.getCount());
		rows.setSelection(19);
		idle(10);
		((CollectionFragment) cf).onScrollStateChanged(rows, 0);
		View more = cf.getView().findViewById(R.id.tv_more);
		assertEquals(View.VISIBLE, more.getVisibility());
		// a failed "more" says so and the next tap asks for the same page again
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		more.performClick();
		// An offline "more" toasts "network unavailable" and keeps 20 rows. The next online tap
		// fetches the same page and gives 21.
		assertEquals("network unavailable", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		more.performClick();
		assertEquals(21, rows.getCount());

		blogs.performItemClick(null, 1, 0);
		BlogDetailActivity detail = next(a, BlogDetailActivity.class);
		assertEquals("http://blog.csdn.net/u/A1", shadowOf(detail.webView).getLastLoadedUrl());
		// Popup position 1 collects A1. The open collection list adds it at the end, giving 22
		// rows.
		detail.onItemClick(null, null, 1, 0);
		assertEquals(22, rows.getCount());
		assertEquals("A1", ((Collect) rows.getItemAtPosition(21)).getTitle());

		rows.setSelection(0);
		idle(10);
		View row = rows.getChildAt(0);
		int y = row.getTop() + row.getHeight() / 2;
		// Swiping row 0 leftward, from near its right edge to x 10, reveals its delete view.
		touch(rows, row.getWidth() - 10, y, 10, y);
		row.findViewById(R.id.tv_delete).performClick();
		// Gives the delete 500 ms of main-looper time to finish before counting.
		idle(500);
		assertEquals(21, rows.getCount());
		// old0 is gone, so old1 now heads the list of 21 rows.
		assertEquals("old1", ((Collect) rows.getItemAtPosition(0)).getTitle());

		rows.setSelection(20);
		idle(10);
		View last = rows.getChildAt(20 - rows.getFirstVisiblePosition());
		int ly = last.getTop() + last.getHeight() / 2;
		// Same start and end point, so a tap, not a swipe. It opens the collected A1, now at
		// position 20.
		touch(rows, 20, ly, 20, ly);
		BlogDetailActivity collected = next(a, BlogDetailActivity.class);
		// This blog arrived with an objectId, so position 1 uncollects. The list drops to 20 rows,
		// ending with old20.
		collected.onItemClick(null, null, 1, 0);
		assertEquals(20, rows.getCount());
		assertEquals("old20", ((Collect) rows.getItemAtPosition(19)).getTitle());
	}

	@Test
	public void backShowsInterstitialThenExitDialog() {
		MainActivity a = main();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back shows a plain dialog and no alert dialog yet.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A second back, sent as key down then key up, brings up the exit question, and the
		// activity must not be finishing.
		assertEquals("是否再看一会儿?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(a.isFinishing());
	}

	// helpers

	void page(String path, String body) throws Exception {
		// The file path is host plus path under the folder, so one call serves one URL.
		File f = new File(folder.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), ("<html><body>" + body + "</body></html>").getBytes("UTF-8"));
	}

	static String blogs(String... titles) {
		StringBuilder b = new StringBuilder();
		for (String t : titles) {
			b.append("<div class='blog_list'><h1><a href='http://blog.csdn.net/u/").append(t)
					.append("'>").append(t).append("</a></h1><dl><dt><a><img src='x'></a></dt><dd>S</dd></dl>")
					.append("<div class='about_info'><span class='f1'><a class='user_name'>u</a>")
					.append("<span class='time'>d</span><span class='view'>1</span>")
					.append("<span class='comment'>0</span></span></div></div>");
		}
		return b.toString();
	}

	static String news(String title, String link) {
		// Every news item carries description "D" and image n.png, which is what the share test
		// expects.
		return "<div class='unit'><h1><a href='" + link + "'>" + title + "</a></h1><h4>"
				+ "<span class='ago'>a</span><span class='view_time'>v</span><span class='num_recom'>n</span>"
				+ "</h4><dl><dt><a><img src='http://img.csdn.net/n.png'></a></dt><dd>D</dd></dl></div>";
	}

	ActivityController<MainActivity> controller() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		started.add(c);
		// 1100 ms of main-looper time lets MainActivity's delayed start-up work run before the
		// test goes on.
		idle(1100);
		return c;
	}

	MainActivity main() {
		return controller().get();
	}

	<T extends Activity> T build(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		started.add(c);
		return c.get();
	}

	<T extends Activity> T next(Activity from, Class<T> type) {
		// Checks that the last started intent targets the expected class, then builds that
		// activity from the intent, so its extras arrive.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return build(type, intent);
	}

	static void idle(long ms) {
		// Advances the main looper's clock by ms, running every task due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void waitUntil(BooleanSupplier done) {
		// At most 200 rounds of 50 ms looper time plus 20 ms real sleep, about 4 s of wall time,
		// so background loads can post results. The final assert fails the test if the condition
		// is still false.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle(50);
			SystemClock.sleep(0);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		// An id of 0 means the second child of a ViewGroup, used for the list header's time text.
		View t = id == 0 ? ((ViewGroup) v).getChildAt(1) : v.findViewById(id);
		return ((TextView) t).getText().toString();
	}

	static Blog blog(ListView list, int position) {
		return (Blog) list.getAdapter().getItem(position);
	}

	static View footer(ListView list) {
		// The footer is the adapter's last position.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	static List<String> shownTitles(Activity a) {
		List<String> titles = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), titles);
		return titles;
	}

	static void collect(View v, List<String> titles) {
		if (v instanceof XListView) {
			ListView l = (ListView) v;
			// Skips the first and last rows, the header and the footer, so only blog titles are
			// gathered.
			for (int i = 1; i < l.getAdapter().getCount() - 1; i++) {
				titles.add(blog(l, i).getTitle());
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), titles);
			}
		}
	}

	static void submit(AccountActivity account, String name, String password, int button) {
		((EditText) account.findViewById(R.id.et_user)).setText(name);
		((EditText) account.findViewById(R.id.et_pwd)).setText(password);
		// Both fields are set before the click, because AccountActivity reads them in its click
		// handler.
		account.findViewById(button).performClick();
	}

	static void touch(View v, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		// Down and up 100 ms apart. Differing x values make a swipe, equal ones a tap.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
		idle(10);
	}

	static SaveListener ignore() {
		// A listener that does nothing, for setup saves whose result the test does not check.
		return new SaveListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(int code, String msg) {
			}
		};
	}
}
