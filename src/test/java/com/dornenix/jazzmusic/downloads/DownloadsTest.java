/*
 * Robolectric tests drive the app from its dashboard against the test server in `ServerTestBase`.
 * They check that a song downloaded from its sheet or from the now playing screen leaves a file, a
 * database row and a notification, and that guests and unsubscribed users get a dialog and nothing
 * is saved. Each test builds its user with `loggedInUser` or `paidUser` and opens the album with
 * `openAlbum`. It then acts through helpers that poll with `waitUntil` until the screen, the Room
 * database or the notification manager reaches the expected state. Views are found by their shown
 * text and tapped through the `RecyclerView` item that holds them.
 */
package com.dornenix.jazzmusic.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.downloads.DownloadsFragment;
import com.dornenix.jazzmusic.modules.downloads.RoomDB;
import com.dornenix.jazzmusic.modules.musicplayer.ActivityNowPlaying;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.ui.DownloadsBottomSheet;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogFragment;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.zallalor.timber.MusicPlayer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Downloads (J31 to J33): a song's sheet downloads it behind the login and subscription gates, the
 * downloads tab lists, sorts, plays and deletes what was saved.
 */
public class DownloadsTest extends ServerTestBase {

    /**
     * Phone number for both the PIN login and `server.setPaid`, so the user who logs in is the one
     * the server later marks paid.
     */
    private static final String NUMBER = "85512345678";
    // Album "Second Light" holds the free "Morning Brass" (1006) and the premium "First Light".
    private static final String ALBUM = "Second Light";

    /**
     * The database instance is static and would outlive the previous test's files.
     */
    @Before
    public void freshDatabase() {
        // Every later `RoomDB.getInstance` call in the test then works on an instance made for
        // this test. `assertNothingDownloaded` and the `size() == 1` checks depend on starting
        // with no rows.
        RoomDB.destroyInstance();
    }

    // ---- J31 download a song ----

    @Test
    public void paidUserDownloadsSongToFileWithRowThumbnailAndNotification() throws IOException {
        // `paidUser` returns only after the subscription flag is set, so the download gets past
        // both the login gate and the subscription gate.
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        download(dashboard, "Morning Brass");

        // The saved file is named from the song title plus ".mp3" and lives in the app's files
        // directory.
        File file = new File(dashboard.getFilesDir(), "Morning Brass.mp3");
        // A byte-for-byte match with the server's media resource shows the whole body was written,
        // not just a part of it.
        assertArrayEquals(resource("/stubserver/media/tone.mp3"), Files.readAllBytes(file.toPath()));
        // Exactly one row is expected, for content id 1006, and its `localURI` must be the same
        // absolute path as the file checked above.
        List<ContentDataDto> rows = RoomDB.getInstance(dashboard).downloadsDao().getAll();
        assertEquals(1, rows.size());
        assertEquals(1006, rows.get(0).getContentId());
        assertEquals(file.getAbsolutePath(), rows.get(0).localURI);
        // The thumbnail path in the row must point at a non-empty file.
        assertTrue(new File(rows.get(0).localThumnail).length() > 0);

        // The notification is found by its title; its channel must be registered with the manager,
        // or the lookup by channel id returns null.
        Notification notification = notification(dashboard, "Morning Brass");
        assertEquals(R.drawable.ic_download, notification.getSmallIcon().getResId());
        assertNotNull(notificationManager(dashboard).getNotificationChannel(notification.getChannelId()));

        // `downloadsTab` waits until the list has at least one row, so this also checks that the
        // new download shows up there.
        assertEquals(List.of("Morning Brass"), titles(downloadsTab(dashboard)));
    }

    @Test
    public void nowPlayingDownloadButtonDownloadsTheCurrentSong() {
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        // Tapping the row starts playback; the wait ends once the player is playing and the now
        // playing id is 1006, before the mini player is tapped.
        itemView(find(dashboard.getWindow().getDecorView(), "Morning Brass")).performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1006);
        // The mini player opens now playing.
        ((AppCompatActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.quickcontrols_container)
                .getView().performClick();
        // `waitForActivity` hands back the now playing activity that the mini player's click
        // started.
        Activity nowPlaying = waitForActivity(ActivityNowPlaying.class);
        View button = nowPlaying.findViewById(R.id.ib_download);
        // The click is made only after the download button is shown on the now playing screen.
        waitUntil(button::isShown);
        button.performClick();
        String completed = nowPlaying.getString(R.string.download_completed);
        // Both conditions must hold together: the notification for the title reads "download
        // completed" and exactly one row exists.
        waitUntil(() -> completed.equals(notificationText(nowPlaying, "Morning Brass"))
                && RoomDB.getInstance(nowPlaying).downloadsDao().getAll().size() == 1);
        assertTrue(new File(nowPlaying.getFilesDir(), "Morning Brass.mp3").length() > 0);
    }

