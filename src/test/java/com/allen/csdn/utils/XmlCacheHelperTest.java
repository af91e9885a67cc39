/*
 * Round-trips a Blog list through XmlCacheHelper under a key in the Robolectric application, and
 * checks which reads come back as null.
 */
package com.allen.csdn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allen.csdn.model.Blog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmlCacheHelperTest {
	private static String fields(Blog b) {
		return String.join(" ", b.getTitle(), b.getUrl(), b.getImg(), b.getSumary(), b.getAuthor(),
				b.getDate(), b.getRead(), b.getComment());
	}

	@Test // a Blog list reads back equal; a missing key and a type outside the allowed ones read back as null
	public void cache() {
		XmlCacheHelper h = new XmlCacheHelper(RuntimeEnvironment.getApplication());
		Blog b = new Blog();
		b.setTitle("t");
		b.setUrl("u");
		b.setImg("i");
		b.setSumary("s");
		b.setAuthor("a");
		b.setDate("d");
		b.setRead("r");
		b.setComment("c");
		List<Blog> list = new ArrayList<Blog>();
		list.add(b);
		h.Object2Xml(list, "blogs");
		List<?> back = (List<?>) h.Xml2Object("blogs");
		assertEquals(1, back.size());
		// All eight fields must read back unchanged, compared as one joined string.
		assertEquals(fields(b), fields((Blog) back.get(0)));
		// A key that was never written reads back as null, not an exception.
		assertNull(h.Xml2Object("none"));
		// Stores raw XML for key url describing a java.net.URL. Xml2Object must refuse that type
		// and return null rather than build the object.
		h.inputStream2xml("url", new ByteArrayInputStream("<java.net.URL>http://x/</java.net.URL>".getBytes()));
		assertNull(h.Xml2Object("url"));
	}
}
