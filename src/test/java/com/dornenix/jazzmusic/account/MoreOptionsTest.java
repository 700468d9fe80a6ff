package com.dornenix.jazzmusic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dornenix.jazzmusic.LaunchActivity;
import com.dornenix.jazzmusic.MainWebviewActivity;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.SplashActivity;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.LocaleHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J7 log out and in, J40 language, J41 terms and privacy, J42 version: the More tab.
 */
public class MoreOptionsTest extends AccountScreens {

    /** J7: a logged-in user logs out from More: the state is cleared and the login screen opens. */
    @Test
    public void loggingOutLeadsToTheLoginScreen() {
        Activity dashboard = logInWithPin();
        openMore(dashboard);
        assertEquals(dashboard.getString(R.string.logout), text(dashboard, R.id.tvLogout));

        dashboard.findViewById(R.id.llLogout).performClick();
        assertEquals(dashboard.getString(R.string.confirm_logout), alertMessage());
        confirmAlert();
        assertFalse(ProfileSharedPref.getIsMSISDNVerified());
        assertNull(ProfileSharedPref.getUserDetails());
        assertFalse(ProfileSharedPref.isSubscribed());
        assertEquals(dashboard.getString(R.string.login), text(dashboard, R.id.tvLogout));
        waitForActivity(UserRegisterActivity.class);
    }

    /** J7: logging out works too when the subscription status could not be fetched. */
    @Test
    public void loggingOutWithoutASavedSubscriptionStatus() {
        server.fail("susbcription/status", 404);
        Activity dashboard = logIn(server, openLoginFromMore(startApp()), NUMBER);
        openMore(dashboard);
        dashboard.findViewById(R.id.llLogout).performClick();
        confirmAlert();
        assertFalse(ProfileSharedPref.getIsMSISDNVerified());
        waitForActivity(UserRegisterActivity.class);
    }

    /** J7: with header enrichment flagged but no number stored, "Log in" looks the number up and opens login. */
    @Test
    public void logInWhenHeaderEnrichmentStoredNoNumber() {
        ProfileSharedPref.setIsHeaderEnrichment(true);
        openLoginFromMore(startApp());
    }

    /** J40: Khmer is chosen in More: the server is told, and the app restarts through the splash in Khmer. */
    @Test
    public void choosingKhmerRestartsTheAppInKhmer() {
        Activity dashboard = logInWithPin();
        openMore(dashboard);
        CheckBox khmer = dashboard.findViewById(R.id.cbKhamer);
        assertFalse(khmer.isChecked());
        khmer.performClick();

        waitForActivity(SplashActivity.class);
        waitForActivity(LaunchActivity.class);
        Activity restarted = waitForActivity(DashboardActivity.class);
        assertEquals("km", LocaleHelper.getLanguage(restarted));
        assertEquals("km", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitUntil(() -> "khr".equals(ConfigSharedPref.getConfiguration().getDefaultLang()));
        openMore(restarted);
        assertTrue(((CheckBox) restarted.findViewById(R.id.cbKhamer)).isChecked());
        assertFalse(((CheckBox) restarted.findViewById(R.id.cbEnglish)).isChecked());

        // Khmer again (the box unchecked) is the language in use: no request, no restart.
        restarted.findViewById(R.id.cbKhamer).performClick();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J41: terms, then privacy, open in the web page screen, which the close button shuts. */
    @Test
    public void termsAndPrivacyOpenInTheWebPageScreen() {
        Activity dashboard = startApp();
        openMore(dashboard);
        assertEquals("https://music.example/terms.html", openAndClose(dashboard, R.id.llTerms));
        assertEquals("https://music.example/privacy.html", openAndClose(dashboard, R.id.llPrivacyPolicy));
    }

    /** J42: More shows the version. */
    @Test
    public void moreShowsTheVersion() {
        Activity dashboard = startApp();
        openMore(dashboard);
        assertEquals("Version 1.0", text(dashboard, R.id.tvVersion));
    }

    /** Taps the row, returns the address the web page screen loads, then closes that screen. */
    private static String openAndClose(Activity dashboard, int row) {
        dashboard.findViewById(row).performClick();
        MainWebviewActivity page = waitForActivity(MainWebviewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.isprwebview)).getLastLoadedUrl();
        page.findViewById(R.id.ivClose).performClick();
        assertTrue(page.isFinishing());
        return url;
    }
}
