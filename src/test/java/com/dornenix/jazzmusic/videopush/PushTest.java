/*
 * Hands push messages and new-token intents straight to the app's messaging service, after
 * checking that the manifest resolves exactly that service for the messaging action. A delivered
 * push should turn into a notification, which the tests find by its title on the shadow
 * notification manager. Sending the notification's content intent stands for the user's tap, after
 * which the tests check the player or the subscription dialog. The token test takes the new-token
 * intent the app started during launch, delivers it again, and waits for the stub server to hold
 * that token for this device's id.
 */
package com.dornenix.jazzmusic.videopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.fcm.MyFirebaseMessagingService;
import com.dornenix.jazzmusic.modules.search.SearchFragment;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogFragment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.zallalor.timber.MusicPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * J43 push message and J44 push token: the push service the manifest registers turns a push into a notification
 * whose tap plays its song, or asks a user not subscribed to subscribe; the token made on the device is registered
 * with the server.
 */
public class PushTest extends ServerTestBase {

    @Test
    public void pushBecomesANotificationWhoseTapPlaysItsSong() throws Exception {
        startApp();
        // Song 1001 is a song a user with no subscription may play, unlike 1005 in the premium
        // test.
        deliver(push(1001, "Harbor Lights"));

        Notification notification = waitForNotification("Harbor Lights");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The body, the registered channel and the large icon all come from the push's data keys
        // and thumbnail link.
        assertEquals("Now on Jazz Music", shadowOf(notification).getContentText());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertNotNull(notification.getLargeIcon());

        notification.contentIntent.send();
        waitForActivity(DashboardActivity.class);
        waitUntil(MusicPlayer::isPlaying);
        assertEquals("Harbor Lights", MusicPlayer.getTrackName());
    }

    /** The push's song plays even when another tab was opened before its link came. */
    @Test
    public void pushSongPlaysWhenHomeWasLeftBeforeItsLinkCame() throws Exception {
        startApp();
        deliver(push(1001, "Harbor Lights"));
        // Slowing link/stream makes home's request for the stream link finish only after the user
        // has moved to Search.
        server.slowDown("link/stream");

        waitForNotification("Harbor Lights").contentIntent.send();
        // Home asks for the link once the dashboard has started; the user goes to Search straight away.
        ActivityController<DashboardActivity> system =
                Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).create().start();
        system.get().findViewById(R.id.bbn_search).performClick();
        system.postCreate(null).resume().visible();
        waitUntil(() -> system.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SearchFragment);
        waitUntil(MusicPlayer::isPlaying);
        assertEquals("Harbor Lights", MusicPlayer.getTrackName());
    }

    @Test
    public void pushOfAPremiumSongAsksAUserNotSubscribedToSubscribe() throws Exception {
        // The logged-in user's saved status is expected to be unsubscribed, so the premium song
        // must ask to subscribe instead of playing.
        Login.logIn(server);
        deliver(push(1005, "First Light"));

        waitForNotification("First Light").contentIntent.send();
        AppCompatActivity dashboard = (AppCompatActivity) waitForActivity(DashboardActivity.class);
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag(SubscriptionDialogFragment.TAG) != null);
        // Settling lets any second dialog or any playback start before the checks, so exactly one
        // showing dialog rules out a duplicate.
        settle();
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(1, subscriptionDialogs(dashboard));

        ((SubscriptionDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(SubscriptionDialogFragment.TAG))
                .getDialog().findViewById(R.id.btnSubscriptionCancel).performClick();
        // After Cancel no subscription dialog is left showing.
        settle();
        assertEquals(0, subscriptionDialogs(dashboard));
    }

    /**
     * Counts subscription dialogs that exist and are showing; dismissed ones still held by the
     * fragment manager are not counted.
     */
    private static int subscriptionDialogs(AppCompatActivity activity) {
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubscriptionDialogFragment && ((SubscriptionDialogFragment) fragment).getDialog() != null
                    && ((SubscriptionDialogFragment) fragment).getDialog().isShowing()) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() throws Exception {
        startApp();
        Intent newToken = null;
        // Each call takes the next started-service intent off the shadow's queue until none
        // remain; the last one with the new-token action is kept.
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            if (FirebaseMessagingService.ACTION_NEW_TOKEN.equals(started.getAction())) {
                newToken = started;
            }
        }
        assertNotNull("no token was made", newToken);
        String token = newToken.getStringExtra(FirebaseMessagingService.EXTRA_TOKEN);
        // Delivering the token intent runs the service's token handling, which should send the
        // token to the server.
        deliver(newToken);

        String deviceId = DeviceIdentity.getDeviceID(app());
        // The server keeps tokens by device id, so the same id the app computes is used for the
        // lookup.
        waitUntil(() -> token.equals(server.pushToken(deviceId)));
    }

    /** A push about a song, with the data keys the app reads. */
    private Intent push(long contentId, String title) {
        // Every value goes in as a string, the content id as a decimal, and the thumbnail is
        // served by the stub server so the large icon can load.
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", title).putExtra("body", "Now on Jazz Music")
                .putExtra("content", String.valueOf(contentId)).putExtra("thumbnail", server.baseUrl() + "img/cover.png")
                .putExtra("artist", "11").putExtra("album", "101").putExtra("playlist", "0");
    }

    /**
     * A one-element array carries the match out of the lambda; when several notifications share
     * the title, the last one found is returned.
     */
    private static Notification waitForNotification(String title) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        waitUntil(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (title.equals(shadowOf(notification).getContentTitle())) {
                    found[0] = notification;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Hands the intent to the app's messaging service, found through the manifest, as the push service does. */
    private static void deliver(Intent intent) {
        // Setting the package limits the query to the app's own services; the two asserts fail the
        // test unless the manifest registers exactly MyFirebaseMessagingService for the messaging
        // action.
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app().getPackageName());
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(query, 0);
        assertEquals(1, services.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // The service is built around the given intent and started with flags 0 and start id 1, as
        // a system start would.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }
}
