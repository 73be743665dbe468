/*
 * Takes the drawable id passed in the "key_image" extra, writes that image as a PNG into a folder
 * on external storage named after the app, and shows the file through the loader from Global. The
 * buttons share the file through a FileProvider content URI, target Instagram or Facebook, or mark
 * the file as kept and ask the media scanner to index it. imagePath and saved are the shared
 * state. saveBitmap sets imagePath, and every button and onDestroy read it. saved decides whether
 * onDestroy keeps the file or deletes it together with its MediaStore row.
 */
package com.jalberel.girlywallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * toLowerCase() is called without a Locale in shareToApp, so it uses the device default locale.
 */
@SuppressLint("DefaultLocale")
public class ShareActivity extends Activity implements View.OnClickListener {

	private ImageView saveButton;
	private ImageView instagramButton;
	private ImageView facebookButton;
	private ImageView shareButton;
	/**
	 * null until saveBitmap writes a file. Each button checks it with TextUtils.isEmpty before
	 * use.
	 */
	private String imagePath;
	/**
	 * Becomes true only through the save button. While it is false, onDestroy deletes the written
	 * file.
	 */
	private boolean saved = false;
	/**
	 * Keeps the last URI built by the Instagram or Facebook branch. If imagePath is empty it is
	 * not rebuilt, so shareToApp receives the earlier value, which is null the first time.
	 */
	private Uri imageUri;
	/**
	 * Stays 0 when the launching intent has no extras.
	 */
	private int imageResId;
	ImageView previewImage;

	/**
	 * This needs imagePath to have been set by saveBitmap.
	 */
	private void scanMediaFile() {

		// The broadcast asks the media scanner to index the file that already exists at imagePath;
		// it does not write anything.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri fileUri = Uri.fromFile(new File(imagePath));
		scanIntent.setData(fileUri);
		sendBroadcast(scanIntent);

	}

