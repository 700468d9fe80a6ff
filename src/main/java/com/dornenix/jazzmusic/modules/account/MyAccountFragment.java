/*
 * Shows the account screen from values stored in ProfileSharedPref and picks one of three paths
 * each time the view is created. onCreateView styles the toolbar and inflates the data-binding
 * layout. onViewCreated then stores the host activity as mContext and calls initGUI, so the
 * binding and context are both set before any text is written or any dialog opens. Several dialog
 * outcomes cast the host to BaseActivityBottomNav and select the bbn_more item.
 */
package com.dornenix.jazzmusic.modules.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentMyaccountBinding;
import com.dornenix.jazzmusic.models.SubscriptionDto;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;

import java.util.ArrayList;

public class MyAccountFragment extends BaseToolbarFragment {
    /**
     * Assigned in onCreateView and null before it, so initGUI must only run after the view exists,
     * as it does from onViewCreated.
     */
    FragmentMyaccountBinding binding;
    /**
     * Taken from getActivity() in onViewCreated and passed to every AlertOP dialog and string
     * lookup in initGUI.
     */
    private Context mContext;

    @Override
    public String getTitle() {
        return getString(R.string.lbl_toolbar_myaccount);
    }

    @Override
    public void getExtras(ArrayList<Object> object) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setToolbarColorAndBacgroundImage(R.drawable.bg_settings, R.drawable.toolbar_bg);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myaccount, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before initGUI, because the header-enrichment and login branches open
        // dialogs with this context.
        mContext = getActivity();
        initGUI();
    }

    /**
     * Three cases, checked in order: verified user with a saved subscription, header enrichment
     * with a stored number, then not logged in.
     */
    private void initGUI() {
        SubscriptionDto subscriptionDto = ProfileSharedPref.getSubscriptionModel();

        // Both conditions are needed. A saved subscription model without a verified number falls
        // through to the later branches.
        if (subscriptionDto != null && ProfileSharedPref.getIsMSISDNVerified()) {
            binding.tvMsisdn.setText(" " + subscriptionDto.getMsisdn());
            binding.tvExpiry.setText(" " + subscriptionDto.getDescription());

            // The subscribed flag is read apart from the DTO, so the number and description still
            // show when the status is unsubscribed; only the expiry row is hidden then.
            if (ProfileSharedPref.isSubscribed()) {
                binding.tvStatus.setText(" " + getString(R.string.subscribed));
                binding.llExpiry.setVisibility(View.VISIBLE);
            } else {
                binding.tvStatus.setText(" " + getString(R.string.unsubscribed));
                binding.llExpiry.setVisibility(View.GONE);
            }
        } else if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) {
            // Logging only. The branch condition already requires getUserDetails() to be non-null.
            if (ProfileSharedPref.getUserDetails()==null)
                Log.d("GETNUM: ", "model null");
            else Log.d("GETNUM: ", "model not null");

            // getMsisdn().toString() throws a NullPointerException if the stored details hold no
            // number.
            Log.d("GETNUM: ", "msisdn" + ProfileSharedPref.getUserDetails().getMsisdn().toString());

            // The message is login_number_confirm, a space, then the stored number. Confirm opens
            // the subscription dialog, and Cancel switches the bottom navigation to bbn_more.
            AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name),
                    mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(),
                    mContext.getString(R.string.confirm), mContext.getString(R.string.cancel),
                    new GeneralDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            //Ask for Subcription
                            AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                @Override
                                public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                    // Shows the successMsg supplied by the subscription dialog;
                                    // the isSubscribed argument is not read here.
                                    AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), successMsg);
                                    ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_more);
                                }

                                // Declining the subscription leaves the screen as it is, with no
                                // navigation change.
                                @Override
                                public void onNegativeButtonPressed() {
                                }
                            });
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_more);
                        }
                    });
        } else { //Our Normail user not logged in
            // The fields are blanked rather than hidden, so the labels stay in the layout behind
            // the login dialog.
            binding.tvMsisdn.setText("");
            binding.tvExpiry.setText("");
            binding.tvStatus.setText("");

            // The cast below throws a ClassCastException if the host activity is not a
            // BaseActivityBottomNav.
            AlertOP.showLoginDialog(mContext);
            ((BaseActivityBottomNav) getActivity()).setBottomMenuByItemID(R.id.bbn_more);
        }
    }
}
