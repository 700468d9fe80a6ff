/*
 * Pages through albums in a full list, each row showing a title, a song count and a thumbnail
 * taken from the PlayListDto's playListData. Pages arrive through addItems or addAll on the
 * caller's own list. While the next page loads, addLoadingFooter appends an empty PlayListDto and
 * sets isLoadingAdded, so getItemViewType draws the last position with the progress layout until
 * removeLoadingFooter takes it away again. Rows report taps to the listener set with
 * SetOnItemClickListener, together with their position. The footer has to be removed before the
 * next page is appended, since entries added after the placeholder would leave it mid-list and the
 * last of them would be drawn as the progress row.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes returned by getItemViewType: ITEM for album rows and LOADING for the
     * progress row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * The caller's list, held by reference, so every add and remove here changes it too.
     */
    private List<PlayListDto> playListsItems = new ArrayList<>();
    /**
     * True between addLoadingFooter and removeLoadingFooter or clear.
     */
    private boolean isLoadingAdded = false;
    private Context context;
    private OnItemClickListener mItemClickListener;

    public AlbumViewAllAdapter(Context context, List<PlayListDto> items) {
        this.context = context;
        this.playListsItems = items;
    }

    /**
     * Appends a page after any existing entries and redraws the whole list.
     */
    public void addItems(ArrayList<PlayListDto> albumList) {
        this.playListsItems.addAll(albumList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than the two codes, which getItemViewType never
        // returns.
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

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_mymusic_detail, parent, false);
        return new MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type is checked; for the progress row it is the placeholder and goes
        // unused.
        PlayListDto item = playListsItems.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                // Entries without playListData, such as a bare PlayListDto, are skipped.
                if (item != null && item.getPlayListData() != null) {
                    mediaViewHolder.tvTrackName.setText(item.getPlayListData().getTitle());
                    // A total of 15 shows as "15 " followed by the songs string.
                    mediaViewHolder.tvSingerName.setText(item.getPlayListData().getTotalContent() + " " + context.getString(R.string.songs));
                    // Without a thumbnail list no image load is started.
                    if (item.getPlayListData().getContentThumbnailList() != null) {
                        // Prefers the mobile horizontal thumbnail and falls back to the plain
                        // horizontal one.
                        if (item.getPlayListData().getContentThumbnailList().getMobileHorizontal() != null) {

                            GlideApp.with(context)
                                    .load(item.getPlayListData().getContentThumbnailList().getMobileHorizontal())
                                    .error(R.drawable.horizontal)
                                    .placeholder(R.drawable.horizontal)
                                    .into(mediaViewHolder.ivMediaThumb);
                        } else {
                            GlideApp.with(context)
                                    .load(item.getPlayListData().getContentThumbnailList().getHorizontal())
                                    .error(R.drawable.horizontal)
                                    .placeholder(R.drawable.horizontal)
                                    .into(mediaViewHolder.ivMediaThumb);
                        }
                    }
                }
                break;
            case LOADING:
                break;
        }

    }

    /**
     * Hands back the live list rather than a copy, and null rather than an empty list when there
     * are no entries, so callers have to check for null.
     */
    public List<PlayListDto> getAllItems() {
        if (playListsItems != null && playListsItems.size() > 0) {
            return playListsItems;
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which the constructor stores as given.
        return playListsItems == null ? 0 : playListsItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, the last entry is the footer's placeholder and is given the
        // LOADING type.
        return (position == playListsItems.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Sets the flag and appends a placeholder entry for the progress row to stand on.
     */
    public void addLoadingFooter() {
        // Set before the placeholder is added, so the new last position is already typed LOADING
        // when the RecyclerView asks.
        isLoadingAdded = true;
        add(new PlayListDto());
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void add(PlayListDto mc) {
        playListsItems.add(mc);
        // Notifies only the new last index, so just that row is inserted.
        notifyItemInserted(playListsItems.size() - 1);
    }

    /**
     * Each entry sends its own insert notice, with no whole-list refresh afterwards.
     */
    public void addAll(List<PlayListDto> mcList) {
        for (PlayListDto mc : mcList) {
            add(mc);
        }
    }

    public void remove(PlayListDto album) {
        // Matches by equals and removes only the first equal entry; no match changes nothing.
        int position = playListsItems.indexOf(album);
        if (position > -1) {
            playListsItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Reset first so that no later last entry is taken for the footer.
        isLoadingAdded = false;
        // Removes from the front one at a time, each with a removal notice at position 0, so the
        // caller's list ends up empty too.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Drops the placeholder that addLoadingFooter appended. Without a footer it does nothing, so
     * no real album is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        // The placeholder sits at the last index as long as nothing was appended after it.
        int position = playListsItems.size() - 1;
        PlayListDto item = getItem(position);

        // The placeholder is a new PlayListDto and never null, so it is removed; a null last entry
        // would stay while the flag is still cleared.
        if (item != null) {
            playListsItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public PlayListDto getItem(int position) {
        return playListsItems.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks up the row's views once and sends taps to the adapter's shared listener.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTrackName, tvSingerName, tvAlbumName;
        public SelectableRoundedImageView ivMediaThumb;
        private Context context;

        public MediaViewHolder(View v) {
            super(v);
            context = context;
            tvTrackName = (TextView) v.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) v.findViewById(R.id.tvSingerName);
            tvAlbumName = (TextView) v.findViewById(R.id.tvAlbumName);
            ivMediaThumb = (SelectableRoundedImageView) v.findViewById(R.id.ivMediaThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current position, so the listener can fetch the album with
            // getItem.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holds only the progress layout; binding does nothing for it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }

    }
}
