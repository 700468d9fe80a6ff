package com.dornenix.jazzmusic.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * J19, J20 and J21: play all and shuffle, like and follow, share, on the detail screens.
 */
public class ActionsTest extends BrowseTestBase {

    private static final String NUMBER = "012345678";
    private static final String MSISDN = "85512345678";

    private static final List<String> SUNDAY_MORNING = Arrays.asList("Slow Tide", "Morning Brass",
            "Paper Moon Waltz", "Smoke Ring Blues", "Last Tram Home");

    /**
     * J19: "Play all" hands the playlist's tracks to the player in order; shuffle reorders the list,
     * says so, and "Play all" then plays the new order.
     */
    @Test
    public void playAllQueuesTheListAndShuffleReordersIt() {
        openHome();
        PlaylistDetailFragment playlist = openCard(PLAYLISTS, 0, PlaylistDetailFragment.class);
        RecyclerView tracks = view(playlist, R.id.rvMediaList);
        waitForRows(tracks, 5);

        view(playlist, R.id.tvPlayAll).performClick();
        waitUntil(() -> queueTitles().equals(SUNDAY_MORNING));

        view(playlist, R.id.llShufflePlaylist).performClick();
        waitUntil(() -> textOnScreen(dashboard.getWindow().getDecorView()).contains("Content shuffled"));
        List<String> shuffled = trackTitles(tracks);
        assertEquals(new HashSet<>(SUNDAY_MORNING), new HashSet<>(shuffled));

        view(playlist, R.id.tvPlayAll).performClick();
        waitUntil(() -> queueTitles().equals(shuffled));
    }

    /**
     * J20, guest: liking an album asks, once, to log in and leaves the box unchecked.
     */
    @Test
    public void guestLikeAsksToLogIn() {
        openHome();
        AlbumDetailFragment album = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        waitForRows(view(album, R.id.rvMediaList), 3);

        CheckBox like = view(album, R.id.cbLikePlaylist);
        like.performClick();

        AlertDialog dialog = loginDialog();
        assertTrue(textOnScreen(dialog.getWindow().getDecorView()).contains("Please log in first"));
        assertEquals(1, dialogsShowing());
        assertFalse(like.isChecked());
    }

    /**
     * J20: a guest who logs in from that dialog likes the album and one of its tracks; the server's
     * lists are saved, and the album shows as liked when opened again.
     */
    @Test
    public void loggedInUserLikesAnAlbumAndATrack() {
        openHome();
        AlbumDetailFragment album = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        ((CheckBox) view(album, R.id.cbLikePlaylist)).performClick();
        logInFromDialog();

        album = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        RecyclerView tracks = view(album, R.id.rvMediaList);
        waitForRows(tracks, 3);
        ((CheckBox) view(album, R.id.cbLikePlaylist)).performClick();
        waitUntil(() -> likes() != null && likes().getLikedAlbumIds().contains(103L));
        waitUntil(() -> tracks.findViewHolderForAdapterPosition(0) != null);
        tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLike).performClick();
        waitUntil(() -> likes().getLikedContentIds().contains(1005L));

        backToHome();
        AlbumDetailFragment again = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        assertTrue(((CheckBox) view(again, R.id.cbLikePlaylist)).isChecked());
    }

    /**
     * J20: following an artist, then tapping again, unfollows it; the label follows the state. Liking
     * it, then tapping again, unlikes it.
     */
    @Test
    public void followThenUnfollowAnArtist() {
        openHome();
        ArtistDetailFragment artist = openCard(ARTISTS, 0, ArtistDetailFragment.class);
        waitUntil(() -> "Mira Solen".equals(artist.getTitle()));
        settle();
        ((CheckBox) view(artist, R.id.cbFollow)).performClick();
        logInFromDialog();

        ArtistDetailFragment again = openCard(ARTISTS, 0, ArtistDetailFragment.class);
        waitUntil(() -> "Mira Solen".equals(again.getTitle()));
        CheckBox follow = view(again, R.id.cbFollow);
        settle();
        follow.performClick();
        waitUntil(() -> likes() != null && likes().getFollowedArtistIds().contains(11L));
        assertEquals("Unfollow", follow.getText().toString());

        follow.performClick();
        waitUntil(() -> !likes().getFollowedArtistIds().contains(11L));
        assertEquals("Follow", follow.getText().toString());

        CheckBox like = view(again, R.id.cbLikePlaylist);
        like.performClick();
        waitUntil(() -> likes().getLikedArtistIds().contains(11L));
        like.performClick();
        waitUntil(() -> !likes().getLikedArtistIds().contains(11L));
    }

    /**
     * J21: sharing builds the item's link through the dynamic-link stand-in and opens the share
     * chooser with it, from the album screen and from a track's action sheet; a guest is asked to
     * log in instead.
     */
    @Test
    public void shareOpensTheChooserWithTheLink() {
        openHome();
        AlbumDetailFragment album = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        view(album, R.id.tvShare).performClick();
        logInFromDialog();

        album = openCard(ALBUMS, 0, AlbumDetailFragment.class);
        RecyclerView tracks = view(album, R.id.rvMediaList);
        waitForRows(tracks, 3);
        view(album, R.id.tvShare).performClick();
        Uri albumLink = sharedLink();
        assertEquals("https://music-share.example/album?id=103", albumLink.getQueryParameter("link"));
        assertEquals("Second Light", albumLink.getQueryParameter("st"));
        assertTrue(albumLink.getQueryParameter("sd"), albumLink.getQueryParameter("sd").startsWith("Listen to Second Light on "));

        waitUntil(() -> tracks.findViewHolderForAdapterPosition(0) != null);
        tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
        waitUntil(() -> sheet() != null && sheet().getView() != null);
        sheet().getView().findViewById(R.id.llShare).performClick();
        Uri songLink = sharedLink();
        assertEquals("https://music-share.example/content?id=1005", songLink.getQueryParameter("link"));
        assertEquals("First Light", songLink.getQueryParameter("st"));
    }

    /**
     * Taps "Log in" on the login dialog and logs in on the screen it opens.
     */
    private void logInFromDialog() {
        loginDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        logIn(waitForActivity(UserRegisterActivity.class), NUMBER);
    }

    private Fragment sheet() {
        return dashboard.getSupportFragmentManager().findFragmentByTag("SongBottomSheetFragment");
    }

    /**
     * The link in the share chooser the app opens next: the text of its ACTION_SEND.
     */
    private Uri sharedLink() {
        Intent chooser = waitForChooser(dashboard);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://share-links.example/"));
        return Uri.parse(link);
    }

    private static LikedFollowedContentListsDto likes() {
        return ProfileSharedPref.getUserLikedFollowedLists();
    }

    private static AlertDialog loginDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int dialogsShowing() {
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing++;
            }
        }
        return showing;
    }

    private static Intent waitForChooser(Activity activity) {
        List<Intent> found = new ArrayList<>();
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    found.add(intent);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }
}
