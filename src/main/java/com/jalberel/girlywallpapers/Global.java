/*
 * Sets up the Universal Image Loader singleton once, when the application process starts. It then
 * hands that loader, plus freshly built display options, to activities that cast their application
 * context to this class, as ShareActivity does before it shows its saved image.
 */
package com.jalberel.girlywallpapers;

import android.app.Application;
import android.graphics.Color;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Global application class.
 */
public class Global extends Application
{

    /**
     * Holds the library singleton once onCreate has run; getImageLoader returns null before that.
     */
    private ImageLoader imageLoader;

    private float minSize = 50.0f;
    private int placeholderColor = Color.RED;
    private float cornerRadius = 50.0f;
    private float maxSize = 100.0f;
    private int defaultFlag = 0;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Initialize ImageLoader with configuration
        initImageLoader();
    }

    private void initImageLoader()
    {
        // The disk cache limit is 50 * 1024 * 1024 = 52,428,800 bytes, with MD5-hashed file names.
        // LIFO ordering starts the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(8)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        // init has to run before any displayImage call. Application.onCreate runs before any
        // activity is created, so the loader is ready when activities use it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

    /**
     * Builds the display options used when loading images, with a 250 ms displayer.
     */
    public DisplayImageOptions buildDisplayOptions()
    {
        // Each call builds a new options object. EXACTLY scales decoded images down to the target
        // view size, and EXIF data is read so that rotated photos display upright.
        return new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(250))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .build();
    }

    public ImageLoader getImageLoader()
    {
        return imageLoader;
    }


}
