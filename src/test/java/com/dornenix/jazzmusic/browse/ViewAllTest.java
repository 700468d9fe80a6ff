package com.dornenix.jazzmusic.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.home.viewall.AlbumViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.ArtistsViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.AudioViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistViewAllFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistWithAlbumViewAllFragment;

import org.junit.Test;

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
     * and an album there opens its detail.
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
    }
}
