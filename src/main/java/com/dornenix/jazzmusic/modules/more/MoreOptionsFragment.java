/*
 * Builds the settings screen: switching between English and the "km" locale, opening playlists and
 * the account page, showing the privacy and terms pages, logging in or out, and subscribing or
 * unsubscribing. initGui copies shared-preference state into the labels and into the lang and
 * isSubscribedUser fields, and it runs both when the view is created and on every resume; the
 * click listeners then branch on those same preferences. A language change runs from a checkbox
 * listener to changeLanguageApi, then to a server call for verified users only, then to a locale
 * and stored-configuration update, and ends with a restart at SplashActivity. Logout and the
 * unverified login path both end in getNumberApiCall, which either stores a detected number or
 * sends the user to registration.
 */
package com.dornenix.jazzmusic.modules.more;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.dornenix.jazzmusic.MainWebviewActivity;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.SplashActivity;
import com.dornenix.jazzmusic.databinding.FragmentMoreoptionsBinding;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.GeneralDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.SubscribeUserDto;
import com.dornenix.jazzmusic.models.SubscriptionDto;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.account.MyAccountFragment;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.myplalists.UserPlayListsFragment;
import com.dornenix.jazzmusic.sharedprefs.CacheManager;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.LocaleHelper;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.ChangeLangApi;
import com.dornenix.jazzmusic.webservices.apis.identity.GetNumberApi;
import com.dornenix.jazzmusic.webservices.apis.subscription.UnSubscribeUserApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

/**
 * Fragment shown under the base toolbar. It keeps no data of its own beyond the fields below;
 * login, subscription and language state live in ProfileSharedPref, ConfigSharedPref and
 * LocaleHelper.
 */
