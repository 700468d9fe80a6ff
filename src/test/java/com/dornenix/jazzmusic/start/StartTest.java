/*
 * Drives the app's start against the stub server from the test base, from the splash through the
 * launch screen to the dashboard, and checks the saved configuration, the device-registered flag,
 * the subscription status, the internet alerts and the toasts. To make requests fail, the tests
 * point the system property "jazzmusic.api.url" at a server that is already stopped, or make the
 * stub server answer one path with an error status. To go offline they clear the active network.
 * The three helpers at the end find the internet alert by its tag, collect the alerts whose
 * dialogs are showing, and count the home sections.
 */
package com.dornenix.jazzmusic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.dornenix.jazzmusic.LaunchActivity;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.SplashActivity;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.sharedprefs.SharedPref;
import com.dornenix.jazzmusic.utils.views.dialog.InternetDialogFragment;

import stubserver.StubServer;

/**
 * J1: the launcher, SplashActivity, reads the configuration, registers the device, looks the number
 * up and goes on through LaunchActivity to the dashboard's home; offline it offers a retry.
 */
public class StartTest extends ServerTestBase {

    @Test
    public void startReachesTheHomeFeedWithConfigurationAndRegisteredDevice() {
        Activity dashboard = startApp();

        waitUntil(() -> homeSections(dashboard) > 0);
        assertTrue(NavigationTest.current(dashboard) instanceof HomeFragment);
        // Both conditions sit in one wait because the configuration and the registration flag are
        // saved by separate requests that may finish in either order; the default false reads a
        // missing flag as not registered.
        waitUntil(() -> ConfigSharedPref.getConfiguration() != null && SharedPref.get(Constants.Is_DEVICE_REGISTERED, false));
        assertEquals("en", ConfigSharedPref.getConfiguration().getDefaultLang());
    }

    @Test
    public void aLoggedInUsersStartRefreshesTheSubscriptionStatus() {
        // Logging in and then finishing the returned activity leaves a saved subscription status,
        // so the next startApp is a fresh start by a user already logged in.
        HomeFeedTest.logIn(server, "012345678").finish();
        waitUntil(() -> ProfileSharedPref.getSubscriptionModel() != null);
        // The status saved at login says unpaid, and only then does the server mark the number
        // paid, so isSubscribed can turn true only through a refresh made by the later start.
        assertFalse(ProfileSharedPref.isSubscribed());
        server.setPaid("012345678", true);

        startApp();
        waitUntil(ProfileSharedPref::isSubscribed);
    }

    /** A number lookup that fails with no retry offered (here a 404) goes on as when no number is found. */
    @Test
    public void aFailedNumberLookupStillReachesTheHome() {
        // The stub server now answers number/json with 404, a failure whose toast shows the
        // status, as in NetworkCoreTest.
        server.fail("number/json", 404);
        Activity dashboard = startApp();
        waitUntil(() -> homeSections(dashboard) > 0);
    }

    /**
     * Back online, the dashboard looks the number up again; when that lookup fails, its alert's retry
     * repeats the lookup.
     */
    @Test
    public void theDashboardsNumberLookupAlertRetriesTheLookup() {
        Activity dashboard = startApp();
        // Starting a server and stopping it at once gives a base URL where nothing answers, so
        // every request sent there fails.
        StubServer unreachable = StubServer.start(0);
        unreachable.stop();
        System.setProperty("jazzmusic.api.url", unreachable.baseUrl());
        // The connectivity broadcast makes the dashboard treat the network as back and look the
        // number up again; with the API pointed at the stopped server, that lookup fails and the
        // test waits for exactly two alerts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> internetAlerts((AppCompatActivity) dashboard).size() == 2);

        // The API points back at the live server, but number/json now fails with 404, so a retry
        // does reach the server and its failure shows as the "Response: 404" toast.
        System.setProperty("jazzmusic.api.url", server.baseUrl());
        server.fail("number/json", 404);
        for (DialogFragment alert : internetAlerts((AppCompatActivity) dashboard)) {
            alert.getDialog().findViewById(R.id.tv_pb).performClick();
        }
        settle();
        assertEquals("Response: 404", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Offline, the splash offers a retry; a retry that fails again shows an alert for each of the
     * three requests, and each alert's retry repeats its own request, so the app goes on.
     */
    @Test
    public void offlineStartShowsTheInternetAlertAndRetryGoesOn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> internetAlert(splash) != null);
        // Idling the main looper five seconds and finding no started activity shows the splash
        // does not move on by a timer while offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        StubServer unreachable = StubServer.start(0);
        unreachable.stop();
        System.setProperty("jazzmusic.api.url", unreachable.baseUrl());
        internetAlert(splash).getDialog().findViewById(R.id.tv_pb).performClick();
        // One alert per request (configuration, registration and number lookup), each failing
        // against the stopped server.
        waitUntil(() -> internetAlerts(splash).size() == 3);

        System.setProperty("jazzmusic.api.url", server.baseUrl());
        // The connected Wi-Fi network info is set back before the retries, so they are not stopped
        // again as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (DialogFragment alert : internetAlerts(splash)) {
            alert.getDialog().findViewById(R.id.tv_pb).performClick();
        }

        // The launch screen is waited for first, then the dashboard it opens.
        waitForActivity(LaunchActivity.class);
        Activity dashboard = waitForActivity(DashboardActivity.class);
        waitUntil(() -> homeSections(dashboard) > 0 && ConfigSharedPref.getConfiguration() != null
                && SharedPref.get(Constants.Is_DEVICE_REGISTERED, false));
    }

    /**
     * Looks the alert up by its simple class name as the tag; when several alerts share the tag
     * only one comes back, and null comes back before any is added.
     */
    private static DialogFragment internetAlert(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(InternetDialogFragment.class.getSimpleName());
    }

    /**
     * Counts only alerts whose dialog exists and is showing, so alerts that were dismissed but are
     * still held by the fragment manager are left out.
     */
    private static List<DialogFragment> internetAlerts(AppCompatActivity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InternetDialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown.add((DialogFragment) fragment);
            }
        }
        return shown;
    }

    /**
     * Returns 0 while the home content container is not yet in the layout, otherwise the number of
     * sections it holds.
     */
    static int homeSections(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.userContentContainer);
        return container == null ? 0 : container.getChildCount();
    }
}
