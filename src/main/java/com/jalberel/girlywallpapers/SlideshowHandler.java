package com.jalberel.girlywallpapers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalberel.girlywallpapers.helper.SlideshowHelper;

/**
 * Moves the gallery on by one page for each message and asks for the next one after
 * SlideshowHelper.INTERVAL; the slideshow stops at the last page or once the activity is finishing.
 */
public class SlideshowHandler extends Handler {

	private final ImagesActivity activity;

	public SlideshowHandler(ImagesActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing() && activity.viewPager.getCurrentItem() != ImagesActivity.lastIndex) {
			activity.gotoNextImage(null);
			sendEmptyMessageDelayed(0, SlideshowHelper.INTERVAL);
		}
	}

}
