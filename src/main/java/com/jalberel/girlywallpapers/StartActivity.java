package com.jalberel.girlywallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start screen: its one button opens the gallery.
 */
public class StartActivity extends Activity {

	/**
	 * Counts the times the gallery was entered or left.
	 */
	static int navigationCount = 0;

	/**
	 * Called by ImagesActivity on entering and on leaving the gallery.
	 */
	public static void notifyNavigation() {
		navigationCount++;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
	}

	public void openGallery(View sender) {
		startActivity(new Intent(this, ImagesActivity.class));
	}

}
