// Stand-in for Picasso: the image loader singleton with its memory cache, worker threads and per-view latest request.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
    private static Picasso instance;

    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override protected int sizeOf(String key, Bitmap value) { return value.getByteCount(); }
    };
    final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    final Handler main = new Handler(Looper.getMainLooper());
    /** The latest request per view, touched on the main thread only. */
    final WeakHashMap<ImageView, RequestCreator> latest = new WeakHashMap<>();

    public static synchronized Picasso get() {
        if (instance == null) instance = new Picasso();
        return instance;
    }

    /** A null or empty url loads nothing. */
    public RequestCreator load(String url) {
        return new RequestCreator(this, url == null || url.isEmpty() ? null : Uri.parse(url), 0);
    }
}
