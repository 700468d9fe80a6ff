/*
 * Runs the sign-in screen, where a user can verify a mobile number with a one-time PIN, sign in
 * through Facebook, or skip. Continue checks the number field and asks for a PIN; when the server
 * answers with the success code, the resend link, PIN field and verify button appear. Verifying a
 * six-character PIN saves the login flags, user details and a number identity. A Facebook profile
 * that reaches the helper callback is saved and sent to the social login API, and success there
 * saves a social identity instead. The success paths and Skip all end in launchIntent, and API
 * failures with server code 500 or 502 offer a retry that runs the same call again.
 */
package com.dornenix.jazzmusic.modules.userregistration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zallalor.timber.utils.Helpers;
import com.dornenix.jazzmusic.LaunchActivity;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentLoginBinding;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.NumberIdentityDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.RegisterDeviceResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.KeyboardOp;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.utils.facebookSignIn.FacebookHelper;
import com.dornenix.jazzmusic.utils.facebookSignIn.FacebookResponse;
import com.dornenix.jazzmusic.utils.facebookSignIn.FacebookUser;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.webservices.apis.verificationcode.GeneratePinApi;
import com.dornenix.jazzmusic.webservices.apis.verificationcode.ResendPinApi;
import com.dornenix.jazzmusic.webservices.apis.verificationcode.SocialLoginApi;
import com.dornenix.jazzmusic.webservices.apis.verificationcode.VerifyPinApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class JazzNumberRegistrationFragment extends BaseToolbarFragment implements FacebookResponse {
    /**
     * Set in onCreateView. Every handler reads and changes the screen through these typed view
     * references, so none of them can run before the view exists.
     */
    FragmentLoginBinding binding;
    CallbackManager callbackManager;

    private Context mContext;
    private FacebookHelper mFbHelper;
    /**
     * Filled only by onFbProfileReceived and read by socialLogin, so a social login, or its retry,
     * sends the last profile received.
     */
    private FacebookUser facebookUserDto;
    private static final String EMAIL = "email";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data binding inflates the layout and returns typed access to its views. Passing false
        // leaves attaching the root to the fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity serves as the context for dialogs, keyboard calls and API objects,
        // including inside callbacks that run after a request returns.
        mContext = getActivity();
        // The helper reports back through the FacebookResponse methods of this fragment. The
        // string names the profile fields requested.
        mFbHelper = new FacebookHelper(this, "id,name,email,picture", getActivity());
        // Sign-out runs on every view creation, before the Facebook button gets its click
        // listener.
        mFbHelper.performSignOut();
        hideToolbar();
        initGui();
        listeners();
        setupOTPreader();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initGui() {
        // OR-ing the underline flag into the current paint flags keeps any flags the view already
        // has.
        binding.tvResendPin.setPaintFlags(binding.tvResendPin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvResendPin.setText(R.string.login_btn_resendpin);
    }

    private void listeners() {
        // Only the number field is animated in at first. The PIN field, resend link and verify
        // button are revealed by the generate-PIN success path.
        animateView(binding.etUserMsisdn);
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateNumber()) {
                    generatePinApiCall();
                }
            }
        });

        binding.etPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either an Enter key event or the keyboard's Done action starts verification. The
                // event is null for plain IME actions, which is why the null check comes before
                // getKeyCode.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    verifyPinHadle();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


        binding.tvResendPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A resend first shows the number in a confirmation dialog. Cancelling does
                // nothing, and confirming calls resendPinApiCall.
                if (validateNumber()) {
                    String msisdn = binding.etUserMsisdn.getText().toString();
                    String message = mContext.getResources().getString(R.string.login_number_confirm);
                    AlertOP.showNumberConfirmAlert(mContext, getString(R.string.app_name), msisdn, message, getString(R.string.confirm), getString(R.string.cancel), new GeneralDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            resendPinApiCall();

                        }

                        @Override
                        public void onNegativeButtonPressed() {

                        }
                    });
                }
            }
        });

        binding.btnVerifyPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the button path hides the keyboard here before verifying.
                KeyboardOp.hide(mContext, binding.etPin);
                verifyPinHadle();
            }
        });

        binding.btnLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFbHelper.performSignIn(JazzNumberRegistrationFragment.this);
            }
        });

        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileSharedPref.isSkippedLogin();
                // Skip calls neither the PIN nor the social login API before launching.
                launchIntent();
            }
        });

    }

    /**
     * Empty input gets the "enter PIN" alert, and any length other than six gets the "valid PIN"
     * alert. For example, "12345" has length 5 and is rejected, while "123456" goes on to
     * verifyPinApiCall. Only the length is checked here, so any six characters pass.
     */
    private void verifyPinHadle() {
        String pin = binding.etPin.getText().toString();
        if (!pin.isEmpty()) {
            if (pin.length() == 6) {
                verifyPinApiCall();
            } else {
                AlertOP.showResponseAlertOK(mContext, getString(R.string.app_name), getString(R.string.enter_valid_pin));
            }
        } else {
            AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), getString(R.string.enter_pincode));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook sign-in results come back as activity results. They have to be passed to the
        // helper for it to finish and call onFbProfileReceived.
        mFbHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rejects only blank or whitespace-only input. For example, "  " trims to empty and shows the
     * alert, while any other text counts as valid.
     */
    private boolean validateNumber() {
        boolean isValid = true;
        String msisdn = binding.etUserMsisdn.getText().toString();
        if (msisdn.trim().isEmpty()) {
            isValid = false;
            AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), getString(R.string.enter_valid_number));
        }
        return isValid;
    }

    /**
     * Visibility is set first so that views starting hidden can appear. Each view then grows from
     * zero scale and full transparency to normal over 500 ms.
     */
    private void animateView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.setScaleX(0);
        view.setScaleY(0);

        view.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(500)
                .start();
    }


    /**
     * Finishing the host activity after starting LaunchActivity means Back does not return to this
     * screen.
     */
    private void launchIntent() {
        AppOP.getUserSubscriptionStatus(mContext);
        Intent intent = new Intent(mContext, LaunchActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    private void generatePinApiCall() {
        Log.d(JazzNumberRegistrationFragment.class.getSimpleName(), "generatePinApiCall()");
        KeyboardOp.hide(mContext);

        ConfigurationResponseDto config = ConfigSharedPref.getConfiguration();
        ProfileSharedPref.getUserDetails();

        showWaitDialog();
        // The device ID and the raw text of the number field go along with the request.
        String deviceID = DeviceIdentity.getDeviceID(mContext);

        String msisdn = binding.etUserMsisdn.getText().toString();
        // The language stays "en" when no configuration is stored. Otherwise the configured
        // default language is sent.
        String lang = "en";
        if (config != null)
            lang = config.getDefaultLang();

        new GeneratePinApi(mContext).generatePin(msisdn, deviceID, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();
                NumberIdentityDto loginResponseDto = (NumberIdentityDto) response;
                // "00" marks success. Any other code shows the server's message and leaves the
                // form in its first step.
                if (loginResponseDto.getRespCode().equals("00")) {
                    Log.d(JazzNumberRegistrationFragment.class.getSimpleName(), "onSuccess()");
                    // Hiding Continue and revealing the PIN controls moves the screen to its
                    // second step. Focus and the keyboard then go to the PIN field.
                    binding.btnContinue.setVisibility(View.GONE);
                    animateView(binding.tvResendPin);
                    animateView(binding.etPin);
                    animateView(binding.btnVerifyPin);
                    binding.etPin.requestFocus();
                    KeyboardOp.show(mContext, binding.etPin);
                } else {
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name),
                            loginResponseDto.getMsg());

                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // Only 500 and 502 lead to a retry dialog. Other failures just close the wait
                // dialog with no message. A retry reads the number field again, so an edited
                // number is what gets sent.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            generatePinApiCall();
                        }
                    });
                }
            }
        });
    }


    /**
     * Builds its request the same way as generatePinApiCall. On success it shows the server's
     * message whatever the response code, and it does not change the screen's step.
     */
    private void resendPinApiCall() {
        KeyboardOp.hide(mContext);
        showWaitDialog();
        ConfigurationResponseDto config = ConfigSharedPref.getConfiguration();
        String deviceID = DeviceIdentity.getDeviceID(mContext);
        String msisdn = binding.etUserMsisdn.getText().toString();

        String lang = "en";
        if (config != null)
            lang = config.getDefaultLang();
        new ResendPinApi(mContext).resendPin(msisdn, deviceID, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();
                NumberIdentityDto loginResponseDto = (NumberIdentityDto) response;
                AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name),
                        loginResponseDto.getMsg());
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            resendPinApiCall();
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the number, device ID, stored user id, PIN and language together. Everything except
     * the user id and language is read from the views when the call is made.
     */
    private void verifyPinApiCall() {
        Log.d(JazzNumberRegistrationFragment.class.getSimpleName(), "verifyPinApiCall()");
        showWaitDialog();

        RegisterDeviceDto user = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto config = ConfigSharedPref.getConfiguration();

        String deviceID = DeviceIdentity.getDeviceID(mContext);
        String msisdn = binding.etUserMsisdn.getText().toString();
        String pincode = binding.etPin.getText().toString();
        // The user id stays an empty string when no user details are stored.
        String uId = "";
        if (user != null)
            uId = user.getUserId();

        String lang = "en";
        if (config != null)
            lang = config.getDefaultLang();

        new VerifyPinApi(mContext).verifyPin(msisdn, deviceID, uId, pincode, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();
                RegisterDeviceResponseDto loginResponseDto = (RegisterDeviceResponseDto) response;
                Log.d(JazzNumberRegistrationFragment.class.getSimpleName(), "onSuccess()");
                // On "00", the login flags and returned user details are saved first. Next come
                // the subscription check and push setup, then the home cache is cleared, and the
                // identity is saved before launching.
                if (loginResponseDto.getRespCode().equals("00")) {
                    Log.d(JazzNumberRegistrationFragment.class.getSimpleName(), "onSuccess(), Found");
                    ProfileSharedPref.setIsLoggedIn(true);
                    ProfileSharedPref.setIsHeaderEnrichment(false);
                    ProfileSharedPref.saveUserDetails(loginResponseDto.getRegisterDeviceDto());
                    // The token can be null or empty. In that case push enabling is skipped
                    // entirely.
                    String fireBaseToken = FirebaseInstanceId.getInstance().getToken();
                    AppOP.getUserSubscriptionStatus(mContext);
                    if ((fireBaseToken != null) && (!fireBaseToken.isEmpty())) {
                        // The MSISDN-verified flag read here is the one setIsLoggedIn(true) set
                        // above, so a first PIN login enables push too.
                        if (ProfileSharedPref.getIsMSISDNVerified())
                            AppOP.enablePushNotification(FacebookSdk.getApplicationContext(), fireBaseToken, true);
                    }

                    // Home data cached before this login is dropped.
                    CacheManager.getInstance().clearHomeCache();
                    NumberIdentityDto identity = new NumberIdentityDto();
                    identity.setVerified(true);
                    identity.setSocialVerified(false);
                    identity.setSkipped(false);
                    // The identity marks the user as number-verified, not social and not skipped.
                    // The saved number goes through standardizeMsisdn, while the API calls above
                    // sent the field's raw text.
                    identity.setUserMSISDN(Helpers.standardizeMsisdn(msisdn));
                    ProfileSharedPref.saveIdentity(identity);
                    launchIntent();

                } else {
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name),
                            loginResponseDto.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            verifyPinApiCall();
                        }
                    });
                }
            }
        });
    }

    /**
     * Needs facebookUserDto to be set already, which onFbProfileReceived does before calling here.
     * A retry resends that same stored profile.
     */
    private void socialLogin() {
        KeyboardOp.hide(mContext);
        showWaitDialog();
        new SocialLoginApi(mContext).socialLogin(facebookUserDto, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                dismissWaitDialog();

                NumberIdentityDto loginResponseDto = (NumberIdentityDto) response;
                // A code other than "00" only closes the wait dialog, with no message shown.
                if (loginResponseDto.getRespCode().equals("00")) {

                    // No number was checked on this path, so the identity is marked social, not
                    // number-verified, with an empty MSISDN.
                    NumberIdentityDto identity = new NumberIdentityDto();
                    identity.setSocialVerified(true);
                    identity.setVerified(false);
                    identity.setUserMSISDN("");
                    ProfileSharedPref.saveIdentity(identity);
                    launchIntent();
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            socialLogin();
                        }
                    });
                }
            }
        });
    }


    /**
     * No title is given, and the toolbar is hidden in onViewCreated anyway.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void getExtras(ArrayList<Object> bundle) {

    }

    /**
     * Left empty because the flow continues once the profile arrives in onFbProfileReceived.
     */
    @Override
    public void onFbSignInSuccess() {

    }

    @Override
    public void onFBSignOut() {

    }

    /**
     * Failure is the only Facebook outcome that shows the user direct feedback here.
     */
    @Override
    public void onFbSignInFail() {

        // Show failure message
        Toast.makeText(mContext, R.string.fb_sigin_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setupOTPreader() {
    }

    /**
     * For example, "482913 is your code" gives "482913". A message with no spaces comes back
     * whole, and an empty message gives an empty string.
     */
    private String parseCode(String message) {
        // The code is taken as the first word of the message
        return message.split(" ")[0];
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The profile is stored in the field, for socialLogin and its retries, and in shared
     * preferences before the social login call starts.
     */
    @Override
    public void onFbProfileReceived(FacebookUser facebookUser) {
        this.facebookUserDto = facebookUser;
        ProfileSharedPref.saveSocialIdentity(facebookUser);
        socialLogin();
    }
}
