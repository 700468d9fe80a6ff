/*
 * Keeps one in-memory bitmap cache for the whole process, keyed by string. ImageUtils uses image
 * URLs as the keys, and the least recently used entries are evicted once their total byte size
 * passes 16 MB.
 */
package com.zallalor.timber.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCacheManager {

    private LruCache<String, Bitmap> cache;
    private static ImageCacheManager cacheManager;

    private ImageCacheManager() {
        // Sized in bytes: each bitmap counts its byte count against the 16 MB.
        cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Creates the single instance on the first call, and every caller after that shares the same
     * cache.
     */
    public static ImageCacheManager getInstance() {
        if(cacheManager == null)
                cacheManager = new ImageCacheManager();

        return cacheManager;
    }

    public Bitmap getImage(String key) {
        return cache.get(key);
    }

    public void putImage(String key, Bitmap obj) {
        cache.put(key, obj);
    }

}
