/*
 * Receives the image loader's callbacks for the share screen's preview and reacts only to a failed
 * load, with a short toast; every other callback keeps the empty body of
 * SimpleImageLoadingListener.
 */
package com.jalberel.girlywallpapers;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Tells the user when the share screen's preview fails to load.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {

	private final ShareActivity activity;

	public ImageLoadListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Toast.makeText(activity.getApplicationContext(),
				"Image not found.", Toast.LENGTH_SHORT).show();
	}

}
