/*
 * Drives the Search tab from the dashboard against the test server. Each test starts with
 * openSearchTab, then clicks rows, types keywords or sends editor actions, and polls with
 * waitUntil until the expected screen or list state appears. Navigation changes the screen, so
 * current is read again at each step instead of holding one fragment. search, tab and rowWithText
 * turn text shown on screen into views to act on. moodsShown treats the mood grid as ready only
 * when it is visible with exactly five rows, the five moods the first test names.
 */
package com.dornenix.jazzmusic.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.search.MoodContentFragment;
import com.dornenix.jazzmusic.modules.search.SearchFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.SearchAlbumsFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.SearchArtistsFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.SearchSongsFragment;
import com.dornenix.jazzmusic.modules.search.responsefragments.TopSearchFragment;
import com.zallalor.timber.MusicPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The Search tab: moods (J22) and keyword search (J23), from the app's start.
 */
public class SearchTest extends ServerTestBase {

    /** J22: the mood grid, a mood's tracks, and a free track of it playing. */
    @Test
    public void moodOpensAndPlaysATrack() {
        Activity app = openSearchTab();
        RecyclerView moods = app.findViewById(R.id.rvMediaList);
        // containsAll ignores order and any extra text, so only the presence of the five mood
        // names is checked.
        assertTrue(textOnScreen(moods).containsAll(List.of("Relax", "Late Night", "Romance", "Upbeat", "Rainy Day")));

        rowWithText(moods, "Relax").performClick();
        // The view is checked for null before findViewById, because a fragment can be current
        // before its view exists. Four rows is the number of track names asserted next.
        waitUntil(() -> current(app) instanceof MoodContentFragment && current(app).getView() != null
                && ((RecyclerView) current(app).getView().findViewById(R.id.rvArtistTopTracks)).getChildCount() == 4);
        RecyclerView tracks = current(app).getView().findViewById(R.id.rvArtistTopTracks);
        assertTrue(textOnScreen(tracks).containsAll(List.of("Slow Tide", "Morning Brass", "Paper Moon Waltz", "Last Tram Home")));

        rowWithText(tracks, "Paper Moon Waltz").performClick();
        // Checking the track id as well as isPlaying ties playback to the clicked row, not to any
        // track that happens to play.
        waitUntil(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentTrack().song.getId() == 1011);
    }

