package com.jalberel.girlywallpapers;

import android.view.View;

/**
 * The back arrow does what the back key does.
 */
public class BackClickListener implements View.OnClickListener {

	private final ImagesActivity activity;

	public BackClickListener(ImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
