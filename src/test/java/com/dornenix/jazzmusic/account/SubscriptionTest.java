package com.dornenix.jazzmusic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.account.MyAccountFragment;
import com.dornenix.jazzmusic.modules.search.MoodContentFragment;
import com.dornenix.jazzmusic.modules.search.SearchFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.ui.SongBottomSheetFragment;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/**
 * J8 subscribe, J9 unsubscribe, J10 subscription status, J11 my account, J12 caller tune. Nothing
 * can be bought here: the stand-in server answers unpaid, and only a test marks a user paid.
 */
public class SubscriptionTest extends AccountScreens {

    /** J8: More, Subscribe: the packages are listed, and subscribing shows the server's unpaid answer. */
    @Test
    public void subscribingShowsTheUnpaidAnswer() {
        Activity dashboard = logInWithPin();
        openMore(dashboard);
        assertEquals(dashboard.getString(R.string.subscribe), text(dashboard, R.id.tvSubscription));

        dashboard.findViewById(R.id.llSubscription).performClick();
        Dialog dialog = subscriptionDialog(dashboard);
        RecyclerView packages = dialog.findViewById(R.id.rvPackages);
        waitUntil(() -> packages.getAdapter() != null && packages.getChildCount() == 2);
        assertTrue(textOnScreen(packages).containsAll(List.of("Daily Pass", "Weekly Pass")));
        dialog.findViewById(R.id.btnSubscribe).performClick();

        waitForAlert("Payment is not available, so the subscription could not be made.");
        assertFalse(dialog.isShowing());
        assertEquals(dashboard.getString(R.string.subscribe), text(dashboard, R.id.tvSubscription));
        assertFalse(ProfileSharedPref.isSubscribed());
    }

    /** J9: a user a test made paid unsubscribes from More: the server's message, the label back to Subscribe. */
    @Test
    public void aPaidUserUnsubscribes() {
        server.setPaid(MSISDN, true);
        Activity dashboard = logInWithPin();
        waitUntil(ProfileSharedPref::isSubscribed);
        openMore(dashboard);
        assertEquals(dashboard.getString(R.string.unsubscribe), text(dashboard, R.id.tvSubscription));

        dashboard.findViewById(R.id.llSubscription).performClick();
        assertEquals(dashboard.getString(R.string.confirm_unsubscription), alertMessage());
        confirmAlert();
        waitForAlert("Your subscription has ended.");
        assertEquals(dashboard.getString(R.string.subscribe), text(dashboard, R.id.tvSubscription));
        assertFalse(ProfileSharedPref.isSubscribed());
    }

    /** J10: the server's status is saved at login and again at each start, and isSubscribed() follows it. */
    @Test
    public void theStatusIsSavedAtLoginAndAtStart() {
        server.setPaid(MSISDN, true);
        logInWithPin();
        waitUntil(ProfileSharedPref::isSubscribed);

        server.setPaid(MSISDN, false);
        startApp();
        waitUntil(() -> !ProfileSharedPref.isSubscribed());
        assertEquals("Subscription ended", ProfileSharedPref.getSubscriptionModel().getDescription());
    }

    /** J11: More, My account: the number, the status and its description. */
    @Test
    public void myAccountShowsNumberStatusAndDescription() {
        server.setPaid(MSISDN, true);
        Activity dashboard = logInWithPin();
        waitUntil(ProfileSharedPref::isSubscribed);
        openMore(dashboard);
        dashboard.findViewById(R.id.llMyAccount).performClick();
        waitUntil(() -> currentFragment(dashboard) instanceof MyAccountFragment && shown(dashboard.findViewById(R.id.tvMsisdn)));

        assertEquals(" " + MSISDN, text(dashboard, R.id.tvMsisdn));
        assertEquals(" " + dashboard.getString(R.string.subscribed), text(dashboard, R.id.tvStatus));
        assertEquals(" Active until " + LocalDate.now().plusDays(30), text(dashboard, R.id.tvExpiry));
        assertTrue(dashboard.findViewById(R.id.llExpiry).isShown());
    }

    /** J11: with header enrichment flagged but no number stored, My account asks to log in. */
    @Test
    public void myAccountAsksToLogInWhenHeaderEnrichmentStoredNoNumber() {
        ProfileSharedPref.setIsHeaderEnrichment(true);
        Activity dashboard = startApp();
        openMore(dashboard);
        dashboard.findViewById(R.id.llMyAccount).performClick();
        waitForAlert(dashboard.getString(R.string.guest_user_text));
    }

    /** J12: a song's sheet, "caller tune", confirm: the server's answer (unpaid) is shown. */
    @Test
    public void aCallerTuneGetsTheServersAnswer() {
        Activity dashboard = logInWithPin();
        songSheet(dashboard).findViewById(R.id.llAddToRbt).performClick();
        assertEquals(dashboard.getString(R.string.rbt_confirmation), alertMessage());
        confirmAlert();
        waitForAlert("Payment is not available, so the caller tune could not be set.");
    }

    /** J12: a guest is asked to log in instead. */
    @Test
    public void aGuestIsAskedToLogInForACallerTune() {
        Activity dashboard = startApp();
        songSheet(dashboard).findViewById(R.id.llAddToRbt).performClick();
        assertEquals(dashboard.getString(R.string.guest_user_text), alertMessage());
    }

    /** Waits for the subscription dialog the app shows and returns its window's dialog. */
    private static Dialog subscriptionDialog(Activity activity) {
        DialogFragment[] fragment = new DialogFragment[1];
        waitUntil(() -> {
            fragment[0] = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(SubscriptionDialogFragment.TAG);
            return fragment[0] != null && fragment[0].getDialog() != null && fragment[0].getDialog().isShowing();
        });
        return fragment[0].getDialog();
    }

    /**
     * The Search tab, the first mood, its first song's "more": the song's sheet, whose view is
     * returned.
     */
    private static View songSheet(Activity dashboard) {
        dashboard.findViewById(R.id.bbn_search).performClick();
        RecyclerView moods = listIn(dashboard, SearchFragment.class, R.id.rvMediaList);
        moods.getChildAt(0).performClick();
        RecyclerView songs = listIn(dashboard, MoodContentFragment.class, R.id.rvArtistTopTracks);
        songs.getChildAt(0).findViewById(R.id.ivMore).performClick();
        Fragment[] sheet = new Fragment[1];
        waitUntil(() -> {
            sheet[0] = ((AppCompatActivity) dashboard).getSupportFragmentManager()
                    .findFragmentByTag(SongBottomSheetFragment.class.getSimpleName());
            return sheet[0] != null && sheet[0].getView() != null && sheet[0].getView().isShown();
        });
        return sheet[0].getView();
    }

    /** Waits for a screen of this class to show a list with rows, and returns the list. */
    private static RecyclerView listIn(Activity activity, Class<? extends Fragment> screen, int listId) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            Fragment current = currentFragment(activity);
            list[0] = screen.isInstance(current) && current.getView() != null ? current.getView().findViewById(listId) : null;
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }
}
