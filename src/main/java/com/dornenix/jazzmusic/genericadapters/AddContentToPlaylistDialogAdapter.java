/*
 * Shows playlists as rows of name, content count and thumbnail, with a progress row standing in
 * for a page still being fetched. Entries flow through addItems, add or addAll into the one items
 * list. addLoadingFooter appends an empty PlayListDto and sets isLoadingAdded, which makes
 * getItemViewType give the last position the progress layout until removeLoadingFooter takes it
 * out. Taps on a row reach the listener set with SetOnItemClickListener, together with the row's
 * position. The footer has to be removed before further entries are appended, since they would
 * otherwise land after the placeholder and the last of them would be drawn as the progress row.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.playlist.PlayListDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists playlists in the add-to-playlist dialog. While isLoadingAdded is set, the last entry in
 * items is the placeholder that addLoadingFooter appended, drawn with the progress layout.
 */
public class AddContentToPlaylistDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding rows.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private ArrayList<PlayListDto> items = new ArrayList<>();
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; removeAll leaves it as it is.
     */
    private boolean isLoadingAdded = false;
    private Context mContext;
    /**
     * Null until SetOnItemClickListener is called, and until then taps are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public AddContentToPlaylistDialogAdapter(Context context) {
        this.items = new ArrayList<>();
        mContext = context;
    }

    /**
     * Appends after any existing entries, placeholder included, and redraws the whole list.
     */
    public void addItems(ArrayList<PlayListDto> playlists) {
        this.items.addAll(playlists);
        notifyDataSetChanged();
    }

    public void removeAll() {
        this.items.clear();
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
        View v1 = inflater.inflate(R.layout.item_playlist_simplified, parent, false);
        return new MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type is checked; for the progress row this is the placeholder and goes
        // unused.
        PlayListDto item = items.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                // add accepts null entries, and those are skipped here.
                if (item != null) {
                    mediaViewHolder.tvPlaylistName.setText(item.getName());
                    // With a count of 12 this reads "12 " followed by the songs string.
                    mediaViewHolder.tvPlaylistDetail.setText(item.getContentCount() + " " + mContext.getString(R.string.songs));
                    // The square drawable shows while the image loads and stays if the load fails.
                    GlideApp.with(mContext)
                            .load(item.getThumbnail())
                            .error(R.drawable.square)
                            .placeholder(R.drawable.square)
                            .into(mediaViewHolder.ivMediaThumb);
                }
                break;
            case LOADING:

                break;
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, the last entry is the footer's placeholder and is given the
        // LOADING type.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Sets the flag and appends a placeholder entry for the progress row to stand on.
     */
    public void addLoadingFooter() {
        // The flag is set before the placeholder goes in, so the newly inserted last position is
        // already typed LOADING when the RecyclerView asks.
        isLoadingAdded = true;
        add(new PlayListDto());
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void add(PlayListDto mc) {
        items.add(mc);
        // Announces just the one new last index, so only that row is inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<PlayListDto> mcList) {
        for (PlayListDto mc : mcList) {
            add(mc);
        }
        // Each entry has already sent its own insert notice; this full refresh then redraws every
        // row as well.
        notifyDataSetChanged();
    }

    public void remove(PlayListDto playlist) {
        // indexOf matches by equals, so only the first equal entry is removed, and no match leaves
        // the list unchanged.
        int position = items.indexOf(playlist);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Reset first so that no later last entry is taken for the footer.
        isLoadingAdded = false;
        // Removes from the front one entry at a time, each with its own removal notice at position
        // 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Drops the placeholder that addLoadingFooter appended. Without a footer it does nothing, so
     * no real entry is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        int position = items.size() - 1;
        PlayListDto item = getItem(position);

        // The placeholder is a new PlayListDto and never null, so it is removed; a null last entry
        // would stay while the flag is still cleared.
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public PlayListDto getItem(int position) {
        return items.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        public TextView tvPlaylistName, tvPlaylistDetail;
        public ImageView ivMediaThumb;

        public MediaViewHolder(View v) {
            super(v);
            context = context;
            tvPlaylistName = (TextView) v.findViewById(R.id.tvPlaylistName);
            tvPlaylistDetail = (TextView) v.findViewById(R.id.tvPlaylistDetail);
            ivMediaThumb = (ImageView) v.findViewById(R.id.ivMediaThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Reports the holder's current position, so the listener can look the entry up
                // with getItem.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Holds only the progress layout; binding leaves it untouched.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }

    }


}
