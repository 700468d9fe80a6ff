package com.dornenix.jazzmusic.utils.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a picture to the device's shared images (the media store), for sharing.
 */
public class CapturePhotoUtils {

    public CapturePhotoUtils() {
    }

    /**
     * Stores the bitmap as a JPEG image with the given title and description. Returns the content
     * Uri of the new image as a string, or null when nothing could be stored; a half-written entry
     * is removed.
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

        Uri url = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url == null) {
                return null;
            }
            boolean written = false;
            if (source != null) {
                OutputStream out = cr.openOutputStream(url);
                try {
                    written = source.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            }
            if (!written) {
                cr.delete(url, null, null);
                return null;
            }
        } catch (Exception e) {
            if (url != null) {
                cr.delete(url, null, null);
            }
            return null;
        }
        return url.toString();
    }
}
