package com.dornenix.jazzmusic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dornenix.jazzmusic.LaunchActivity;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * J4 PIN login, J5 Facebook login, J6 skip login, from the login screen a guest opens from More.
 */
public class LoginTest extends AccountScreens {

    /** J4: number, PIN, a resend after confirming the number, the new PIN: logged in on the dashboard. */
    @Test
    public void pinLoginEndsOnTheDashboardLoggedIn() {
        Activity login = openLoginFromMore(startApp());
        requestPin(login, NUMBER);
        waitUntil(() -> shown(login.findViewById(R.id.etPin)) && shown(login.findViewById(R.id.btnVerifyPin)));
        assertFalse(login.findViewById(R.id.btnContinue).isShown());

        login.findViewById(R.id.tvResendPin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(NUMBER, ((TextView) confirm.findViewById(R.id.tvNumberConfirmMsisdn)).getText().toString());
        confirmAlert();
        waitForAlert("A new PIN was sent to " + MSISDN + ".");
        confirmAlert();
        verifyPin(login, server.lastPin(MSISDN));
        waitForActivity(LaunchActivity.class);
        waitForActivity(DashboardActivity.class);
        assertTrue(ProfileSharedPref.getIsMSISDNVerified());
        assertEquals(MSISDN, ProfileSharedPref.getUserDetails().getMsisdn().toString());
        String userId = ProfileSharedPref.getUserDetails().getUserId();
        waitUntil(() -> userId.equals(server.pushTokenUser(DeviceIdentity.getDeviceID(login))));
        waitUntil(() -> ProfileSharedPref.getSubscriptionModel() != null);
        assertEquals(MSISDN, ProfileSharedPref.getSubscriptionModel().getMsisdn());
    }

    /** J4 checks: a blank number is refused on the phone; a too-short one by the server, with its message. */
    @Test
    public void anInvalidNumberGetsNoPin() {
        Activity login = openLoginFromMore(startApp());
        requestPin(login, "  ");
        assertEquals(login.getString(R.string.enter_valid_number), alertMessage());
        confirmAlert();

        requestPin(login, "01234");
        waitForAlert("Please enter a valid mobile number.");
        assertFalse(login.findViewById(R.id.etPin).isShown());
        assertTrue(login.findViewById(R.id.btnContinue).isShown());
    }

    /** J4 checks: a PIN of five digits is refused on the phone; a wrong one by the server, with its message. */
    @Test
    public void aWrongPinDoesNotLogIn() {
        Activity login = openLoginFromMore(startApp());
        requestPin(login, NUMBER);
        waitUntil(() -> shown(login.findViewById(R.id.btnVerifyPin)));
        String pin = server.lastPin(MSISDN);

        verifyPin(login, pin.substring(1));
        assertEquals(login.getString(R.string.enter_valid_pin), alertMessage());
        confirmAlert();

        String wrong = (pin.charAt(0) == '9' ? "0" : String.valueOf((char) (pin.charAt(0) + 1))) + pin.substring(1);
        verifyPin(login, wrong);
        waitForAlert("The PIN is not correct. Please try again or ask for a new one.");
        assertFalse(ProfileSharedPref.getIsMSISDNVerified());
        assertFalse(startedAny(LaunchActivity.class));
    }

    /** J5: Facebook's sign-in cannot be reached here, so the login fails and the user stays a guest. */
    @Test
    public void facebookLoginFailsAndStaysOnTheLoginScreen() {
        Activity login = openLoginFromMore(startApp());
        login.findViewById(R.id.btnLoginFacebook).performClick();
        assertEquals(login.getString(R.string.fb_sigin_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(ProfileSharedPref.getIsMSISDNVerified());
        assertNull(ProfileSharedPref.readSocialIdentity());
    }

    /** J6: Skip leads to the dashboard as a guest; My account then asks the guest to log in. */
    @Test
    public void skipLeadsToTheDashboardAsAGuest() {
        Activity login = openLoginFromMore(startApp());
        login.findViewById(R.id.btnSkip).performClick();
        assertTrue(login.isFinishing());
        waitForActivity(LaunchActivity.class);
        Activity dashboard = waitForActivity(DashboardActivity.class);
        assertFalse(ProfileSharedPref.getIsMSISDNVerified());

        openMore(dashboard);
        dashboard.findViewById(R.id.llMyAccount).performClick();
        assertEquals(dashboard.getString(R.string.guest_user_text), alertMessage());
        confirmAlert();
        waitForActivity(UserRegisterActivity.class);
    }

    /** Whether the app has started an activity of this class (taking the started intents). */
    private static boolean startedAny(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }
}
