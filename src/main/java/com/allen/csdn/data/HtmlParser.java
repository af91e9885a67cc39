/*
 * Fetches web pages off the UI thread and turns their markup into model lists. connect runs a
 * Jsoup request on a pool thread after a connectivity check and hands the outcome back on the
 * activity's UI thread through ParserHandler. The parse methods pick elements by CSS class and
 * copy their text and attributes into Blog, News or Entity objects. Each parser builds its whole
 * list inside one try block, so a single malformed entry makes it return null instead of a partial
 * list.
 */
package com.allen.csdn.data;

import android.app.Activity;

import com.allen.csdn.model.Blog;
import com.allen.csdn.model.Entity;
import com.allen.csdn.model.News;
import com.allen.csdn.utils.AppUtil;
import com.allen.csdn.utils.ThreadPoolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser {
	/**
	 * All three callbacks are posted to the activity's UI thread, so implementations may touch
	 * views directly.
	 */
	public interface ParserHandler {
		public void onSuccess(Document doc);

		public void onNetBreak();

		public void onFail();
	}

	/**
	 * When the activity is null or finishing, this returns before queuing any work, and the
	 * handler is never called.
	 */
	public static void connect(final Activity context, final String url,
							   final ParserHandler handler) {
		if (context == null || context.isFinishing()) {
			return;
		}
		ThreadPoolUtil.executor(new Runnable() {

			@Override
			public void run() {
				// Connectivity is checked on the worker thread first; when offline, onNetBreak is
				// posted and no request is made.
				if (!AppUtil.isDeviceOnline(context)) {
					context.runOnUiThread(new Runnable() {
						public void run() {
							handler.onNetBreak();
						}
					});
					return;
				}
				try {
					// Blocking fetch with a desktop browser User-Agent and a 5000 ms timeout; a
					// timeout arrives as an IOException and so ends in onFail.
					final Document doc = Jsoup
							.connect(url)
							.header("User-Agent",
									"Mozilla/5.0 (Windows NT 6.1; rv:25.0) Gecko/20100101 Firefox/25.0")
							.timeout(5000).get();

					if (doc != null) {
						context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								handler.onSuccess(doc);
							}
						});
					}

				} catch (IOException e) {
					e.printStackTrace();
					context.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							handler.onFail();
						}
					});
				}
			}
		});
	}

	/**
	 * Parses a raw HTML string first, then extracts the same fields as the Document overload. It
	 * reads the author block from .about_info .f1 rather than .about_info. The type argument is
	 * not read.
	 */
	public static List<Blog> parseBlogs(String res, int type) {
		Blog b;
		List<Blog> datas = null;
		try {
			Document doc = Jsoup.parse(res);
			// Each .blog_list element is one entry. get(0) on a missing child throws, which the
			// catch below handles. A page where any entry lacks its title link, image, summary or
			// one of the four info fields therefore yields null.
			Elements elements = doc.select(".blog_list");
			datas = new ArrayList<Blog>();
			for (Element element : elements) {
				Element blog = element.select("h1 a").get(0);
				String title = blog.ownText();
				String url = blog.attr("href");
				String img = element.select("dt a img").get(0).attr("src");
				String sumary = element.select("dd").get(0).ownText();

				Element about = element.select(".about_info .f1").get(0);
				String author = about.select(".user_name").get(0).ownText();
				String date = about.select(".time").get(0).ownText();
				String read = about.select(".view").get(0).ownText();
				String comment = about.select(".comment").get(0).ownText();

				b = new Blog();
				b.setAuthor(author);
				b.setComment(comment);
				b.setDate(date);
				b.setImg(img);
				b.setRead(read);
				b.setSumary(sumary);
				b.setTitle(title);
				b.setUrl(url);
				datas.add(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// null signals a parse failure; a page with no .blog_list elements yields an empty
			// list instead.
			datas = null;
		}
		return datas;
	}

	/**
	 * Used by BlogFragment on fetched pages; it differs from the string overload only in reading
	 * the info fields from the whole .about_info element.
	 */
	public static List<Blog> parseBlogs(Document doc, int type) {
		Blog b;
		List<Blog> datas = null;
		try {
			Elements elements = doc.select(".blog_list");
			datas = new ArrayList<Blog>();
			for (Element element : elements) {
				Element blog = element.select("h1 a").get(0);
				String title = blog.ownText();
				String url = blog.attr("href");
				String img = element.select("dt a img").get(0).attr("src");
				String sumary = element.select("dd").get(0).ownText();

				Element about = element.select(".about_info").get(0);
				String author = about.select(".user_name").get(0).ownText();
				String date = about.select(".time").get(0).ownText();
				String read = about.select(".view").get(0).ownText();
				String comment = about.select(".comment").get(0).ownText();

				b = new Blog();
				b.setAuthor(author);
				b.setComment(comment);
				b.setDate(date);
				b.setImg(img);
				b.setRead(read);
				b.setSumary(sumary);
				b.setTitle(title);
				b.setUrl(url);
				datas.add(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
			datas = null;
		}
		return datas;
	}

	/**
	 * Entries are .unit elements. The image is read with attr on the whole selection, so a missing
	 * image does not throw. The title, description and the three h4 fields still need their
	 * elements, or the whole result is null.
	 */
	public static List<News> parseNews(Document doc) {
		News news;
		List<News> datas = null;
		try {
			Elements elements = doc.select(".unit");
			datas = new ArrayList<News>();
			for (Element element : elements) {
				Element el = element.select("h1 a").get(0);
				String title = el.ownText();
				String url = el.attr("href");
				String img = element.select("dl dt a img").attr("src");
				String desc = element.select("dd").get(0).ownText();
				String ago = element.select("h4 .ago").get(0).ownText();
				String view_time = element.select("h4 .view_time").get(0)
						.ownText();
				String num_recom = element.select("h4 .num_recom").get(0)
						.ownText();
				news = new News();
				news.setAgo(ago);
				news.setDescription(desc);
				news.setImg(img);
				news.setLink(url);
				news.setNum_recom(num_recom);
				news.setTitle(title);
				news.setView_time(view_time);
				datas.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
			datas = null;
		}
		return datas;

	}

	/**
	 * Flattens an article page into an ordered list: the title, then the description, then entries
	 * from each direct child of .news_content. A paragraph gives a text entry, followed by an
	 * image entry when it holds an img. Each ul or ol item gives a text entry, and other tags are
	 * skipped.
	 */
	public static List<Entity> getDetail(Document doc) {
		List<Entity> datas = null;
		try {
			Element detail = doc.select(".detail").get(0);

			datas = new ArrayList<Entity>();

			// entity types: 0 title, 1 image, 2 text
			Entity entity = new Entity();
			entity.setContent(detail.select("h1.title").get(0).ownText());
			entity.setType(0);
			datas.add(entity);
			// The description comes from the value attribute of #article_description under
			// .summary; it is added even when that element is absent.
			entity = new Entity(detail.select(".summary #article_description").attr("value"), 2);
			datas.add(entity);

			Element content = detail.select(".news_content").get(0);
			for (Element child : content.children()) {
				if (child.tagName().equals("p")) {
					entity = new Entity(child.text(), 2);
					datas.add(entity);
					if (child.select("img").size() > 0) {
						// attr on the selection returns the first matching img's src, so a
						// paragraph with several images adds only one image entry.
						entity = new Entity(child.select("img").attr("src"), 1);
						datas.add(entity);
					}
				} else if (child.tagName().equals("ul") || child.tagName().equals("ol")) {
					for (Element item : child.children()) {
						// ownText leaves out text nested inside child tags of the list item.
						entity = new Entity(item.ownText(), 2);
						datas.add(entity);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			datas = null;
		}
		return datas;
	}
}
