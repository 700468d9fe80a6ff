package com.dornenix.jazzmusic.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zallalor.timber.MusicPlayer;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.mymusic.FollowedArtistFragment;
import com.dornenix.jazzmusic.modules.mymusic.FollowedPlaylistsFragment;
import com.dornenix.jazzmusic.modules.mymusic.MediaFragment;
import com.dornenix.jazzmusic.modules.mymusic.MyMusicContentFragment;
import com.dornenix.jazzmusic.modules.mymusic.MymusicFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;

/**
 * The My Music hub (J24) for a guest and for a user logged in by PIN.
 */
public class MyMusicTest extends MyMusicTestBase {

    /** J24: a guest gets the login dialog and is sent back to Home; Log in opens the login screen. */
    @Test
    public void guestIsAskedToLogInAndSentBackHome() {
        Activity dashboard = startApp();
        dashboard.findViewById(R.id.bbn_mymusic).performClick();
        AlertDialog dialog = waitForAlert(dashboard.getString(R.string.guest_user_text));
        assertTrue(current(dashboard) instanceof HomeFragment);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForActivity(UserRegisterActivity.class);
    }

    /** J24: with header enrichment flagged but no number stored, My Music asks to log in as for a guest. */
    @Test
    public void headerEnrichmentWithNoNumberStoredIsAskedToLogIn() {
        ProfileSharedPref.setIsHeaderEnrichment(true);
        Activity dashboard = startApp();
        dashboard.findViewById(R.id.bbn_mymusic).performClick();
        waitForAlert(dashboard.getString(R.string.guest_user_text));
        assertTrue(current(dashboard) instanceof HomeFragment);
    }

    /**
     * J24: after liking a song and following a playlist the hub shows the number and the counts;
     * liked songs and followed playlists open their lists.
     */
    @Test
    public void hubCountsALikeAndAFollowAndOpensTheLists() {
        Activity dashboard = logInByPin(MSISDN);
        View playlist = UserPlaylistsTest.openEditorialPlaylist(dashboard);
        click(playlist.findViewById(R.id.cbFollow));
        click(row(playlist, "Slow Tide").findViewById(R.id.ivLike));
        waitUntil(() -> {
            LikedFollowedContentListsDto lists = ProfileSharedPref.getUserLikedFollowedLists();
            return lists.getLikedContentIds().contains(1003L) && lists.getFollowedPlaylistIds().contains(201L);
        });

        View hub = openHub(dashboard);
        List<String> texts = textOnScreen(hub);
        assertTrue(texts.toString(), texts.contains(MSISDN));
        assertTrue(texts.toString(), texts.contains(dashboard.getString(R.string.liked_songs) + " (1)"));
        assertTrue(texts.toString(), texts.contains(dashboard.getString(R.string.followed_playlists) + " (1)"));
        assertTrue(texts.toString(), texts.contains(dashboard.getString(R.string.followed_albums) + " (0)"));
        assertTrue(texts.toString(), texts.contains(dashboard.getString(R.string.most_played_songs) + "(0)"));

        click(hub.findViewById(R.id.llLikes));
        row(waitForFragment(dashboard, MediaFragment.class).getView(), "Slow Tide");
        dashboard.onBackPressed();
        click(waitForFragment(dashboard, MymusicFragment.class).getView().findViewById(R.id.llPlayLists));
        row(waitForFragment(dashboard, FollowedPlaylistsFragment.class).getView(), "Sunday Morning Jazz");
    }

    /** J24: a followed album and a followed artist are counted and their lists open. */
    @Test
    public void followedAlbumsAndArtistsOpen() {
        Activity dashboard = logInByPin(MSISDN);
        row(dashboard.getWindow().getDecorView(), "Second Light").performClick();
        click(waitForFragment(dashboard, AlbumDetailFragment.class).getView().findViewById(R.id.cbFollow));
        waitUntil(() -> ProfileSharedPref.getUserLikedFollowedLists().getFollowedAlbumIds().contains(103L));
        settle();
        dashboard.onBackPressed();
        row(dashboard.getWindow().getDecorView(), "Davi Oren").performClick();
        click(waitForFragment(dashboard, ArtistDetailFragment.class).getView().findViewById(R.id.cbFollow));
        waitUntil(() -> ProfileSharedPref.getUserLikedFollowedLists().getFollowedArtistIds().contains(13L));

        View hub = openHub(dashboard);
        assertTrue(textOnScreen(hub).contains(dashboard.getString(R.string.followed_artists) + " (1)"));
        click(hub.findViewById(R.id.llAlbums));
        row(waitForFragment(dashboard, MyMusicContentFragment.class).getView(), "Second Light");
        dashboard.onBackPressed();
        click(waitForFragment(dashboard, MymusicFragment.class).getView().findViewById(R.id.llArtists));
        row(waitForFragment(dashboard, FollowedArtistFragment.class).getView(), "Davi Oren");
    }

