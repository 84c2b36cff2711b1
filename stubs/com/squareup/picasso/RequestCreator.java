// Stand-in for Picasso's RequestCreator: decodes a URL or a drawable resource off the main thread, downsampled, into an ImageView.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class RequestCreator {
    /** Flags the callers set (what the real fit() and noFade() set); they change nothing here. */
    public boolean deferred, noFade;
    private final Picasso loader;
    private final Uri uri;
    private final int resId;
    private int size, placeholder, error;
    private boolean crop;

    public RequestCreator(Picasso loader, Uri uri, int resId) {
        this.loader = loader;
        this.uri = uri;
        this.resId = resId;
    }

    /** Nothing here: only error(size) crops. */
    public RequestCreator centerCrop() {
        return this;
    }

    /** Callers pass either a resource id (the placeholder) or a pixel size (the target size). */
    public RequestCreator placeholder(int value) {
        if (value >>> 24 != 0) placeholder = value;
        else size = value;
        return this;
    }

    /** A resource id is the error image; a pixel size asks for a centre crop at that size. */
    public RequestCreator error(int value) {
        if (value >>> 24 != 0) error = value;
        else {
            size = value;
            crop = true;
        }
        return this;
    }

    public void into(final ImageView view, final Runnable callback) {
        loader.latest.put(view, this);
        final String key = uri + "#" + resId + "@" + size;
        Bitmap cached = loader.cache.get(key);
        if (cached != null) {
            show(view, cached, callback);
            return;
        }
        if (placeholder != 0) view.setImageResource(placeholder);
        else view.setImageDrawable(null);
        if (uri == null && resId == 0) return;
        final Context context = view.getContext().getApplicationContext();
        final int want = size > 0 ? size : context.getResources().getDisplayMetrics().widthPixels;
        loader.workers.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(context, want);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            if (bitmap != null) loader.cache.put(key, bitmap);
            final Bitmap result = bitmap;
            loader.main.post(() -> {
                if (loader.latest.get(view) != this) return;
                if (result != null) show(view, result, callback);
                else if (error != 0) view.setImageResource(error);
            });
        });
    }

    private void show(ImageView view, Bitmap bitmap, Runnable callback) {
        if (crop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        if (callback != null) callback.run();
    }

    /** Decodes twice: first the bounds, then with the largest power-of-two sample that keeps the short side >= want. */
    private Bitmap decode(Context context, int want) throws Exception {
        byte[] data = null;
        if (uri != null) {
            InputStream in;
            if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(20000);
                in = connection.getInputStream();
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            try {
                data = in.readAllBytes();
            } finally {
                in.close();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int pass = 0; pass < 2; pass++) {
            options.inJustDecodeBounds = pass == 0;
            Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                    : BitmapFactory.decodeResource(context.getResources(), resId, options);
            if (pass == 1) return bitmap;
            options.inSampleSize = 1;
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= want) options.inSampleSize *= 2;
        }
        return null;
    }
}
