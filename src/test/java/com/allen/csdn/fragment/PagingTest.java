/*
 * Runs BlogFragment and NewsFragment inside a real MainActivity against a SiteServer that serves a
 * temporary folder. In that folder a file path mirrors the host and URL path, query included. Each
 * test writes pages 1 to 3, finds its fragment, and passes its list, a page reader and two page
 * files to checkPaging. checkPaging taps the footer (load more) and the header (refresh), and
 * deletes files or removes the network to force failures. @After stops the server and clears the
 * http.proxy system properties so they do not carry into other tests.
 */
package com.allen.csdn.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.csdn.MainActivity;
import com.allen.csdn.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SiteServer site;

	@Before
	public void start() throws Exception {
		site = new SiteServer(tmp.getRoot());
		site.useAsProxy();
	}

	@After
	public void stop() {
		site.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Writes body as UTF-8 under the served root, creating parent folders. The returned File lets
	 * a test delete the page later so that its load fails.
	 */
	private File serve(String path, String body) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), body.getBytes("UTF-8"));
		return f;
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// Polls up to 100 rounds, each advancing the main looper by 100 ms of simulated time and
		// sleeping 20 ms of real time. On timeout it returns silently, so callers assert the
		// outcome themselves.
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	// Taps v and waits until the state text is back to what it was before the tap.
	private static void tap(View v, TextView state) throws InterruptedException {
		// Captured before the click; the wait ends when the text equals this value again. If the
		// text has not changed by the first check, the wait ends at once.
		String idle = state.getText().toString();
		v.performClick();
		waitFor(() -> idle.equals(state.getText().toString()));
	}

	// Page 1 and 2 served, 3 unparseable: load more reaches 2, an unparseable or failed load more (3) stays at 2,
	// a failed refresh ends at 1, and so does a load more without network.
	private static void checkPaging(ListView list, IntSupplier page, File first, File third) throws Exception {
		ListAdapter a = list.getAdapter();
		waitFor(() -> a.getCount() > 2);
		int loaded = a.getCount();
		assertTrue(loaded > 2);
		// Index 0 is the header and the last index is the footer TextView, which also shows the
		// load state.
		TextView footer = (TextView) a.getView(loaded - 1, null, list);
		// Page 2 is served, so the first load more must reach page 2 and add rows.
		tap(footer, footer);
		assertEquals(2, page.getAsInt());
		assertTrue(a.getCount() > loaded);
		// Page 3 holds only an empty list element, which parses to null, so page must stay at 2.
		tap(footer, footer);
		assertEquals(2, page.getAsInt());
		// With page 3 deleted the request gets nothing, and page must still end at 2.
		third.delete();
		tap(footer, footer);
		assertEquals(2, page.getAsInt());
		// Deleting page 1 makes the refresh fail; page must end at 1.
		first.delete();
		ViewGroup header = (ViewGroup) a.getView(0, null, list);
		// The header is a ViewGroup whose first child is its state text.
		tap(header, (TextView) header.getChildAt(0));
		assertEquals(1, page.getAsInt());
		// With no active network, load more must not advance: page stays 1.
		shadowOf((ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		tap(footer, footer);
		assertEquals(1, page.getAsInt());
	}

	@Test // BlogFragment steps back on failed load more and keeps page 1 on failed refresh
	public void blogPaging() throws Exception {
		String b = "<div class=\"blog_list\"><h1><a href=\"U\">T</a></h1><dl><dt><a><img src=\"I\"></a></dt><dd>S</dd></dl>"
				+ "<div class=\"about_info\"><span class=\"f1\"><a class=\"user_name\">A</a><span class=\"time\">D</span>"
				+ "<span class=\"view\">R</span><span class=\"comment\">C</span></span></div></div>";
		// The served path includes ?page=N, so each page number maps to its own file.
		File first = serve("blog.csdn.net/mobile/index.html?page=1", b);
		serve("blog.csdn.net/mobile/index.html?page=2", b);
		File third = serve("blog.csdn.net/mobile/index.html?page=3", "<div class=\"blog_list\"></div>");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		BlogFragment blog = null;
		// The blog tab is the fragment tagged tag_0; the test picks the child fragment whose
		// blog_type is 0.
		for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("tag_0").getChildFragmentManager().getFragments()) {
			if (f instanceof BlogFragment && ((BlogFragment) f).blog_type == 0) {
				blog = (BlogFragment) f;
			}
		}
		// Copied into a final local so the lambda can read f.page.
		BlogFragment f = blog;
		checkPaging((ListView) f.getView().findViewById(R.id.listview), () -> f.page, first, third);
		// the saved state mirrors the list that the failed refresh fell back to
		android.os.Bundle saved = new android.os.Bundle();
		f.onSaveInstanceState(saved);
		// After the failed refresh, the saved parcelable list must be as long as the fragment's
		// blogs.
		assertEquals(f.blogs.size(), saved.getParcelableArrayList(BlogFragment.KEY_SAVED_BLOGS).size());
	}

	@Test // NewsFragment steps back on failed load more and keeps page 1 on failed refresh
	public void newsPaging() throws Exception {
		String n = "<div class=\"unit\"><h1><a href=\"L\">T</a></h1><h4><span class=\"ago\">a</span><span class=\"view_time\">v</span>"
				+ "<span class=\"num_recom\">n</span></h4><dl><dt><a><img src=\"I\"></a></dt><dd>D</dd></dl></div>";
		File first = serve("news.csdn.net/news/1", n);
		serve("news.csdn.net/news/2", n);
		File third = serve("news.csdn.net/news/3", "<div class=\"unit\"></div>");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView menu = (ListView) activity.findViewById(R.id.left_menu);
		// Clicking menu row 1 switches to the news tab. Idling lets the fragment transaction run
		// before tag_1 is looked up.
		menu.performItemClick(menu.getChildAt(1), 1, 0);
		shadowOf(getMainLooper()).idle();
		NewsFragment f = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_1");
		checkPaging((ListView) f.getView().findViewById(R.id.listview), () -> f.page, first, third);
	}
}
