/*
 * Each test logs in by PIN, may seed the server with givePlaylist, then drives the app through its
 * own screens, waiting for each fragment, dialog or alert before asserting on the text it shows.
 * givePlaylist must come after logInByPin, because it builds its request paths from the stored
 * user id. It adds songs to playlist 9001, so each test seeds at most one playlist.
 * openMyPlaylists and openEditorialPlaylist are static so that SongSheetTest can reuse the same
 * routes.
 */
package com.dornenix.jazzmusic.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;

import com.zallalor.timber.MusicPlayer;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.more.MoreOptionsFragment;
import com.dornenix.jazzmusic.modules.mymusic.MymusicFragment;
import com.dornenix.jazzmusic.modules.myplalists.UserPlayListsFragment;
import com.dornenix.jazzmusic.utils.ui.PlaylistBottomSheetFragment;
import com.dornenix.jazzmusic.utils.ui.SongBottomSheetFragment;
import com.dornenix.jazzmusic.utils.views.dialog.CreatePlaylistDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.PlaylistDialogFragment;

/**
 * The user's own playlists (J25 to J29) for a user logged in by PIN.
 */
public class UserPlaylistsTest extends MyMusicTestBase {

    /** J25: More, My playlists lists the user's playlists; opening one shows its songs. */
    @Test
    public void myPlaylistsOpenAPlaylist() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        // Seeds one playlist holding content 1003, which the detail screen then lists as "Slow
        // Tide".
        givePlaylist("Road Trip", 1003);

        dashboard.findViewById(R.id.bbn_more).performClick();
        click(waitForFragment(dashboard, MoreOptionsFragment.class).getView().findViewById(R.id.llMyPlaylist));
        View list = waitForFragment(dashboard, UserPlayListsFragment.class).getView();
        View row = row(list, "Road Trip");
        // One seeded content id gives the row a count of "1" followed by the app's songs string.
        assertTrue(textOnScreen(row).contains("1 " + dashboard.getString(R.string.songs)));

