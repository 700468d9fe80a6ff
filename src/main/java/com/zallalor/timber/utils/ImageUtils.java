/*
 * Image helpers that blur a bitmap with RenderScript and load bitmaps by URL. loadBitmapFromUrl
 * checks the shared ImageCacheManager first. On a miss it loads through Glide, but only off the
 * main thread, and stores the result. Otherwise it falls back to the bundled square drawable, and
 * it hands whatever it returns to the first optional listener. getBitmapfromUrl is a separate
 * plain HTTP download that does not use the cache.
 */
package com.zallalor.timber.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap, Context context, int inSampleSize){

        RenderScript rs = RenderScript.create(context);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;

        // The bitmap goes through a quality-100 JPEG so it can be decoded again with inSampleSize;
        // a value of 2, for example, halves each dimension, so the blur runs on and returns the
        // smaller image.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Bitmap overlay = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null, options);

        Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);

        // The output allocation takes the input's type, so its size and pixel format match overlay
        // for the copy back.
        Allocation out = Allocation.createTyped(rs, overlayAlloc.getType());

        ScriptIntrinsicBlur blur = null;

        blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        blur.setRadius(8f);
        blur.setInput(overlayAlloc);

        blur.forEach(out);

        out.copyTo(overlay);
        // The blurred pixels are in overlay now, so the RenderScript objects are freed.
        blur.destroy();
        out.destroy();
        overlayAlloc.destroy();
        rs.destroy();

        return new BitmapDrawable(context.getResources(), overlay);
    }

    public interface ImageLoadedListener {
        void onImageLoaded(Bitmap bitmap);
    }

    /**
     * Only listener[0] is ever notified, always synchronously before returning and with the same
     * bitmap that is returned.
     */
    public static Bitmap loadBitmapFromUrl(String url, Context context, ImageLoadedListener... listener) {
        if (url == null || url.equals("") || url.startsWith("drawable://")) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.square);
            if(listener.length > 0)
                listener[0].onImageLoaded(bitmap);
            return bitmap;
        }

        Bitmap cachedImage = ImageCacheManager.getInstance().getImage(url);
        if (cachedImage != null) {
            if(listener.length > 0)
                listener[0].onImageLoaded(cachedImage);
            return cachedImage;
        }

        // Blocking load is only allowed off the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Bitmap bitmap = null;
            try {
                // get() waits for Glide to finish a load sized to 500 by 500; on any exception
                // nothing is cached and the placeholder below is returned.
                bitmap = GlideApp.with(context)
                        .asBitmap()
                        .load(url)
                        .into(500, 500)
                        .get();
                ImageCacheManager.getInstance().putImage(url, bitmap);
                if(listener.length > 0)
                    listener[0].onImageLoaded(bitmap);

                return bitmap;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on a main-thread cache miss or after a failed load.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.square);
        if(listener.length > 0)
            listener[0].onImageLoaded(bitmap);
        return bitmap;
    }

    /**
     * Returns null on any error, such as a malformed URL or a failed connection.
     */
    public static Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection
                    = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        }

        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
