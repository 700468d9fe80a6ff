package com.dornenix.jazzmusic.browse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.helpers.MusicPlaybackTrack;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.ContentDataDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps a user takes through the home feed and the browsing screens, shared by the browsing tests.
 */
public abstract class BrowseTestBase extends ServerTestBase {

    static final String ALBUMS = "New Albums";
    static final String ARTISTS = "Featured Artists";
    static final String PLAYLISTS = "Editor's Picks";
    static final String SONGS = "Trending Songs";

    protected AppCompatActivity dashboard;

    /**
     * Starts the app from its launcher and waits for the home feed's rows.
     */
    protected void openHome() {
        dashboard = (AppCompatActivity) startApp();
        waitUntil(() -> section(SONGS) != null);
    }

    /**
     * Goes back to the home feed and waits for its rows.
     */
    protected void backToHome() {
        dashboard.onBackPressed();
        waitUntil(() -> section(SONGS) != null);
    }

    /**
     * The home row with the given title, or null.
     */
    protected View section(String title) {
        ViewGroup rows = dashboard.findViewById(R.id.userContentContainer);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvSectionName);
            if (name != null && title.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Taps the row's "View all" and waits for the screen it opens.
     */
    protected <F extends Fragment> F viewAll(String title, Class<F> screen) {
        section(title).findViewById(R.id.tvViewAll).performClick();
        return waitForScreen(screen);
    }

    /**
     * Taps the card at the position in the home row and waits for the screen it opens.
     */
    protected <F extends Fragment> F openCard(String title, int position, Class<F> screen) {
        tapRow(section(title).findViewById(R.id.rvMediaList), position);
        return waitForScreen(screen);
    }

    /**
     * Waits until the screen on top of the dashboard is of the type, with its view made.
     */
    protected <F extends Fragment> F waitForScreen(Class<F> screen) {
        waitUntil(() -> screen.isInstance(current()) && current().getView() != null);
        return screen.cast(current());
    }

    protected Fragment current() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected static <V extends View> V view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    /**
     * The text a TextView of the screen shows.
     */
    protected static String text(Fragment screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /**
     * Scrolls the list to the position and taps that row.
     */
    protected static void tapRow(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Scrolls to the list's last row, again and again, until it holds the count of rows (or the
     * wait times out; the caller's assertion then tells what came), then lets the clock run on so
     * that a further page, if any were asked for, would come.
     */
    protected static void scrollToEnd(RecyclerView list, int count) {
        try {
            waitUntil(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return list.getAdapter().getItemCount() >= count;
            });
        } catch (AssertionError timedOut) {
            // the assertion that follows shows the rows
        }
        idle(3000);
    }

    /**
     * Lets the main looper run for the time, with its clock.
     */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Waits for the list to show at least count rows.
     */
    protected static void waitForRows(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
    }

    /**
     * The titles of the tracks a track list holds, in order.
     */
    protected static List<String> trackTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        ArrayList<ContentDataDto> items = ((MediaAdapter) list.getAdapter()).getAllItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            titles.add(items.get(i) == null ? null : items.get(i).getContentTitle());
        }
        return titles;
    }

    /**
     * The titles of the tracks in the player's queue, in order.
     */
    protected static List<String> queueTitles() {
        List<String> titles = new ArrayList<>();
        String json = MusicPlayer.getPlayList();
        if (json != null) {
            List<MusicPlaybackTrack> queue = new Gson().fromJson(json, new TypeToken<List<MusicPlaybackTrack>>() {
            }.getType());
            for (MusicPlaybackTrack track : queue) {
                titles.add(track.song.getContentTitle());
            }
        }
        return titles;
    }

    /**
     * Logs in through the app's own screen: number, the PIN the server sent, back to the dashboard.
     */
    protected void logIn(Activity login, String msisdn) {
        dashboard = (AppCompatActivity) logIn(server, login, msisdn);
        waitUntil(() -> section(SONGS) != null);
    }
}
