/*
 * Downloads songs into the app's private storage and records each one in the Room database once
 * its audio is complete. download asks the server for a link through GetDownloadLinkApi. If the
 * user is not subscribed, a subscription alert is shown first, and downloadSong runs only when
 * that alert reports success. downloadSong signs the link with Secure.audioStream, skips files
 * already stored or queued, saves the thumbnail through Glide and enqueues a Fetch request,
 * keeping the song in the static downloading map under the request id. mNotifyManager and mBuilder
 * are created when Fetch accepts a request, and fetchListener then uses them to update one
 * notification and to insert completed songs into Room.
 */
package com.dornenix.jazzmusic.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.modules.downloads.DownloadsDAO;
import com.dornenix.jazzmusic.modules.downloads.RoomDB;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.streaming.GetDownloadLinkApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Func;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DownloadManager {


    /**
     * Single instance handed out by getInstance; it keeps the Context it was first created with.
     */
    static DownloadManager manager;
    private Context mContext;
    private Fetch mainFetch;
    /**
     * Created anew each time Fetch accepts a request, then used by every fetchListener callback.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Songs whose audio is queued or downloading, by download id, for every instance. Each is
     * stored as downloaded when its file is complete.
     */
    private static final Map<Integer, ContentDataDto> downloading = new HashMap<>();


    public DownloadManager(Context context) {
        mContext = context;

        // Appending the creation time gives each constructed instance its own Fetch namespace.
        String namespace = "CellCard_" + System.currentTimeMillis();
        mainFetch = new Fetch.Builder(context, namespace)
                .setDownloadConcurrentLimit(10)
                .enableLogging(true)
                .build();


    }

    /**
     * Only the first call creates the instance; the context passed on later calls is ignored.
     */
    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    /**
     * The channel is registered only on Android 8.0 and later, where notifications need one. Its
     * id is returned on every version so NotificationCompat.Builder can be given it either way,
     * and re-creating a channel with the same id does not add a second one.
     */
    public static String createNotificationChannel(Context context) {
        final String NOTIFICATION_CHANNEL_ID = "cell_card_default_channel_id";
        final String NOTIFICATION_CHANNEL_NAME = "Sample Music";
        final String NOTIFICATION_CHANNEL_DESC = "Sample Music Alert";
        int NOTIFICATION_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NOTIFICATION_CHANNEL_IMPORTANCE);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DESC);
            boolean IS_DEFAULT_VIBRATION_ON = false;
            notificationChannel.enableVibration(IS_DEFAULT_VIBRATION_ON);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return NOTIFICATION_CHANNEL_ID;
    }

    /**
     * Only starts the link request; the file download itself begins from that request's callback.
     */
    public void download(final ContentDataDto song) {
        getDownloadLink(song);
    }

    private void getDownloadLink(final ContentDataDto song) {

        // Defaults used when no profile or configuration has been saved: an empty user id and
        // country id 1.
        String userId = "";
        int countryId = 1;
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();

        if (registerDeviceDto != null) {

            userId = registerDeviceDto.getUserId();
        }
        if (configurationResponseDto != null) {

            countryId = configurationResponseDto.getCountryId();
        }









        GetDownloadLinkApi api = new GetDownloadLinkApi(mContext);

        // The request is asynchronous. downloadSong receives the song data in the response, not
        // the song passed in here.
        api.getDownloadLink(song.getContentId(), userId, countryId, new ICallBackListener() {
            public void onSuccess(Object response) {
                final StreamLinkResponseDto responseDto = (StreamLinkResponseDto) response;
                // For an unsubscribed user the alert's response text is shown whatever the
                // outcome, and the download goes ahead only when success is true. Pressing the
                // negative button does nothing.
                if (!ProfileSharedPref.isSubscribed()) {
                    AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                        @Override
                        public void onPositiveButtonPressed(String resp, boolean success) {
                            AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), resp);
                            if (success) {
                                downloadSong(responseDto.getRespData());

                            }
                        }

                        @Override
                        public void onNegativeButtonPressed() {

                        }
                    });

                } else {
                    downloadSong(responseDto.getRespData());
                }

            }

            // A failed link request ends with no message and no download.
            @Override
            public void onFailure(ErrorDto error) {

            }
        });
    }

    /**
     * Returns without effect when the song or its download link is null, or when
     * Secure.audioStream gives an empty string, which it does when the link fails checkURL or
     * signing throws.
     */
    private void downloadSong(final ContentDataDto song) {
        if (song != null && song.getAudioDownloadLink() != null) {
            String url = Secure.audioStream(song.getAudioDownloadLink());

            if (TextUtils.isEmpty(url)) {
                return;
            }

            // The path depends only on the title, so two songs with the same title map to one
            // file.
            final String file = getFile(song);
            // A file counts as downloaded only while a stored row or a download under way holds
            // it, so a file left by a failed or cut-short download is downloaded again.
            boolean isDownloaded = false;
            for (ContentDataDto stored : RoomDB.getInstance(mContext).downloadsDao().getAll()) {
                isDownloaded |= file.equals(stored.localURI);
            }
            for (ContentDataDto queued : downloading.values()) {
                isDownloaded |= file.equals(queued.localURI);
            }

            if (isDownloaded) {
                SnackBarUtil.showSnackbar(mContext, mContext.getString(R.string.track_already_downloaded), false);
            } else {


                Toast.makeText(mContext, R.string.download_started, Toast.LENGTH_SHORT).show();

                // The Room row is written when the audio is complete. The thumbnail is saved on the
                // side; a song whose thumbnail fails keeps an empty thumbnail path.
                song.localURI = file;
                song.localThumnail = getThumbFile(song);
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(song.getContentThumbnailList().getMobileSquare())
                        .into(new SimpleTarget<Bitmap>(300, 300) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                String thumbFile = getThumbFile(song);
                                saveImage(thumbFile, bitmap);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                song.localThumnail = "";
                            }
                        });

                // Kept in a field so the listener can match events by id. Each call overwrites it,
                // so the queued and progress updates follow only the latest request.
                request = new Request(url, file);
                request.setPriority(Priority.HIGH);
                request.setNetworkType(NetworkType.ALL);
                // The song is put in the map before enqueueing so that onCompleted can find it
                // even if the download finishes at once.
                downloading.put(request.getId(), song);

                // The success callback runs once Fetch has accepted the request and builds the
                // notification that onQueued and later events update. A failure to enqueue is
                // ignored.
                mainFetch.enqueue(request, new Func<Download>() {
                    @Override
                    public void call(Download updatedRequest) {


                        mNotifyManager =
                                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        String mNotificationChannelId = createNotificationChannel(mContext);
                        mBuilder = new NotificationCompat.Builder(mContext, mNotificationChannelId);
                        mBuilder.setContentTitle(song.getContentTitle())
                                .setContentText(mContext.getString(R.string.download_in_progress))
                                .setSmallIcon(R.drawable.ic_download);
                    }

                }, new Func<Error>() {
                    @Override
                    public void call(Error result) {

                    }
                });

                // The same listener object is passed on every call.
                mainFetch.addListener(fetchListener);

            }
        }

    }

    /**
     * Absolute path of the title plus .mp3 in the private files directory, spaces kept; for
     * example, "Blue Train" gives .../files/Blue Train.mp3.
     */
    private String getFile(ContentDataDto song) {
        File file = new File(mContext.getFilesDir(), song.getContentTitle() + ".mp3");
        return file.getAbsolutePath();
    }

    /**
     * Spaces become underscores, so "Blue Train" gives .../files/Blue_Train.jpg.
     */
    private String getThumbFile(ContentDataDto song) {
        File file = new File(mContext.getFilesDir(), song.getContentTitle().replace(" ", "_") + ".jpg");
        return file.getAbsolutePath();
    }

    private Request request;

    public Intent openFile(File path) {
        // A content URI that the chosen player is granted to read: a file URI of the app's private
        // storage is refused from Android 7 on.
        Uri fileURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", path);
        Intent fileIntent = new Intent(Intent.ACTION_VIEW);
        fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent shareIntent = Intent.createChooser(fileIntent, "Play with..");

        fileIntent.setDataAndType(fileURI, "audio/*");
        return shareIntent;
    }

    /**
     * Gets events for every download in mainFetch. onQueued and onProgress act only on the latest
     * request, while onCompleted and onError update the shared notification for any id and take
     * the song out of downloading.
     */
    final FetchListener fetchListener = new FetchListener() {
        @Override
        public void onQueued(@NonNull Download download) {
            if (request.getId() == download.getId()) {

                // Starts a determinate bar at 0 of 100 and keeps the notification ongoing while
                // the download runs.
                mBuilder.setProgress(100, 0, false);
                mBuilder.setOngoing(true);
                mNotifyManager.notify(download.getId(), mBuilder.build());


            }
        }

        @Override
        public void onCompleted(@NonNull Download download) {
            mBuilder.setContentText(mContext.getString(R.string.download_completed));
            // A maximum of 0 removes the progress bar.
            mBuilder.setProgress(0, 0, false);
            mBuilder.setOngoing(false);
            mNotifyManager.notify(download.getId(), mBuilder.build());

            // remove returns null for ids that downloadSong did not register, so only tracked
            // songs are stored. isDownloaded is set before the insert so the stored row carries
            // it.
            ContentDataDto song = downloading.remove(download.getId());
            if (song != null) {
                DownloadsDAO downloadsDAO = RoomDB.getInstance(mContext).downloadsDao();
                song.isDownloaded = true;
                downloadsDAO.insertAll(song);
            }
        }

        @Override
        public void onError(@NonNull Download download) {
            Error error = download.getError();
            mBuilder.setOngoing(false);
            mBuilder.setContentText(mContext.getString(R.string.something_went_wrong));
            mNotifyManager.notify(download.getId(), mBuilder.build());
            // A failed download stores nothing.
            downloading.remove(download.getId());

            // The throwable is logged only for UNKNOWN errors.
            Throwable throwable = error.getThrowable();
            if (error == Error.UNKNOWN && throwable != null) {
                Log.d("Fetch", "Throwable error", throwable);
            }
        }

        @Override
        public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            if (request.getId() == download.getId()) {

                mBuilder.setProgress(100, download.getProgress(), false);

                // Shows minutes within the hour and seconds within the minute, dropping hours. For
                // example, 3,725,000 ms gives 62 minus 60 = 2 minutes and 3725 minus 3720 = 5
                // seconds, shown as 02m 05s.
                String estimatedTime = String.format(
                        "%02dm %02ds",
                        TimeUnit.MILLISECONDS.toMinutes(etaInMilliSeconds) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(etaInMilliSeconds)),
                        TimeUnit.MILLISECONDS.toSeconds(etaInMilliSeconds) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(etaInMilliSeconds))
                );
                // Speed uses 1000 bytes per kilobyte, so 256000 bytes per second shows 256.
                mBuilder.setContentText(mContext.getString(R.string.estimated_time) + estimatedTime + "   " + (downloadedBytesPerSecond / 1000) + mContext.getString(R.string.kb_persec));
                mNotifyManager.notify(download.getId(), mBuilder.build());
            }

            // Logged for every download, not only the latest request.
            Log.d("Fetch", "Progress Completed :" + download.getProgress());
        }

        // Pause, resume, cancel, remove and delete leave both the notification and the downloading
        // map unchanged.
        @Override
        public void onPaused(@NonNull Download download) {

        }

        @Override
        public void onResumed(@NonNull Download download) {

        }

        @Override
        public void onCancelled(@NonNull Download download) {

        }


        @Override
        public void onRemoved(@NonNull Download download) {

        }

        @Override
        public void onDeleted(@NonNull Download download) {

        }
    };

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file at that path. Any exception is
     * printed and then swallowed.
     */
    public void saveImage(String file, Bitmap myBitmap) {

        try {
            FileOutputStream fo = new FileOutputStream(new File(file));
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
