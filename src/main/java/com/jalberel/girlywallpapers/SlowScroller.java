package com.jalberel.girlywallpapers;

import android.content.Context;
import android.widget.Scroller;

/**
 * The pager's scroller, put in place by ImagesActivity: every page change takes DURATION ms.
 */
public class SlowScroller extends Scroller {

	static final int DURATION = 1000;

	public SlowScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

}
