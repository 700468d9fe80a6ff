package com.dornenix.jazzmusic.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.MoreAlbumContentFragment;
import com.dornenix.jazzmusic.modules.home.MoreArtistContentFragment;
import com.dornenix.jazzmusic.modules.home.MorePlaylistContentFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.home.viewall.PlaylistViewAllFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * J16, J17 and J18: album, artist and playlist detail opened from the home rows, with "more tracks"
 * paging through the rest.
 */
public class DetailScreensTest extends BrowseTestBase {

    /**
     * J16: an album card opens the album: its name, counts and tracks; all fit in one page, so there
     * is no "more tracks".
     */
    @Test
    public void albumCardOpensTheAlbumWithItsTracks() {
        openHome();
        AlbumDetailFragment album = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        RecyclerView tracks = view(album, R.id.rvMediaList);
        waitForRows(tracks, 3);
        waitUntil(() -> text(album, R.id.tvSongsCount).startsWith("3 "));

        assertEquals("Second Light", text(album, R.id.tvPlaylistName));
        assertEquals("88 Followers", text(album, R.id.tvFollowersCount));
        assertEquals(Arrays.asList("First Light", "Morning Brass", "Open Window"), trackTitles(tracks));
        assertFalse(view(album, R.id.tvMoreTracks).isShown());
    }

    /**
     * J16: "more tracks" on an album of seven (pages of five) lists every track once, in order, and
     * stops after the short last page; opened again for the album, it starts from the first track. A
     * track tapped there, with the loading row below the first page, plays among the loaded tracks.
     */
    @Test
    public void albumMoreTracksPagesThroughAllFromTheFirst() {
        List<String> cityAfterRain = Arrays.asList("Wet Pavement", "Neon Stroll", "Last Tram Home", "Puddle Jump",
                "Umbrella Stand", "Steam from the Grates", "Taxi in the Drizzle");
        openHome();
        for (int visit = 0; visit < 2; visit++) {
            AlbumDetailFragment album = openCard(ALBUMS, 3, AlbumDetailFragment.class);
            waitForRows(view(album, R.id.rvMediaList), 5);
            waitUntil(() -> text(album, R.id.tvSongsCount).startsWith("7 ") && view(album, R.id.tvMoreTracks).isShown());

            view(album, R.id.tvMoreTracks).performClick();
            RecyclerView all = view(waitForScreen(MoreAlbumContentFragment.class), R.id.rvUserPlayLists);
            if (visit == 0) {
                tapRow(all, 4);
                waitUntil(() -> "Umbrella Stand".equals(MusicPlayer.getTrackName()));
                assertEquals(cityAfterRain.subList(0, 5), queueTitles());
            }
            scrollToEnd(all, 7);
            assertEquals(cityAfterRain, trackTitles(all));

            dashboard.onBackPressed();
            waitForScreen(AlbumDetailFragment.class);
            assertTrue(view(album, R.id.tvMoreTracks).isShown());
            if (visit == 0) {
                view(album, R.id.tvMoreTracks).performClick();
                waitForScreen(MoreAlbumContentFragment.class);
                dashboard.onBackPressed();
                waitForScreen(AlbumDetailFragment.class);
            }
            backToHome();
        }
    }

    /**
     * J16, J17, J18: an album, an artist or a playlist left at once, before its own reply has come,
     * takes that reply without harm.
     */
    @Test
    public void leavingBeforeTheScreensReplyIsNoHarm() {
        openHome();
        server.slowDown("album/103");
        openAndLeave(section(ALBUMS).findViewById(R.id.rvMediaList), 0);
        waitUntil(() -> section(ARTISTS) != null);
        server.slowDown("artist/11");
        openAndLeave(section(ARTISTS).findViewById(R.id.rvMediaList), 0);
        waitUntil(() -> section(PLAYLISTS) != null);
        server.slowDown("sections/playlist/202");
        PlaylistViewAllFragment all = viewAll(PLAYLISTS, PlaylistViewAllFragment.class);
        openAndLeave(view(all, R.id.rvUserPlayLists), 1);
        idle(1500);
        settle();
        assertTrue(current() == all);
    }

