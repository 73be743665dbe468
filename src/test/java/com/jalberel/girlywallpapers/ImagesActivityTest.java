/*
 * Robolectric tests of the gallery screen, each on a freshly set-up ImagesActivity; they read
 * private state of the ViewPager and the activity through ReflectionHelpers, and run queued
 * main-looper work or advance its clock before asserting.
 */
package com.jalberel.girlywallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.jalberel.girlywallpapers.helper.SlideshowHelper;
import com.jalberel.girlywallpapers.transformer.DepthPageTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Jobs 2 to 7: the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

	private ImagesActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ImagesActivity.class).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Runs what the click queued on the main looper, so page-change callbacks have updated
		// currentPage before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pagerHasOnePagePerImageInListOrder() {
		assertEquals(ImagesActivity.imageResIds.size(), activity.viewPager.getAdapter().getCount());
		// mPageTransformer and mScroller are private ViewPager fields, read by reflection to check
		// that the activity installed the depth transformer and the slow scroller.
		assertTrue(ReflectionHelpers.getField(activity.viewPager, "mPageTransformer") instanceof DepthPageTransformer);
		assertTrue(ReflectionHelpers.getField(activity.viewPager, "mScroller") instanceof SlowScroller);

		// Jumps without animation; the test pins that position 17 holds R.drawable.image_19.
		activity.viewPager.setCurrentItem(17, false);
		shadowOf(Looper.getMainLooper()).idle();
		// instantiateItem hands back the fragment for position 17, whose view is the ImageView
		// that ImageFragment built.
		Fragment page = (Fragment) activity.pagerAdapter.instantiateItem(activity.viewPager, 17);
		ImageView image = (ImageView) page.getView();
		assertEquals(R.drawable.image_19, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void arrowsMoveOnePageAndStopAtEitherEnd() {
		// At page 0 the previous arrow leaves the pager where it is.
		click(R.id.previous);
		assertEquals(0, activity.viewPager.getCurrentItem());
		click(R.id.next);
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(1, activity.currentPage);
		click(R.id.previous);
		assertEquals(0, activity.currentPage);

		// At lastIndex, next also leaves the page unchanged.
		activity.viewPager.setCurrentItem(ImagesActivity.lastIndex);
		click(R.id.next);
		assertEquals(ImagesActivity.lastIndex, activity.viewPager.getCurrentItem());
	}

	@Test
	public void slideshowMovesOnAtEachIntervalAndStopsAtTheLastPage() {
		// Each idleFor moves the main looper's clock on by one INTERVAL of 5000 ms, delivering one
		// handler message and so one page: 0 to 1, then 1 to 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SlideshowHelper.INTERVAL));
		assertEquals(1, activity.viewPager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SlideshowHelper.INTERVAL));
		assertEquals(2, activity.currentPage);

		activity.viewPager.setCurrentItem(ImagesActivity.lastIndex);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SlideshowHelper.INTERVAL));
		// Once the page shown is lastIndex the handler does not requeue, so no message 0 is left
		// pending.
		assertFalse(((Handler) ReflectionHelpers.getField(activity, "slideshowHandler")).hasMessages(0));
		assertEquals(ImagesActivity.lastIndex, activity.viewPager.getCurrentItem());
	}

	@Test
	public void backArrowLeavesTheGalleryAndTellsTheStartScreen() {
		// The count is static and can outlive a single test, so it is compared with the value read
		// before the click.
		int navigations = StartActivity.navigationCount;
		click(R.id.back);
		assertTrue(activity.isFinishing());
		assertEquals(navigations + 1, StartActivity.navigationCount);
	}

	@Test
	public void wallpaperIsTheImageOnThePageShown() {
		activity.viewPager.setCurrentItem(17);
		click(R.id.tvWallpaper);
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		// The system wallpaper bitmap must come from the same drawable as page 17.
		assertEquals(R.drawable.image_19, shadowOf(
				shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM)).getCreatedFromResId());
		assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensTheShareScreenWithTheImageOnThePageShown() {
		activity.viewPager.setCurrentItem(17);
		click(R.id.tvShare);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(R.drawable.image_19, intent.getIntExtra("key_image", 0));
	}

}
