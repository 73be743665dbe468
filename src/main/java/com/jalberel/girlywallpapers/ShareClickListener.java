/*
 * Starts ShareActivity with the drawable id of the page shown, found by indexing the static
 * imageResIds with the activity's currentPage and passed as an int extra under "key_image".
 */
package com.jalberel.girlywallpapers;

import android.content.Intent;
import android.view.View;

/**
 * Opens ShareActivity with the image on the page shown.
 */
public class ShareClickListener implements View.OnClickListener {

	private final ImagesActivity activity;

	public ShareClickListener(ImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("key_image", ImagesActivity.imageResIds.get(activity.currentPage));
		activity.startActivity(intent);
	}

}
