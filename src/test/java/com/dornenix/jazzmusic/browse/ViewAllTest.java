package com.dornenix.jazzmusic.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.home.viewall.AlbumViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.ArtistsViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.AudioViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistWithAlbumViewAllFragment;
import com.dornenix.jazzmusic.utils.views.dialog.InternetDialogFragment;

import org.junit.Test;

import stubserver.StubServer;

import java.util.Arrays;
import java.util.List;

/**
 * J15: a home row's "View all" lists the whole section, a page at a time as the list scrolls.
 */
public class ViewAllTest extends BrowseTestBase {

    /**
     * The 12 trending songs come in pages of 5, 5 and 2 as the list is scrolled to its end; the short
     * page is the last one.
     */
    @Test
    public void songsViewAllLoadsPagesOnScrollUntilTheLastPage() {
        openHome();
        AudioViewAllFragment screen = viewAll(SONGS, AudioViewAllFragment.class);
        RecyclerView list = view(screen, R.id.rvMediaList);
        waitForRows(list, 5);

        scrollToEnd(list, 12);

        assertEquals(Arrays.asList("Harbor Lights", "First Light", "Smoke Ring Blues", "Paper Moon Waltz",
                "Wet Pavement", "Salt and Silver", "Lantern Swing", "Last Tram Home", "Slow Tide",
                "Ink and Coffee", "Morning Brass", "Neon Stroll"), trackTitles(list));
    }

    /**
     * A next page that the server refuses (an answer that is no success, then a 404) leaves the
     * songs listed, and scrolling asks for it again until it comes.
     */
    @Test
    public void songsViewAllKeepsItsSongsAndAsksAgainForAFailedPage() {
        openHome();
        AudioViewAllFragment screen = viewAll(SONGS, AudioViewAllFragment.class);
        RecyclerView list = view(screen, R.id.rvMediaList);
        waitForRows(list, 5);

        server.fail("sections/4/content", 200);
        scrollUpAndDown(list);
        assertTrue(list.isShown());
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(view(screen, R.id.tvEmptyMessage).isShown());

        server.fail("sections/4/content", 404);
        scrollUpAndDown(list);
        server.fail(null, 0);
        scrollUpAndDown(list);
        scrollToEnd(list, 12);
        assertEquals(12, trackTitles(list).size());
    }

    /**
     * A next page lost to the network is asked for again from the alert; the pages after it still
     * come on scrolling.
     */
    @Test
    public void songsViewAllGoesOnPagingAfterARetriedPage() {
        openHome();
        AudioViewAllFragment screen = viewAll(SONGS, AudioViewAllFragment.class);
        RecyclerView list = view(screen, R.id.rvMediaList);
        waitForRows(list, 5);

        retryNextPageLostToTheNetwork(list);

        scrollToEnd(list, 12);
        assertEquals(12, trackTitles(list).size());
    }

