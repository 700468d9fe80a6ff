package com.dornenix.jazzmusic.videopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogFragment;
import com.dornenix.jazzmusic.webservices.apis.streaming.UpdateDurationListenedApi;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * J39 Video: a banner or a row's video button opens the video over the current tab, with its stream link, HLS
 * player and similar videos; Back minimises it, the cross closes it. A premium video plays only its free length
 * for a user the app holds unsubscribed, and asks a user not subscribed to subscribe.
 */
public class VideoTest extends ServerTestBase {

    @Test
    public void bannerVideoPlaysWithSimilarVideosThenMinimisesAndCloses() {
        Activity dashboard = startApp();
        tapFirstBanner(dashboard);

        Player player = waitForPlayer(dashboard);
        VideoFragment video = videoFragment(dashboard);
        String link = player.getCurrentMediaItem().playbackProperties.uri.toString();
        assertTrue(link, link.startsWith(server.baseUrl() + "vod/5001.mp4/playlist.m3u8?"));
        assertEquals(2000, player.getDuration());
        waitUntil(() -> textOnScreen(video.getView()).contains("Lantern Swing (Session)"));
        List<String> texts = textOnScreen(video.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Harbor Lights (Live)", "Mira Solen",
                dashboard.getString(R.string.similar_videos), "First Light (Video)")));

        dashboard.onBackPressed();
        assertFalse(video.isMaximized());
        assertFalse(dashboard.findViewById(R.id.videoDetailView).isShown());

        dashboard.findViewById(R.id.ivPlayerCross).performClick();
        waitUntil(() -> videoFragment(dashboard) == null);
        assertNull(dashboard.findViewById(R.id.exoplayer));
    }

    /** The player listens to the device's orientation while it shows: a pause ends what a resume starts. */
    @Test
    public void playerListensToTheOrientationOnceAfterAPauseAndResume() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity dashboard = startApp();
        tapFirstBanner(dashboard);
        waitForPlayer(dashboard);
        assertEquals(1, shadowOf(sensors).getListeners().size());

        // The system pauses and resumes the dashboard, as when another window comes over it and goes.
        ActivityController<?> system = ReflectionHelpers.getField(shadowOf(dashboard), "controller");
        system.pause().resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    /**
     * A similar video the user liked shows as liked when the video is opened again.
     */
    @Test
    public void likedSimilarVideoShowsLikedWhenTheVideoOpensAgain() {
        Activity dashboard = Login.logIn(server);
        tapFirstBanner(dashboard);
        CheckBox like = similarVideoLike(dashboard, "First Light (Video)");
        assertFalse(like.isChecked());
        like.performClick();
        settle();

        dashboard.findViewById(R.id.ivPlayerCross).performClick();
        waitUntil(() -> videoFragment(dashboard) == null);
        tapFirstBanner(dashboard);
        assertTrue(similarVideoLike(dashboard, "First Light (Video)").isChecked());
    }

    /**
     * The stand-in refuses the link ("03") to a user it holds unpaid, so the preview shows when it serves the link to
     * a user the app still holds unsubscribed: one who paid after the app last checked. Closing the player reports the
     * time listened, which the server accepts.
     */
    @Test
    public void premiumVideoPlaysOnlyItsFreeLengthForAUserTheAppHoldsUnsubscribed() {
        Activity dashboard = Login.logIn(server);
        View button = videoButton(dashboard, 5002);
        assertFalse(ProfileSharedPref.isSubscribed());
        server.setPaid(Login.MSISDN, true);

        button.performClick();
        Player player = waitForPlayer(dashboard);
        assertTrue(player.getCurrentMediaItem().playbackProperties.uri.toString()
                .startsWith(server.baseUrl() + "vod/5002.mp4/playlist.m3u8?"));
        assertEquals(1000, player.getDuration());

        dashboard.findViewById(R.id.ivPlayerCross).performClick();
        waitUntil(() -> ShadowLog.getLogsForTag(UpdateDurationListenedApi.class.getSimpleName()).stream()
                .anyMatch(log -> log.msg.equals("OK")));
    }

    @Test
    public void premiumVideoAsksAUserNotSubscribedToSubscribe() {
        Activity dashboard = Login.logIn(server);
        videoButton(dashboard, 5002).performClick();
        waitUntil(() -> ((AppCompatActivity) dashboard).getSupportFragmentManager()
                .findFragmentByTag(SubscriptionDialogFragment.TAG) != null);
        assertNull(dashboard.findViewById(R.id.exoplayer));
    }

    /** Swipes the banners back to the first one (banner 1, video 5001) and taps it. */
    private static void tapFirstBanner(Activity dashboard) {
        ViewGroup slider = dashboard.findViewById(R.id.bannersLayout);
        waitUntil(slider::isShown);
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        pager.setCurrentItem(0, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner shown");
    }

    /** The video button of the home row whose video is videoId, once the rows show. */
    private static View videoButton(Activity dashboard, long videoId) {
        View[] button = new View[1];
        waitUntil(() -> (button[0] = dashboard.getWindow().getDecorView().findViewWithTag(videoId)) != null);
        assertEquals(R.id.ivVideoPlaceholder, button[0].getId());
        return button[0];
    }

    /** The like box of the similar video with the title, once the similar videos show. */
    private static CheckBox similarVideoLike(Activity dashboard, String title) {
        View[] row = new View[1];
        waitUntil(() -> {
            RecyclerView list = dashboard.findViewById(R.id.rvEpisodes);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (textOnScreen(list.getChildAt(i)).contains(title)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0].findViewById(R.id.ivLike);
    }

    /** Waits for the video player to be ready on the stream it was given. */
    private static Player waitForPlayer(Activity dashboard) {
        waitUntil(() -> dashboard.findViewById(R.id.exoplayer) != null
                && ((PlayerView) dashboard.findViewById(R.id.exoplayer)).getPlayer() != null);
        Player player = ((PlayerView) dashboard.findViewById(R.id.exoplayer)).getPlayer();
        assertNotNull(videoFragment(dashboard));
        waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        return player;
    }

    private static VideoFragment videoFragment(Activity dashboard) {
        Fragment fragment = ((AppCompatActivity) dashboard).getSupportFragmentManager()
                .findFragmentById(R.id.player_container);
        return (VideoFragment) fragment;
    }
}
