/*
 * Plain JUnit tests for HtmlParser, built from hand-written HTML fragments whose text nodes are
 * single letters. Because of that, a parsed object's fields can be joined with spaces and compared
 * against one string. They cover blog lists through both the String and jsoup Document overloads,
 * news units, and article detail entities. They also check when a result is null rather than
 * empty.
 */
package com.allen.csdn.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allen.csdn.model.Blog;
import com.allen.csdn.model.Entity;
import com.allen.csdn.model.News;

import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.junit.Test;

public class HtmlParserTest {
	/**
	 * Holds the author, date, read and comment spans. blog() places them either alone in
	 * about_info or wrapped in span.f1, to test where each overload looks for them.
	 */
	private static final String INFO = "<span class=\"user_name\">A</span><span class=\"time\">D</span>"
			+ "<span class=\"view\">R</span><span class=\"comment\">C</span>";

	/**
	 * Builds one div.blog_list whose link, title, image and summary are fixed letters; only the
	 * about_info content varies between cases.
	 */
	private static String blog(String about) {
		return "<div class=\"blog_list\"><h1><a href=\"U\">T</a></h1><dl><dt><a><img src=\"I\"></a></dt>"
				+ "<dd>S</dd></dl><div class=\"about_info\">" + about + "</div></div>";
	}

	@Test // both overloads read all fields; only the String one needs .f1; a missing part nulls the list; no match is empty
	public void parseBlogs() {
		String f1 = blog("<span class=\"f1\">" + INFO + "</span>");
		// Both overloads must give one Blog with all eight fields, in the order T U I S A D R C.
		for (List<Blog> l : Arrays.asList(HtmlParser.parseBlogs(f1, 0), HtmlParser.parseBlogs(Jsoup.parse(f1), 0))) {
			Blog b = l.get(0);
			assertEquals(1, l.size());
			assertEquals("T U I S A D R C", String.join(" ", b.getTitle(), b.getUrl(), b.getImg(),
					b.getSumary(), b.getAuthor(), b.getDate(), b.getRead(), b.getComment()));
		}
		// With the info spans outside .f1, the String overload gives null while the Document
		// overload still reads the comment C.
		String outside = blog(INFO);
		assertNull(HtmlParser.parseBlogs(outside, 0));
		assertEquals("C", HtmlParser.parseBlogs(Jsoup.parse(outside), 0).get(0).getComment());
		// Makes two blogs, the second lacking its dd summary. One incomplete entry makes both
		// overloads return null for the whole list instead of skipping that entry.
		String broken = f1 + f1.replace("<dd>S</dd>", "");
		assertNull(HtmlParser.parseBlogs(broken, 0));
		assertNull(HtmlParser.parseBlogs(Jsoup.parse(broken), 0));
		// Input with no blog_list gives an empty list, not null.
		assertTrue(HtmlParser.parseBlogs("<p>x</p>", 0).isEmpty());
		assertTrue(HtmlParser.parseBlogs(Jsoup.parse("<p>x</p>"), 0).isEmpty());
	}

	@Test // news fields; no image gives img ""; a missing part nulls the list; no .unit is empty
	public void parseNews() {
		String n = "<div class=\"unit\"><h1><a href=\"L\">T</a></h1><h4><span class=\"ago\">a</span>"
				+ "<span class=\"view_time\">v</span><span class=\"num_recom\">n</span></h4>"
				+ "<dl><dt><a><img src=\"I\"></a></dt><dd>D</dd></dl></div>";
		// The second unit has no img. It must still parse, with img as "" and its other fields
		// kept.
		List<News> l = HtmlParser.parseNews(Jsoup.parse(n + n.replace("<img src=\"I\">", "")));
		News a = l.get(0);
		assertEquals("T L I D a v n", String.join(" ", a.getTitle(), a.getLink(), a.getImg(),
				a.getDescription(), a.getAgo(), a.getView_time(), a.getNum_recom()));
		assertEquals("", l.get(1).getImg());
		assertEquals("D", l.get(1).getDescription());
		// Removing the ago class from the second unit makes the whole result null.
		assertNull(HtmlParser.parseNews(Jsoup.parse(n + n.replace("class=\"ago\"", ""))));
		assertTrue(HtmlParser.parseNews(Jsoup.parse("<p>x</p>")).isEmpty());
	}

	@Test // title, description, then per paragraph its text before its first image, list items; other tags skipped; required parts
	public void getDetail() {
		String d = "<div class=\"detail\"><h1 class=\"title\">T</h1><div class=\"summary\">"
				+ "<input id=\"article_description\" value=\"S\"></div><div class=\"news_content\">"
				+ "<p>P<img src=\"I\"><img src=\"J\"></p><div>x</div><p><img src=\"K\"></p>"
				+ "<ul><li>L1</li><li>L2</li></ul></div></div>";
		StringBuilder s = new StringBuilder();
		for (Entity e : HtmlParser.getDetail(Jsoup.parse(d))) {
			s.append(e.getType()).append(e.getContent()).append(' ');
		}
		// Traced: the h1 gives 0T and the description input's value gives 2S. The first p gives 2P
		// then 1I, and J, after its first image, does not appear. The div is skipped. The second p
		// gives an empty text entity "2" then 1K. Each li gives 2L1 and 2L2.
		assertEquals("0T 2S 2P 1I 2 1K 2L1 2L2 ", s.toString());
		for (String part : new String[] { "class=\"detail\"", "class=\"title\"", "class=\"news_content\"" }) {
			// Removing any one of the three classes makes getDetail return null; part is passed as
			// the assertion message.
			assertNull(part, HtmlParser.getDetail(Jsoup.parse(d.replace(part, ""))));
		}
	}
}
