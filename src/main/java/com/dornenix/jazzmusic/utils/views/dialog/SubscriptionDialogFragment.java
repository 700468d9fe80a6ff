/*
 * Builds a dialog the user cannot cancel around layout_subscription_dialog and starts fetching the
 * package list from onCreateDialog itself. The fetched list, the selected index and the adapter
 * are shared by the fetch callback, the row clicks and the subscribe button, which subscribes to
 * packages at selectedIndex. Subscribing sends the stored user, the device id and the language.
 * Its outcome closes the dialog and reaches the listener, except a 500 or 502 failure, which
 * offers a retry and leaves the dialog open.
 */
package com.dornenix.jazzmusic.utils.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.genericadapters.PackagesAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.PackageDto;
import com.dornenix.jazzmusic.models.PackagesResponseDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.SubscribeUserDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.webservices.apis.subscription.GetPackagesApi;
import com.dornenix.jazzmusic.webservices.apis.subscription.SubscribeUserApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

/**
 * Lists the packages the server offers and subscribes the user to the chosen one. The server's
 * answer is not shown here: it goes to the listener with whether the user is now subscribed
 * ("00" or "99", the codes SubscribeUserApi accepts), and the caller shows it. Cancel reports
 * onNegativeButtonPressed. Back and outside taps do not close the dialog, so exactly one callback
 * runs, except when a request fails in a way RetroFitCaller only toasts.
 */
public class SubscriptionDialogFragment extends DialogFragment {

    public static final String TAG = SubscriptionDialogFragment.class.getSimpleName();

    /**
     * Set only through newInstance. A fragment rebuilt by the system through its no-argument
     * constructor has none, and every use checks for null.
     */
    private SubscriptionDialogListener listener;

    private View view;
    private RecyclerView rvPackages;
    private ProgressBar pbPackages;
    private TextView tvMessage;
    private Button btnSubscribe;
    private Button btnCancel;

    private PackagesAdapter mAdapter;
    private ArrayList<PackageDto> packages;
    /**
     * Stays -1 until a package is selected, and it indexes packages. packages stays null until the
     * fetch returns a non-empty list.
     */
    private int selectedIndex = -1;

    public static SubscriptionDialogFragment newInstance(SubscriptionDialogListener listener) {
        SubscriptionDialogFragment fragment = new SubscriptionDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both the builder and the inflater come from the host activity, so the fragment must be
        // attached when this runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog owns the view, so layout params on the
        // root element are not applied.
        view = layoutInflater.inflate(R.layout.layout_subscription_dialog, null);
        setCancelable(false);
        initViews();
        builder.setView(view);
        // The request starts before the dialog is shown, and its callbacks use only views already
        // found in initViews.
        getPackages();
        return builder.create();
    }