    /**
     * J23: a blank keyword only warns; a keyword fills the Top, Songs, Artists and Albums tabs; an
     * artist found opens; back, the cross brings the moods back.
     */
    @Test
    public void keywordSearchAcrossTabsAndClear() {
        Activity app = openSearchTab();
        // This root is reused until an artist opens; after back, the search view is fetched again.
        View root = current(app).getView();

        // A keyword of spaces alone counts as blank. Only the toast appears, and neither the
        // progress bar nor the results area is shown.
        search(root, "   ");
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.searchProgress).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.llSerchResponse).getVisibility());

        search(root, "lantern");
        waitUntil(() -> root.findViewById(R.id.llSerchResponse).isShown());
        // assertEquals on the whole list fixes the order too: exactly one song and then one
        // artist, each followed by its type label.
        assertEquals(List.of("Lantern Swing", "song", "The Lantern Quartet", "artist"),
                textOnScreen(tab(app, 0, TopSearchFragment.class)));
        assertTrue(textOnScreen(tab(app, 1, SearchSongsFragment.class)).containsAll(List.of("Smoke Ring Blues", "Quiet Corner", "Lantern Swing")));
        assertTrue(textOnScreen(tab(app, 3, SearchAlbumsFragment.class)).contains("Late Night Standards"));

        // Position 2 is the artists page. tab waits until its list has rows, so rowWithText
        // searches laid-out children.
        rowWithText(tab(app, 2, SearchArtistsFragment.class), "The Lantern Quartet").performClick();
        waitUntil(() -> current(app) instanceof ArtistDetailFragment);
        app.onBackPressed();
        waitUntil(() -> current(app) instanceof SearchFragment && current(app).getView() != null);

        // current(app) is read again because the SearchFragment shown after back may have a
        // different view from the one used before.
        View back = current(app).getView();
        // After the cross, three things are checked: the grid is back, the results are hidden and
        // the box is empty.
        back.findViewById(R.id.ivCross).performClick();
        waitUntil(() -> moodsShown(back));
        assertFalse(back.findViewById(R.id.llSerchResponse).isShown());
        assertEquals("", ((EditText) back.findViewById(R.id.etSearch)).getText().toString());
    }

    /** J23: the keyboard's search action, which comes with no key event, searches too. */
    @Test
    public void theKeyboardsSearchActionSearches() {
        Activity app = openSearchTab();
        View root = current(app).getView();
        EditText box = root.findViewById(R.id.etSearch);
        box.setText("lantern");
        // onEditorAction sends the search action with no key event, unlike search(), which
        // dispatches Enter down and up.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> root.findViewById(R.id.llSerchResponse).isShown());
    }

    /**
     * The mood grid is rebuilt whole each time it comes back: after a cleared search, and after
     * each mood visited (not the cleared results, not a grid emptied by the earlier loads' paging).
     */
    @Test
    public void moodGridComesBackWhole() {
        Activity app = openSearchTab();
        View root = current(app).getView();
        search(root, "lantern");
        waitUntil(() -> root.findViewById(R.id.llSerchResponse).isShown());
        root.findViewById(R.id.ivCross).performClick();
        waitUntil(() -> moodsShown(root));

        for (String mood : List.of("Relax", "Late Night", "Romance")) {
            // The grid is looked up from the current view on each pass, because each back shows
            // the search screen again.
            rowWithText(current(app).getView().findViewById(R.id.rvMediaList), mood).performClick();
            waitUntil(() -> current(app) instanceof MoodContentFragment);
            app.onBackPressed();
            // moodsShown needs exactly five rows, so a grid that comes back partly filled never
            // satisfies this wait.
            waitUntil(() -> current(app) instanceof SearchFragment && current(app).getView() != null
                    && moodsShown(current(app).getView()));
            assertFalse(current(app).getView().findViewById(R.id.llSerchResponse).isShown());
        }
    }

    private Activity openSearchTab() {
        Activity app = startApp();
        app.findViewById(R.id.bbn_search).performClick();
        waitUntil(() -> current(app) instanceof SearchFragment && current(app).getView() != null
                && moodsShown(current(app).getView()));
        return app;
    }

    private static boolean moodsShown(View searchRoot) {
        RecyclerView moods = searchRoot.findViewById(R.id.rvMediaList);
        // findViewById gives null when the list is not under this root. getChildCount counts the
        // rows laid out, not the adapter's items.
        return moods != null && moods.isShown() && moods.getChildCount() == 5;
    }

    private static Fragment current(Activity app) {
        // The activity must be an AppCompatActivity, or the cast throws.
        return ((AppCompatActivity) app).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Types the keyword and presses Enter, the key the search box acts on. */
    private static void search(View searchRoot, String keyword) {
        EditText box = searchRoot.findViewById(R.id.etSearch);
        box.requestFocus();
        box.setText(keyword);
        // Both ACTION_DOWN and ACTION_UP are sent, so a listener acting on either half of the
        // press sees it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Moves the result pager to the tab and returns the tab's list once it shows rows. */
    private static RecyclerView tab(Activity app, int position, Class<? extends Fragment> page) {
        ViewPager pager = app.findViewById(R.id.vpResponse);
        // false switches pages without smooth scrolling, so the page change is not animated.
        pager.setCurrentItem(position, false);
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            // The child fragments are searched again on each poll, since the page fragment may
            // appear only after the pager moves. The last match that has a view wins.
            for (Fragment f : current(app).getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rvSearchResponse);
                }
            }
            return list[0] != null && list[0].isShown() && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOnScreen(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Only laid-out children are searched, so an offscreen row is not found. The message lists
        // all visible text to show what was there.
        throw new AssertionError("no row shows " + text + ": " + textOnScreen(list));
    }
}
