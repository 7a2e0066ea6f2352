/*
 * getInstance builds the single instance on first call, under the class lock so concurrent first
 * calls create only one; later calls ignore their context. The Volley queue is built on the
 * application context, not on the caller's.
 */
package cric.t20.worldcup2016.buzz;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue and image loader for the whole process, bound to the application
 * context.
 */
public class cric_MySingleton {

    private static cric_MySingleton mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private cric_MySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries here because sizeOf is not overridden, so it keeps 20
            // bitmaps whatever their size and drops the least recently used first.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized cric_MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new cric_MySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
