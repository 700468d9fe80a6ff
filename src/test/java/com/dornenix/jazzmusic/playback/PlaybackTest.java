package com.dornenix.jazzmusic.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.genericadapters.AudioSongAdapter;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.musicplayer.ActivityNowPlaying;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogFragment;
import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.widgets.desktop.StandardWidget;

/**
 * Playback from the home feed's "Trending Songs" row (1001 Harbor Lights, 1005 First Light, 1008 Smoke Ring
 * Blues, 1011 Paper Moon Waltz, ...): the player, now playing, the mini player, the widgets and the network.
 */
public class PlaybackTest extends ServerTestBase {

    private static final String NUMBER = "012345678";

    /** J34: a free track tapped in a home row plays from its stream link, and its row shows it playing. */
    @Test
    public void freeTrackFromHomeRowPlays() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "Harbor Lights").performClick();

        waitUntil(MusicPlayer::isPlaying);
        assertEquals(1001, Constants.nowPlaying);
        assertEquals("Harbor Lights", MusicPlayer.getTrackName());
        waitUntil(() -> trendingRow(dashboard, "Harbor Lights").findViewById(R.id.visualizer).isShown());
        assertFalse(trendingRow(dashboard, "Smoke Ring Blues").findViewById(R.id.visualizer).isShown());
    }

    /** J34, the gate: a premium track for a logged-in user not subscribed offers the subscription, plays nothing. */
    @Test
    public void premiumTrackForUserNotSubscribedOffersSubscription() {
        Activity dashboard = logIn();
        trendingRow(dashboard, "First Light").performClick();

        waitUntil(() -> ((AppCompatActivity) dashboard).getSupportFragmentManager()
                .findFragmentByTag(SubscriptionDialogFragment.TAG) != null);
        idle(Duration.ofSeconds(1));
        assertNull(MusicPlayer.getCurrentTrack());
        assertFalse(MusicPlayer.isPlaying());
    }

    /**
     * J34, the gate passed: a subscribed user's premium track plays. J35's shuffle: "next" goes to random
     * tracks of the queue, and "previous" walks back the way it came.
     */
    @Test
    public void premiumTrackPlaysForSubscriberAndShuffleWalksBack() throws JSONException {
        server.setPaid(NUMBER, true);
        Activity dashboard = logIn();
        waitUntil(ProfileSharedPref::isSubscribed);
        trendingRow(dashboard, "First Light").performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1005);

        Activity nowPlaying = openNowPlaying(dashboard);
        nowPlaying.findViewById(R.id.shuffle).performClick();
        int start = MusicPlayer.getQueuePosition();
        int size = new JSONArray(MusicPlayer.getPlayList()).length();
        List<Long> played = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        List<Integer> inOrder = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            nowPlaying.findViewById(R.id.next).performClick();
            played.add(Constants.nowPlaying);
            positions.add(MusicPlayer.getQueuePosition());
            inOrder.add((start + i) % size);
            waitUntil(MusicPlayer::isPlaying);
        }
        // a random order matches the list's own by chance once in about 160,000 runs
        assertNotEquals(inOrder, positions);
        for (int i = 3; i >= 0; i--) {
            nowPlaying.findViewById(R.id.previous).performClick();
            assertEquals(played.get(i).longValue(), Constants.nowPlaying);
            waitUntil(MusicPlayer::isPlaying);
        }
        nowPlaying.findViewById(R.id.previous).performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1005);
        assertEquals("First Light", songTitle(nowPlaying));
    }

    /** J34, the guest's gate: a premium track asks a guest to log in, and plays nothing. */
    @Test
    public void premiumTrackForGuestAsksToLogIn() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "First Light").performClick();

        AlertDialog dialog = latestAlertDialog();
        assertEquals(dashboard.getString(R.string.guest_user_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(MusicPlayer.getCurrentTrack());
    }

    /** J35 error path: "next" onto a premium track a guest may not stream asks to log in and stops. */
    @Test
    public void nextOntoPremiumTrackForGuestAsksToLogIn() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "Harbor Lights").performClick();
        waitUntil(MusicPlayer::isPlaying);
        Activity nowPlaying = openNowPlaying(dashboard);

        nowPlaying.findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(nowPlaying.getString(R.string.guest_user_text),
                ((TextView) latestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1005, Constants.nowPlaying);
        idle(Duration.ofSeconds(3));
        assertFalse(MusicPlayer.isPlaying());
    }

    /**
     * J35, the queue: a track played alone (from a banner) gets its similar songs queued after it; a queue
     * row plays when free and asks a guest to log in when premium.
     */
    @Test
    public void queueOfOneTrackFillsWithSimilarSongs() {
        Activity dashboard = startApp();
        bannerPage(dashboard, 2).performClick();
        waitUntil(MusicPlayer::isPlaying);
        assertEquals(1008, Constants.nowPlaying);
        Activity nowPlaying = openNowPlaying(dashboard);

        RecyclerView queue = nowPlaying.findViewById(R.id.queue_recyclerview);
        waitUntil(() -> queue.getAdapter() != null && queue.getAdapter().getItemCount() > 1);
        MediaAdapter songs = (MediaAdapter) queue.getAdapter();
        assertEquals("Smoke Ring Blues", songs.getItem(0).getContentTitle());
        assertEquals("Quiet Corner", songs.getItem(1).getContentTitle());

        queueRow(queue, "Harbor Lights").performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1001);
        assertEquals("Harbor Lights", songTitle(nowPlaying));

        queueRow(queue, "Quiet Corner").performClick();
        assertEquals(nowPlaying.getString(R.string.guest_user_text),
                ((TextView) latestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1001, Constants.nowPlaying);
    }

    /** J36: the mini player shows the track, pauses and plays it, and opens now playing. */
    @Test
    public void miniPlayerShowsTrackTogglesAndOpensNowPlaying() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "Harbor Lights").performClick();
        waitUntil(MusicPlayer::isPlaying);

        View mini = dashboard.findViewById(R.id.quickcontrols_container);
        TextView title = mini.findViewById(R.id.quick_controls_title);
        waitUntil(() -> mini.isShown() && "Harbor Lights".equals(title.getText().toString()));
        mini.findViewById(R.id.quick_controls_playpause).performClick();
        waitUntil(() -> !MusicPlayer.isPlaying());
        mini.findViewById(R.id.quick_controls_playpause).performClick();
        waitUntil(MusicPlayer::isPlaying);

        Activity nowPlaying = openNowPlaying(dashboard);
        assertEquals("Harbor Lights", songTitle(nowPlaying));
        assertTrue(nowPlaying.findViewById(R.id.ib_Video).isShown());
    }

    /**
     * J35: now playing's next, previous, play/pause and seek reach the player and update the title; a song
     * without a video shows no video button (one with a video shows it: the mini player's test).
     */
    @Test
    public void nowPlayingControlsThePlayer() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "Smoke Ring Blues").performClick();
        waitUntil(MusicPlayer::isPlaying);
        Activity nowPlaying = openNowPlaying(dashboard);
        assertEquals("Smoke Ring Blues", songTitle(nowPlaying));
        assertFalse(nowPlaying.findViewById(R.id.ib_Video).isShown());

        nowPlaying.findViewById(R.id.next).performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1011);
        assertEquals("Paper Moon Waltz", songTitle(nowPlaying));

        nowPlaying.findViewById(R.id.previous).performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1008);
        assertEquals("Smoke Ring Blues", songTitle(nowPlaying));

        nowPlaying.findViewById(R.id.playpausewrapper).performClick();
        waitUntil(() -> !MusicPlayer.isPlaying());
        tapAtThreeQuarters(nowPlaying.findViewById(R.id.song_progress));
        waitUntil(() -> Math.abs(MusicPlayer.position() - 1500) < 100);

        nowPlaying.findViewById(R.id.playpausewrapper).performClick();
        waitUntil(MusicPlayer::isPlaying);
        assertEquals(1008, Constants.nowPlaying);
    }

    /** J37: a home-screen widget shows the track, and its buttons reach the service. */
    @Test
    public void widgetShowsTrackAndItsButtonsReachTheService() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "Smoke Ring Blues").performClick();
        waitUntil(MusicPlayer::isPlaying);

        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(StandardWidget.class, R.layout.widget_standard);
        assertEquals("Smoke Ring Blues", widgetTitle(manager, id));

        clickWidget(manager, id, R.id.image_next);
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1011);
        waitUntil(() -> "Paper Moon Waltz".equals(widgetTitle(manager, id)));

        clickWidget(manager, id, R.id.image_prev);
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1008);
        waitUntil(() -> "Smoke Ring Blues".equals(widgetTitle(manager, id)));

        clickWidget(manager, id, R.id.image_playpause);
        assertFalse(MusicPlayer.isPlaying());
    }

    /** J38: playback pauses when the network drops, and stays on the same track. */
    @Test
    public void networkLossPausesPlayback() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "Harbor Lights").performClick();
        waitUntil(MusicPlayer::isPlaying);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MusicPlayer.isPlaying());
        long position = MusicPlayer.position();
        idle(Duration.ofSeconds(3));
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(1001, Constants.nowPlaying);
        assertEquals(position, MusicPlayer.position());
    }

    // ---- helpers ----

    /** The item view of the track in the home feed's "Trending Songs" row, scrolled into view. */
    private static View trendingRow(Activity dashboard, String title) {
        ViewGroup container = dashboard.findViewById(R.id.userContentContainer);
        RecyclerView[] row = new RecyclerView[1];
        waitUntil(() -> (row[0] = section(container, "Trending Songs")) != null);
        AudioSongAdapter adapter = (AudioSongAdapter) row[0].getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.getItem(i).getPlayListData().getContentTitle())) {
                position = i;
            }
        }
        assertTrue("no row " + title, position >= 0);
        int found = position;
        row[0].scrollToPosition(found);
        waitUntil(() -> row[0].findViewHolderForAdapterPosition(found) != null);
        return row[0].findViewHolderForAdapterPosition(found).itemView;
    }

    private static RecyclerView section(ViewGroup container, String name) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View section = container.getChildAt(i);
            TextView title = section.findViewById(R.id.tvSectionName);
            if (title != null && name.equals(title.getText().toString())) {
                return section.findViewById(R.id.rvMediaList);
            }
        }
        return null;
    }

    /** The home banner at page, swiped to and shown. */
    private static View bannerPage(Activity dashboard, int page) {
        ViewPager pager = (ViewPager) ((ViewGroup) dashboard.findViewById(R.id.bannersLayout)).getChildAt(0);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        pager.setCurrentItem(page, false);
        View[] shown = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX() && pager.getCurrentItem() == page) {
                    shown[0] = child;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** The item view of the song in the now-playing queue. */
    private static View queueRow(RecyclerView queue, String title) {
        MediaAdapter songs = (MediaAdapter) queue.getAdapter();
        for (int i = 0; i < songs.getItemCount(); i++) {
            if (title.equals(songs.getItem(i).getContentTitle())) {
                int position = i;
                waitUntil(() -> queue.findViewHolderForAdapterPosition(position) != null);
                return queue.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no queue row " + title);
    }

    /** A tap on the mini player, then the now-playing screen it starts. */
    private static Activity openNowPlaying(Activity activity) {
        ViewGroup mini = activity.findViewById(R.id.quickcontrols_container);
        waitUntil(mini::isShown);
        mini.getChildAt(0).performClick();
        return waitForActivity(ActivityNowPlaying.class);
    }

    private static String songTitle(Activity nowPlaying) {
        return ((TextView) nowPlaying.findViewById(R.id.song_title)).getText().toString();
    }

    /** A finger put down and lifted at three quarters of the seek bar's track. */
    private static void tapAtThreeQuarters(SeekBar bar) {
        float x = bar.getPaddingLeft() + 0.75f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String widgetTitle(AppWidgetManager manager, int id) {
        View widget = shadowOf(manager).getViewFor(id);
        return ((TextView) widget.findViewById(R.id.textView_title)).getText().toString();
    }

    /**
     * Clicks a widget button; its PendingIntent starts the service, which Robolectric only records, so the
     * recorded intent is handed to the service as the system would.
     */
    private void clickWidget(AppWidgetManager manager, int id, int button) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
            // drops the starts of the activities' bindings
        }
        shadowOf(manager).getViewFor(id).findViewById(button).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the button started nothing", started);
        musicService.withIntent(started).startCommand(0, 1);
    }

    /** A guest logs in with a PIN from the login dialog of a premium track, and is back on the dashboard. */
    private Activity logIn() {
        Activity dashboard = startApp();
        trendingRow(dashboard, "First Light").performClick();
        latestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return logIn(server, waitForActivity(UserRegisterActivity.class), NUMBER);
    }

    private static AlertDialog latestAlertDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
