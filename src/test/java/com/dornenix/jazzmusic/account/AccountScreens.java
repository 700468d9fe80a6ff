package com.dornenix.jazzmusic.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;

import org.robolectric.shadows.ShadowDialog;

/**
 * The screens of the login, account and More tests, reached as a user reaches them: from the
 * launcher, through the bottom tabs, the More rows and the login screen.
 */
abstract class AccountScreens extends ServerTestBase {

    /** A number as a user types it, and the same number as the server keeps it. */
    static final String NUMBER = "012345678";
    static final String MSISDN = "85512345678";

    /** Taps the More tab and waits for its rows. */
    static void openMore(Activity dashboard) {
        dashboard.findViewById(R.id.bbn_more).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.llLogout) != null && dashboard.findViewById(R.id.llLogout).isShown());
    }

    /** A guest's way to the login screen: More, "Log in", which looks the number up first. */
    static Activity openLoginFromMore(Activity dashboard) {
        openMore(dashboard);
        dashboard.findViewById(R.id.llLogout).performClick();
        return waitForActivity(UserRegisterActivity.class);
    }

    /** Types the number and taps Continue. */
    static void requestPin(Activity login, String number) {
        ((EditText) login.findViewById(R.id.etUserMsisdn)).setText(number);
        login.findViewById(R.id.btnContinue).performClick();
    }

    /** Types the PIN and taps Verify. */
    static void verifyPin(Activity login, String pin) {
        ((EditText) login.findViewById(R.id.etPin)).setText(pin);
        login.findViewById(R.id.btnVerifyPin).performClick();
    }

    /** The whole PIN login, from the launcher to the dashboard it ends on, with the status saved. */
    Activity logInWithPin() {
        Activity dashboard = logIn(server, openLoginFromMore(startApp()), NUMBER);
        waitUntil(() -> ProfileSharedPref.getSubscriptionModel() != null);
        return dashboard;
    }

    /** The fragment showing in the activity's main container. */
    static Fragment currentFragment(Activity activity) {
        return new FragmentUtil((AppCompatActivity) activity).getCurrentFragment();
    }

    /** The message of the alert in front, or null when none shows. */
    static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void waitForAlert(String message) {
        waitUntil(() -> message.equals(alertMessage()));
    }

    /**
     * Taps a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the alert in front; the
     * alert hands the tap to its listener through the main looper.
     */
    static void pressAlertButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmAlert() {
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