        row.performClick();
        View detail = waitForFragment(dashboard, PlaylistDetailFragment.class).getView();
        // Waiting for the song and then for every dialog to close, the request wait dialogs
        // included, lets loading finish before the count. Exactly one occurrence shows the song is
        // listed once, not repeated.
        waitForText(detail, "Slow Tide");
        waitForNoDialog();
        assertEquals(1, Collections.frequency(textOnScreen(detail), "Slow Tide"));
    }

    /** J26: with no playlists the list says so; the toolbar "+" creates one and the list reloads. */
    @Test
    public void createAPlaylistFromTheToolbar() {
        Activity dashboard = logInByPin(MSISDN);
        View list = openMyPlaylists(dashboard);
        // No playlist is seeded, so the screen must reach its empty message before the create flow
        // starts.
        waitUntil(() -> list.findViewById(R.id.tvEmptyMessage).isShown());

        // The toolbar menu's first child is the "+" that opens the create dialog, so it is found
        // by position.
        click(((ViewGroup) dashboard.findViewById(R.id.llToolbarMenu)).getChildAt(0));
        CreatePlaylistDialogFragment create = waitForDialog(dashboard, CreatePlaylistDialogFragment.class);
        ((EditText) create.getDialog().findViewById(R.id.etPlaylistName)).setText("Road Trip");
        create.getDialog().findViewById(R.id.tvCreate).performClick();

        // row() waits for the list to reload with the new playlist; a new playlist counts 0 songs.
        View row = row(list, "Road Trip");
        assertTrue(textOnScreen(row).contains("0 " + dashboard.getString(R.string.songs)));
        assertFalse(list.findViewById(R.id.tvEmptyMessage).isShown());
        // On success the create dialog is removed; compare the refusal test, where it stays.
        assertFalse(create.isAdded());
    }

    /** J26: a name the user already has is refused with the server's answer; the dialog stays. */
    @Test
    public void aRepeatedNameIsRefused() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        // Called with no content ids, this only creates the playlist, so the name "Road Trip"
        // already exists.
        givePlaylist("Road Trip");
        openMyPlaylists(dashboard);
        click(((ViewGroup) dashboard.findViewById(R.id.llToolbarMenu)).getChildAt(0));
        CreatePlaylistDialogFragment create = waitForDialog(dashboard, CreatePlaylistDialogFragment.class);
        ((EditText) create.getDialog().findViewById(R.id.etPlaylistName)).setText("road trip");
        // The typed name differs from the existing one only in letter case, yet the server still
        // refuses it.
        create.getDialog().findViewById(R.id.tvCreate).performClick();

        // The expected alert quotes the name as typed ("road trip"), not as stored.
        waitForAlert("You already have a playlist named \"road trip\".");
        // After the refusal the create dialog stays open, so the user can enter another name.
        assertTrue(create.getDialog().isShowing());
    }

    /** J26: "Create" in the add-to-playlist dialog creates a playlist, which that list then shows. */
    @Test
    public void createAPlaylistFromTheAddDialog() {
        Activity dashboard = logInByPin(MSISDN);
        View detail = openEditorialPlaylist(dashboard);
        click(row(detail, "Slow Tide").findViewById(R.id.ivMore));
        click(waitForDialog(dashboard, SongBottomSheetFragment.class).getView().findViewById(R.id.llAddToPlaylist));
        View dialogRoot = waitForDialog(dashboard, PlaylistDialogFragment.class).getDialog().getWindow().getDecorView();
        // A fresh user has no playlists, so the add dialog first shows its empty message.
        waitUntil(() -> dialogRoot.findViewById(R.id.tvEmptyMessage).isShown());

        dialogRoot.findViewById(R.id.tvCreatePlayList).performClick();
        CreatePlaylistDialogFragment create = waitForDialog(dashboard, CreatePlaylistDialogFragment.class);
        ((EditText) create.getDialog().findViewById(R.id.etPlaylistName)).setText("Road Trip");
        create.getDialog().findViewById(R.id.tvCreate).performClick();

        // The new playlist appears in the same add dialog's list, without reopening the dialog.
        row(dialogRoot, "Road Trip");
        // Once a playlist exists, the add dialog's empty message is hidden.
        assertFalse(dialogRoot.findViewById(R.id.tvEmptyMessage).isShown());
    }

    /**
     * J28: a song's sheet adds it to a playlist: the server's message, the count goes up by one;
     * adding it again shows the server's duplicate answer.
     */
    @Test
    public void addASongToAPlaylistTwice() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        // The playlist starts empty, so a successful add must raise its count from 0 to exactly 1.
        givePlaylist("Road Trip");
        View detail = openEditorialPlaylist(dashboard);
        click(row(detail, "Slow Tide").findViewById(R.id.ivMore));
        SongBottomSheetFragment sheet = waitForDialog(dashboard, SongBottomSheetFragment.class);
        click(sheet.getView().findViewById(R.id.llAddToPlaylist));
        PlaylistDialogFragment add = waitForDialog(dashboard, PlaylistDialogFragment.class);
        View dialogRoot = add.getDialog().getWindow().getDecorView();

        // Tapping a playlist row in the add dialog adds the song. The positive button dismisses
        // the server's confirmation before the count is checked.
        row(dialogRoot, "Road Trip").performClick();
        waitForAlert("\"Slow Tide\" added to Road Trip.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(dialogRoot, "1 " + dashboard.getString(R.string.songs));

        // A second add of the same song gets the server's duplicate answer instead of an added
        // message.
        row(dialogRoot, "Road Trip").performClick();
        waitForAlert("\"Slow Tide\" is already in Road Trip.");
        // The count must still read 1, so the duplicate answer left the playlist unchanged.
        assertEquals("1 " + dashboard.getString(R.string.songs),
                ((TextView) row(dialogRoot, "Road Trip").findViewById(R.id.tvPlaylistDetail)).getText().toString());
    }

    /**
     * J27: a playlist's "more" sheet deletes it after a confirmation: the row goes, and with it the
     * last one, the empty message shows.
     */
    @Test
    public void deleteAPlaylist() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        givePlaylist("Road Trip");
        View list = openMyPlaylists(dashboard);
        click(row(list, "Road Trip").findViewById(R.id.ivMore));
        PlaylistBottomSheetFragment sheet = waitForDialog(dashboard, PlaylistBottomSheetFragment.class);
        click(sheet.getView().findViewById(R.id.llDeletePlaylist));
        // The delete runs only after the confirmation alert's positive button.
        waitForAlert(dashboard.getString(R.string.confirm_playlist_deleting)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitForAlert(dashboard.getString(R.string.playlist_removed));
        // Deleting the only playlist empties the list, so the empty message must show on this same
        // screen.
        waitUntil(() -> list.findViewById(R.id.tvEmptyMessage).isShown());
        assertFalse(textOnScreen(list).contains("Road Trip"));
        assertFalse(sheet.isAdded());
        // openMyPlaylists came through My Music, so back returns to MymusicFragment. Opening the
        // list again loads it anew, and it must still be empty.
        dashboard.onBackPressed();
        click(waitForFragment(dashboard, MymusicFragment.class).getView().findViewById(R.id.llMyPlaylist));
        View reloaded = waitForFragment(dashboard, UserPlayListsFragment.class).getView();
        waitUntil(() -> reloaded.findViewById(R.id.tvEmptyMessage).isShown());
    }

    /** J27: "play all" in a playlist's sheet plays its songs. */
    @Test
    public void playAllFromThePlaylistSheet() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        givePlaylist("Road Trip", 1003);
        View list = openMyPlaylists(dashboard);
        click(row(list, "Road Trip").findViewById(R.id.ivMore));
        // "Play all" on a playlist holding only 1003 can only start "Slow Tide", so its playback
        // proves the action used this playlist.
        click(waitForDialog(dashboard, PlaylistBottomSheetFragment.class).getView().findViewById(R.id.llPlayAllTracks));
        waitUntil(() -> MusicPlayer.isPlaying() && "Slow Tide".equals(MusicPlayer.getTrackName()));
    }

    /**
     * J29: in a user playlist, a song's sheet removes it after a confirmation: the row goes and the
     * count drops.
     */
    @Test
    public void removeASongFromAPlaylist() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        // Two songs are seeded, 1003 "Slow Tide" and 1001 "Harbor Lights". Removing one should
        // leave the other and a count of 1.
        givePlaylist("Road Trip", 1003, 1001);
        row(openMyPlaylists(dashboard), "Road Trip").performClick();
        View detail = waitForFragment(dashboard, PlaylistDetailFragment.class).getView();
        click(row(detail, "Slow Tide").findViewById(R.id.ivMore));
        SongBottomSheetFragment sheet = waitForDialog(dashboard, SongBottomSheetFragment.class);
        click(sheet.getView().findViewById(R.id.llRemoveFromPlaylist));
        waitForAlert(dashboard.getString(R.string.confirm_removal_from_playlist)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The removal is confirmed by waiting for the row to leave the detail view, not by a
        // server message.
        waitUntil(() -> !textOnScreen(detail).contains("Slow Tide"));
        assertTrue(textOnScreen(detail).contains("Harbor Lights"));
        assertTrue(textOnScreen(detail).contains("1 " + dashboard.getString(R.string.songs)));
        // The song sheet must be closed once the removal is confirmed.
        assertFalse(sheet.isAdded());
    }

    /** My Music's Playlists row, the user's playlists screen; answers its view. */
    static View openMyPlaylists(Activity dashboard) {
        // The bottom bar's My Music tab leads to the Playlists row; the user's playlists screen
        // must then be on top.
        dashboard.findViewById(R.id.bbn_mymusic).performClick();
        click(waitForFragment(dashboard, MymusicFragment.class).getView().findViewById(R.id.llMyPlaylist));
        return waitForFragment(dashboard, UserPlayListsFragment.class).getView();
    }

    /** Home's "Sunday Morning Jazz" (Editor's Picks), a playlist of the catalogue; answers its view. */
    static View openEditorialPlaylist(Activity dashboard) {
        // The whole window is searched because the Home row sits in a RecyclerView whose position
        // is not known here; row() waits until it shows.
        row(dashboard.getWindow().getDecorView(), "Sunday Morning Jazz").performClick();
        View detail = waitForFragment(dashboard, PlaylistDetailFragment.class).getView();
        // Waiting for "Slow Tide" means callers get the detail view only after its songs have
        // loaded.
        row(detail, "Slow Tide");
        return detail;
    }
}
