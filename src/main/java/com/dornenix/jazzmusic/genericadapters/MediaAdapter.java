/*
 * Binds a list of ContentDataDto tracks into RecyclerView rows that can also end in a progress
 * footer row. Each row shows title, artist, thumbnail, premium badge and a playing visualizer,
 * plus like, video, more and delete controls. onBindViewHolder rewires every control on each bind
 * because holders are recycled. Those controls act on the bound item and can drop it from the
 * shared items list through remove(). Likes go through updateLikeFollow, which calls the
 * follow/like API and stores the returned lists in ProfileSharedPref; bind later reads them to set
 * the like checkbox. Row taps pass through MediaViewHolder.onClick, which gates paid items behind
 * number verification and subscription before calling the registered OnItemClickListener.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.playlist.RemovePlayListContentResponse;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.downloads.RoomDB;
import com.dornenix.jazzmusic.modules.musicplayer.ActivityNowPlaying;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.followlike.UpdateFollowAndLikeApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates item_media for ITEM
     * and item_progress for LOADING.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private ArrayList<ContentDataDto> items = new ArrayList<>();
    /**
     * Set by addLoadingFooter and cleared by clear and removeLoadingFooter; while true, the last
     * position in items is reported as the LOADING type.
     */
    private boolean isLoadingAdded = false;
    private boolean isInUserPlaylist = false;
    /**
     * Defaults sent by updateLikeFollow when no stored user details or configuration exist; each
     * like call that finds stored values overwrites them.
     */
    private String userId = "", lang = "en";
    private int countryId = 1;
    private MediaAdapter.OnItemClickListener mItemClickListener;
    private Context context;
    /**
     * Stays -1 unless the second constructor supplies it; it is stamped onto an item just before
     * that item's more sheet opens.
     */
    long playlistId = -1;
    /**
     * Read once in the constructor, so a later login during this adapter's life is not seen; when
     * true, the video and like controls show the login dialog instead of acting.
     */
    boolean isSkipped;

    public MediaAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        isSkipped = ProfileSharedPref.isSkippedLogin();
        BaseActivity.addAdapter(this);
        playlistId = -1;

    }

    public MediaAdapter(Context context, long playlistId) {
        this.context = context;
        items = new ArrayList<>();
        isSkipped = ProfileSharedPref.isSkippedLogin();
        BaseActivity.addAdapter(this);
        this.playlistId = playlistId;

    }

    /**
     * Appends and redraws the whole list with notifyDataSetChanged, unlike add and addAll, which
     * notify each insertion.
     */
    public void addItems(ArrayList<ContentDataDto> audioSongs) {
        items.addAll(audioSongs);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than ITEM or LOADING.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    public void isInUserPlaylist(Boolean isInUserPlaylist){
        this.isInUserPlaylist = isInUserPlaylist;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_media, parent, false);
        return new MediaAdapter.MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.d(MediaAdapter.class.getSimpleName(), "ArtistDetail onBindViewHolder() pos:" + position);
        Log.d(MediaAdapter.class.getSimpleName(), "ArtistDetail onBindViewHolder() items size:" + items.size());
        // Fetched before the type switch, so even a LOADING position reads items and must be in
        // range.
        ContentDataDto item = items.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                if (item != null) {

                    // Detaches the previous row's listener before setChecked runs below; otherwise
                    // restoring the checked state of a recycled row would fire a like or unlike
                    // call for the wrong item.
                    mediaHolder.ivLike.setOnCheckedChangeListener(null);

                    Log.d(MediaAdapter.class.getSimpleName(), "ArtistDetail onBindViewHolder() :" + item.getContentTitle());
                    mediaHolder.tvTrackName.setText(item.getContentTitle());
                    mediaHolder.tvSingerName.setText(item.getArtistTitle());
                    if (item.getIsFree()) {
                        mediaHolder.ivPremium.setVisibility(View.GONE);
                    } else {
                        mediaHolder.ivPremium.setVisibility(View.VISIBLE);
                    }
                    // A content id of 0 marks a track as unavailable in the region: an overlay
                    // covers the row and a tap on it explains why. Only rows with id > 0 get the
                    // video, like and delete listeners further down.
                    if (item.getContentId() == 0) {
                        mediaHolder.vNotAvailable.setVisibility(View.VISIBLE);
                        mediaHolder.vNotAvailable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertOP.showResponseAlertOK(
                                        context,
                                        context.getString(R.string.app_name),
                                        context.getString(R.string.content_not_available_in_region));
                            }
                        });
                    } else {
                        mediaHolder.vNotAvailable.setVisibility(View.GONE);
                        // Opens the song bottom sheet for this item; the sheet's callback reports
                        // the result of a playlist removal.
                        mediaHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                item.setPlaylistId(playlistId);

                                AlertOP.showSongBottomSheet(context,
                                        item,
                                        new ICallBackListener() {
                                            @Override
                                            public void onSuccess(Object response) {
                                                RemovePlayListContentResponse removePlayListContentResponse = (RemovePlayListContentResponse) response;
                                                // A null response or response code "00" counts as
                                                // removed: the row is dropped through remove() and
                                                // the whole list is then redrawn.
                                                if (removePlayListContentResponse == null || removePlayListContentResponse.getRespCode().equals("00")){
                                                    remove(item);
                                                    MediaAdapter.this.notifyDataSetChanged();
                                                }

                                            }

                                            @Override
                                            public void onFailure(ErrorDto error) {
                                                SnackBarUtil.showSnackbar(context, context.getString(R.string.something_went_wrong), true);

                                            }
                                        });
                            }
                        });
                    }
                    // The visualizer appears only when this item is flagged as playing and the
                    // player is actually playing, so a paused track shows none.
                    if (item.isPlaying() && MusicPlayer.isPlaying()) {
                        mediaHolder.visualizer.setVisibility(View.VISIBLE);
                    } else
                        mediaHolder.visualizer.setVisibility(View.GONE);

                    // Downloaded rows swap the video, like and more controls for a delete button.
                    // Holders are recycled, so other rows show like and more again.
                    if (item.isDownloaded) {
                        mediaHolder.ivBVideo.setVisibility(View.GONE);
                        mediaHolder.ivLike.setVisibility(View.GONE);
                        mediaHolder.ivMore.setVisibility(View.GONE);
                        mediaHolder.ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        mediaHolder.ivLike.setVisibility(View.VISIBLE);
                        mediaHolder.ivMore.setVisibility(View.VISIBLE);
                        mediaHolder.ivDelete.setVisibility(View.GONE);
                    }

                    // Video visibility is decided last, so a downloaded item with videoId > 0
                    // shows the video button again after the branch above hid it.
                    if (item.getVideoId() > 0) {
                        mediaHolder.ivBVideo.setVisibility(View.VISIBLE);
                    } else {
                        mediaHolder.ivBVideo.setVisibility(View.GONE);
                    }

                    // The checked state comes from the liked ids stored in ProfileSharedPref, not
                    // from the item's own liked flag.
                    LikedFollowedContentListsDto likedFollowedContentListsDto = ProfileSharedPref.getUserLikedFollowedLists();
                    if (likedFollowedContentListsDto != null) {
                        if (likedFollowedContentListsDto.getLikedContentIds().contains(item.getContentId())) {
                            mediaHolder.ivLike.setChecked(true);
                        } else {
                            mediaHolder.ivLike.setChecked(false);
                        }
                    }

                    // Prefers the mobile square thumbnail and falls back to the plain square one
                    // when it is empty. Both load at 100x100 with the square drawable as
                    // placeholder and error image.
                    if (item.getContentThumbnailList() != null) {
                        if (!android.text.TextUtils.isEmpty(item.getContentThumbnailList().getMobileSquare()))
                            GlideApp.with(context)
                                    .load(item.getContentThumbnailList().getMobileSquare())
                                    .override(100, 100)
                                    .error(R.drawable.square)
                                    .placeholder(R.drawable.square)
                                    .into(mediaHolder.ivMediaThumb);
                        else
                            GlideApp.with(context)
                                    .load(item.getContentThumbnailList().getSquare())
                                    .override(100, 100)
                                    .error(R.drawable.square)
                                    .placeholder(R.drawable.square)
                                    .into(mediaHolder.ivMediaThumb);
                    }

                    // The video, like and delete listeners are attached only for available content
                    // (id > 0).
                    if (item.getContentId() > 0) {

                        mediaHolder.ivBVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Guests get the login dialog. Otherwise any playing music is
                                // paused with playOrPause so audio does not overlap, and a
                                // one-item list goes to addExoPayerFragment.
                                if (item.getVideoId() > 0) {
                                    if (isSkipped) {
                                        AlertOP.showLoginDialog(context);
                                        return;
                                    }
                                    ArrayList<ContentDataDto> newModels = new ArrayList<>();
                                    newModels.add(item);
                                    if (MusicPlayer.isPlaying()) {
                                        MusicPlayer.playOrPause();
                                    }
                                    addExoPayerFragment(0, newModels);
                                }
                            }
                        });

                        mediaHolder.ivLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // For a guest, a new check is reverted so the box does not show a
                                // like that was never sent.
                                if (isSkipped) {
                                    AlertOP.showLoginDialog(context);
                                    if (isChecked)
                                        buttonView.setChecked(false);
                                    return;
                                }
                                // Sends like or unlike for this id as a fulltrack and sets the
                                // item's flag at once, before the server answers.
                                if (isChecked) {
                                    updateLikeFollow("like", item.getContentId(), "fulltrack");
                                    item.setIsliked(true);
                                } else {
                                    updateLikeFollow("unlike", item.getContentId(), "fulltrack");
                                    item.setIsliked(false);
                                }
                            }
                        });

                        mediaHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Deleting a downloaded track always asks for confirmation first;
                                // the negative button does nothing.
                                AlertOP.showResponseAlertOKAndCancel(context,
                                        context.getString(R.string.app_name),
                                        context.getString(R.string.confirm_playlist_deleting),
                                        context.getString(R.string.yes),
                                        context.getString(R.string.no),
                                        new GeneralDialogListener() {
                                            @Override
                                            public void onPositiveButtonPressed() {
                                                // Order on confirm: drop the Room download record,
                                                // stop the player if needed, delete the local audio
                                                // and thumbnail files, then remove the row.
                                                RoomDB.getInstance(context).
                                                        downloadsDao().delete(item);

                                                // Playback is paused and refreshed only when music
                                                // is playing and this track's id equals
                                                // Constants.nowPlaying.
                                                if (MusicPlayer.isPlaying() && item.getContentId() == Constants.nowPlaying) {
                                                    MusicPlayer.playOrPause();
                                                    MusicPlayer.refresh();
                                                }

                                                new File(item.localURI).delete();
                                                new File(item.localThumnail).delete();

                                                remove(item);
                                            }

                                            @Override
                                            public void onNegativeButtonPressed() {

                                            }
                                        });
                            }
                        });
                    }
                }

                break;

            case LOADING:
                break;
        }
    }

    /**
     * Returns null rather than an empty list when there are no items, so callers must null-check.
     */
    public ArrayList<ContentDataDto> getAllItems() {
        if (items != null && items.size() > 0) {
            return items;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer flag on, the last item's position is reported as LOADING and bound as a
        // progress row. For example, with 10 items, positions 0 to 8 are ITEM and 9 is LOADING.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Only sets the flag; no item is added and nothing is notified, so the footer shows once the
     * last position is rebound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Appends one item and notifies just that insertion at the new last index.
     */
    public void add(ContentDataDto r) {
        items.add(r);
        notifyItemInserted(items.size() - 1);
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds items one at a time, so each element triggers its own notifyItemInserted.
     */
    public void addAll(List<ContentDataDto> moveResults) {
        for (ContentDataDto result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the item with indexOf, which relies on ContentDataDto.equals; an item that is not in
     * the list is ignored.
     */
    public void remove(ContentDataDto r) {
        int position = items.indexOf(r);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag, then removes items from the front one by one so each removal is
     * notified.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Refreshes userId, countryId and lang from stored user details and configuration when
     * present, then posts the action for this id and type. On success, the returned liked and
     * followed lists replace the stored ones, which bind reads for the checkbox state.
     */
    private void updateLikeFollow(String action, long id, String type) {
        final RegisterDeviceDto deviceDto = ProfileSharedPref.getUserDetails();
        final ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if (deviceDto != null) {
            userId = deviceDto.getUserId();
        }
        if (configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }
        new UpdateFollowAndLikeApi(context)
                .updateFollowLikeStatus(action, countryId, id, lang, userId, type, new ICallBackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        FollowLikeApiResponseDto followLikeApiResponseDto = (FollowLikeApiResponseDto) response;
                        ProfileSharedPref.saveUserLikedFollowedLists(followLikeApiResponseDto.getRespData());
                    }

                    @Override
                    public void onFailure(ErrorDto error) {
                        // Only server codes 500 and 502 offer a retry: confirming the internet
                        // alert calls updateLikeFollow again with the same arguments. Other
                        // failures show nothing.
                        if (error.serverCode == 500 || error.serverCode == 502) {
                            AlertOP.showInternetAlert(context, new ConfirmOrCancelDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    updateLikeFollow(action, id, type);
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Drops the last item only if the footer flag was set; the flag is cleared first, so a second
     * call returns at once.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;
        int position = items.size() - 1;
        ContentDataDto item = getItem(position);
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ContentDataDto getItem(int position) {
        return items.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the row views looked up in item_media; the whole row is registered as the click
     * target.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTrackName;
        public TextView tvSingerName;
        public CheckBox ivLike;
        public View ivPremium, visualizer;
        public View ivMore;
        public View ivDelete;
        public ImageView ivMediaThumb, ivBVideo;
        public View vNotAvailable;

        public MediaViewHolder(View v) {
            super(v);
            visualizer = v.findViewById(R.id.visualizer);
            tvTrackName = (TextView) v.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) v.findViewById(R.id.tvSingerName);
            ivBVideo = (ImageView) v.findViewById(R.id.ivBVideo);
            ivLike = (CheckBox) v.findViewById(R.id.ivLike);
            ivMediaThumb = (ImageView) v.findViewById(R.id.ivMediaThumb);
            ivMore = v.findViewById(R.id.ivMore);
            ivDelete = v.findViewById(R.id.ivDelete);
            vNotAvailable = v.findViewById(R.id.vNotAvailable);
            ivPremium = v.findViewById(R.id.ivPremium);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Free items go straight to the listener. Paid items need a verified number and an
            // active subscription; without a subscription, the subscription alert is shown and the
            // click proceeds only if it reports isSubscribed.
            if (getItem(getPosition()).getIsFree()) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, getPosition());
                }
            } else {
                if (ProfileSharedPref.getIsMSISDNVerified()) {
                    if (ProfileSharedPref.isSubscribed()) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, getPosition());
                        }
                    } else {
                        AlertOP.showSubscriptionAlert(context, new SubscriptionDialogListener() {
                            @Override
                            public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                // The returned message is shown in every case, and the click
                                // continues only when isSubscribed is true.
                                AlertOP.showResponseAlertOK(context, context.getResources().getString(R.string.app_name), successMsg);
                                if (isSubscribed) {
                                    if (mItemClickListener != null) {
                                        mItemClickListener.onItemClick(v, getPosition());
                                    }
                                }
                            }

                            @Override
                            public void onNegativeButtonPressed() {

                            }
                        });
                    }

                } else {
                    // With a detected number, the user confirms it before being offered a
                    // subscription. Otherwise (no stored number either) the user must log in.
                    if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null && ProfileSharedPref.getUserDetails().getMsisdn() != null) {
                        AlertOP.showResponseAlertOKAndCancel(context,
                                context.getString(R.string.app_name),
                                context.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(),
                                context.getString(R.string.confirm),
                                context.getString(R.string.cancel),
                                new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        AlertOP.showSubscriptionAlert(context, new SubscriptionDialogListener() {
                                            @Override
                                            public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                                // A successful subscription from the confirmed
                                                // number marks the user as logged in, turns header
                                                // enrichment off, refreshes the subscription status
                                                // and then continues the click.
                                                if (isSubscribed) {
                                                    ProfileSharedPref.setIsLoggedIn(true);
                                                    ProfileSharedPref.setIsHeaderEnrichment(false);
                                                    AppOP.getUserSubscriptionStatus(context);
                                                    if (mItemClickListener != null) {
                                                        mItemClickListener.onItemClick(v, getPosition());
                                                    }
                                                } else {
                                                    AlertOP.showResponseAlertOK(context, context.getString(R.string.app_name), successMsg);
                                                }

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
                        AlertOP.showLoginDialog(context);
                    }

                }
            }
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);

        }
    }

    /**
     * Starts video playback for videoList[index]. From ActivityNowPlaying, that activity finishes
     * and DashboardActivity starts with the item as the "video" extra. Anywhere else the context
     * must be an AppCompatActivity, and VideoFragment receives album id, false and video id in
     * that order.
     */
    private void addExoPayerFragment(int index, ArrayList<ContentDataDto> videoList) {
        ContentDataDto media = videoList.get(index);

        if (context instanceof ActivityNowPlaying) {
            ((ActivityNowPlaying) this.context).finish();
            Intent intent = new Intent(context, DashboardActivity.class);
            intent.putExtra("video", media);
            context.startActivity(intent);
        } else {
            if (media != null) {
                ArrayList<Object> dataArray = new ArrayList<>();
                dataArray.add(media.getAlbumId());
                dataArray.add(false);
                dataArray.add(media.getVideoId());
                new FragmentUtil((AppCompatActivity) this.context).gotoPlayerFragment(new VideoFragment().addExtras(dataArray));
            }
        }
    }
}
