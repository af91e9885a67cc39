/*
 * Checks three list adapters with Robolectric-inflated views: BlogAdapter's summary cut,
 * NewsEntityAdapter's filtering, row enabling and text size, and CollectAdapter.remove matching by
 * title.
 */
package com.allen.csdn.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.allen.csdn.R;
import com.allen.csdn.fragment.CollectionFragment;
import com.allen.csdn.model.Blog;
import com.allen.csdn.model.Collect;
import com.allen.csdn.model.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	private static Collect collect(String title) {
		Collect c = new Collect();
		c.setTitle(title);
		return c;
	}

	@Test // a summary over 200 chars becomes its first 200 + "..."; one of exactly 200 stays
	public void blogSummary() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// new char[200] is all NUL characters, each replaced by x, giving 200 x's. The first
		// summary has 201 characters and must become 200 plus "...". The second has exactly 200
		// and stays as is.
		String s200 = new String(new char[200]).replace('\0', 'x');
		List<Blog> l = new ArrayList<Blog>();
		for (String s : new String[] { s200 + "y", s200 }) {
			Blog b = new Blog();
			b.setSumary(s);
			l.add(b);
		}
		BlogAdapter ad = new BlogAdapter(a, l);
		assertEquals(s200 + "...", ((TextView) ad.getView(0, null, null).findViewById(R.id.tv_summary)).getText().toString());
		assertEquals(s200, ((TextView) ad.getView(1, null, null).findViewById(R.id.tv_summary)).getText().toString());
	}

	@Test // empty entities dropped; only images enabled; text size 0 falls back to 12 sp, 18 is used as is
	public void newsEntities() {
		Context c = RuntimeEnvironment.getApplication();
		float sd = c.getResources().getDisplayMetrics().scaledDensity;
		// The null and empty entries are dropped, leaving h (type 0), i (type 1) and t (type 2) at
		// positions 0 to 2. Only the type 1 image row is enabled.
		List<Entity> l = new ArrayList<Entity>(Arrays.asList(new Entity(null, 2), new Entity("h", 0),
				new Entity("", 1), new Entity("i", 1), new Entity("t", 2)));
		NewsEntityAdapter ad = new NewsEntityAdapter(c, l, "0");
		assertEquals(3, ad.getCount());
		assertFalse(ad.isEnabled(0));
		assertTrue(ad.isEnabled(1));
		assertFalse(ad.isEnabled(2));
		// getTextSize is in pixels, so the expected sp value is multiplied by scaledDensity. With
		// "0" the size falls back to 12 sp; with "18" it uses 18 sp.
		assertEquals(12 * sd, ((TextView) ad.getView(2, null, null).findViewById(R.id.tv)).getTextSize(), 0.01);
		ad = new NewsEntityAdapter(c, l, "18");
		assertEquals(18 * sd, ((TextView) ad.getView(2, null, null).findViewById(R.id.tv)).getTextSize(), 0.01);
	}

	@Test // remove drops only the first row with an equal title
	public void collectRemove() {
		Collect a2 = collect("a");
		// Two items are titled a. The collect("a") passed to remove is a new object, so matching
		// goes by title. assertSame shows the later a2 is the one kept.
		List<Collect> l = new ArrayList<Collect>(Arrays.asList(collect("a"), collect("b"), a2));
		CollectAdapter ad = new CollectAdapter(new CollectionFragment(), l);
		ad.remove(collect("a"));
		assertEquals(2, ad.getCount());
		assertEquals("b", ad.getItem(0).getTitle());
		assertSame(a2, ad.getItem(1));
	}
}