    private void initViews() {
        rvPackages = view.findViewById(R.id.rvPackages);
        pbPackages = view.findViewById(R.id.pbPackages);
        tvMessage = view.findViewById(R.id.tvSubscriptionMessage);
        btnSubscribe = view.findViewById(R.id.btnSubscribe);
        btnCancel = view.findViewById(R.id.btnSubscriptionCancel);

        rvPackages.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads its list unchecked, so it is attached once the packages arrive.
        mAdapter = new PackagesAdapter(getActivity());
        // The adapter position is used directly as the index into packages, the list handed to
        // addItems.
        mAdapter.SetOnItemClickListener(new PackagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectPackage(position);
            }
        });

        // Off until a package is selected. showLoading also keeps it off while any request runs.
        btnSubscribe.setEnabled(false);
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps before any selection. Once a selection exists, packages is filled,
                // because rows only exist after the fetch sets it.
                if (selectedIndex >= 0) {
                    subscribe(packages.get(selectedIndex));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the listener sees the dialog already closing.
                dismiss();
                if (listener != null) {
                    listener.onNegativeButtonPressed();
                }
            }
        });
    }

    /**
     * Keeps the fragment's index and the adapter's highlight in step and enables subscribing. For
     * example, a tap on the third row sets both to 2.
     */
    private void selectPackage(int position) {
        selectedIndex = position;
        mAdapter.setSelectedIndex(position);
        btnSubscribe.setEnabled(true);
    }

    /**
     * After loading, the button comes back only if something is selected. For example, after an
     * empty list selectedIndex is -1, so it stays off.
     */
    private void showLoading(boolean isLoading) {
        pbPackages.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        btnSubscribe.setEnabled(!isLoading && selectedIndex >= 0);
    }

    /**
     * Falls back to "en" when no configuration is stored.
     */
    private String getLang() {
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        return configuration != null ? configuration.getDefaultLang() : "en";
    }

    private void getPackages() {
        showLoading(true);
        // Hides any earlier message, so a retry starts from a clean dialog.
        tvMessage.setVisibility(View.GONE);
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        // Country id 1 is sent when no configuration is stored.
        int countryId = configuration != null ? configuration.getCountryId() : 1;

        new GetPackagesApi(getActivity()).getPackages(getLang(), countryId, new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                // With the fragment detached during the request there is no activity, and the
                // callback returns without touching the views.
                if (getActivity() == null) {
                    return;
                }
                showLoading(false);
                PackagesResponseDto dto = (PackagesResponseDto) object;
                // A null or empty list shows the server's message instead and leaves the subscribe
                // button off.
                if (dto.getRespData() != null && !dto.getRespData().isEmpty()) {
                    packages = dto.getRespData();
                    mAdapter.addItems(packages);
                    rvPackages.setAdapter(mAdapter);
                    // The first package is chosen until the user taps another.
                    selectPackage(0);
                } else {
                    tvMessage.setText(dto.getMsg());
                    tvMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (getActivity() == null) {
                    return;
                }
                showLoading(false);
                // 500 and 502 offer to fetch again, and getPackages shows the spinner once more on
                // retry.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(getActivity(), new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getPackages();
                        }
                    });
                } else {
                    // Any other failure shows its text in the dialog. With no packages, only
                    // Cancel can then close it.
                    tvMessage.setText(t.message);
                    tvMessage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void subscribe(final PackageDto packageDto) {
        showLoading(true);
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        // A user detected only by header enrichment has a number but no user id yet.
        String msisdn = "";
        String userId = "";
        if (userDetails != null) {
            // The number is sent as its toString text. A missing one stays empty.
            if (userDetails.getMsisdn() != null)
                msisdn = userDetails.getMsisdn().toString();
            if (userDetails.getUserId() != null)
                userId = userDetails.getUserId();
        }
        String deviceId = DeviceIdentity.getDeviceID(getActivity());

        new SubscribeUserApi(getActivity()).subscribeUser(packageDto.getPackageId(), msisdn, userId, deviceId, getLang(),
                new ICallBackListener() {
                    @Override
                    public void onSuccess(Object object) {
                        SubscribeUserDto dto = (SubscribeUserDto) object;
                        // "00" and "99" count as subscribed and any other code does not. The
                        // message is passed on either way, for the caller to show.
                        boolean isSubscribed = dto.getRespCode().equals("00") || dto.getRespCode().equals("99");
                        // dismissAllowingStateLoss closes the dialog even after the activity state
                        // has been saved, where dismiss would throw.
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onPositiveButtonPressed(dto.getMsg(), isSubscribed);
                        }
                    }

                    @Override
                    public void onFailure(ErrorDto t) {
                        if (getActivity() == null) {
                            return;
                        }
                        showLoading(false);
                        // 500 and 502 offer the same package again and keep the dialog open.
                        // showLoading(false) has already re-enabled the button, since a package is
                        // selected.
                        if (t.serverCode == 500 || t.serverCode == 502) {
                            AlertOP.showInternetAlert(getActivity(), new ConfirmOrCancelDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    subscribe(packageDto);
                                }
                            });
                        } else {
                            // Any other failure closes the dialog and reports not subscribed, with
                            // the error text, through the same callback as a server answer.
                            dismissAllowingStateLoss();
                            if (listener != null) {
                                listener.onPositiveButtonPressed(t.message, false);
                            }
                        }
                    }
                });
    }
}
