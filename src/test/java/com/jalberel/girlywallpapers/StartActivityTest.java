/*
 * Starts the app as the launcher would: checks that the application object is Global with the
 * image loader set up, builds whatever activity the launch intent names, and follows its gallery
 * button into ImagesActivity.
 */
package com.jalberel.girlywallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, and the README's start command: the app as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void launcherStartsTheStartScreenWhichOpensTheGallery() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Global);
		// getImageLoader must return the same singleton that ImageLoader.getInstance() gives.
		assertSame(ImageLoader.getInstance(), ((Global) app).getImageLoader());
		assertTrue(ImageLoader.getInstance().isInited());

		// The activity class is loaded from the launch intent's component, so the test follows the
		// manifest's launcher entry rather than naming StartActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity start = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(start instanceof StartActivity);

		start.findViewById(R.id.gallery).performClick();
		Intent opened = shadowOf(start).getNextStartedActivity();
		assertEquals(ImagesActivity.class.getName(), opened.getComponent().getClassName());
		// Builds the opened gallery and prints how many pages its adapter reports.
		System.out.println("Started " + start.getClass().getSimpleName() + ", opened "
				+ Robolectric.buildActivity(ImagesActivity.class, opened).setup().get()
						.viewPager.getAdapter().getCount() + " gallery pages");
	}

}