    /** J24: a played song is counted under most played once Home reloads the lists, and opens there. */
    @Test
    public void mostPlayedOpensAfterAPlay() {
        Activity dashboard = logInByPin(MSISDN);
        row(UserPlaylistsTest.openEditorialPlaylist(dashboard), "Slow Tide").performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && "Slow Tide".equals(MusicPlayer.getTrackName()));
        dashboard.findViewById(R.id.bbn_home).performClick();
        waitUntil(() -> ProfileSharedPref.getUserLikedFollowedLists().getMostPlayedIds().contains(1003L));

        View hub = openHub(dashboard);
        assertTrue(textOnScreen(hub).contains(dashboard.getString(R.string.most_played_songs) + "(1)"));
        click(hub.findViewById(R.id.llMostPlayed));
        row(waitForFragment(dashboard, MediaFragment.class).getView(), "Slow Tide");
    }

    /**
     * J24: liked songs come a page (five) at a time: four and then seven liked songs are each listed
     * once, every row showing its song, and a page past the end says there are no more; a song tapped
     * there, above the loading row, plays.
     */
    @Test
    public void likedSongsListEverySongOnceAcrossPages() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        likeSongs(dashboard, 1001, 1004);
        assertEquals(Arrays.asList("Gull Song", "Slow Tide", "Salt and Silver", "Harbor Lights"), likedSongsShown(dashboard));
        waitForAlert("No more songs.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        row(current(dashboard).getView(), "Slow Tide").performClick();
        waitUntil(() -> "Slow Tide".equals(MusicPlayer.getTrackName()));

        dashboard.onBackPressed();
        likeSongs(dashboard, 1005, 1007);
        assertEquals(Arrays.asList("Open Window", "Morning Brass", "First Light", "Gull Song", "Slow Tide",
                "Salt and Silver", "Harbor Lights"), likedSongsShown(dashboard));
    }

    /** J24: a page of liked songs that fails to load is asked for again on the next scroll. */
    @Test
    public void aLikedSongsPageThatFailedLoadsOnTheNextScroll() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        likeSongs(dashboard, 1001, 1007);
        click(openHub(dashboard).findViewById(R.id.llLikes));
        RecyclerView list = waitForFragment(dashboard, MediaFragment.class).getView().findViewById(R.id.rvMediaList);
        server.fail("user/" + userId() + "/content", 404);
        scrollToEnd(list);
        server.fail(null, 0);
        scrollToEnd(list);
        // All seven songs, the loading row gone.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    /** Likes the songs with the ids from first to last, then lets Home, opened anew, load the user's lists. */
    private void likeSongs(Activity dashboard, long first, long last) throws IOException {
        for (long id = first; id <= last; id++) {
            post("like/fulltrack/" + id, "userId", userId());
        }
        openHub(dashboard);
        dashboard.findViewById(R.id.bbn_home).performClick();
        waitUntil(() -> ProfileSharedPref.getUserLikedFollowedLists().getLikedContentIds().size() == last - 1000);
    }

    /** Opens liked songs from the hub, scrolls through every page, and answers the song each row shows. */
    private static List<String> likedSongsShown(Activity dashboard) {
        click(openHub(dashboard).findViewById(R.id.llLikes));
        RecyclerView list = waitForFragment(dashboard, MediaFragment.class).getView().findViewById(R.id.rvMediaList);
        for (int scroll = 0; scroll < 3; scroll++) {
            settle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        settle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTrackName);
            if (title != null) {
                shown.add(title.getText().toString());
            }
        }
        return shown;
    }

    /** Scrolls the list from its top to its last row and lets a page that this asks for arrive. */
    private static void scrollToEnd(RecyclerView list) {
        settle();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        settle();
    }

    static View openHub(Activity dashboard) {
        dashboard.findViewById(R.id.bbn_mymusic).performClick();
        return waitForFragment(dashboard, MymusicFragment.class).getView();
    }
}
