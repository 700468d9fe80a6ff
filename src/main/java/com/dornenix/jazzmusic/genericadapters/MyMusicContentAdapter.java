/*
 * Shows content entries as rows with a title, a song count and a horizontal thumbnail, plus an
 * optional progress row at the end for paging. Real entries and the progress row share one list:
 * addLoadingFooter appends a placeholder and sets isLoadingAdded, getItemViewType treats the last
 * position as the progress row while that flag is set, and removeLoadingFooter drops it again.
 * Callers append pages with add, addAll or addItems, and should remove the footer first, or the
 * placeholder stays in the middle and is bound as an ordinary row. Row taps reach the listener as
 * a view and a position.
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
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over content entries with an optional progress row. The progress row stands on a
 * placeholder entry that addLoadingFooter appends, so both view types read from the same list.
 */
public class MyMusicContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private OnItemClickListener mItemClickListener;
    /**
     * Holds the real entries and, while the footer is shown, its placeholder as the last entry;
     * getItemCount counts both.
     */
    private ArrayList<ContentDataDto> items = new ArrayList<>();
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter or clear; the last entry is
     * treated as the placeholder only while it is set.
     */
    private boolean isLoadingAdded = false;
    /**
     * Used to look up the songs label and as the GlideApp scope when binding.
     */
    private Context context;

    public MyMusicContentAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Appends a page and redraws every row with notifyDataSetChanged rather than sending an insert
     * notice.
     */
    public void addItems(ArrayList<ContentDataDto> albums) {
        items.addAll(albums);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                holder = getViewHolder(parent, inflater);
                break;
            case LOADING:

                // The progress row needs no binding, so its holder only wraps the inflated view.
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                holder = new MyMusicContentAdapter.LoadingVH(view);

                break;
        }
        return holder;
    }


    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_mymusic_detail, parent, false);
        return new MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type check, so the progress row also fetches its
        // placeholder but nothing is bound from it.
        final ContentDataDto album = items.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final MyMusicContentAdapter.MediaViewHolder mediaViewHolder = (MyMusicContentAdapter.MediaViewHolder) holder;
                if (album != null) {
                    mediaViewHolder.tvTrackName.setText(album.getTitle());
                    // The second line is the count plus the localized songs label, e.g. a total of
                    // 12 gives "12 " followed by that string.
                    mediaViewHolder.tvSingerName.setText(album.getTotalContent() + " " + context.getString(R.string.songs));
                    // With no thumbnail list, no image load is started for this row.
                    if (album.getContentThumbnailList() != null) {
                        // Prefers the mobile horizontal image and falls back to the plain
                        // horizontal one when it is null; both show the same drawable while
                        // loading and on error.
                        if (album.getContentThumbnailList().getMobileHorizontal() != null) {

                            GlideApp
                                    .with(context)
                                    .load(album.getContentThumbnailList().getMobileHorizontal())
                                    .error(R.drawable.horizontal)
                                    .placeholder(R.drawable.horizontal)
                                    .into(mediaViewHolder.ivMediaThumb);
                        } else {

                            GlideApp
                                    .with(context)
                                    .load(album.getContentThumbnailList().getHorizontal())
                                    .error(R.drawable.horizontal)
                                    .placeholder(R.drawable.horizontal)
                                    .into(mediaViewHolder.ivMediaThumb);
                        }

                    }
                }
        }
    }

    /**
     * Returns the backing list itself, not a copy, or null instead of an empty list when there are
     * no entries; a footer placeholder, if present, is included.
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
        // With 5 entries and the footer added, items holds 6 and position 5, the placeholder, is
        // LOADING.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Sets the flag and appends a placeholder entry for the progress row to stand on.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ContentDataDto());
    }

    public void SetOnItemClickListener(final MyMusicContentAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Appends one entry and reports a single insertion at the new last index, e.g. index 5 once
     * the list has grown to 6.
     */
    public void add(ContentDataDto item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds entries one at a time, so each one gets its own insertion notice.
     */
    public void addAll(List<ContentDataDto> moveResults) {
        for (ContentDataDto result : moveResults) {
            add(result);

        }
    }

    /**
     * Finds the first entry equal to item through indexOf; an entry that is not in the list is
     * ignored.
     */
    public void remove(ContentDataDto item) {
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Clears the flag first, then removes entries from the front until none are left, sending one
     * removal notice at position 0 for each.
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
     * Drops the placeholder that addLoadingFooter appended. Without a footer (or when called a
     * second time) it does nothing, so no real entry is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        // The footer placeholder is expected to be the last entry, since add always appends at the
        // end.
        int position = items.size() - 1;
        ContentDataDto item = getItem(position);

        // A null last entry is left in place, though the flag has already been cleared.
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ContentDataDto getItem(int position) {
        return items.get(position);
    }

    /**
     * Holder for the progress row; it carries nothing beyond its view.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Row holder for a content entry; it looks up its views once and forwards taps on the whole
     * row.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTrackName;
        public TextView tvSingerName;
        public TextView tvAlbumName;
        public SelectableRoundedImageView ivMediaThumb;
        private Context context;

        public MediaViewHolder(View v) {
            super(v);
            this.context = context;
            tvTrackName = (TextView) v.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) v.findViewById(R.id.tvSingerName);
            tvAlbumName = (TextView) v.findViewById(R.id.tvAlbumName);
            ivMediaThumb = (SelectableRoundedImageView) v.findViewById(R.id.ivMediaThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The tap is reported only when a listener is set, with the position taken from
                // getPosition.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

}
