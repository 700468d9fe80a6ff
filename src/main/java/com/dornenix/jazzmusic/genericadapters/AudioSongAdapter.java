/*
 * Binds play-list entries to audio track rows and controls whether a row tap reaches the listener.
 * onBindViewHolder fills in the title and artist. It shows a premium badge for tracks that are not
 * free, a visualizer for the entry marked playing while MusicPlayer plays, an overlay for content
 * id 0, a video button that opens the video player, and a Glide thumbnail. AudioViewHolder.onClick
 * forwards the tap at once for free tracks or subscribed, verified users. Otherwise it goes
 * through AlertOP subscription, number-confirmation or login dialogs. The row count, getItem,
 * binding and tap handling all read playListsItems.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ContentResponseDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;

import java.util.ArrayList;
import java.util.List;

public class AudioSongAdapter extends RecyclerView.Adapter<AudioSongAdapter.AudioViewHolder> {
    private OnItemClickListener mItemClickListener;
    private Context context;
    private ArrayList<ContentResponseDto> items = new ArrayList<>();
    /**
     * Source for getItemCount, getItem, onBindViewHolder and the click checks in AudioViewHolder.
     */
    private List<PlayListDto> playListsItems = new ArrayList<>();

    /**
     * Keeps the caller's list reference, not a copy, so anything appended through addItems is also
     * visible to the caller.
     */
    public AudioSongAdapter(Context context, ArrayList<ContentResponseDto> items) {
        this.context = context;
        this.items = items;
        BaseActivity.addAdapter(this);
    }
    /**
     * Keeps the caller's list itself, so changes the caller makes show up after the next notify
     * call.
     */
    public AudioSongAdapter(Context context, List<PlayListDto> items) {
        this.context = context;
        this.playListsItems = items;
        BaseActivity.addAdapter(this);
    }

    @Override
    public int getItemCount() {
        return playListsItems.size();
    }

    public PlayListDto getItem(int position) {
        return playListsItems.get(position);
    }

    /**
     * Appends to items, not to playListsItems, and redraws all rows with notifyDataSetChanged.
     */
    public void addItems(ArrayList<ContentResponseDto> audioSongs) {
        this.items.addAll(audioSongs);
        notifyDataSetChanged();
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context, which the holder also keeps for the dialogs it
        // opens on a tap.
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio, viewGroup, false);
        return new AudioViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        PlayListDto playListDto = playListsItems.get(position);
        // Any exception thrown while binding, such as a null play list data object, is printed and
        // the rest of the row keeps whatever the recycled holder showed before.
        try {
            holder.tvTrackName.setText(playListDto.getPlayListData().getContentTitle());
            holder.tvSingerName.setText(playListDto.getPlayListData().getArtistTitle());

            if (playListDto.getPlayListData().getIsFree()) {
                holder.ivPremium.setVisibility(View.GONE);
            } else {
                holder.ivPremium.setVisibility(View.VISIBLE);
            }

            // Both conditions must hold: an entry marked playing still hides the visualizer while
            // MusicPlayer is paused or stopped.
            if (playListDto.getPlayListData().isPlaying() && MusicPlayer.isPlaying()) {
                holder.visualizer.setVisibility(View.VISIBLE);
            } else {
                holder.visualizer.setVisibility(View.GONE);
            }

            // A content id of 0 marks the track as not available in the region; the overlay
            // answers a tap with an alert instead of playing.
            if (playListDto.getPlayListData().getContentId() == 0) {
                holder.vNotAvailable.setVisibility(View.VISIBLE);
                holder.vNotAvailable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertOP.showResponseAlertOK(context, context.getString(R.string.app_name), context.getString(R.string.content_not_available_in_region));
                    }
                });
            } else {
                holder.vNotAvailable.setVisibility(View.GONE);
            }

            // Only a positive video id shows the video button; 0 or a negative id hides it.
            if (playListDto.getPlayListData().getVideoId() > 0) {
                holder.ivVideoPlaceholder.setVisibility(View.VISIBLE);
                holder.ivVideoPlaceholder.setTag(playListDto.getPlayListData().getVideoId());
                holder.ivVideoPlaceholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the entry bound at this moment. The cast below
                        // requires the adapter's Context to be an AppCompatActivity, and it runs
                        // at tap time, outside the try block.
                        ContentDataDto songDto = playListDto.getPlayListData();
                        if (songDto != null) {
                            ArrayList<Object> params = new ArrayList<>();
                            params.add(songDto.getAlbumId()); // 0 for albumId
                            params.add(false); // 1 for isfree
                            params.add(songDto.getVideoId()); // 2 for VideoId
                            new FragmentUtil((AppCompatActivity) context).gotoPlayerFragment(new VideoFragment().addExtras(params));
                        }
                    }
                });
            } else {
                holder.ivVideoPlaceholder.setVisibility(View.GONE);
            }

            // Prefers the mobile square URL and falls back to the square URL when it is null or
            // empty, each decoded at 200 by 200. When the thumbnail list is null, no load is
            // issued.
            if (playListDto.getPlayListData().getContentThumbnailList() != null) {
                if (!TextUtils.isEmpty(playListDto.getPlayListData().getContentThumbnailList().getMobileSquare())) {
                    GlideApp.with(context)
                            .load(playListDto.getPlayListData().getContentThumbnailList().getMobileSquare())
                            .error(R.drawable.square)
                            .placeholder(R.drawable.square)
                            .override(200, 200)
                            .into(holder.ivAudioThumb);
                } else {
                    GlideApp.with(context)
                            .load(playListDto.getPlayListData().getContentThumbnailList().getSquare())
                            .error(R.drawable.square)
                            .placeholder(R.drawable.square)
                            .override(200, 200)
                            .into(holder.ivAudioThumb);
                }
            }
        } catch (Exception e) {
            // Only the stack trace is printed, so the list keeps drawing the remaining rows.
            e.printStackTrace();
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Context for the AlertOP dialogs shown by onClick.
         */
        private Context context;
        public TextView tvTrackName;
        public TextView tvSingerName;
        public View visualizer;
        public ImageView ivAudioThumb;
        public ImageView ivVideoPlaceholder;
        public View vNotAvailable;
        public View ivPremium;

        public AudioViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            tvTrackName = (TextView) v.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) v.findViewById(R.id.tvSingerName);
            visualizer = v.findViewById(R.id.visualizer);
            ivAudioThumb = v.findViewById(R.id.ivAudioThumb);
            ivVideoPlaceholder = v.findViewById(R.id.ivVideoPlaceholder);
            vNotAvailable = v.findViewById(R.id.vNotAvailable);
            ivPremium = v.findViewById(R.id.ivPremium);
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(final View v) {
            // Free tracks skip every account check. getPosition is read again inside each dialog
            // callback, so the listener gets the row's position at the time the dialog is
            // answered.
            if (getItem(getPosition()).getPlayListData().getIsFree()) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, getPosition());
                }
            } else {
                // A verified number with an active subscription forwards the tap directly; without
                // a subscription the subscription dialog decides.
                if (ProfileSharedPref.getIsMSISDNVerified()) {
                    if (ProfileSharedPref.isSubscribed()) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, getPosition());
                        }
                    } else {
                        AlertOP.showSubscriptionAlert(context, new SubscriptionDialogListener() {
                            @Override
                            public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                // In this path the returned message is shown on every positive
                                // answer, and the tap is forwarded only when isSubscribed is true.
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

                } else if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null && ProfileSharedPref.getUserDetails().getMsisdn() != null)  {
                    // Reached only without a verified MSISDN and with a stored number. The user
                    // confirms the stored number before the subscription alert appears.
                    if(ProfileSharedPref.getUserDetails()==null){
                        Log.d("GETNUM: ","model null");
                    }else {
                        Log.d("GETNUM: ","model not null");
                    }

                    Log.d("GETNUM: ","msisdn"+ProfileSharedPref.getUserDetails().getMsisdn().toString());

                    AlertOP.showResponseAlertOKAndCancel(context, context.getString(R.string.app_name), context.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(),
                            context.getString(R.string.confirm), context.getString(R.string.cancel), new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    AlertOP.showSubscriptionAlert(context, new SubscriptionDialogListener() {
                                        @Override
                                        public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                            // Unlike the verified path, the message is shown here
                                            // only when subscribing did not succeed.
                                            if (isSubscribed) {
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
                    // The tap is not forwarded to the listener in this case, nor when no number
                    // is stored.
                    AlertOP.showLoginDialog(context);
                }
            }
        }
    }

    /**
     * position is the adapter position of the tapped row and can be used with getItem.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
