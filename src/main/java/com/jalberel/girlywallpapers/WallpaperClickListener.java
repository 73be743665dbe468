/*
 * Decodes the drawable of the page shown, chosen by currentPage in imageResIds, and hands the
 * bitmap to the system WallpaperManager, confirming with a toast.
 */
package com.jalberel.girlywallpapers;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * Sets the image on the page shown as the device wallpaper.
 */
public class WallpaperClickListener implements View.OnClickListener {

	private final ImagesActivity activity;

	public WallpaperClickListener(ImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeResource(
					activity.getResources(), ImagesActivity.imageResIds.get(activity.currentPage)));
			Toast.makeText(activity.getApplicationContext(),
					"Wallpaper set successfully.", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// On an IOException from setBitmap only the stack trace is printed; no toast is shown.
			e.printStackTrace();
		}
	}

}
