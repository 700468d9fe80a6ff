/*
 * Shows playlist entries as rows with a title, a song count and a square thumbnail, with an
 * optional progress row for paging. One list holds the real entries and a placeholder that
 * addLoadingFooter appends; getItemViewType treats the last position as the progress row while
 * isLoadingAdded is set, and removeLoadingFooter or clear drops it. Each instance reads the
 * skipped-login state and registers itself through BaseActivity.addAdapter when it is built. Taps
 * hand the listener the tapped entry itself, looked up by adapter position, instead of a position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class PlayListAlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Stays -1 with the one-argument constructor; otherwise it holds the id passed in.
     */
    long playlistId = -1;
    /**
     * Read once from ProfileSharedPref at construction, so a later change of login state is not
     * seen by this instance.
     */
    boolean isSkipped;
    private OnItemClickListener mItemClickListener;
    private ArrayList<ContentDataDto> items = new ArrayList<>();
    private boolean isLoadingAdded = false;
    private final Context context;
    private final boolean isInUserPlaylist = false;
    private String userId = "";
    private String lang = "en";
    private int countryId = 1;

    /**
     * Reads the skipped-login flag and registers with BaseActivity.addAdapter; playlistId stays
     * -1.
     */
    public PlayListAlbumsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        isSkipped = ProfileSharedPref.isSkippedLogin();
        BaseActivity.addAdapter(this);
        playlistId = -1;
    }

    /**
     * Same setup as the other constructor, but keeps the given playlistId.
     */
    public PlayListAlbumsAdapter(Context context, long playlistId) {
        this.context = context;
        items = new ArrayList<>();
        isSkipped = ProfileSharedPref.isSkippedLogin();
        BaseActivity.addAdapter(this);
        this.playlistId = playlistId;
    }

    /**
     * Appends a page and redraws every row rather than sending an insert notice.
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
                holder = new LoadingVH(view);

                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.list_item_playlist_albums, parent, false);
        return new MediaViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs the position and the list size on every bind.
        Log.d(PlayListAlbumsAdapter.class.getSimpleName(), "ArtistDetail onBindViewHolder() pos:" + position);
        Log.d(PlayListAlbumsAdapter.class.getSimpleName(), "ArtistDetail onBindViewHolder() items size:" + items.size());

        // Read before the type check, so the progress row's placeholder is fetched but nothing is
        // bound from it.
        final ContentDataDto album = items.get(position);


        switch (getItemViewType(position)) {
            case ITEM:
                final PlayListAlbumsAdapter.MediaViewHolder mediaViewHolder = (PlayListAlbumsAdapter.MediaViewHolder) holder;
                if (album != null) {
                    mediaViewHolder.tvPlaylistName.setText(album.getTitle());
                    // The count uses a fixed English suffix, e.g. a total of 3 gives "3 Song(s)".
                    mediaViewHolder.tvPlaylistDetail.setText(album.getTotalContent() + " Song(s)");
                    if (album.getContentThumbnailList() != null) {

                        // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                        // the plain square image; both loads are resized to 100 by 100 and show
                        // the square drawable while loading and on error.
                        if (!TextUtils.isEmpty(album.getContentThumbnailList().getMobileSquare())) {

                            GlideApp
                                    .with(context)
                                    .load(album.getContentThumbnailList().getMobileSquare())
                                    .override(100, 100)
                                    .error(R.drawable.square)
                                    .placeholder(R.drawable.square)
                                    .into(mediaViewHolder.ivMediaThumb);
                        } else {

                            GlideApp
                                    .with(context)
                                    .load(album.getContentThumbnailList().getSquare())
                                    .override(100, 100)
                                    .error(R.drawable.square)
                                    .placeholder(R.drawable.square)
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
        // While the flag is set, the last entry is the footer's placeholder.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // the progress row stands on a placeholder entry, which removeLoadingFooter drops
        add(new ContentDataDto());
    }

    public void SetOnItemClickListener(final PlayListAlbumsAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Appends one entry and reports a single insertion at the new last index.
     */
    public void add(ContentDataDto item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Empties the list with one full refresh; unlike clear, it leaves isLoadingAdded as it was.
     */
    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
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
     * Clears the flag first, then removes entries from the front one by one, each with its own
     * removal notice at position 0.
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
     * Drops the footer placeholder from the end. When the flag is not set, as on a second call, it
     * returns at once, so no real entry is removed.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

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
     * Receives the tapped row view and the entry bound to it rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, ContentDataDto item);
    }

    /**
     * Row holder for a playlist entry; the thumbnail is found under the id iv.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvPlaylistName;
        public TextView tvPlaylistDetail;
        public ImageView ivMediaThumb;


        public MediaViewHolder(View v) {
            super(v);
            tvPlaylistName = (TextView) v.findViewById(R.id.tvPlaylistName);
            tvPlaylistDetail = (TextView) v.findViewById(R.id.tvPlaylistDetail);
            ivMediaThumb = (ImageView) v.findViewById(R.id.iv);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // getAdapterPosition is -1 while the row is being removed or rebound: such a tap is
            // dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Reads the entry at the current adapter position, so the listener gets the entry now
            // shown in that row even after earlier rows were inserted or removed.
            final ContentDataDto item = getItem(getAdapterPosition());

            mItemClickListener.onItemClick(view, item);
        }


    }


}
