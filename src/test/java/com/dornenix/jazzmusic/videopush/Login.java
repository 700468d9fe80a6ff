package com.dornenix.jazzmusic.videopush;

import static com.dornenix.jazzmusic.ServerTestBase.startApp;
import static com.dornenix.jazzmusic.ServerTestBase.waitForActivity;
import static com.dornenix.jazzmusic.ServerTestBase.waitUntil;

import android.app.Activity;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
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
        Activity home = ServerTestBase.logIn(server, waitForActivity(UserRegisterActivity.class), MSISDN);
        waitUntil(() -> ProfileSharedPref.getSubscriptionModel() != null);
        return home;
    }
}
