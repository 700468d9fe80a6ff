/*
 * Shows a paged list of video entries in a RecyclerView, each row with titles, a thumbnail, a like
 * checkbox and an overlay for entries whose content id is 0. Callers append pages with add, addAll
 * or addItems, and bracket a load with addLoadingFooter and removeLoadingFooter. The footer is a
 * blank entry at the end of the same list, so the flag and that last entry must change together.
 * Ticking the like box sends a like or unlike request through updateLikeFollow. A successful reply
 * replaces the liked lists in ProfileSharedPref, which onBindViewHolder reads again on every bind.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.LikedFollowedContentListsDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.ui.GlideApp;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.followlike.UpdateFollowAndLikeApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.List;

public class VideoMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for both real entries and the loading placeholder; getItemCount and
     * getItemViewType both read its size.
     */
    private ArrayList<ContentDataDto> items = new ArrayList<>();
    /**
     * Fallback request values for updateLikeFollow: each call overwrites them from the stored
     * profile and configuration when those exist, else the last values (starting at 1, "" and
     * "en") are sent.
     */
    private int countryId = 1;
    private String userId = "";
    private String lang = "en";
    private Context context;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Set by addLoadingFooter, which also appends a placeholder entry: the row shown as loading
     * is that placeholder.
     */
    private boolean isLoadingAdded = false;

    /**
     * Null until SetOnItemClickListener is called; row taps are dropped while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public VideoMediaAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Appends the whole batch and then issues one full data-set change notice, unlike addAll,
     * which posts one insert notice per entry.
     */
    public void addItems(ArrayList<ContentDataDto> videos) {
        items.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Left null for any view type other than the two constants; getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_video_media, parent, false);
        return new MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Read before the type switch, so the footer placeholder is fetched too, though the
        // LOADING branch does not use it.
        final ContentDataDto contentDataDto = items.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final MediaViewHolder songsViewHolder = (MediaViewHolder) holder;

                if (contentDataDto != null) {

                    // A content id of 0 marks the entry as unavailable: the overlay is shown, and
                    // tapping it shows an alert with the region message string.
                    if (contentDataDto.getContentId() == 0){
                        songsViewHolder.vNotAvailable.setVisibility(View.VISIBLE);
                        songsViewHolder.vNotAvailable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertOP.showResponseAlertOK(context, context.getString(R.string.app_name), context.getString(R.string.content_not_available_in_region));
                            }
                        });
                    }else {
                        // Hiding the overlay matters because holders are recycled: a row last
                        // bound to an unavailable entry would otherwise keep it visible.
                        songsViewHolder.vNotAvailable.setVisibility(View.GONE);
                    }

                    //please dont touch this, this is null setter
                    songsViewHolder.ivLike.setOnCheckedChangeListener(null);

                    songsViewHolder.tvTrackName.setText(contentDataDto.getContentTitle());
                    songsViewHolder.tvSingerName.setText(contentDataDto.getArtistTitle());
                    songsViewHolder.tvAlbumName.setText(contentDataDto.getAlbumTitle());

                    // The listener was cleared just before so that these setChecked calls, made on
                    // a possibly recycled holder, do not fire the previous row's listener and send
                    // a like or unlike request.
                    if (contentDataDto.isliked()) {
                        songsViewHolder.ivLike.setChecked(true);
                    } else {
                        songsViewHolder.ivLike.setChecked(false);
                    }

                    // When the stored liked lists exist, their liked content ids override the dto
                    // flag set just above.
                    LikedFollowedContentListsDto userlikedLists = ProfileSharedPref.getUserLikedFollowedLists();
                    if (userlikedLists != null) {
                        // Membership is tested with the content id; an id absent from the stored
                        // lists leaves the box unchecked even when the dto flag was true.
                        if (userlikedLists.getLikedContentIds().contains(contentDataDto.getContentId())) {
                            songsViewHolder.ivLike.setChecked(true);
                        } else {
                            songsViewHolder.ivLike.setChecked(false);
                        }
                    }

                    // Thumbnail choice: mobileHorizontal when non-null, else horizontal; the same
                    // drawable serves as placeholder and error image. When the whole thumbnail
                    // list is null no load is started.
                    if (contentDataDto.getContentThumbnailList() != null) {
                        if (contentDataDto.getContentThumbnailList().getMobileHorizontal() != null) {
                            GlideApp.with(context).load(contentDataDto.getContentThumbnailList().getMobileHorizontal()).
                                    error(R.drawable.horizontal).placeholder(R.drawable.horizontal).
                                    into(songsViewHolder.ivMediaThumb);
                        } else {
                            GlideApp.with(context).load(contentDataDto.getContentThumbnailList().getHorizontal()).
                                    error(R.drawable.horizontal).placeholder(R.drawable.horizontal).
                                    into(songsViewHolder.ivMediaThumb);
                        }
                    }

                    // Attached only after the checked state has been set, so binding itself never
                    // triggers a request.
                    songsViewHolder.ivLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // Users who are not verified get the login dialog, and a tick is
                            // reverted so the box stays unchecked; no request is sent.
                            if (!ProfileSharedPref.getIsMSISDNVerified()) {
                                //user not logged in
                                AlertOP.showLoginDialog(context);

                                if (isChecked) {
                                    buttonView.setChecked(false);
                                }
                                return;
                            }

                            // The dto flag is changed right away, without waiting for the reply,
                            // so the entry agrees with the box on the next bind.
                            if (isChecked) {
                                updateLikeFollow("like", contentDataDto.getContentId(), "fulltrack");
                                contentDataDto.setIsliked(true);
                            } else {
                                updateLikeFollow("unlike", contentDataDto.getContentId(), "fulltrack");
                                contentDataDto.setIsliked(false);
                            }
                        }
                    });
                }

                break;
            // The placeholder row has nothing to bind.
            case LOADING:
                //Do nothing
                break;
        }

    }

    /**
     * Returns the backing list itself, footer placeholder included if present, and null rather
     * than an empty list when nothing is held, so callers must check for null.
     */
    public ArrayList<ContentDataDto> getAllItems() {
        if (items != null && items.size() > 0) {
            return items;
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set; e.g.
        // with 11 entries and the flag on, position 10 is LOADING and 0 to 9 are ITEM.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Calling it twice appends two placeholders, of which only the last is treated as the footer.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ContentDataDto());
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Appends one entry and notifies only its position, the new last index.
     */
    public void add(ContentDataDto item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Goes through add for each entry, so every entry gets its own insert notice; an empty list
     * changes nothing.
     */
    public void addAll(List<ContentDataDto> moveResults) {
        for (ContentDataDto result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the entry with indexOf, which uses equals, and removes only the first match; an entry
     * not in the list is ignored.
     */
    public void remove(ContentDataDto item) {
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then removes entries from the front one at a time, each with
     * its own removal notice, and ends with a full change notice.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Re-reads the user id, country id and language from stored preferences on each call, then
     * sends the action for this content id and type; the checkbox passes "like" or "unlike" with
     * "fulltrack".
     */
    private void updateLikeFollow(final String action, final long id, final String type) {

        RegisterDeviceDto registeredUser = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();


        // Without a stored user the previous userId is kept, which is "" until one has been
        // stored.
        if (registeredUser != null) {
            userId = registeredUser.getUserId();
        }

        if (configurationResponseDto != null) {
            countryId = configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }

        new UpdateFollowAndLikeApi(context).updateFollowLikeStatus(action, countryId, id, lang, userId, type, new ICallBackListener() {
            @Override
            public void onSuccess(Object data) {
                FollowLikeApiResponseDto dto = (FollowLikeApiResponseDto) data;
                // Only a response code of "00" updates the stored lists; any other code leaves
                // them as they were.
                if (dto.getRespCode().equals("00")) {
                    // the server's lists replace the saved ones, which later binds read
                    ProfileSharedPref.saveUserLikedFollowedLists(dto.getRespData());
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {

                // Only server codes 500 and 502 prompt the user; other failures end here with no
                // message. The dialog's positive button repeats the call with the same action, id
                // and type, which reads the preferences again.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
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
     * Removes the placeholder that addLoadingFooter appended. Without a footer it does nothing, so
     * no real entry is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        // The footer is taken to be the last entry; it is removed only when that entry is
        // non-null, while the flag is cleared either way.
        int position = items.size() - 1;
        ContentDataDto result = getItem(position);

        if (result != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Behaves as ArrayList.get, so an index outside the list throws.
     */
    public ContentDataDto getItem(int position) {
        return items.get(position);
    }

    /**
     * Holder for the progress row; it keeps no views since binding does nothing for it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row's views, looked up once by id when the holder is created, and forwards taps on
     * the whole row to the adapter's listener.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public TextView tvTrackName, tvSingerName, tvAlbumName;
        private Context context;
        public ImageView ivBVideo, ivMediaThumb, ivMore;
        public CheckBox ivLike;
        private View vNotAvailable;

        public MediaViewHolder(View itemView) {
            super(itemView);
            this.context = context;

            tvTrackName = (TextView) itemView.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) itemView.findViewById(R.id.tvSingerName);
            tvAlbumName = (TextView) itemView.findViewById(R.id.tvAlbumName);

            ivBVideo = (ImageView) itemView.findViewById(R.id.ivBVideo);
            ivLike = (CheckBox) itemView.findViewById(R.id.ivLike);
            ivMediaThumb = (ImageView) itemView.findViewById(R.id.ivMediaThumb);
            ivMore = (ImageView) itemView.findViewById(R.id.ivMore);
            vNotAvailable = itemView.findViewById(R.id.vNotAvailable);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {

                // Passes the holder's position at tap time, so a listener can look the entry up
                // with getItem.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Callback for row taps, receiving the tapped view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