	private void removeFromMediaStore(ContentResolver contentResolver,
			File file) {
		String filePath;
		try {
			// Tries the canonical path first because MediaStore rows may store a path with
			// symlinks resolved. If resolving fails, it falls back to the absolute path.
			filePath = file.getCanonicalPath();
		} catch (IOException e) {
			filePath = file.getAbsolutePath();
		}

		// Deletes the rows whose DATA column equals the path, using a bound argument so that
		// characters in the path are not read as SQL.
		Uri filesUri = MediaStore.Files.getContentUri("external");
		int result = contentResolver.delete(filesUri,
				MediaStore.Files.FileColumns.DATA + "=?",
				new String[] { filePath });

		// No row matched the canonical path, so it retries with the absolute path, and only when
		// the two differ. For example, a symlinked storage root gives two different strings for
		// the same file.
		if (result == 0) {
			String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(filePath)) {
				contentResolver.delete(filesUri,
						MediaStore.Files.FileColumns.DATA + "=?",
						new String[] { absolutePath });
			}
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * exception becomes false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * The name is the current clock reading in milliseconds plus ".png", so a reading of 12345
	 * gives 12345.png. PNG is lossless, so the quality value of 100 does not change the output.
	 */
	private void saveImageToStorage() throws IOException {
		Bitmap bitmap = BitmapFactory.decodeResource(
				this.getResources(), imageResId);
		File directory = new File(Environment.getExternalStorageDirectory()
				+ File.separator + getString(R.string.app_name));
		// When the folder is missing and mkdirs fails, nothing is written and imagePath stays
		// null, so the buttons then show "Image not found."
		if (!directory.exists()) {
			boolean success = directory.mkdirs();
			if (success) {
				saveBitmap(directory,
						System.currentTimeMillis() + ".png", bitmap, Bitmap.CompressFormat.PNG, 100);
			} else {
				Log.e("app", "Couldn't create target directory.");
			}
		} else {
			saveBitmap(directory, System.currentTimeMillis() + ".png", bitmap,
					Bitmap.CompressFormat.PNG, 100);
		}
	}

	@SuppressLint("DefaultLocale")
	public void shareToApp(String appName, Uri u) {
		// Lists every activity that accepts ACTION_SEND for image/jpeg and keeps those whose
		// package name or activity class name, lowercased, contains appName. appName is not
		// lowercased itself, so it must already be lowercase to match.
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/jpeg");
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(
				share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new Intent(
						android.content.Intent.ACTION_SEND);
				targetedShare.setType("image/jpeg");
				if (info.activityInfo.packageName.toLowerCase().contains(
						appName)
						|| info.activityInfo.name.toLowerCase().contains(appName)) {
					targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Sample Photo");
					targetedShare.putExtra(Intent.EXTRA_TEXT, "This photo is created by App Name");
					if (appName.equalsIgnoreCase("com.instagram.android")) {
						try {
							targetedShare.putExtra(Intent.EXTRA_STREAM,
									Uri.parse(imagePath));
						} catch (Exception e) {
							Log.v("VM", "Exception while sending image on"
									+ appName + " " + e.getMessage());
							return;
						}
					}
					targetedShare.putExtra(Intent.EXTRA_STREAM, u);
					targetedShare.setPackage(info.activityInfo.packageName);
					targetedShareIntents.add(targetedShare);
				}

			}
			// If no activity matched, nothing is shown. Otherwise the first match becomes the
			// chooser's main intent and the rest are passed as extra initial choices.
			if (targetedShareIntents.isEmpty()) {
				return;
			}
			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "Select app to share");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[] {}));
			startActivity(chooserIntent);
		}
	}

	/**
	 * imagePath is set only once the file is written, so it stays unset if the write fails. The method
	 * returns true only when compress and close finish without an IOException.
	 */
	public boolean saveBitmap(File folder, String filename, Bitmap bitmap,
			Bitmap.CompressFormat format, int quality) throws IOException {
		boolean result = false;
		// The file goes directly inside folder. A file with the same name is overwritten.
		File imageFile = new File(folder, filename);
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(imageFile);
			bitmap.compress(format, quality, outputStream);
			outputStream.close();
			imagePath = imageFile.getAbsolutePath();
			result = true;
		} catch (IOException e) {
			Log.e("app", e.getMessage());
			// The stream is closed here as well, so a failed write does not leave the file handle
			// open.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Branches compare view identity with the button fields assigned in onCreate.
		if (v == this.shareButton) {
			if (TextUtils.isEmpty(imagePath)) {
				Toast.makeText(getApplicationContext(),
						"Image not found.", Toast.LENGTH_SHORT).show();
			} else {
				// getUriForFile needs a provider registered under the authority packageName +
				// ".fileprovider" whose paths include the file's folder.
				Uri contentUri = FileProvider.getUriForFile(ShareActivity.this,
						getPackageName() + ".fileprovider", new File(imagePath));
				if (contentUri != null) {
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
					shareIntent.setType("image/*");
					startActivity(Intent.createChooser(shareIntent,
							"Share Image"));
				} else {
					Toast.makeText(getApplicationContext(),
							"Image not found.", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (v == this.saveButton) {
			// The image was already written in onCreate, so saving only sets the flag and runs the
			// media scan. A second press only shows a message.
			if (saved) {
				Toast.makeText(getApplicationContext(),
						"Image Already Saved.", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (TextUtils.isEmpty(imagePath)) {
					Toast.makeText(getApplicationContext(),
							"Image not found.", Toast.LENGTH_SHORT)
							.show();
				} else {
					saved = true;
					scanMediaFile();
					Toast.makeText(getApplicationContext(),
							"Image saved sucessfully.", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else if (v == this.instagramButton) {
			if (this.isPackageInstalled("com.instagram.android")) {
				if (!TextUtils.isEmpty(imagePath)) {
					imageUri = FileProvider.getUriForFile(ShareActivity.this,
							getPackageName() + ".fileprovider", new File(imagePath));
				}
				this.shareToApp("com.instagram.android", imageUri);
			} else {
				Toast.makeText(ShareActivity.this,
						"Instagram is not Installed", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v == this.facebookButton) {
			if (this.isPackageInstalled("com.facebook.katana")) {
				if (!TextUtils.isEmpty(imagePath)) {
					imageUri = FileProvider.getUriForFile(ShareActivity.this,
							getPackageName() + ".fileprovider", new File(imagePath));
				}
				this.shareToApp("com.facebook.katana", imageUri);
			} else {
				Toast.makeText(ShareActivity.this,
						"Facebook is not Installed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws an
		// exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_share_1);
		AdView adView = findViewById(R.id.adView1);
		adView.loadAd(new AdRequest.Builder().build());
		// Without extras, imageResId keeps its default of 0.
		if (getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			imageResId = extras.getInt("key_image");

		}
		try {
			saveImageToStorage();
		} catch (IOException e) {

			e.printStackTrace();
		}
		this.instagramButton = findViewById(R.id.instagram);
		this.shareButton = findViewById(R.id.share);
		this.saveButton = findViewById(R.id.save);
		this.facebookButton = findViewById(R.id.facebook);
		// Right after this, the preview is loaded from the written file with Global's loader and
		// display options, and an ImageLoadListener created with this activity is attached.
		this.previewImage = findViewById(R.id.image);

		((Global) getApplicationContext()).getImageLoader().displayImage("file://" + imagePath, this.previewImage,
				((Global) getApplicationContext()).buildDisplayOptions(), new ImageLoadListener(this));

		int color = Color.WHITE;
		Drawable saveDrawable = getResources().getDrawable(R.drawable.ic_save_new);
		saveDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		this.saveButton.setImageDrawable(saveDrawable);

		Drawable shareDrawable = getResources().getDrawable(R.drawable.ic_share_new);
		shareDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		this.shareButton.setImageDrawable(shareDrawable);

		this.shareButton.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		this.instagramButton.setOnClickListener(this);
		this.facebookButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// An unsaved image should not remain on storage, so its MediaStore row is removed first
		// and then the file is deleted. A saved image is left in place.
		if (!saved && !TextUtils.isEmpty(imagePath)) {
			try {
				File image = new File(imagePath);
				if (image.exists()) {
					removeFromMediaStore(getContentResolver(), image);
					image.delete();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

}
