package com.dornenix.jazzmusic.videopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dornenix.jazzmusic.LaunchActivity;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.SplashActivity;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.utils.LocaleHelper;
import com.zallalor.timber.MusicPlayer;

import org.junit.Test;

/**
 * J45 deep links: a link opened on the phone reaches the running dashboard (its manifest filter, single task).
 * Shared links open the album, artist or playlist, or play the song; a Language= link restarts the app in it.
 */
public class LinkTest extends ServerTestBase {

    @Test
    public void sharedLinksOpenTheirScreenOrPlayTheSong() {
        Activity dashboard = startApp();
        open(dashboard, shared("album?id=101"));
        waitForScreen(dashboard, AlbumDetailFragment.class, "Blue Harbor");
        open(dashboard, shared("artist?id=12"));
        waitForScreen(dashboard, ArtistDetailFragment.class, "The Lantern Quartet");
        open(dashboard, shared("playlist?id=202"));
        waitForScreen(dashboard, PlaylistDetailFragment.class, "After Hours");
        open(dashboard, shared("content?id=1003"));
        waitUntil(MusicPlayer::isPlaying);
        assertEquals("Slow Tide", MusicPlayer.getTrackName());
    }

    /** A link with no id, no "=" or an id that is no number opens nothing, and the app goes on. */
    @Test
    public void linksWithoutANumericIdOpenNothing() {
        Activity dashboard = startApp();
        open(dashboard, shared("album"));
        open(dashboard, shared("artist?12"));
        open(dashboard, shared("playlist?id=abc"));
        open(dashboard, "https://music-share.example/Language");
        settle();
        assertTrue(new FragmentUtil((AppCompatActivity) dashboard).getCurrentFragment() instanceof HomeFragment);
        open(dashboard, shared("album?id=101"));
        waitForScreen(dashboard, AlbumDetailFragment.class, "Blue Harbor");
    }

    @Test
    public void languageLinkRestartsTheAppInKhmer() {
        Activity dashboard = startApp();
        open(dashboard, "https://music-share.example/Language=khr");
        waitForActivity(SplashActivity.class);
        waitForActivity(LaunchActivity.class);
        Activity restarted = waitForActivity(DashboardActivity.class);
        waitForText(restarted, "KH: New Albums");
        assertEquals("km", LocaleHelper.getLanguage(restarted));
    }

    /** A shared link as the dynamic-link service hands it out: the deep link in its "link" parameter. */
    private static String shared(String deepLink) {
        return "https://share-links.example/?link=" + Uri.encode("https://music-share.example/" + deepLink);
    }

    /** Opens the link as the system does: it resolves to the dashboard, which is running, so it gets a new intent. */
    private static void open(Activity dashboard, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DashboardActivity.class.getName(),
                dashboard.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, intent);
    }

    /** Waits for the screen of the type to be on top, showing the title. */
    private static void waitForScreen(Activity dashboard, Class<? extends Fragment> type, String title) {
        waitUntil(() -> {
            Fragment screen = new FragmentUtil((AppCompatActivity) dashboard).getCurrentFragment();
            return type.isInstance(screen) && screen.getView() != null && textOnScreen(screen.getView()).contains(title);
        });
    }

    private static void waitForText(Activity activity, String text) {
        waitUntil(() -> textOnScreen(activity.getWindow().getDecorView()).contains(text));
    }
}
