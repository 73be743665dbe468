/*
 * Robolectric tests of the share screen, each started with the intent the gallery sends,
 * R.drawable.image_19 under "key_image". setUp reads the private imagePath to find the PNG the
 * activity writes; the tests click buttons and check the started chooser, the media-scan
 * broadcast, the toasts and what happens to the file on destroy.
 */
package com.jalberel.girlywallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * Jobs 8 to 13: the share screen, opened as the gallery opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private ActivityController<ShareActivity> controller;
	private ShareActivity activity;
	private File image;

	@Before
	public void setUp() {
		// FileProvider keeps its roots for the process; each test has its own external storage.
		ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
		Intent intent = new Intent().putExtra("key_image", R.drawable.image_19);
		controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
		activity = controller.get();
		image = new File((String) ReflectionHelpers.getField(activity, "imagePath"));
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns null when the click started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The chooser wraps the real send intent in EXTRA_INTENT; the shared file's Uri is that
	 * intent's EXTRA_STREAM.
	 */
	private static Uri stream(Intent chooser) {
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return target.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void opensWithTheImageWrittenAsPngAndPreviewed() {
		// Paused, the loader keeps the preview's request open to be read.
		ImageLoader.getInstance().pause();
		// A second activity is built while the loader is paused, so its preview request is still
		// registered for previewImage.
		setUp();
		assertTrue(image.isFile());
		assertTrue(image.getName().endsWith(".png"));
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				activity.getString(R.string.app_name)), image.getParentFile());
		// Checked with startsWith because the loader's key for the view can carry more after the
		// file URI.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(activity.previewImage)
				.startsWith("file://" + image.getPath()));
		// The loader is a process-wide singleton; resuming keeps later tests from running with it
		// paused.
		ImageLoader.getInstance().resume();
	}

	@Test
	public void shareOffersTheFileThroughTheFileProvider() {
		Intent chooser = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("content", stream(chooser).getScheme());
		assertEquals("com.jalberel.girlywallpapers.fileprovider", stream(chooser).getAuthority());
	}

	@Test
	public void saveScansTheFileOnce() {
		click(R.id.save);
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
		assertEquals(Uri.fromFile(image), broadcasts.get(0).getData());
		assertEquals("Image saved sucessfully.", ShadowToast.getTextOfLatestToast());

		click(R.id.save);
		// A second save sends no further broadcast and only reports the image as already saved.
		assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
		assertEquals("Image Already Saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveReportsAnImageThatCouldNotBeWritten() throws Exception {
		File folder = image.getParentFile();
		// Destroying first deletes the unsaved PNG, leaving the folder empty so that delete() can
		// succeed.
		controller.pause().stop().destroy();
		// A plain file where the folder should be makes the PNG unwritable.
		assertTrue(folder.delete() && folder.createNewFile());
		// A fresh activity from the same intent now cannot write its PNG, so save finds no image
		// and broadcasts nothing.
		activity = Robolectric.buildActivity(ShareActivity.class, activity.getIntent()).setup().get();
		click(R.id.save);
		assertEquals("Image not found.", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
	}

	/**
	 * Walks one share button through three states: package missing, so nothing starts and the
	 * notInstalled toast shows; package installed but only another app answering image/jpeg sends,
	 * so still nothing; then the package's own send activity registered, so a chooser aimed at
	 * that package with a content Uri starts.
	 */
	private void assertSharesTo(int button, String packageName, String notInstalled) {
		assertEquals(null, click(button));
		assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());

		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(app);
		ResolveInfo other = new ResolveInfo();
		other.activityInfo = new ActivityInfo();
		other.activityInfo.packageName = "com.example.mail";
		other.activityInfo.name = "com.example.mail.SendActivity";
		// Resolve entries are keyed on ACTION_SEND with type image/jpeg, the query the button has
		// to match.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("image/jpeg"), other);
		// Installed, but with no send activity of its own: nothing is offered.
		assertEquals(null, click(button));

		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = packageName;
		target.activityInfo.name = packageName + ".ShareActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("image/jpeg"), target);
		Intent chooser = click(button);
		assertEquals(packageName, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		assertEquals("content", stream(chooser).getScheme());
	}

	@Test
	public void instagramSharesOnlyWhenInstalled() {
		assertSharesTo(R.id.instagram, "com.instagram.android", "Instagram is not Installed");
	}

	@Test
	public void facebookSharesOnlyWhenInstalled() {
		assertSharesTo(R.id.facebook, "com.facebook.katana", "Facebook is not Installed");
	}

	@Test
	public void leavingDeletesTheFileAndItsMediaRowUnlessSaved() throws Exception {
		// Leaving without saving deletes the PNG and issues a delete on the external MediaStore
		// files table.
		controller.pause().stop().destroy();
		assertFalse(image.exists());
		ShadowContentResolver.DeleteStatement row = shadowOf(activity.getContentResolver())
				.getDeleteStatements().get(0);
		assertEquals(MediaStore.Files.getContentUri("external"), row.getUri());
		// The selection argument is the canonical path, so it is compared with getCanonicalPath
		// rather than getPath.
		assertEquals(image.getCanonicalPath(), row.getSelectionArgs()[0]);

		// setUp builds a fresh activity and file; after a save, destroying it keeps the file.
		setUp();
		click(R.id.save);
		controller.pause().stop().destroy();
		assertTrue(image.exists());
	}

}
