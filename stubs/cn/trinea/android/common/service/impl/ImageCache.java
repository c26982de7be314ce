// Stand-in for trinea's ImageCache (cn.trinea.android.common.service.impl.ImageCache): loads an
// image file into a view off the main thread, keeps it in memory and tells the listener.
package cn.trinea.android.common.service.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int compressSize = 1;
    private e listener;

    public ImageCache() {
    }

    /** The image is decoded at 1/compressSize of its width and height. */
    public void setCompressSize(int compressSize) {
        this.compressSize = compressSize < 1 ? 1 : compressSize;
    }

    public void setOnImageCallbackListener(e listener) {
        this.listener = listener;
    }

    /**
     * Returns true and hands the bitmap to the listener at once when it is in memory; otherwise
     * loads the file in the background, tells the listener later and returns false.
     */
    public boolean get(final String path, final View view) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Bitmap cached = cache.get(path);
        if (cached != null) {
            if (listener != null) {
                listener.a(path, cached, view);
            }
            return true;
        }
        final int sampleSize = compressSize;
        loader.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    cache.put(path, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap != null) {
                            listener.a(path, bitmap, view);
                        } else {
                            listener.a(path, view);
                        }
                    }
                });
            }
        });
        return false;
    }
}
