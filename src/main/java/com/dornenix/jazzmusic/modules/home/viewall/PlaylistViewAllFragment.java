/*
 * Shows one page of a section's content as a vertical list, using the section id and toolbar title
 * passed in through getExtras. onViewCreated first attaches the layout manager and then calls
 * getPlaylistData, which fills in user, country, language and page size from shared preferences
 * before making a single request from offset zero. A successful response builds the adapter and a
 * click handler that opens either the album grid fragment or the playlist detail fragment for the
 * tapped item. A server error of 500 or 502 offers a retry that runs the whole load again.
 */
package com.dornenix.jazzmusic.modules.home.viewall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentUserplaylistsBinding;
import com.dornenix.jazzmusic.genericadapters.PlaylistViewAllAdapter;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.PlayListsItem;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.ViewAllResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseToolbarFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.home.GetSectionsContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class PlaylistViewAllFragment extends BaseToolbarFragment {

    private Context mContext;
    private FragmentUserplaylistsBinding binding;
    /**
     * Offset for the only request this fragment makes; it never asks for later pages.
     */
    public static final int START_INDEX = 0;
    private String id;
    private String title;
    private PlaylistViewAllAdapter mAdapter;
    /**
     * Stays empty when no user details are stored, and is still sent to the API.
     */
    private String userId="";
    /**
     * These defaults are sent when no configuration is stored; otherwise getPlaylistData replaces
     * them.
     */
    private int countryId=1, fetchSize=20;
    private String lang="en";

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // When the list is not empty, it must hold the section id as a String at index 0 and the
        // title as a String at index 1.
        if (extras != null && extras.size() > 0) {
            id = (String) extras.get(0);
            title = (String) extras.get(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userplaylists, container, false);
        setToolbarColorAndBacgroundImage(R.drawable.playlist_bg, R.drawable.toolbar_bg);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
        getPlaylistData();
    }

    private void initGUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false);
        binding.rvUserPlayLists.setLayoutManager(linearLayoutManager);
        binding.rvUserPlayLists.addItemDecoration(new SpacesItemDecoration(25));
        // On first creation mAdapter is still null, so the list stays empty until onSuccess sets a
        // real adapter.
        binding.rvUserPlayLists.setAdapter(mAdapter);
    }

    private void getPlaylistData() {
        showWaitDialog();
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        // Each call reads preferences again, so a retry picks up details stored since the first
        // attempt.
        if (userDetails!=null){
            userId=userDetails.getUserId();
        }
        if (configuration!=null){
            fetchSize=configuration.getDefaultFetchSize();
            lang=configuration.getDefaultLang();
            countryId=configuration.getCountryId();
        }
        new GetSectionsContentApi(mContext).getSectionContent(id, userId, START_INDEX, fetchSize, countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object o) {
                dismissWaitDialog();
                ViewAllResponseDto dto = (ViewAllResponseDto) o;
                // An unsuccessful response hides the list and shows the empty message instead of
                // leaving a blank screen.
                if (dto.isSuccess()) {
                    mAdapter = new PlaylistViewAllAdapter(mContext, dto.getRespData());
                    binding.rvUserPlayLists.setAdapter(mAdapter);
                    mAdapter.SetOnItemClickListener(new PlaylistViewAllAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // The item is looked up in the adapter by the clicked position rather
                            // than taken from the response.
                            PlayListsItem item=mAdapter.getItem(postion);
                            // The type check ignores case, so "album" and "Album" also open the
                            // album grid; the fragment opened there reads index 0 as a Long.
                            if (item.getType().equalsIgnoreCase("ALBUM")){
                                ArrayList<Object> list=new ArrayList<>();
                                list.add(item.getId());
                                list.add(item.getTitle());
                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistWithAlbumViewAllFragment().addExtras(list));
                            }
                            else {
                                // PlaylistDetailFragment reads these extras by position, so their
                                // order must stay as it is: the item id goes at index 6 and true
                                // at index 8.
                                ArrayList<Object> objects = new ArrayList<Object>();
                                objects.add("");
                                objects.add(0);
                                objects.add("");
                                objects.add(0);
                                objects.add(false);
                                objects.add(false);
                                objects.add(item.getId());
                                objects.add(null);
                                objects.add(true);
                                new FragmentUtil((AppCompatActivity) getActivity()).addNextFragment(new PlaylistDetailFragment().addExtras(objects));
                            }

                        }
                    });
                }else{
                    binding.rvUserPlayLists.setVisibility(View.GONE);
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                dismissWaitDialog();
                // Only 500 and 502 offer a retry; any other failure just closes the wait dialog
                // and leaves the list empty.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getPlaylistData();
                        }
                    });
                }
            }
        });
    }
}
