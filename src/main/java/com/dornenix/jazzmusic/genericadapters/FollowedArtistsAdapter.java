/*
 * Backs a RecyclerView of followed artists. Each row shows the artist title, the artist's total
 * content count followed by the songs string, and a square thumbnail loaded with Glide. Callers
 * page artists in with add or addAll, which report each insertion by position, or with addItems,
 * which redraws everything, and they wrap each page load in addLoadingFooter and
 * removeLoadingFooter. getItemViewType decides per position which holder onCreateViewHolder
 * inflates. Row taps reach the listener set through SetOnItemClickListener together with the row's
 * adapter position.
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
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of followed artists. While isLoadingAdded is set, the last entry of items is the
 * placeholder that addLoadingFooter appended, drawn as a progress row instead of being bound.
 */
public class FollowedArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener mItemClickListener;
    private ArrayList<ArtistDto> items = new ArrayList<>();

    /**
     * View type codes: getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Also tells removeLoadingFooter whether the last entry is a placeholder it may drop.
     */
    private boolean isLoadingAdded = false;

    public FollowedArtistsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }


    /**
     * Appends every artist and redraws all rows through notifyDataSetChanged, while add and addAll
     * report insertions one position at a time.
     */
    public void addItems(ArrayList<ArtistDto> artists) {
        this.items.addAll(artists);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than ITEM or LOADING, but getItemViewType produces only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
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
        View v1 = inflater.inflate(R.layout.item_followed_artist, parent, false);
        return new MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type check, so the footer placeholder is fetched as well,
        // and LOADING rows then bind nothing.
        ArtistDto artist = items.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                MediaViewHolder mediaViewHolders = (MediaViewHolder) holder;

                if (null != artist) {
                    mediaViewHolders.tvTrackName.setText(artist.getTitle());
                    // An artist with a total content of 8 shows "8" followed by a space and the
                    // localized songs string.
                    mediaViewHolders.tvSingerName.setText(artist.getTotalContent() + " " + context.getString(R.string.songs));
                    // A Glide request is made only when both the thumbnail list and its square URL
                    // are non-null.
                    if (artist.getArtistThumbnailList() != null) {
                        if (artist.getArtistThumbnailList().getSquare() != null) {
                            GlideApp.with(context)
                                    .load(artist.getArtistThumbnailList().getSquare())
                                    .error(R.drawable.horizontal)
                                    .placeholder(R.drawable.horizontal)
                                    .into(mediaViewHolders.ivMediaThumb);
                        }
                    }

                }
                break;
            case LOADING:
                break;
        }

    }

    /**
     * Returns the adapter's own list rather than a copy, including any placeholder, and returns
     * null for an empty list, so callers must check for null.
     */
    public ArrayList<ArtistDto> getAllItems() {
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
        // With three entries and the flag set, position 2 is LOADING and positions 0 and 1 are
        // ITEM.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Sets the flag and appends a placeholder entry for the progress row to stand on.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ArtistDto());
    }


    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;

        public TextView tvTrackName;
        public TextView tvSingerName;
        public ImageView ivMediaThumb;

        public MediaViewHolder(View v) {
            super(v);
            context = context;
            tvTrackName = (TextView) v.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) v.findViewById(R.id.tvSingerName);
            ivMediaThumb = (ImageView) v.findViewById(R.id.ivMediaThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition is read at tap time, giving the row's current adapter position.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }

    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    /**
     * Reports only the new last index: a list that grows to size 4 calls notifyItemInserted(3).
     */
    public void add(ArtistDto r) {
        items.add(r);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<ArtistDto> moveResults) {
        for (ArtistDto result : moveResults) {
            add(result);
        }
    }

    /**
     * indexOf compares with equals, so only the first matching artist is removed; an artist that
     * is absent changes nothing.
     */
    public void remove(ArtistDto r) {
        int position = items.indexOf(r);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the flag first, then removes index 0 until the list is empty, with one removal notice
     * per entry, including any placeholder.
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
     * Removes the placeholder that addLoadingFooter appended. Without a footer it does nothing, so
     * no real artist is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        // The placeholder is always last, since addLoadingFooter appends it through add.
        int position = items.size() - 1;
        ArtistDto result = getItem(position);

        if (result != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Delegates to ArrayList.get, so a position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public ArtistDto getItem(int position) {
        return items.get(position);
    }



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