    @Test
    public void secondDownloadOfSongIsRefusedAsAlreadyDownloaded() {
        // The first download is complete with its row before the second attempt begins.
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        download(dashboard, "Morning Brass");

        // The second attempt goes through the same sheet button. The wait looks for the refusal
        // text anywhere on screen, then the row count must still be one.
        openSheet(dashboard, "Morning Brass").findViewById(R.id.llDownload).performClick();
        String refused = dashboard.getString(R.string.track_already_downloaded);
        waitUntil(() -> textOnScreen(dashboard.getWindow().getDecorView()).contains(refused));
        assertEquals(1, RoomDB.getInstance(dashboard).downloadsDao().getAll().size());
    }

    @Test
    public void partFileOfAnInterruptedDownloadIsDownloadedAgain() throws IOException {
        // A file already holding the first bytes but with no row must not count as downloaded.
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        // What a download cut short leaves behind: the start of the file and no row.
        File file = new File(dashboard.getFilesDir(), "Morning Brass.mp3");
        // Three bytes stand in place of the file's start. The later full-content assertion fails
        // if the download is skipped because a file exists, or if it appends.
        Files.write(file.toPath(), new byte[] {1, 2, 3});

        download(dashboard, "Morning Brass");
        assertArrayEquals(resource("/stubserver/media/tone.mp3"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadThatFailsStoresNothing() throws InterruptedException {
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        // The download starts here; the server is stopped only once the app's API calls have
        // finished.
        openSheet(dashboard, "Morning Brass").findViewById(R.id.llDownload).performClick();
        // The connection drops once the download link has come, before the app goes on.
        Dispatcher dispatcher = ((OkHttpClient) RetroAPIClient.getApiClient().callFactory()).dispatcher();
        while (dispatcher.runningCallsCount() > 0) {
            Thread.sleep(5);
        }
        server.stop();

        // The failure shows in the song's notification text; `settle` lets pending work finish
        // before checking that no file or row was left.
        String failed = dashboard.getString(R.string.something_went_wrong);
        waitUntil(() -> failed.equals(notificationText(dashboard, "Morning Brass")));
        settle();
        assertNothingDownloaded(dashboard);
    }

    @Test
    public void guestGetsLoginDialogAndNothingIsDownloaded() {
        // `startApp` without a login gives a guest, so the download button must raise the guest
        // alert.
        Activity dashboard = startApp();
        openAlbum(dashboard);
        openSheet(dashboard, "Morning Brass").findViewById(R.id.llDownload).performClick();

        alert(dashboard.getString(R.string.guest_user_text));
        assertNothingDownloaded(dashboard);
    }

    @Test
    public void userNotSubscribedGetsSubscriptionDialogAndNothingIsDownloaded() {
        Activity dashboard = loggedInUser();
        openAlbum(dashboard);
        openSheet(dashboard, "Morning Brass").findViewById(R.id.llDownload).performClick();

        // The subscription dialog is a fragment found by its tag once it has been added.
        FragmentManager fragments = ((AppCompatActivity) dashboard).getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag(SubscriptionDialogFragment.TAG) != null);
        Dialog subscription = ((SubscriptionDialogFragment) fragments.findFragmentByTag(SubscriptionDialogFragment.TAG)).getDialog();
        View subscribe = subscription.findViewById(R.id.btnSubscribe);
        // The subscribe button is clicked only once it is enabled.
        waitUntil(subscribe::isEnabled);
        subscribe.performClick();
        // The stand-in's billing refuses, and its answer is shown.
        alert("Payment is not available");
        assertNothingDownloaded(dashboard);
    }

    // ---- J32 downloads screen ----

    @Test
    public void downloadsTabListsByTitleAndPlaysTheLocalFile() {
        // Two downloads are made in the order Morning Brass, then First Light; the tab still lists
        // them by title, First Light first.
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        download(dashboard, "Morning Brass");
        download(dashboard, "First Light");

        RecyclerView list = downloadsTab(dashboard);
        assertEquals(List.of("First Light", "Morning Brass"), titles(list));

        // Without the server only the saved file can play.
        server.stop();
        row(list, "Morning Brass").performClick();
        waitUntil(() -> MusicPlayer.isPlaying() && Constants.nowPlaying == 1006);
    }

    // ---- J33 sort and delete downloads ----

    @Test
    public void sortSheetOrdersDownloadsDescendingAndAscending() {
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        download(dashboard, "Morning Brass");
        download(dashboard, "First Light");
        RecyclerView list = downloadsTab(dashboard);

        // Descending order puts "Morning Brass" before "First Light"; ascending puts them back the
        // other way.
        sortBy(dashboard, R.id.rbSortDesc);
        assertEquals(List.of("Morning Brass", "First Light"), titles(list));
        sortBy(dashboard, R.id.rbSortAsc);
        assertEquals(List.of("First Light", "Morning Brass"), titles(list));
    }

    @Test
    public void deleteIconRemovesRowFileAndThumbnailAfterConfirming() {
        Activity dashboard = paidUser();
        openAlbum(dashboard);
        download(dashboard, "Morning Brass");
        // The saved row is read before deleting, so its file and thumbnail paths are still known
        // for the checks afterwards.
        ContentDataDto saved = RoomDB.getInstance(dashboard).downloadsDao().getAll().get(0);
        RecyclerView list = downloadsTab(dashboard);

        // The delete icon opens a confirmation alert; only its positive button removes anything.
        // The test then waits for the list to empty.
        row(list, "Morning Brass").findViewById(R.id.ivDelete).performClick();
        alert(dashboard.getString(R.string.confirm_playlist_deleting)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> titles(list).isEmpty());
        assertTrue(RoomDB.getInstance(dashboard).downloadsDao().getAll().isEmpty());
        assertFalse(new File(saved.localURI).exists());
        assertFalse(new File(saved.localThumnail).exists());
    }

    // ---- helpers ----

    /**
     * A user logged in by PIN through the app's login screen, reached from the downloads tab's
     * login dialog; back on the dashboard once the app has its subscription status.
     */
    private Activity loggedInUser() {
        // A guest tapping the `bbn_radio` tab gets the guest alert, and its positive button opens
        // the login screen.
        Activity dashboard = startApp();
        dashboard.findViewById(R.id.bbn_radio).performClick();
        alert(dashboard.getString(R.string.guest_user_text)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // `logIn` completes the PIN flow and returns the dashboard that follows it.
        dashboard = logIn(server, waitForActivity(UserRegisterActivity.class), NUMBER);
        // The wait for a subscription model means later gate decisions use the server's answer.
        waitUntil(() -> ProfileSharedPref.getSubscriptionModel() != null);
        return dashboard;
    }

    /**
     * A logged-in user whom the test marked paid, with the app's subscription status refreshed.
     */
    private Activity paidUser() {
        // The server marks the number paid only after login, so the status is fetched again
        // explicitly.
        Activity dashboard = loggedInUser();
        server.setPaid(NUMBER, true);
        AppOP.getUserSubscriptionStatus(dashboard);
        // The wait lasts until the refreshed status reports the user as subscribed.
        waitUntil(ProfileSharedPref::isSubscribed);
        return dashboard;
    }

    /**
     * The album title must be on screen before its item can be tapped; the wait afterwards ensures
     * the song list has loaded.
     */
    private static void openAlbum(Activity dashboard) {
        View root = dashboard.getWindow().getDecorView();
        waitUntil(() -> find(root, ALBUM) != null);
        itemView(find(root, ALBUM)).performClick();
        waitUntil(() -> find(root, "Morning Brass") != null);
    }

    private static View openSheet(Activity activity, String song) {
        // The song row's `ivMore` icon opens the song sheet.
        itemView(find(activity.getWindow().getDecorView(), song)).findViewById(R.id.ivMore).performClick();
        FragmentManager fragments = ((AppCompatActivity) activity).getSupportFragmentManager();
        // The sheet is looked up by tag on each poll and counts as ready only once its view
        // exists.
        waitUntil(() -> fragments.findFragmentByTag("SongBottomSheetFragment") != null
                && fragments.findFragmentByTag("SongBottomSheetFragment").getView() != null);
        return fragments.findFragmentByTag("SongBottomSheetFragment").getView();
    }

    /**
     * Downloads the song from its sheet and waits for the file, the row and the finished
     * notification.
     */
    private void download(Activity activity, String song) {
        // The row count before the click makes the wait relative, so the helper also works for a
        // second download.
        int before = RoomDB.getInstance(activity).downloadsDao().getAll().size();
        openSheet(activity, song).findViewById(R.id.llDownload).performClick();
        String completed = activity.getString(R.string.download_completed);
        waitUntil(() -> RoomDB.getInstance(activity).downloadsDao().getAll().size() == before + 1
                && completed.equals(notificationText(activity, song)));
    }

    private static RecyclerView downloadsTab(Activity dashboard) {
        // `bbn_radio` switches to the downloads tab.
        dashboard.findViewById(R.id.bbn_radio).performClick();
        FragmentManager fragments = ((AppCompatActivity) dashboard).getSupportFragmentManager();
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            // The fragments are rescanned on each poll, since the `DownloadsFragment` and its view
            // are added after the click.
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment instanceof DownloadsFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.rvMediaList);
                }
            }
            // The wait ends only once the list has a laid-out row.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /**
     * Chooses an order in the sheet that the toolbar's filter icon opens.
     */
    private static void sortBy(Activity dashboard, int option) {
        ((ViewGroup) dashboard.findViewById(R.id.llToolbarMenu)).getChildAt(0).performClick();
        // The sort sheet is accepted only when it is added and has a view.
        FragmentManager fragments = ((AppCompatActivity) dashboard).getSupportFragmentManager();
        View[] sheet = new View[1];
        waitUntil(() -> {
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment instanceof DownloadsBottomSheet && fragment.getView() != null && fragment.isAdded()) {
                    sheet[0] = fragment.getView();
                }
            }
            return sheet[0] != null;
        });
        sheet[0].findViewById(option).performClick();
        // The wait lasts until no `DownloadsBottomSheet` remains among the fragments, so the sheet
        // has closed after the choice.
        waitUntil(() -> fragments.getFragments().stream().noneMatch(f -> f instanceof DownloadsBottomSheet));
    }

    private static List<String> titles(RecyclerView list) {
        // Once no layout is pending, the attached children match the adapter's order.
        waitUntil(() -> !list.isLayoutRequested());
        List<String> titles = new ArrayList<>();
        // Only rows attached as children are read, in their on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTrackName)).getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        // The exact shown title is matched, then the `RecyclerView` item holding it is returned
        // for tapping.
        return itemView(find(list, title));
    }

    private static void assertNothingDownloaded(Activity activity) {
        // Only the Morning Brass file is checked, together with an empty downloads table.
        assertFalse(new File(activity.getFilesDir(), "Morning Brass.mp3").exists());
        assertTrue(RoomDB.getInstance(activity).downloadsDao().getAll().isEmpty());
    }

    /**
     * The showing alert whose message holds the text.
     */
    private static AlertDialog alert(String text) {
        // Every shown dialog's visible texts are joined with newlines and searched for the text as
        // a substring; if several alerts match, the last one found is kept.
        AlertDialog[] alert = new AlertDialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && String.join("\n", textOnScreen(dialog.getWindow().getDecorView())).contains(text)) {
                    alert[0] = (AlertDialog) dialog;
                }
            }
            return alert[0] != null;
        });
        return alert[0];
    }

    private static NotificationManager notificationManager(Context context) {
        // Robolectric's shadow of this manager records every notification posted.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification(Context context, String title) {
        // Returns the first posted notification whose title equals the song title, or null when
        // none matches.
        for (Notification notification : shadowOf(notificationManager(context)).getAllNotifications()) {
            if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification;
            }
        }
        return null;
    }

    private static String notificationText(Context context, String title) {
        Notification notification = notification(context, title);
        // A null result lets the waits' `equals` checks stay false until the notification exists.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * The shown TextView with exactly this text, or null.
     */
    private static View find(View view, String text) {
        // Search is depth-first in child order, and a match must be shown, so hidden views with
        // the same text are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The list item holding the view, which the user taps.
     */
    private static View itemView(View view) {
        // Walks up the parents until the view is a direct child of a `RecyclerView`; the view must
        // lie inside such an item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static byte[] resource(String path) throws IOException {
        // The classpath resource is read whole, and the stream is closed by try-with-resources.
        try (InputStream in = DownloadsTest.class.getResourceAsStream(path)) {
            return in.readAllBytes();
        }
    }
}
