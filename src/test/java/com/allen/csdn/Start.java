/*
 * Starts MainActivity with HTTP routed through a local SiteServer that serves the sample pages
 * under stubs/site/pages. It waits for the blog list to fill, then draws the whole window into a
 * bitmap and saves it as a PNG. The wait loop alternates advancing the main looper with short real
 * sleeps, so work that finishes off the main thread can post back.
 */
package com.allen.csdn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import site.SiteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MainActivity against the site stand-in's sample pages; writes target/start.png.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		SiteServer site = new SiteServer(new File("stubs/site/pages"));
		site.useAsProxy();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = activity.findViewById(R.id.listview);
		// The adapter count includes a header row and a footer row, so a count above 2 means at
		// least one blog arrived. After 100 rounds (about 5 s of real sleep) it stops waiting, and
		// the picture shows whatever is there.
		for (int i = 0; i < 100 && list.getAdapter().getCount() <= 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes draw render real pixels. The decor view's width and height
		// set the picture size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		site.stop();
		// Subtracting 2 leaves out the header and footer rows.
		System.out.println("start: " + (list.getAdapter().getCount() - 2)
				+ " blogs shown, window written to target/start.png");
	}
}
