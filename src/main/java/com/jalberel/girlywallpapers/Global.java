package com.jalberel.girlywallpapers;

import android.app.Application;
import android.graphics.Color;

import com.a.a.b.c.b;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

/**
 * Global application class.
 */
public class Global extends Application
{

    private g_2 imageLoader;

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
        // The argument 50 * 1024 * 1024 works out to 52,428,800 (50 MiB). The chain runs once per
        // process, in onCreate.
        com.a.a.b.h config = new com.a.a.b.j(this)
                .a(8)
                .a()
                .a(new com.a.a.a.a.b.c())
                .b(50 * 1024 * 1024)
                .a(com.a.a.b.a.h.LIFO)
                .b()
                .c();

        // getImageLoader returns null until this assignment has run, so the loader must be created
        // here before any screen asks for it.
        imageLoader = g_2.a();
        imageLoader.a(config);

    }

    /**
     * Builds the display options used when loading images, with a 250 ms displayer.
     */
    public d_2 buildDisplayOptions()
    {
        return new f_2()
                .a(new b(250))
                .a(true)
                .b(true)
                .a(com.a.a.b.a.e.EXACTLY)
                .c(true)
                .a();
    }

    public g_2 getImageLoader()
    {
        return imageLoader;
    }


}
