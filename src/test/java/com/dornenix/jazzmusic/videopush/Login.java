package com.dornenix.jazzmusic.videopush;

import static com.dornenix.jazzmusic.ServerTestBase.startApp;
import static com.dornenix.jazzmusic.ServerTestBase.waitForActivity;
import static com.dornenix.jazzmusic.ServerTestBase.waitUntil;

import android.app.Activity;
import android.widget.EditText;

import com.dornenix.jazzmusic.LaunchActivity;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;

import stubserver.StubServer;

/**
 * The PIN login the video and push tests start from.
 */
final class Login {

    static final String MSISDN = "85512345678";

    private Login() {
    }

    /** From the launcher: More, "Log in", number, PIN; back on the dashboard with the subscription status saved. */
    static Activity logIn(StubServer server) {
        Activity dashboard = startApp();
        dashboard.findViewById(R.id.bbn_more).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.llLogout) != null && dashboard.findViewById(R.id.llLogout).isShown());
        dashboard.findViewById(R.id.llLogout).performClick();
        Activity login = waitForActivity(UserRegisterActivity.class);
        ((EditText) login.findViewById(R.id.etUserMsisdn)).setText(MSISDN);
        login.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> login.findViewById(R.id.btnVerifyPin).isShown());
        ((EditText) login.findViewById(R.id.etPin)).setText(server.lastPin(MSISDN));
        login.findViewById(R.id.btnVerifyPin).performClick();
        waitForActivity(LaunchActivity.class);
        Activity home = waitForActivity(DashboardActivity.class);
        waitUntil(() -> ProfileSharedPref.getSubscriptionModel() != null);
        return home;
    }
}
