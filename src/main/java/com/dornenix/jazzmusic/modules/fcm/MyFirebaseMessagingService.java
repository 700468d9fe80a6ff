/*
 * Receives Firebase Cloud Messaging messages and turns data payloads into system notifications
 * that open DashboardActivity when tapped. onMessageReceived wraps the data map in a JSONObject
 * and passes it to handleNow. handleNow copies the expected keys into a NotificationDto and hands
 * it to sendNotification. sendNotification builds the notification with the thumbnail image, makes
 * sure the channel exists on Android O and later, and posts it. onNewToken forwards each refreshed
 * registration token to AppOP.
 */
package com.dornenix.jazzmusic.modules.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.NotificationDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.utils.AppOP;
import com.zallalor.timber.utils.ImageUtils;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Only a data payload produces a notification; a notification payload is just logged
            // below.
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // FCM data values are all strings; JSONObject's getInt and getLong parse numeric
            // strings, and a non-numeric value throws JSONException.
            Map<String, String> data = remoteMessage.getData();
            JSONObject dataJson = new JSONObject(data);
            handleNow(dataJson);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    private void handleNow(JSONObject jsonObject) {
        // Every key read here is required: a missing key or unparsable number throws, the catch
        // prints the stack trace, and no notification is shown.
        try {
            NotificationDto nDto = new NotificationDto();

            nDto.setNotificationTitle(jsonObject.getString("title"));
            nDto.setNotificationDescription(jsonObject.getString("body"));
            // The content field is filled from the "title" key, so it holds the same text as the
            // title.
            nDto.setNotificationContent(jsonObject.getString("title"));
            nDto.setNotificationContentId(jsonObject.getLong("content"));
            nDto.setNotificationThumb(jsonObject.getString("thumbnail"));
            nDto.setNotificationArtist(jsonObject.getInt("artist"));
            nDto.setNotificationAlbum(jsonObject.getInt("album"));
            nDto.setNotificationPlaylist(jsonObject.getInt("playlist"));

            sendNotification(nDto);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The new token goes to AppOP.enablePushNotification with the flag set to true.
        AppOP.enablePushNotification(this, token, true);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(NotificationDto notificationDto) {
        Intent intent = new Intent(this, DashboardActivity.class);

        // The whole DTO travels as a single extra under "PushNotificationDto" for
        // DashboardActivity to read.
        intent.putExtra("PushNotificationDto", notificationDto);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A unique action makes each Intent differ under Intent.filterEquals. With request code 0
        // and FLAG_UPDATE_CURRENT, each notification therefore gets its own PendingIntent instead
        // of rewriting the extras of one still in the tray.
        intent.setAction(java.lang.Long.toString(System.currentTimeMillis()));
        // Android 12 and later require every PendingIntent to declare its mutability; this one is
        // declared mutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The thumbnail URL is fetched into a bitmap for both the large icon and the big-picture
        // style; the notification auto-cancels when tapped.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(ImageUtils.getBitmapfromUrl(notificationDto.getNotificationThumb()))
                        .setSmallIcon(R.mipmap.ic_notification_cc)
                        .setContentTitle(notificationDto.getNotificationTitle())
                        .setContentText(notificationDto.getNotificationDescription())
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationDto.getNotificationDescription()))
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(ImageUtils.getBitmapfromUrl(notificationDto.getNotificationThumb())))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis());

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Example Tunes",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The current time cast to int serves as the id, so each message posts as a separate
        // notification instead of replacing the previous one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
}
