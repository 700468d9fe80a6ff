package com.dornenix.jazzmusic.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.nowplaying.QuickControlsFragment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.musicplayer.ActivityNowPlaying;
import com.dornenix.jazzmusic.utils.ui.SongBottomSheetFragment;
import com.dornenix.jazzmusic.utils.views.dialog.CreatePlaylistDialogFragment;
import com.dornenix.jazzmusic.utils.views.dialog.PlaylistDialogFragment;

/**
 * The song action sheet (J30): what it offers for a song in and out of a user playlist, and from
 * now playing.
 */
public class SongSheetTest extends MyMusicTestBase {

    /**
     * J30: a row's "more" opens the sheet; out of a user playlist it offers add, caller tune, share
     * and download; in one it also offers remove.
     */
    @Test
    public void optionsForASongInAndOutOfAUserPlaylist() throws IOException {
        Activity dashboard = logInByPin(MSISDN);
        givePlaylist("Road Trip", 1003);

        View editorial = UserPlaylistsTest.openEditorialPlaylist(dashboard);
        click(row(editorial, "Slow Tide").findViewById(R.id.ivMore));
        SongBottomSheetFragment out = waitForDialog(dashboard, SongBottomSheetFragment.class);
        assertOffers(out.getView(), "Slow Tide", false);
        out.dismiss();

        row(UserPlaylistsTest.openMyPlaylists(dashboard), "Road Trip").performClick();
        View mine = waitForFragment(dashboard, PlaylistDetailFragment.class).getView();
        click(row(mine, "Slow Tide").findViewById(R.id.ivMore));
        assertOffers(waitForDialog(dashboard, SongBottomSheetFragment.class).getView(), "Slow Tide", true);
    }

    /** J30: now playing's "more" opens the sheet for the playing song. */
    @Test
    public void nowPlayingMoreOpensTheSheet() {
        ActivityNowPlaying nowPlaying = openNowPlayingMore();
        assertOffers(waitForDialog(nowPlaying, SongBottomSheetFragment.class).getView(), "Slow Tide", false);
    }

    /** J28 from now playing: the add dialog, shown again after a rotation, still creates a playlist. */
    @Test
    public void addDialogCreatesAPlaylistAfterARotation() {
        ActivityNowPlaying nowPlaying = openNowPlayingMore();
        click(waitForDialog(nowPlaying, SongBottomSheetFragment.class).getView().findViewById(R.id.llAddToPlaylist));
        waitForDialog(nowPlaying, PlaylistDialogFragment.class);

        ActivityController<?> system = ReflectionHelpers.getField(shadowOf(nowPlaying), "controller");
        RuntimeEnvironment.setQualifiers("+land");
        system.configurationChange();
        View dialogRoot = waitForDialog(system.get(), PlaylistDialogFragment.class).getDialog().getWindow().getDecorView();
        click(dialogRoot.findViewById(R.id.tvCreatePlayList));
        CreatePlaylistDialogFragment create = waitForDialog(system.get(), CreatePlaylistDialogFragment.class);
        ((EditText) create.getDialog().findViewById(R.id.etPlaylistName)).setText("Road Trip");
        create.getDialog().findViewById(R.id.tvCreate).performClick();
        row(dialogRoot, "Road Trip");
    }

    /** Logged in, plays "Slow Tide", opens now playing from the mini player and taps its "more". */
    private ActivityNowPlaying openNowPlayingMore() {
        Activity dashboard = logInByPin(MSISDN);
        row(UserPlaylistsTest.openEditorialPlaylist(dashboard), "Slow Tide").performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && "Slow Tide".equals(MusicPlayer.getTrackName()));
        click(fragmentOf(dashboard, QuickControlsFragment.class).getView());
        ActivityNowPlaying nowPlaying = waitForActivity(ActivityNowPlaying.class);
        click(nowPlaying.findViewById(R.id.ib_more));
        return nowPlaying;
    }

    /** J28 behind the gate: a guest's "add to playlist" brings the login dialog, not the playlists. */
    @Test
    public void guestIsAskedToLogInToAddASong() {
        Activity dashboard = startApp();
        click(row(UserPlaylistsTest.openEditorialPlaylist(dashboard), "Slow Tide").findViewById(R.id.ivMore));
        click(waitForDialog(dashboard, SongBottomSheetFragment.class).getView().findViewById(R.id.llAddToPlaylist));

        waitForAlert(dashboard.getString(R.string.guest_user_text));
        assertNull(((AppCompatActivity) dashboard).getSupportFragmentManager()
                .findFragmentByTag(PlaylistDialogFragment.class.getSimpleName()));
    }

    /** The sheet names the song and shows remove only in a user playlist; the rest always. */
    static void assertOffers(View sheet, String title, boolean inUserPlaylist) {
        assertTrue(textOnScreen(sheet).contains(title));
        assertTrue(sheet.findViewById(R.id.llAddToPlaylist).isShown());
        assertEquals(inUserPlaylist, sheet.findViewById(R.id.llRemoveFromPlaylist).isShown());
        assertTrue(sheet.findViewById(R.id.llAddToRbt).isShown());
        assertTrue(sheet.findViewById(R.id.llShare).isShown());
        assertTrue(sheet.findViewById(R.id.llDownload).isShown());
        assertFalse(sheet.findViewById(R.id.llDeleteSong).isShown());
    }

    static <F extends Fragment> F fragmentOf(Activity activity, Class<F> type) {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }
}