public class MoreOptionsFragment extends BaseToolbarFragment {
    FragmentMoreoptionsBinding binding;
    private Context mContext;
    /**
     * Set to true just before updateUI or a successful language response calls setChecked. The
     * next checkbox callback sees it, clears it and returns, so that programmatic toggle does not
     * start another language request. Each time it is set, only one callback is absorbed.
     */
    private boolean isLangChange;
    /**
     * Cached copy of the subscription state that the subscription row reads. initGui sets it, and
     * it is also changed after a subscribe or unsubscribe result, so the label and the branch in
     * the click handler stay in step without rereading preferences.
     */
    private boolean isSubscribedUser = false;
    /**
     * Server-side language code, "en" or "khr". This is not the locale code: the locale "km" maps
     * to "khr". It keeps its previous value when the locale is neither "en" nor "km".
     */
    private String lang = "en";
    /**
     * Page addresses passed to MainWebviewActivity. The English one is used only when lang equals
     * "en", ignoring case; any other value of lang selects the matching Khr address.
     */
    private String termsUrlEn = "https://music.example/terms.html";
    private String termsUrlKhr = "https://music.example/terms_khr.html";
    private String privacyUrlEn = "https://music.example/privacy.html";
    private String privacyUrlKhr = "https://music.example/privacy_khr.html";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Toolbar colour and background are set before the layout is inflated, so they are in
        // place when the view first appears.
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_moreoptions, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext holds the hosting activity. Later casts of mContext to Activity depend on this,
        // and it is set before initGui and listeners use it.
        mContext = getActivity();
        initGui();
        listeners();
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    private void initGui() {
        // Only the locales "en" and "km" are handled. Any other locale leaves both checkboxes and
        // the lang field as they were.
        if (LocaleHelper.getLanguage(mContext).equalsIgnoreCase("en")) {
            lang = "en";
            binding.cbEnglish.setChecked(true);
            binding.cbKhamer.setChecked(false);
            binding.cbEnglish.setTextColor(getResources().getColor(R.color.cc_text_color));
            binding.cbKhamer.setTextColor(getResources().getColor(R.color.cc_text_grey));
        } else if (LocaleHelper.getLanguage(mContext).equalsIgnoreCase("km")) {
            lang = "khr";
            // Each time the screen is set up in the "km" locale, the stored configuration's
            // default language is rewritten as "khr". unSubscribeUser later reads that value, so
            // the server receives the code that matches the locale.
            ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
            configurationResponseDto.setDefaultLang("khr");
            ConfigSharedPref.saveConfiguration(configurationResponseDto);
            binding.cbKhamer.setChecked(true);
            binding.cbEnglish.setChecked(false);
            binding.cbKhamer.setTextColor(getResources().getColor(R.color.cc_text_color));
            binding.cbEnglish.setTextColor(getResources().getColor(R.color.cc_text_grey));
        }
        // The login/logout label follows the MSISDN-verified flag alone. The Unsubscribe label
        // appears only when the user is both verified and subscribed; every other case shows
        // Subscribe and clears isSubscribedUser.
        if (ProfileSharedPref.getIsMSISDNVerified()) {
            binding.ivLogout.setImageDrawable(getResources().getDrawable(R.drawable.ic_sign_out_cc));
            binding.tvLogout.setText(getString(R.string.logout));
            if (ProfileSharedPref.isSubscribed()) {
                binding.tvSubscription.setText(R.string.unsubscribe);
                isSubscribedUser = true;
            } else {
                binding.tvSubscription.setText(R.string.subscribe);
                isSubscribedUser = false;
            }
        } else {
            binding.tvLogout.setText(getString(R.string.login));
            binding.ivLogout.setImageDrawable(getResources().getDrawable(R.drawable.ic_sign_in_cc));
            binding.tvSubscription.setText(R.string.subscribe);
            isSubscribedUser = false;
        }
        // The version label is read from the app's own package. If NameNotFoundException is
        // thrown, it is only logged, and the label keeps whatever the layout gave it.
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String version = pInfo.versionName;
            binding.tvVersion.setText(getString(R.string.version_str) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by the base fragment; this screen reads no launch parameters, so an empty or null
     * list has no effect.
     */
    @Override
    public void getExtras(final ArrayList<Object> params) {
    }

    private void listeners() {
        binding.llMyPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. A verified user opens playlists directly. A
                // header-enrichment user with stored details must first confirm the detected
                // number and then goes through the subscription dialog. Anyone else gets the login
                // dialog.
                if (ProfileSharedPref.getIsMSISDNVerified()) {
                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new UserPlayListsFragment());
                } else if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) {
                    AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name),
                            mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm),
                            mContext.getString(R.string.cancel),
                            new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                        @Override
                                        public void onPositiveButtonPressed(String message, boolean isSubscribed) {
                                            // The labels and isSubscribedUser change only when the
                                            // subscription dialog reports success, but the server
                                            // message is shown in both cases so the user sees why
                                            // it failed.
                                            if (isSubscribed) {
                                                binding.tvLogout.setText(mContext.getString(R.string.logout));
                                                binding.tvSubscription.setText(mContext.getString(R.string.unsubscribe));
                                                isSubscribedUser = true;
                                            }
                                            AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), message);
                                        }

                                        @Override
                                        public void onNegativeButtonPressed() {

                                        }
                                    });
                                }

                                @Override
                                public void onNegativeButtonPressed() {

                                }
                            });
                } else {
                    AlertOP.showLoginDialog(mContext);
                }
            }
        });

        binding.llMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account page opens for a verified user and for a header-enrichment user, and
                // for the latter the stored user details are not checked. Everyone else is asked
                // to log in.
                if (ProfileSharedPref.getIsMSISDNVerified()) {
                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new MyAccountFragment());
                } else if (ProfileSharedPref.getIsHeaderEnrichment()) {
                    new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new MyAccountFragment());
                } else {
                    AlertOP.showLoginDialog(mContext);
                }
            }
        });

        binding.llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is chosen by the cached lang field. For example, with lang "khr" the
                // check against "en" fails, so privacyUrlKhr becomes the single extra.
                ArrayList<Object> extras = new ArrayList<>();
                if (lang.equalsIgnoreCase("en")) {
                    extras.add(privacyUrlEn);
                } else {
                    extras.add(privacyUrlKhr);
                }
                // ActivityUtil.launchActivity receives mContext cast to Activity, which holds
                // because mContext was set from getActivity.
                ActivityUtil.launchActivity((Activity) mContext, MainWebviewActivity.class, extras);
            }
        });

        binding.llTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> extras = new ArrayList<>();
                if (lang.equalsIgnoreCase("en")) {
                    extras.add(termsUrlEn);
                } else {
                    extras.add(termsUrlKhr);
                }
                ActivityUtil.launchActivity((Activity) mContext, MainWebviewActivity.class, extras);
            }
        });

        binding.llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ProfileSharedPref.getIsMSISDNVerified()) {//WHEN WE DONT HAVE MSISDN VERIFIED WE GO FOR THIS CONDITION
                    // This is the unverified branch. If a number was detected by header enrichment
                    // and user details exist, tapping the row acts as login: the user confirms the
                    // number and is offered a subscription. Otherwise the number is looked up from
                    // the server.
                    if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) {
                        if (ProfileSharedPref.getUserDetails() == null) {
                            Log.d("GETNUM: ", "model null");
                        } else {
                            Log.d("GETNUM: ", "model not null");
                        }
                        // Logs the stored MSISDN before the confirmation dialog; the outer
                        // condition already made sure getUserDetails is not null here.
                        Log.d("GETNUM: ", "msisdn" + ProfileSharedPref.getUserDetails().getMsisdn().toString());
                        AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name),
                                mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm),
                                mContext.getString(R.string.cancel),
                                new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        // Same confirm-then-subscribe flow as the playlist row. A
                                        // successful subscription switches the row to Logout and
                                        // the subscription row to Unsubscribe.
                                        AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                            @Override
                                            public void onPositiveButtonPressed(String message, boolean isSubscribed) {
                                                if (isSubscribed) {
                                                    binding.tvLogout.setText(mContext.getString(R.string.logout));
                                                    binding.tvSubscription.setText(mContext.getString(R.string.unsubscribe));
                                                    isSubscribedUser = true;
                                                }
                                                AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), message);
                                            }

                                            @Override
                                            public void onNegativeButtonPressed() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {

                                    }
                                });
                    } else {
                        // The wait dialog shown here is dismissed in both getNumberApiCall
                        // callbacks, whether the lookup succeeds or fails.
                        showWaitDialog();
                        getNumberApiCall();
                    }
                } else {
                    // This is the verified branch. The row means logout and asks for confirmation
                    // before any state is cleared.
                    AlertOP.showResponseAlertOKAndCancel(mContext, getString(R.string.app_name), getString(R.string.confirm_logout), getString(R.string.ok), getString(R.string.cancel),
                            new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    // The home cache and both login flags are cleared before the
                                    // number lookup starts. If the lookup finds a number, its
                                    // callback sets header enrichment back to true and stores the
                                    // number, so the user drops from verified to detected-number
                                    // state instead of becoming a full guest.
                                    CacheManager.getInstance().clearHomeCache();
                                    ProfileSharedPref.setIsLoggedIn(false);
                                    ProfileSharedPref.setIsHeaderEnrichment(false);
                                    getNumberApiCall();
                                    //clear subscription model while logging out
                                    SubscriptionDto model = ProfileSharedPref.getSubscriptionModel();
                                    // A stored subscription is first saved as inactive and
                                    // suspended. Further down, the stored model is replaced by
                                    // null.
                                    if (model != null) {
                                        model.setActive(false);
                                        model.setSuspended(true);
                                        ProfileSharedPref.saveSubscriptionModel(model);
                                    }

                                    //clear sharedprefs while logging out
                                    RegisterDeviceDto deviceDto = ProfileSharedPref.getUserDetails();
                                    // The stored MSISDN is overwritten with a single space and
                                    // saved, and then the stored user details are set to null.
                                    deviceDto.setMsisdn(" ");
                                    ProfileSharedPref.saveUserDetails(deviceDto);
                                    //save user details to null
                                    ProfileSharedPref.saveUserDetails(null);
                                    //clear shared pref model while logging out
                                    ProfileSharedPref.saveSubscriptionModel(null);
                                    //change UI while logging out
                                    binding.tvSubscription.setText(getString(R.string.subscribe));
                                    // Only the labels are switched to their logged-out form.
                                    // isSubscribedUser is reset when initGui next runs on resume.
                                    binding.tvLogout.setText(getString(R.string.login));
                                    binding.ivLogout.setImageDrawable(getResources().getDrawable(R.drawable.ic_sign_in_cc));
                                }

                                @Override
                                public void onNegativeButtonPressed() {

                                }
                            });
                }
            }
        });

        binding.llSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the cached isSubscribedUser field rather than on preferences, so it
                // follows the current label even after the in-screen subscribe or unsubscribe
                // results.
                if (!isSubscribedUser) {

                    if (ProfileSharedPref.getIsMSISDNVerified()) {
                        // A verified user who is not subscribed goes straight to the subscription
                        // dialog. Only the subscription label changes, because the login label is
                        // already Logout.
                        AlertOP.showSubscriptionAlert(getActivity(), new SubscriptionDialogListener() {
                            @Override
                            public void onPositiveButtonPressed(String message, boolean isSubscribed) {
                                if (isSubscribed) {
                                    binding.tvSubscription.setText(getString(R.string.unsubscribe));
                                    isSubscribedUser = true;
                                }
                                AlertOP.showResponseAlertOK(getActivity(), mContext.getResources().getString(R.string.app_name), message);
                            }

                            @Override
                            public void onNegativeButtonPressed() {

                            }
                        });
                    } else if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) {

                        // A header-enrichment user with stored details confirms the detected
                        // number first, then subscribes. Success also turns the login row into
                        // Logout.
                        AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name),
                                mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm),
                                mContext.getString(R.string.cancel),
                                new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                            @Override
                                            public void onPositiveButtonPressed(String message, boolean isSubscribed) {
                                                if (isSubscribed) {
                                                    binding.tvLogout.setText(mContext.getString(R.string.logout));
                                                    binding.tvSubscription.setText(mContext.getString(R.string.unsubscribe));
                                                    isSubscribedUser = true;
                                                }
                                                AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), message);
                                            }

                                            @Override
                                            public void onNegativeButtonPressed() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {

                                    }
                                });
                    } else {
                        //same condition when user is guest and not subscribed
                        AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getResources().getString(R.string.app_name),
                                mContext.getResources().getString(R.string.guest_user_text), getString(R.string.login), getString(R.string.cancel),
                                new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        // A guest who chooses Login is sent to registration with
                                        // the activity stack cleared, and the hosting activity is
                                        // finished so Back cannot return here.
                                        ActivityUtil.launchActivityAndClearAll(getActivity(), UserRegisterActivity.class);
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {

                                    }
                                });
                    }
                } else {
                    // Unsubscribing is offered only to verified users. In the cached-subscribed
                    // state, an unverified user's tap does nothing.
                    if (ProfileSharedPref.getIsMSISDNVerified()) {
                        //when user is registered and subscribed and presses unsubscribe
                        AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getResources().getString(R.string.app_name),
                                getString(R.string.confirm_unsubscription), getString(R.string.unsubscribe), getString(R.string.cancel),
                                new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        // The actual request, its wait dialog and the label reset
                                        // are all handled by unSubscribeUser, after the user
                                        // confirms.
                                        unSubscribeUser();
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {

                                    }
                                });
                    }
                }
            }
        });

        binding.cbEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // The callback runs on both check and uncheck, and isChecked is ignored. For
                // example, unchecking English while the locale is "km" (lang "khr") still calls
                // changeLanguageApi("en"), which continues because "en" differs from lang.
                if (isLangChange) {
                    isLangChange = false;
                } else {
                    changeLanguageApi("en");
                }
            }
        });

        binding.cbKhamer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // The same flag is shared with the English box, so whichever box fires first after
                // a programmatic change absorbs it.
                if (isLangChange) {
                    isLangChange = false;
                } else {
                    changeLanguageApi("khr");
                }
            }
        });
    }


    @Override
    public String getTitle() {
        // Title shown by the base toolbar fragment.
        return getString(R.string.lbl_toolbar_more);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes labels and flags from shared preferences each time the screen returns, so
        // a login or subscription made elsewhere is reflected. The setChecked calls in initGui do
        // not set isLangChange. If they change a box's state, the listener calls
        // changeLanguageApi, which returns early when the code is that of the language in use.
        initGui();
    }

    /**
     * This is the offline path used for unverified users. It applies the same locale,
     * configuration and checkbox changes as the success branch of changeLanguageApi, but without a
     * server call. The parameter hides the lang field; "en" selects English and any other value
     * selects the "km" locale with code "khr".
     */
    private void updateUI(final String lang) {
        if (lang.equalsIgnoreCase("en")) {
            LocaleHelper.setLocale(mContext, "en");
            ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
            configurationResponseDto.setDefaultLang("en");
            ConfigSharedPref.saveConfiguration(configurationResponseDto);
            // Raised before the setChecked calls below, so the checkbox callback they trigger is
            // absorbed instead of calling changeLanguageApi again.
            isLangChange = true;
            binding.cbEnglish.setTextColor(getContext().getResources().getColor(R.color.cc_text_color));
            binding.cbKhamer.setTextColor(getContext().getResources().getColor(R.color.cc_text_grey));
            binding.cbEnglish.setChecked(true);
            binding.cbKhamer.setChecked(false);
            // Restarting from SplashActivity with the stack cleared reloads every screen under the
            // new locale. The wait dialog shown by changeLanguageApi is not dismissed on this path
            // and is removed along with the cleared stack.
            ActivityUtil.launchActivityAndClearAll((Activity) mContext, SplashActivity.class);
        } else {
            // The server code "khr" corresponds to the Android locale "km", while the stored
            // configuration keeps "khr".
            LocaleHelper.setLocale(mContext, "km");
            ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
            configurationResponseDto.setDefaultLang("khr");
            ConfigSharedPref.saveConfiguration(configurationResponseDto);
            isLangChange = true;
            binding.cbKhamer.setTextColor(getContext().getResources().getColor(R.color.cc_text_color));
            binding.cbEnglish.setTextColor(getContext().getResources().getColor(R.color.cc_text_grey));
            binding.cbKhamer.setChecked(true);
            binding.cbEnglish.setChecked(false);
            ActivityUtil.launchActivityAndClearAll((Activity) mContext, SplashActivity.class);
        }
    }

    private void changeLanguageApi(final String lang) {

        // This guard compares the requested code with the code of the language in use (the field,
        // which initGui sets from the locale: "en" or "khr"). A request for that language returns
        // here, before the wait dialog or any network call. This matters because a programmatic
        // toggle can fire a second listener after isLangChange has already been cleared by the first.
        if (lang.equalsIgnoreCase(this.lang))
            return;

        // The dialog is dismissed in both server callbacks. On the unverified path it stays until
        // updateUI restarts the app.
        showWaitDialog();
        RegisterDeviceDto userDeviceDto = ProfileSharedPref.getUserDetails();
        // An unverified user has no server-side user to update, so the language is changed only on
        // the device.
        if (!ProfileSharedPref.getIsMSISDNVerified()) {
            updateUI(lang);
            return;
        }
        // The user id comes from the stored device details and is sent with the requested code so
        // the server records the user's language.
        String userId = userDeviceDto.getUserId();

        new ChangeLangApi(mContext).changeLanguage(lang, userId, new ICallBackListener() {
            @Override
            public void onSuccess(final Object object) {
                final GeneralDto generalDto = (GeneralDto) object;
                dismissWaitDialog();
                // If the server rejects the change, its message is shown and nothing local
                // changes. The checkbox the user toggled keeps its new state until initGui runs
                // again on resume.
                if (!generalDto.isSuccess()) {
                    AlertOP.showResponseAlertOK(mContext, getString(R.string.app_name), generalDto.getMsg());
                } else if (lang.equalsIgnoreCase("en")) {
                    LocaleHelper.setLocale(mContext, "en");
                    ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
                    configurationResponseDto.setDefaultLang("en");
                    ConfigSharedPref.saveConfiguration(configurationResponseDto);
                    // Same flag rule as in updateUI: it is set before setChecked so the resulting
                    // callback does not send the request again.
                    isLangChange = true;
                    binding.cbEnglish.setTextColor(getContext().getResources().getColor(R.color.cc_text_color));
                    binding.cbKhamer.setTextColor(getContext().getResources().getColor(R.color.cc_text_grey));
                    binding.cbEnglish.setChecked(true);
                    binding.cbKhamer.setChecked(false);
                    ActivityUtil.launchActivityAndClearAll((Activity) mContext, SplashActivity.class);
                } else {
                    LocaleHelper.setLocale(mContext, "km");
                    ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
                    configurationResponseDto.setDefaultLang("khr");
                    ConfigSharedPref.saveConfiguration(configurationResponseDto);
                    isLangChange = true;
                    binding.cbKhamer.setTextColor(getContext().getResources().getColor(R.color.cc_text_color));
                    binding.cbEnglish.setTextColor(getContext().getResources().getColor(R.color.cc_text_grey));
                    binding.cbKhamer.setChecked(true);
                    binding.cbEnglish.setChecked(false);
                    ActivityUtil.launchActivityAndClearAll((Activity) mContext, SplashActivity.class);
                }
            }


            @Override
            public void onFailure(final ErrorDto errorDto) {
                dismissWaitDialog();
                // Only HTTP 500 and 502 are treated as connectivity problems and offer a retry,
                // which calls this method again with the same code and passes the same-language
                // guard. For example, a 404 shows the server message with no retry.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            changeLanguageApi(lang);
                        }
                    });
                } else {
                    AlertOP.showResponseAlertOK(mContext, getString(R.string.app_name), errorDto.message);
                }
            }
        });
    }

    /**
     * Asks the server for the number detected for this connection. The caller shows the wait
     * dialog, and each callback here dismisses it. The response is expected to be a JSON object
     * whose "msisdn" member decides between a detected-number login and the registration flow.
     */
    private void getNumberApiCall() {
        new GetNumberApi(mContext).getProfile(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                Log.d("GETNUM:" + MoreOptionsFragment.class.getSimpleName(), "getNumberApiCall(): onSuccess(): ");
                dismissWaitDialog();
                JsonObject profile = (JsonObject) object;
                try {
                    // A number counts as detected only if the key exists, is not JSON null and is
                    // not an empty string. For example, {"msisdn": null} and {"msisdn": ""} both
                    // lead to registration.
                    if (profile.has("msisdn") && !profile.get("msisdn").isJsonNull() && !profile.get("msisdn").getAsString().isEmpty()) {
                        // Marks the user as identified by header enrichment, which later enables
                        // the confirm-number flows in the playlist, logout and subscription rows.
                        ProfileSharedPref.setIsHeaderEnrichment(true);
                        Log.d("GETNUM:" + MoreOptionsFragment.class.getSimpleName(), "getNumberApiCall(): isHeader true ");
                        // Existing user details keep their other fields and only the MSISDN is
                        // replaced. Without stored details, a new object holding just the number
                        // is saved.
                        if (ProfileSharedPref.getUserDetails() != null) {
                            Log.d("GETNUM:" + MoreOptionsFragment.class.getSimpleName(), "getNumberApiCall(): userdetails not null ");
                            RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
                            registerDeviceDto.setMsisdn(profile.get("msisdn").getAsString());
                            ProfileSharedPref.saveUserDetails(registerDeviceDto);

                        } else {
                            Log.d("GETNUM:" + MoreOptionsFragment.class.getSimpleName(), "getNumberApiCall(): userdetails null ");
                            RegisterDeviceDto registerDeviceDto = new RegisterDeviceDto();
                            registerDeviceDto.setMsisdn(profile.get("msisdn").getAsString());
                            ProfileSharedPref.saveUserDetails(registerDeviceDto);
                            Log.d("GETNUM:" + MoreOptionsFragment.class.getSimpleName(), ProfileSharedPref.getUserDetails().getMsisdn().toString());
                        }
                        // After storing the number, the subscription status is refreshed from the
                        // server through AppOP.
                        AppOP.getUserSubscriptionStatus(mContext);
                    } else {
                        // No usable number was detected, so the user is sent to registration, the
                        // back stack is cleared and the hosting activity is finished.
                        ActivityUtil.launchActivityAndClearAll(getActivity(), UserRegisterActivity.class);
                        getActivity().finish();
                    }
                } catch (JsonIOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dismissWaitDialog();
                Log.d(MoreOptionsFragment.class.getSimpleName(), "getNumberApiCall(): onFailure(): ");
                Log.d(MoreOptionsFragment.class.getSimpleName(), "getNumberApiCall(): onFailure(): " + errorDto.serverCode);
                // A retry is offered only for 500 and 502. Any other failure just closes the wait
                // dialog with no message, and the screen stays as it was.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getNumberApiCall();
                        }
                    });
                }
            }
        });
    }

    /**
     * The local lang hides the field and is read from the stored configuration's default language,
     * which initGui and the language change keep as "en" or "khr". If the configuration is
     * missing, "en" is sent; if the user details are missing, an empty user id is sent.
     */
    private void unSubscribeUser() {
        showWaitDialog();
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        String lang = "en";
        String userId = "";
        if (configurationResponseDto != null) {
            lang = configurationResponseDto.getDefaultLang();
        }
        if (registerDeviceDto != null) {
            userId = registerDeviceDto.getUserId();
        }

        new UnSubscribeUserApi(mContext).unSubscribeUser(userId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(final Object object) {
                SubscribeUserDto subscribeUserDto = (SubscribeUserDto) object;
                dismissWaitDialog();
                // On success, the server message is shown, the row returns to Subscribe, the
                // stored subscription state is refreshed through AppOP and the cached flag is
                // cleared, so the next tap offers subscribing again.
                AlertOP.showResponseAlertOK(getActivity(), mContext.getResources().getString(R.string.app_name), subscribeUserDto.getMsg());
                binding.tvSubscription.setText(getString(R.string.subscribe));
                AppOP.getUserSubscriptionStatus(mContext);
                isSubscribedUser = false;
            }

            @Override
            public void onFailure(final ErrorDto errorDto) {
                dismissWaitDialog();
                // On failure, only the error message is shown. The label and isSubscribedUser
                // still say subscribed, so the user can try again.
                AlertOP.showResponseAlertOK(getActivity(), mContext.getResources().getString(R.string.app_name), errorDto.message);
            }
        });
    }
}
