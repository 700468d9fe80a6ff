/*
 * Builds a short Firebase Dynamic Link to a media item and offers it through the system share
 * chooser, using the item's name and an optional image URL as the social preview. shareImage
 * stores the name, type and id in static fields that shareMediaSong and the saving steps read
 * later, so each call replaces the previous call's state. A background task can fetch a bitmap or
 * fall back to a bundled drawable, save it as a JPEG, register it with the media scanner and then
 * share a link that carries the saved image's URI. One static WaitDialog is created on the first
 * share and is shown and dismissed around the download.
 */
package com.dornenix.jazzmusic.utils.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.utils.WaitDialog;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareMedia {

    private static Context mContext;
    private static String mediaSongName;
    private static String type;
    private static long id;

    private static WaitDialog waitDialog;

    /**
     * A null url becomes an empty Uri, so the link is still built with an empty image URL. The
     * WaitDialog is created only once, with the first caller's context, and is reused afterwards.
     */
    public static void shareImage(Context context, String mediaName, final String url, String _type, long _id) {
        mContext = context;
        mediaSongName = mediaName;
        type = _type;
        id = _id;

        if (waitDialog == null) {
            waitDialog = new WaitDialog(context);
        }

        if (url == null)
            shareMediaSong(mContext, Uri.parse(""));
        else
            shareMediaSong(mContext, Uri.parse(url));
    }

    private static void shareMediaSong(final Context context, final Uri bmpUri) {
        Log.d(ShareMedia.class.getSimpleName(), "shareMediaSong()");
        Log.d(ShareMedia.class.getSimpleName(), "shareMediaSong():" + bmpUri.toString());
        // Deep-link target wrapped by the dynamic link below; for example, type "song" and id 42
        // give .../song?id=42.
        String link = "https://music-share.example/" + type + "?id=" + id;

        try {
            // Created before the asynchronous call and captured as final so that the completion
            // callback can fill it in later.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            DynamicLink.SocialMetaTagParameters.Builder socialMetaTagParameters =
                    new DynamicLink.SocialMetaTagParameters.Builder();
            socialMetaTagParameters.setTitle(mediaSongName);
            // The name is joined to the two resource strings with no separators, so any spacing
            // must come from the resources themselves.
            socialMetaTagParameters.setDescription(context.getString(R.string.listen_to) + mediaSongName + context.getString(R.string.on_cellcard));

            socialMetaTagParameters.setImageUrl(bmpUri);
            // The short link is built asynchronously, and the chooser opens only later, inside the
            // listener.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(Uri.parse(link))
                    .setSocialMetaTagParameters(socialMetaTagParameters.build())
                    .setDomainUriPrefix("https://share-links.example/")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.music").build())
                    .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                    .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            Log.d(ShareMedia.class.getSimpleName(), "shareMediaSong(); onComplete()");
                            // On failure nothing is shown to the user, and the only log line is
                            // the onComplete line above.
                            if (task.isSuccessful()) {
                                Log.d(ShareMedia.class.getSimpleName(), "shareMediaSong(): isSuccessful() ");
                                Uri links = task.getResult().getShortLink();
                                Log.d(ShareMedia.class.getSimpleName(), "shareMediaSong(): link" + links.toString());
                                task.getResult().getPreviewLink();

                                intent.setType("text/*");
                                intent.putExtra(Intent.EXTRA_TEXT, links.toString());
                                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));

                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while the request is being built reach this catch; a failure
            // of the link task is reported through task.isSuccessful instead.
            e.printStackTrace();
        }
    }

    /**
     * Decodes one URL into a Bitmap off the main thread, then passes the bitmap, or a fallback, to
     * saveToSDcard on the main thread. onPreExecute shows the wait dialog, so shareImage must
     * already have created it.
     */
    private static class DownloadTask extends AsyncTask<URL, Void, Bitmap> {


        @Override
        protected void onPreExecute() {
            showWaitDialog();
        }

        @Override
        protected Bitmap doInBackground(URL... uris) {
            // Only the first URL is read. A null here, such as the result of stringToURL on a
            // malformed string, returns null and leads to the fallback drawable.
            URL url = uris[0];
            HttpURLConnection connection = null;
            try {
                if (url == null)
                    return null;
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which also leads to the
                // fallback image.
                return BitmapFactory.decodeStream(new BufferedInputStream(input));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The dialog is dismissed three seconds later whether or not the save succeeds. The
            // Handler is bound to the looper of the thread running onPostExecute, which is the
            // main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                }
            }, 3000);
            if (bitmap != null)
                saveToSDcard(bitmap);
            else
                saveToSDcard(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.square));
        }
    }

    /**
     * Returns null instead of throwing on a malformed string; doInBackground treats that null as
     * "no image".
     */
    private static URL stringToURL(final String urlString) {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void saveToSDcard(Bitmap b) {
        // When external storage is mounted, the file is written directly; otherwise the bitmap is
        // inserted through CapturePhotoUtils with the content resolver.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdFolder = Environment.getExternalStorageDirectory();
            File myDir = new File(sdFolder.getAbsolutePath() + "/Pictures");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            // A value from 0 to 999 that varies the file name; for example, 1700000123456 % 1000
            // gives 456.
            long random = System.currentTimeMillis() % 1000;

            // mediaSongName is used in the file name exactly as given.
            File file = new File(myDir, "JazzMusic_" + mediaSongName + "_" + random + ".jpg");

            boolean rSuccess = false;

            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, and the whole compressed image is
                // buffered in memory before it is written.
                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(bytes.toByteArray());
                fo.flush();
                fo.close();
                rSuccess = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // On success the file is scanned, and its file URI becomes the preview image in a
            // second pass through shareMediaSong.
            if (rSuccess) {
                scanMedia(file);
                shareMediaSong(mContext, Uri.fromFile(file));
            } else {
                SnackBarUtil.showSnackbar(mContext, mContext.getString(R.string.something_went_wrong), true);
            }
        } else {
            try {
                new CapturePhotoUtils();
                long random = System.currentTimeMillis() % 1000;
                // A non-null result is parsed as a Uri; its path is given to the scanner and the
                // Uri itself becomes the preview image.
                String imageUri = CapturePhotoUtils.insertImage(mContext.getContentResolver(), b, "JazzMusic_" + mediaSongName + "_" + random + ".jpg", mediaSongName);
                if (imageUri != null) {
                    scanMedia(new File(Uri.parse(imageUri).getPath()));
                    shareMediaSong(mContext, Uri.parse(imageUri));
                } else {
                    SnackBarUtil.showSnackbar(mContext, mContext.getString(R.string.something_went_wrong), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same as scanMedia but takes a path string instead of a File.
     */
    private static void scanMediaString(String url) {
        MediaScannerConnection.scanFile(mContext, new String[]{url}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        Log.i("Scanned", String.format("Scanned path %s -> URI = %s", path, uri.toString()));

                    }
                });
    }

    /**
     * Asks the media scanner to index the saved file so that it appears in gallery apps; the
     * result is only logged.
     */
    private static void scanMedia(File s) {
        MediaScannerConnection.scanFile(mContext, new String[]{s.getPath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        Log.i("Scanned", String.format("Scanned path %s -> URI = %s", path, uri.toString()));
                    }
                });
    }

    /**
     * shareImage must have run first, because waitDialog is null until then.
     */
    public static void showWaitDialog() {
        waitDialog.showWaitDialog();
    }

    /**
     * Any exception from the activity check or the dismissal is swallowed, so a late or repeated
     * dismiss fails silently.
     */
    public static void dismissWaitDialog() {
        try {
            if (waitDialog.isStillActive())
                waitDialog.dismissWaitDialog();
        } catch (Exception e) {
        }
    }
}