    /**
     * Taps the row and goes Back as soon as the screen it opens has sent its requests.
     */
    private void openAndLeave(RecyclerView list, int position) {
        tapRow(list, position);
        dashboard.getSupportFragmentManager().executePendingTransactions();
        dashboard.onBackPressed();
        dashboard.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * J17: an artist card opens the artist with a first page of top tracks; "more tracks" pages
     * through all seven.
     */
    @Test
    public void artistCardOpensTheArtistAndMoreTracksPagesThroughAll() {
        openHome();
        ArtistDetailFragment artist = openCard(ARTISTS, 0, ArtistDetailFragment.class);
        RecyclerView top = view(artist, R.id.rvArtistTopTracks);
        waitForRows(top, 5);
        waitUntil(() -> "Mira Solen".equals(artist.getTitle()) && text(artist, R.id.tvSongsCount).startsWith("7 "));
        idle(1000);
        assertTrue(view(artist, R.id.tvMoreTracks).isShown());

        view(artist, R.id.tvMoreTracks).performClick();
        RecyclerView all = view(waitForScreen(MoreArtistContentFragment.class), R.id.rvArtistTopTracks);
        scrollToEnd(all, 7);

        assertEquals(Arrays.asList("Harbor Lights", "Salt and Silver", "Slow Tide", "Gull Song", "First Light",
                "Morning Brass", "Open Window"), trackTitles(all));
    }

    /**
     * J16, J17, J18: on each "more tracks" list a next page that failed, or came back without
     * success, is asked for again by the next scroll; after a shared link opened over the list and
     * Back, the list again pages through every track once.
     */
    @Test
    public void moreTracksPageOnAfterAFailedPageAndALinkOverThem() {
        openHome();
        AlbumDetailFragment album = openCard(ALBUMS, 3, AlbumDetailFragment.class);
        waitUntil(() -> view(album, R.id.tvMoreTracks).isShown());
        view(album, R.id.tvMoreTracks).performClick();
        pageOnAfterAFailureAndALink(waitForScreen(MoreAlbumContentFragment.class), R.id.rvUserPlayLists,
                "album/105/content", 404, true, Arrays.asList("Wet Pavement", "Neon Stroll", "Last Tram Home",
                        "Puddle Jump", "Umbrella Stand", "Steam from the Grates", "Taxi in the Drizzle"));

        dashboard.onBackPressed();
        waitForScreen(AlbumDetailFragment.class);
        backToHome();
        ArtistDetailFragment artist = openCard(ARTISTS, 0, ArtistDetailFragment.class);
        waitUntil(() -> view(artist, R.id.tvMoreTracks).isShown());
        view(artist, R.id.tvMoreTracks).performClick();
        pageOnAfterAFailureAndALink(waitForScreen(MoreArtistContentFragment.class), R.id.rvArtistTopTracks,
                "artist/11/content", 200, false, Arrays.asList("Harbor Lights", "Salt and Silver", "Slow Tide",
                        "Gull Song", "First Light", "Morning Brass", "Open Window"));

        dashboard.onBackPressed();
        waitForScreen(ArtistDetailFragment.class);
        backToHome();
        PlaylistDetailFragment playlist = openCard(PLAYLISTS, 1, PlaylistDetailFragment.class);
        waitUntil(() -> view(playlist, R.id.tvMoreTracks).isShown());
        view(playlist, R.id.tvMoreTracks).performClick();
        pageOnAfterAFailureAndALink(waitForScreen(MorePlaylistContentFragment.class), R.id.rvUserPlayLists,
                "sections/playlist/202/content", 404, false, Arrays.asList("Quiet Corner", "Neon Stroll",
                        "Wet Pavement", "Rooftop Serenade", "Salt and Silver", "Lantern Swing", "Ink and Coffee"));
    }

    /**
     * On a "more tracks" list with its first page in: the next page fails with the status, then
     * (when pageFirst) the user scrolls up and down again and the list pages to its end; a shared
     * link opens an album over it, and after Back the list pages through all the tracks.
     */
    private void pageOnAfterAFailureAndALink(Fragment more, int listId, String path, int status, boolean pageFirst,
                                             List<String> tracks) {
        RecyclerView list = view(more, listId);
        waitForRows(list, 5);
        server.fail(path, status);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(2500);
        server.fail(null, 0);
        if (pageFirst) {
            list.scrollToPosition(0);
            idle(500);
            scrollToEnd(list, tracks.size());
            assertEquals(tracks, trackTitles(list));
        }

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share-links.example/?link="
                + Uri.encode("https://music-share.example/album?id=101")));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, link);
        waitForScreen(AlbumDetailFragment.class);
        dashboard.onBackPressed();
        waitUntil(() -> current() == more && more.getView() != null);
        RecyclerView rebuilt = view(more, listId);
        scrollToEnd(rebuilt, tracks.size());
        assertEquals(tracks, trackTitles(rebuilt));
    }

    /**
     * J17: tapping a similar artist opens that artist.
     */
    @Test
    public void similarArtistOpensThatArtist() {
        openHome();
        ArtistDetailFragment artist = openCard(ARTISTS, 0, ArtistDetailFragment.class);
        RecyclerView similar = view(artist, R.id.rvSmiliarArtist);
        waitForRows(similar, 2);
        assertTrue(view(artist, R.id.artistsContainer).isShown());

        tapRow(similar, 0);
        waitUntil(() -> current() != artist && current() instanceof ArtistDetailFragment
                && "Davi Oren".equals(((ArtistDetailFragment) current()).getTitle()));
        ArtistDetailFragment davi = (ArtistDetailFragment) current();
        waitUntil(() -> text(davi, R.id.tvSongsCount).startsWith("3 "));
    }

    /**
     * J18: a playlist card opens the playlist with its first page and its followers; "more tracks"
     * pages through the rest, and a track tapped there plays among them. Opened from View all, the
     * page shows "more tracks" also when the playlist's own reply comes after its first page.
     */
    @Test
    public void playlistCardOpensThePlaylistAndMoreTracksPagesThroughAll() {
        openHome();
        PlaylistDetailFragment playlist = openCard(PLAYLISTS, 1, PlaylistDetailFragment.class);
        RecyclerView tracks = view(playlist, R.id.rvMediaList);
        waitForRows(tracks, 5);
        assertEquals("After Hours", text(playlist, R.id.tvPlaylistName));
        assertEquals("7 Songs", text(playlist, R.id.tvSongsCount));
        assertEquals("112 Followers", text(playlist, R.id.tvFollowersCount));
        waitUntil(() -> view(playlist, R.id.tvMoreTracks).isShown());

        view(playlist, R.id.tvMoreTracks).performClick();
        RecyclerView all = view(waitForScreen(MorePlaylistContentFragment.class), R.id.rvUserPlayLists);
        scrollToEnd(all, 7);
        List<String> afterHours = Arrays.asList("Quiet Corner", "Neon Stroll", "Wet Pavement", "Rooftop Serenade",
                "Salt and Silver", "Lantern Swing", "Ink and Coffee");
        assertEquals(afterHours, trackTitles(all));
        tapRow(all, 2);
        waitUntil(() -> MusicPlayer.isPlaying() && "Wet Pavement".equals(MusicPlayer.getTrackName()));
        assertEquals(afterHours, queueTitles());

        dashboard.onBackPressed();
        waitForScreen(PlaylistDetailFragment.class);
        assertTrue(view(playlist, R.id.tvMoreTracks).isShown());
        view(playlist, R.id.tvMoreTracks).performClick();
        waitForScreen(MorePlaylistContentFragment.class);
        dashboard.onBackPressed();
        waitForScreen(PlaylistDetailFragment.class);
        backToHome();
        server.slowDown("sections/playlist/202");
        tapRow(view(viewAll(PLAYLISTS, PlaylistViewAllFragment.class), R.id.rvUserPlayLists), 1);
        PlaylistDetailFragment fromViewAll = waitForScreen(PlaylistDetailFragment.class);
        waitUntil(() -> text(fromViewAll, R.id.tvFollowersCount).equals("112 Followers"));
        settle();
        assertEquals("After Hours", fromViewAll.getTitle());
        assertTrue(view(fromViewAll, R.id.tvMoreTracks).isShown());
    }
}
