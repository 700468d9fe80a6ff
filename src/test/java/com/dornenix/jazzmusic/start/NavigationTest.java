/*
 * Checks the dashboard's bottom tabs and its back key against the test server. Tests click views
 * and then wait on the fragment in main_container, read by current, or in player_container, read
 * by player. Because the video lives in the second container, tab and back changes to the main
 * screens can be checked separately from the video's maximised state. openFirstAlbum and
 * openVideoBanner use Home's first row and banner 0 through HomeFeedTest's helpers. current and
 * player are package-visible so that HomeFeedTest can use them.
 */
package com.dornenix.jazzmusic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.modules.downloads.DownloadsFragment;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.more.MoreOptionsFragment;
import com.dornenix.jazzmusic.modules.mymusic.MymusicFragment;
import com.dornenix.jazzmusic.modules.search.SearchFragment;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;

import java.time.Duration;

/**
 * J2 and J3: the dashboard's bottom tabs, and the back key.
 */
public class NavigationTest extends ServerTestBase {

    @Test
    public void eachTabShowsItsScreen() {
        // The number is marked paid on the server before logIn, which goes through the guest
        // dialog and registration before the dashboard returns.
        server.setPaid("012345678", true);
        Activity dashboard = HomeFeedTest.logIn(server, "012345678");
        BottomNavigationView tabs = dashboard.findViewById(R.id.navigation);

        tap(dashboard, R.id.bbn_mymusic, MymusicFragment.class);
        tap(dashboard, R.id.bbn_radio, DownloadsFragment.class);
        tap(dashboard, R.id.bbn_search, SearchFragment.class);
        tap(dashboard, R.id.bbn_more, MoreOptionsFragment.class);
        // Only More has its selected item checked; the other tabs are checked by their screen's
        // type.
        assertEquals(R.id.bbn_more, tabs.getSelectedItemId());
        tap(dashboard, R.id.bbn_home, HomeFragment.class);
    }

    @Test
    public void aTabDropsTheOpenedScreensAndMinimisesTheVideo() {
        Activity dashboard = startApp();
        openFirstAlbum(dashboard);
        tap(dashboard, R.id.bbn_search, SearchFragment.class);
        // Openings from openFirstAlbum leave one back-stack entry. Zero here shows that switching
        // tabs drops the album.
        assertEquals(0, ((AppCompatActivity) dashboard).getSupportFragmentManager().getBackStackEntryCount());

        tap(dashboard, R.id.bbn_home, HomeFragment.class);
        Fragment home = current(dashboard);
        VideoFragment video = openVideoBanner(dashboard);
        // Home again keeps the screen shown; the video is minimised.
        dashboard.findViewById(R.id.bbn_home).performClick();
        // This is asserted before the looper idles, so the minimise happens within the click
        // itself.
        assertFalse(video.isMaximized());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs any pending transaction first. The same instance then shows that tapping
        // Home again does not replace the screen.
        assertSame(home, current(dashboard));
    }

    @Test
    public void backPopsScreensMinimisesTheVideoThenAsksAgainBeforeExit() {
        Activity dashboard = startApp();
        openFirstAlbum(dashboard);
        dashboard.onBackPressed();
        waitUntil(() -> current(dashboard) instanceof HomeFragment);

        // Back minimises the video and keeps it.
        VideoFragment video = openVideoBanner(dashboard);
        dashboard.onBackPressed();
        // The fragment stays in player_container after back, so back minimises the video rather
        // than removing it.
        assertFalse(video.isMaximized());
        assertSame(video, player(dashboard));

        // At the root the first press only warns; the warning lapses after two seconds.
        dashboard.onBackPressed();
        assertEquals(dashboard.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        // Advancing the main looper three seconds lets the two-second warning lapse. The next
        // press warns again, and the press after it, within the window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Taps the first album of Home's first row.
     */
    private static void openFirstAlbum(Activity dashboard) {
        // Any section will do here, since only the first row is used.
        waitUntil(() -> StartTest.homeSections(dashboard) > 0);
        RecyclerView albums = ((ViewGroup) dashboard.findViewById(R.id.userContentContainer)).getChildAt(0)
                .findViewById(R.id.rvMediaList);
        // Rows must be laid out before the first child can be clicked.
        waitUntil(() -> albums.getChildCount() > 0);
        albums.getChildAt(0).performClick();
        waitUntil(() -> current(dashboard) instanceof AlbumDetailFragment);
        assertEquals(1, ((AppCompatActivity) dashboard).getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Taps Home's video banner; the video opens maximised over the screens.
     */
    private static VideoFragment openVideoBanner(Activity dashboard) {
        waitUntil(() -> HomeFeedTest.bannerPages(dashboard).getAdapter() != null);
        HomeFeedTest.banner(dashboard, 0).performClick();
        // The wait also requires the fragment's view to exist before isMaximized is read.
        waitUntil(() -> player(dashboard) instanceof VideoFragment && player(dashboard).getView() != null);
        VideoFragment video = (VideoFragment) player(dashboard);
        assertTrue(video.isMaximized());
        return video;
    }

    /**
     * Taps the tab's item view and waits for its screen.
     */
    private static void tap(Activity dashboard, int tabId, Class<? extends Fragment> screen) {
        // The item view is clicked by id, the same path a user's tap takes.
        dashboard.findViewById(tabId).performClick();
        waitUntil(() -> screen.isInstance(current(dashboard)));
    }

    static Fragment current(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static Fragment player(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.player_container);
    }
}
