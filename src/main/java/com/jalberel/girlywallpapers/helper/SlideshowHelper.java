package com.jalberel.girlywallpapers.helper;

import android.os.Handler;

import com.jalberel.girlywallpapers.ImagesActivity;

/**
 * Starts the slideshow on creation: the handler gets its first message after INTERVAL ms, and
 * sends itself the next one each time it moves the gallery on.
 */
public class SlideshowHelper {

	public static final long INTERVAL = 5000;

	public SlideshowHelper(ImagesActivity activity, Handler handler) {
		handler.sendEmptyMessageDelayed(0, INTERVAL);
	}

}
