/*
 * Feeds the gallery pager: each position becomes a new ImageFragment for the resource id at the
 * same index of the static ImagesActivity.imageResIds, and the page count is that list's size.
 */
package com.jalberel.girlywallpapers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per entry of ImagesActivity.imageResIds, in list order.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	public ImagePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return ImageFragment.newInstance(ImagesActivity.imageResIds.get(position));
	}

	@Override
	public int getCount() {
		return ImagesActivity.imageResIds.size();
	}

}
