// Stand-in for Picasso: the image loader singleton with its memory cache, worker threads and per-view latest request.
package c.h.a;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class t {
    private static t instance;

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
    final WeakHashMap<ImageView, y> latest = new WeakHashMap<>();

    public static synchronized t d() {
        if (instance == null) instance = new t();
        return instance;
    }

    /** load(url); a null or empty url loads nothing. */
    public y e(String url) {
        return new y(this, url == null || url.isEmpty() ? null : Uri.parse(url), 0);
    }
}
