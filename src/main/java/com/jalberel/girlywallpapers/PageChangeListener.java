package com.jalberel.girlywallpapers;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's currentPage equal to the page shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final ImagesActivity activity;

	public PageChangeListener(ImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}

}