    /**
     * Back on the songs after a shared link opened an album over them, the list starts again from
     * the first song and pages to the last.
     */
    @Test
    public void songsViewAllShownAgainStartsFromTheFirstSong() {
        openHome();
        RecyclerView list = view(viewAll(SONGS, AudioViewAllFragment.class), R.id.rvMediaList);
        waitForRows(list, 5);
        scrollToEnd(list, 12);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share-links.example/?link="
                + Uri.encode("https://music-share.example/album?id=101")));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, link);
        waitForScreen(AlbumDetailFragment.class);
        dashboard.onBackPressed();
        RecyclerView again = view(waitForScreen(AudioViewAllFragment.class), R.id.rvMediaList);
        waitForRows(again, 5);
        scrollToEnd(again, 12);

        assertEquals(Arrays.asList("Harbor Lights", "First Light", "Smoke Ring Blues", "Paper Moon Waltz",
                "Wet Pavement", "Salt and Silver", "Lantern Swing", "Last Tram Home", "Slow Tide",
                "Ink and Coffee", "Morning Brass", "Neon Stroll"), trackTitles(again));
    }

    /**
     * A section of exactly one full page asks once more, gets nothing and stops; opening it again
     * starts from the first page.
     */
    @Test
    public void albumsViewAllStartsAtTheFirstPageEachTime() {
        openHome();
        RecyclerView list = view(viewAll(ALBUMS, AlbumViewAllFragment.class), R.id.rvUserPlayLists);
        waitForRows(list, 5);
        scrollToEnd(list, 5);
        assertEquals(5, list.getAdapter().getItemCount());

        backToHome();
        AlbumViewAllFragment again = viewAll(ALBUMS, AlbumViewAllFragment.class);
        RecyclerView list2 = view(again, R.id.rvUserPlayLists);
        waitForRows(list2, 5);
        tapRow(list2, 0);

        AlbumDetailFragment album = waitForScreen(AlbumDetailFragment.class);
        waitUntil(() -> "Second Light".equals(text(album, R.id.tvPlaylistName)));
    }

    /**
     * A next page lost to the network and asked for again from the alert adds to the albums
     * listed and takes none away.
     */
    @Test
    public void albumsViewAllKeepsItsAlbumsAfterARetriedPage() {
        openHome();
        RecyclerView list = view(viewAll(ALBUMS, AlbumViewAllFragment.class), R.id.rvUserPlayLists);
        waitForRows(list, 5);

        retryNextPageLostToTheNetwork(list);
        settle();

        assertEquals(5, list.getAdapter().getItemCount());
    }

    /**
     * A section shorter than a page is listed whole; a tapped artist opens.
     */
    @Test
    public void artistsViewAllOpensTheTappedArtist() {
        openHome();
        RecyclerView list = view(viewAll(ARTISTS, ArtistsViewAllFragment.class), R.id.rvUserPlayLists);
        waitForRows(list, 4);
        tapRow(list, 1);

        ArtistDetailFragment artist = waitForScreen(ArtistDetailFragment.class);
        waitUntil(() -> "The Lantern Quartet".equals(artist.getTitle()));
    }

    /**
     * The playlists row's "View all" lists playlists; one of albums opens as a grid of its albums,
     * an album there opens its detail, and back from it the grid is shown again.
     */
    @Test
    public void playlistsViewAllOpensPlaylistsAndAlbumGrids() {
        openHome();
        RecyclerView list = view(viewAll(PLAYLISTS, PlaylistViewAllFragment.class), R.id.rvUserPlayLists);
        waitForRows(list, 3);
        tapRow(list, 0);
        PlaylistDetailFragment playlist = waitForScreen(PlaylistDetailFragment.class);
        waitUntil(() -> "Sunday Morning Jazz".equals(playlist.getTitle()));

        dashboard.onBackPressed();
        list = view(waitForScreen(PlaylistViewAllFragment.class), R.id.rvUserPlayLists);
        tapRow(list, 2);
        RecyclerView grid = view(waitForScreen(PlaylistWithAlbumViewAllFragment.class), R.id.rvUserPlayLists);
        waitForRows(grid, 5);
        scrollToEnd(grid, 5);
        List<String> shown = textOnScreen(grid);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Second Light", "Blue Harbor", "Paper Moons",
                "Late Night Standards", "City After Rain")));
        assertEquals(5, grid.getAdapter().getItemCount());
        tapRow(grid, 1);
        AlbumDetailFragment album = waitForScreen(AlbumDetailFragment.class);
        waitUntil(() -> "Blue Harbor".equals(album.getTitle()));

        // back on the grid, its albums are listed again, with no empty message over them
        dashboard.onBackPressed();
        PlaylistWithAlbumViewAllFragment gridAgain = waitForScreen(PlaylistWithAlbumViewAllFragment.class);
        waitForRows(view(gridAgain, R.id.rvUserPlayLists), 5);
        assertFalse(view(gridAgain, R.id.tvEmptyMessage).isShown());
    }

    /**
     * Scrolls the list to its first row and back to its last, as a user does to see more, and lets
     * a second pass so that a page asked for would come.
     */
    private static void scrollUpAndDown(RecyclerView list) {
        list.scrollToPosition(0);
        idle(500);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(2500);
    }

    /** Scrolls for the next page while the network is down, then asks for it again from the alert. */
    private void retryNextPageLostToTheNetwork(RecyclerView list) {
        StubServer down = StubServer.start(0);
        down.stop();
        System.setProperty("jazzmusic.api.url", down.baseUrl());
        scrollUpAndDown(list);
        waitUntil(() -> internetAlert() != null && internetAlert().getDialog() != null);
        System.setProperty("jazzmusic.api.url", server.baseUrl());
        internetAlert().getDialog().findViewById(R.id.tv_pb).performClick();
    }

    private DialogFragment internetAlert() {
        return (DialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(InternetDialogFragment.class.getSimpleName());
    }
}
