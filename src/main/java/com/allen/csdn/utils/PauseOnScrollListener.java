/*
 * Adds nothing to Universal Image Loader's listener. The constructor hands the loader and the two
 * pause flags on unchanged.
 */
package com.allen.csdn.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The lists' scroll listener: the image loader's own, which pauses loading while a list scrolls
 * or flings.
 */
public class PauseOnScrollListener extends
		com.nostra13.universalimageloader.core.assist.PauseOnScrollListener {

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll,
			boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
	}
}
