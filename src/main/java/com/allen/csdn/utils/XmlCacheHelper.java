/*
 * Caches XML files in a per-app directory chosen at construction. Raw streams are copied to a
 * named file, and objects are turned to and from XML with XStream. The constructor runs init
 * before any method can be called, since every read and write resolves its key as a file name
 * under cacheDir. Failures are printed and swallowed, so callers see null, an empty string or a
 * missing file rather than an exception.
 */
package com.allen.csdn.utils;

import android.content.Context;
import android.os.Environment;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * XML 读写缓存实用类
 */
public class XmlCacheHelper {
	private static final String TAG = "XmlCacheHelper";

	private File cacheDir;
	Context context;

	public XmlCacheHelper(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		// 首先判断sd卡是否在挂载状态
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// With external storage mounted, the cache lives under Android/data/<package>/xml/ on
			// it; otherwise the app's internal cache directory is used.
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"Android/data/" + context.getPackageName() + "/xml/");
		} else {
			cacheDir = context.getCacheDir();
		}

		// mkdirs also creates any missing parent folders of the external path.
		if (cacheDir.exists() == false) {
			cacheDir.mkdirs();
		}
	}

	/***************************************************************************
	 * 将输入流写入到文件 * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	 */
	public void inputStream2xml(String key, InputStream is) {
		try {
			File f = new File(cacheDir, key);
			FileOutputStream out = new FileOutputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] data = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks until read returns -1. The caller's stream is closed here
			// too. An exception midway leaves whatever was already written in the file.
			while (-1 != (len = bis.read(data))) {
				bos.write(data, 0, len);
			}
			bos.flush();
			bos.close();
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * 将Xml文件转化为输入流 * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	 */
	public InputStream xml2Stream(String key) {
		File f = new File(cacheDir, key);
		InputStream myInput = null;
		if (f != null && f.exists()) {
			try {
				myInput = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Null when the key has no file; otherwise the caller owns the open stream and must close
		// it.
		return myInput;
	}

	/**
	 * 将一个Java对象转化为Xml，使用了第三方的XStream jar包
	 * 
	 * @param obj
	 *            需要写入的Java对象
	 * @param key
	 *            保存到缓存目录中的xml文件名字
	 */
	public void Object2Xml(Object obj, String key) {
		XStream xstream = new XStream(new DomDriver());
		FileOutputStream out = null;
		try {
			File f = new File(cacheDir, key);
			out = new FileOutputStream(f);
			xstream.toXML(obj, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 使用第三方的XStream jar包将一个Xml转化为Java对象
	 * 
	 * @param key
	 *            缓存目录中xml文件名字
	 * @return Java对象
	 */
	public Object Xml2Object(String key) {
		Object o = null;
		try {
			XStream xstream = new XStream(new DomDriver());
			// Must come before fromXML so the whitelist is in force while reading.
			allowCacheTypes(xstream);
			File f = new File(cacheDir, key);
			if (f != null && f.exists()) {
				FileInputStream in = new FileInputStream(f);
				String xml = InputStream2String(in, "utf-8");
				in.close();
				// A type outside the whitelist makes fromXML throw, which is caught below, so the
				// method returns null just as it does for a missing file.
				o = xstream.fromXML(xml);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return o;
	}

	private static void allowCacheTypes(XStream xstream) {
		// NONE first clears every permission. After that, only the types added below can be read
		// back: null, primitives, arrays, String, Date, collections, maps, and classes in
		// com.allen.csdn or its subpackages.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypes(new Class[] { String.class, Date.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypesByWildcard(new String[] { "com.allen.csdn.**" });
	}

	public String InputStream2String(InputStream in, String encode) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		try {
			// A null or empty encoding falls back to utf-8. An unknown name makes toString throw
			// UnsupportedEncodingException, which is an IOException, so the result is the empty
			// string.
			if (encode == null || encode.equals("")) {
				encode = "utf-8";
			}
			// Reads to the end without closing the stream; closing is left to the caller.
			for (int len = 0; ((len = in.read(b)) > 0);) {
				out.write(b, 0, len);
			}

			return out.toString(encode);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
