/*
 * Cancelable dialog that lists the user's playlists and adds one content item, identified by the
 * static contentId, to the playlist the user taps. onCreateDialog inflates the layout, wires the
 * views and starts the first fetch, which also creates the adapter; onActivityCreated then
 * attaches that adapter to the list. Tapping a row posts the add request and raises that row's
 * count on success. The create button opens a second dialog whose dismissal refetches with caches
 * invalidated. Failures with server code 500 offer a retry that repeats the same request.
 */
package com.dornenix.jazzmusic.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.genericadapters.AddContentToPlaylistDialogAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.playlist.AddPlayListContentResponse;
import com.dornenix.jazzmusic.models.playlist.GetPlayListsResponse;
import com.dornenix.jazzmusic.models.playlist.PlayListDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseDialogFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.webservices.apis.playlists.AddContentToPlaylistApi;
import com.dornenix.jazzmusic.webservices.apis.playlists.GetPlayListsApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class PlaylistDialogFragment extends BaseDialogFragment {
    private View view;
    /**
     * Static, so contentId is shared by all instances and set by the most recent newInstance
     * call. The context is the activity that showed the dialog last.
     */
    private static Context mContext;
    private static long contentId;

    RecyclerView rvPlayLists;
    private View tvCreatePlayList;
    private LinearLayout tvEmptyMessage;
    /**
     * Created once by the first getUserPlayLists call and reused; its rows are replaced on each
     * successful fetch.
     */
    private AddContentToPlaylistDialogAdapter mAdapter;


    public static PlaylistDialogFragment newInstance(Context context,long _contentId) {
        PlaylistDialogFragment fragment = new PlaylistDialogFragment();
        mContext = context;
        contentId = _contentId;

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog the fragment runs in plain view mode; this check has to come before the
        // superclass step.
        if (getDialog() == null)
            setShowsDialog(false);

        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateDialog having run first, since both rvPlayLists and mAdapter are set
        // there.
        rvPlayLists.setAdapter(mAdapter);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity showing the dialog now: after a rotation it is not the one newInstance had.
        mContext = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.layout_playlist_dialog, null);
        setCancelable(true);

        initViews();
        // Passing false reads playlists without invalidating caches; only the reload after
        // creating a playlist passes true.
        getUserPlayLists(false);
        builder.setView(view);
        Dialog dialog = builder.create();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }


    public void initViews() {
        rvPlayLists = view.findViewById(R.id.rvPlaylists);
        tvEmptyMessage = view.findViewById(R.id.tvEmptyMessage);
        rvPlayLists.setHasFixedSize(true);


        view.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PlaylistDialogFragment.this.dismiss();
            }
        });


        // mContext was just set to the current activity, so the layout manager and the create
        // button use the live host.
        rvPlayLists.setLayoutManager(new LinearLayoutManager(mContext));
        tvCreatePlayList = view.findViewById(R.id.tvCreatePlayList);

        tvCreatePlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatActivity baseActivity = (AppCompatActivity) mContext;
                CreatePlaylistDialogFragment createPlaylistDialogFragment = CreatePlaylistDialogFragment.newInstance(mContext);
                createPlaylistDialogFragment.setOnDismissListener(new CreatePlaylistDialogFragment.onDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                         // Refetches with caches invalidated once the create dialog closes,
                         // whether or not a playlist was made, so a new playlist can appear in the
                         // list.
                         getUserPlayLists(true);
                    }
                });
                createPlaylistDialogFragment.show(baseActivity.getSupportFragmentManager(), "createPlaylistDialogFragment");
            }
        });
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {

    }


    private void getUserPlayLists( final boolean inValidateCaches) {
        if(mAdapter == null)
        mAdapter = new AddContentToPlaylistDialogAdapter(mContext);
        // The click listener is set again on every fetch, replacing the previous one; each tap
        // adds contentId to the tapped playlist.
        mAdapter.SetOnItemClickListener(new AddContentToPlaylistDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                addToListCall(mAdapter.getItem(position));
            }
        });
        showWaitDialog();

        RegisterDeviceDto profile = ProfileSharedPref.getUserDetails();

        // A missing profile sends a single space as the user id, whereas addToListCall sends an
        // empty string.
        String   userId = profile != null ? profile.getUserId() : " ";

        // Only the paging values 0 and 20 are sent, and no further page is ever requested.
        new GetPlayListsApi(mContext).getUserPlayLists(userId,0, 20, inValidateCaches, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                GetPlayListsResponse getPlayListsResponse = (GetPlayListsResponse) result;
                // Code "00" clears the adapter and refills it with the returned list; "05" shows
                // the empty message but keeps whatever rows the adapter already holds; any other
                // code shows the empty message and an alert with the server text.
                if (getPlayListsResponse.getRespCode().equals("00")) {
                    tvEmptyMessage.setVisibility(View.GONE);
                    ArrayList<PlayListDto> list = getPlayListsResponse.getRespData();
                    mAdapter.removeAll();
                    mAdapter.addAll(list);

                } else if (getPlayListsResponse.getRespCode().equals("05")) {
                  tvEmptyMessage.setVisibility(View.VISIBLE);

                } else {

                    tvEmptyMessage.setVisibility(View.VISIBLE);
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), getPlayListsResponse.getMsg());
                }
                dismissWaitDialog();
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
                // Only server code 500 offers a retry, which repeats the fetch with the same cache
                // flag; other failures just close the wait dialog.
                if (error.serverCode == 500) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getUserPlayLists(inValidateCaches);
                        }
                    });
                }
            }
        });
    }


    private void addToListCall(final PlayListDto list) {
        showWaitDialog();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();

        RegisterDeviceDto profile = ProfileSharedPref.getUserDetails();

        String   userId = profile != null ? profile.getUserId() : "";

        // Falls back to "en" when no configuration is stored; a missing profile gives an empty
        // user id.
        String defaultLanguage= configuration != null ? configuration.getDefaultLang () : "en";

        new AddContentToPlaylistApi(mContext).addContentToPlaylist(userId,  list.getId(), contentId, defaultLanguage, 1, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                try{
                    dismissWaitDialog();
                    AddPlayListContentResponse addPlayListContentResponse = (AddPlayListContentResponse)result;

                    if(addPlayListContentResponse.getRespCode().equalsIgnoreCase("00")){
                        AlertOP.showResponseAlertOK(mContext, PlaylistDialogFragment.this.getResources().getString(R.string.app_name), addPlayListContentResponse.getMsg());
                        // The count arrives as text and is trimmed, parsed and incremented
                        // locally, so " 4 " becomes 5, and then the list redraws; a non-numeric
                        // count throws into the catch after the success alert has already been
                        // shown.
                        int count =   Integer.parseInt(list.getContentCount().trim());
                        count=count+1;
                        list.setContentCount(count);
                        mAdapter.notifyDataSetChanged();

                    }else if(addPlayListContentResponse.getRespCode().equalsIgnoreCase("01")){

                        // Code "01" only shows the server message; other codes show nothing beyond
                        // closing the wait dialog.
                        AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), addPlayListContentResponse.getMsg());
                    }
                }catch (Exception e){

                }


            }

            @Override
            public void onFailure(ErrorDto error) {
                try {
                    dismissWaitDialog();
                    // A 500 offers a retry that re-sends the same playlist; exceptions here are
                    // swallowed.
                    if(error.serverCode == 500){
                        AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                            @Override
                            public void onPositiveButtonPressed() {
                                addToListCall(list);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
