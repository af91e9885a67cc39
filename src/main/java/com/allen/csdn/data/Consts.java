/*
 * Holds shared constants: page URL prefixes for each blog category, which callers finish by
 * appending a page number; the integer category codes that select among them; and a short string
 * plus a set of application key strings.
 */
package com.allen.csdn.data;

public class Consts {

	/**
	 * Each blog_ prefix ends in a page query parameter, so page 2 of the web category is blog_web
	 * followed by 2.
	 */
	public static final String blog_mobile = "http://blog.csdn.net/mobile/index.html?page=";
	public static final String blog_web = "http://blog.csdn.net/web/index.html?page=";
	public static final String blog_enterprise = "http://blog.csdn.net/enterprise/index.html?page=";

	public static final String blog_code = "http://blog.csdn.net/code/index.html?page=";
	public static final String blog_www = "http://blog.csdn.net/www/index.html?page=";

	public static final String blog_db = "http://blog.csdn.net/database/index.html?page=";
	public static final String blog_system = "http://blog.csdn.net/system/index.html?page=";

	public static final String blog_cloud = "http://blog.csdn.net/cloud/index.html?page=";

	/**
	 * Unlike the blog prefixes, these three carry no page parameter.
	 */
	public static final String news = "http://news.csdn.net/news/";

	public static final String sd = "http://sd.csdn.net/sd/";

	public static final String mobile = "http://mobile.csdn.net/mobile/";

	/**
	 * Codes run from 0 to 7; BlogFragment uses them to pick a URL prefix and to key its cache file
	 * and refresh time.
	 */
	public static final int TYPE_MOBILE = 0;
	public static final int TYPE_WEB = 1;
	public static final int TYPE_ENTERPRICE = 2;
	public static final int TYPE_CODE = 3;
	public static final int TYPE_WWW = 4;
	public static final int TYPE_DB = 5;
	public static final int TYPE_SYSTEM = 6;
	public static final int TYPE_CLOUD = 7;

	public static final String PRE_CSDN_APP = "csdn";

	public static final String APPLICATIONID = "YOUR_APPLICATION_ID";
	public static final String RESTAPIKEY = "YOUR_REST_API_KEY";
	public static final String MARSTERKEY = "YOUR_MASTER_KEY";
	public static final String ACCESSKEY = "YOUR_ACCESS_KEY";
}
