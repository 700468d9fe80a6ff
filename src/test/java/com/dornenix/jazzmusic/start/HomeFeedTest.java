package com.dornenix.jazzmusic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.genericadapters.AlbumAdapter;
import com.dornenix.jazzmusic.genericadapters.ArtistAdapter;
import com.dornenix.jazzmusic.genericadapters.AudioSongAdapter;
import com.dornenix.jazzmusic.genericadapters.PlaylistAdapter;
import com.dornenix.jazzmusic.models.HomeSectionResponseDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AppOP;
import com.zallalor.timber.MusicPlayer;

import stubserver.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J13 and J14: the home feed (banners, section rows, a logged-in user's liked ids, pull to refresh)
 * and what a banner tap does by the banner's type.
 */
public class HomeFeedTest extends ServerTestBase {

    /** The cache outlives a test (it is static); each test starts from the server. */
    @Before
    public void emptyTheCache() {
        CacheManager.getInstance().clear();
    }

    @Test
    public void homeShowsTheBannersAndTheSectionRows() {
        Activity dashboard = startApp();
        waitUntil(() -> StartTest.homeSections(dashboard) == 4);

        ViewGroup sections = dashboard.findViewById(R.id.userContentContainer);
        List<String> titles = new ArrayList<>();
        List<Class<?>> rows = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            titles.add(textOnScreen(section.findViewById(R.id.tvSectionName)).get(0));
            RecyclerView row = section.findViewById(R.id.rvMediaList);
            assertTrue(row.getAdapter().getItemCount() > 0);
            rows.add(row.getAdapter().getClass());
        }
        assertEquals(Arrays.asList("New Albums", "Featured Artists", "Editor's Picks", "Trending Songs"), titles);
        assertEquals(Arrays.asList(AlbumAdapter.class, ArtistAdapter.class, PlaylistAdapter.class, AudioSongAdapter.class),
                rows);
        waitUntil(() -> bannerPages(dashboard).getAdapter() != null);
        assertEquals(4, bannerPages(dashboard).getAdapter().getCount());
        // A guest has no liked or followed ids.
        assertNull(ProfileSharedPref.getUserLikedFollowedLists());
    }

    @Test
    public void pullToRefreshFetchesTheFeedAgainWithALoggedInUsersLikedIds() {
        Activity dashboard = logIn(server, "012345678");
        waitUntil(() -> StartTest.homeSections(dashboard) == 4 && ProfileSharedPref.getUserLikedFollowedLists() != null);
        assertTrue(ProfileSharedPref.getUserLikedFollowedLists().getLikedContentIds().isEmpty());
        HomeSectionResponseDto cached = CacheManager.getInstance().getAllSections();

        like(ProfileSharedPref.getUserDetails().getUserId(), 1008);
        pullToRefresh(dashboard);

        waitUntil(() -> ProfileSharedPref.getUserLikedFollowedLists().getLikedContentIds().contains(1008L));
        waitUntil(() -> CacheManager.getInstance().getAllSections() != null);
        assertNotSame(cached, CacheManager.getInstance().getAllSections());
        assertEquals(4, StartTest.homeSections(dashboard));
    }

    /**
     * The sections cached for a guest are not shown to the user that header enrichment then finds
     * (whose details the app saves): Home, opened again, fetches theirs.
     */
    @Test
    public void aUserFoundAfterTheGuestsFeedGetsTheirOwnFeed() {
        Activity dashboard = startApp();
        waitUntil(() -> CacheManager.getInstance().getAllSections() != null);
        HomeSectionResponseDto guests = CacheManager.getInstance().getAllSections();
        server.setPaid("012345678", false);
        ProfileSharedPref.setIsHeaderEnrichment(true);
        AppOP.getUserDetails(dashboard, "85512345678");
        waitUntil(() -> ProfileSharedPref.getUserDetails() != null);

        dashboard.findViewById(R.id.bbn_search).performClick();
        waitUntil(() -> !(NavigationTest.current(dashboard) instanceof HomeFragment));
        dashboard.findViewById(R.id.bbn_home).performClick();
        waitUntil(() -> NavigationTest.current(dashboard) instanceof HomeFragment);
        settle();
        assertNotSame(guests, CacheManager.getInstance().getAllSections());
    }

    @Test
    public void bannerTapOpensTheAlbumPlaysTheTrackOrOpensTheVideo() {
        Activity dashboard = startApp();
        waitUntil(() -> bannerPages(dashboard).getAdapter() != null);

        banner(dashboard, 1).performClick();
        waitUntil(() -> NavigationTest.current(dashboard) instanceof AlbumDetailFragment
                && textOnScreen(NavigationTest.current(dashboard).getView()).contains("Open Window"));
        dashboard.onBackPressed();
        waitUntil(() -> NavigationTest.current(dashboard) instanceof HomeFragment);

        banner(dashboard, 2).performClick();
        waitUntil(() -> MusicPlayer.isPlaying());
        assertEquals(1008, MusicPlayer.getCurrentTrack().song.getContentId());

        banner(dashboard, 0).performClick();
        waitUntil(() -> NavigationTest.player(dashboard) instanceof VideoFragment);
        assertEquals(5001, ((VideoFragment) NavigationTest.player(dashboard)).contentID);
    }

    @Test
    public void aPremiumBannerTrackAsksAGuestToLogInInsteadOfPlaying() {
        Activity dashboard = startApp();
        waitUntil(() -> bannerPages(dashboard).getAdapter() != null);

        banner(dashboard, 3).performClick();
        waitUntil(() -> dialogShowing(dashboard.getString(R.string.guest_user_text)) != null);
        assertFalse(MusicPlayer.isPlaying());
    }

    // ---- helpers ----

    static ViewPager bannerPages(Activity dashboard) {
        return (ViewPager) ((ViewGroup) dashboard.findViewById(R.id.bannersLayout)).getChildAt(0);
    }

    /**
     * The banner slider's page for the banner at the position, brought on screen.
     */
    static View banner(Activity dashboard, int position) {
        ViewPager pages = bannerPages(dashboard);
        pages.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page at " + position);
    }

    /**
     * The dialog on screen that shows the text, or null.
     */
    static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && textOnScreen(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Starts the app as a guest and logs in as a user does: My Music asks to log in, the dialog's
     * button opens the registration screen, the number and the PIN the server sent are entered,
     * and the app starts again to the dashboard.
     */
    static Activity logIn(StubServer server, String msisdn) {
        Activity dashboard = startApp();
        dashboard.findViewById(R.id.bbn_mymusic).performClick();
        String askToLogIn = dashboard.getString(R.string.guest_user_text);
        waitUntil(() -> dialogShowing(askToLogIn) != null);
        ((AlertDialog) dialogShowing(askToLogIn)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        return ServerTestBase.logIn(server, waitForActivity(UserRegisterActivity.class), msisdn);
    }

    /**
     * Likes a song for the user as another device of theirs would, straight on the server.
     */
    private void like(String userId, long contentId) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "like/fulltrack/" + contentId)
                    .openConnection();
            post.setRequestMethod("POST");
            post.setRequestProperty("userId", userId);
            assertEquals(200, post.getResponseCode());
            post.disconnect();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A finger pulls the home list down from its top until the spinner turns. The layout calls its
     * listener, the home screen, when the spinner's view animation ends; Robolectric does not run
     * view animations, so the test calls it as the layout would.
     */
    private static void pullToRefresh(Activity dashboard) {
        SwipeRefreshLayout layout = dashboard.findViewById(R.id.swipeRefreshLayout);
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, 410, 0));
        assertTrue(layout.isRefreshing());
        ((HomeFragment) NavigationTest.current(dashboard)).onRefresh();
    }
}
