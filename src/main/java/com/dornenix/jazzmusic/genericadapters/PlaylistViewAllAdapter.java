/*
 * Shows playlists as full-width rows with a title, a song count and a horizontal thumbnail, using
 * the row layout of the content detail list. It works like PlaylistAdapter: the caller's list is
 * kept as it is and addItems appends into it with a full refresh. Ids and view types are the row
 * position. Taps pass a view and a position to the listener, and getItem maps that position back
 * to a playlist.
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
import com.dornenix.jazzmusic.models.ContentApiDataDto;
import com.dornenix.jazzmusic.models.PlayListsItem;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class PlaylistViewAllAdapter extends RecyclerView.Adapter<PlaylistViewAllAdapter.PlaylistViewHolder> {
    private OnItemClickListener mItemClickListener;
    private ArrayList<ContentApiDataDto> items = new ArrayList<>();
    private Context context;
    private List<PlayListsItem> playListsItems = new ArrayList<>();

    /**
     * Keeps a reference to items rather than a copy, so the caller's list and this adapter change
     * together.
     */
    public PlaylistViewAllAdapter(Context context, List<PlayListsItem> items) {
        setHasStableIds(true);
        this.context = context;
        this.playListsItems = items;
    }

    @Override
    public int getItemCount() {
        return playListsItems.size();
    }

    public PlayListsItem getItem(int position) {
        return playListsItems.get(position);
    }

    /**
     * Appends into the same list that was passed to the constructor, then redraws every row.
     */
    public void addItems(List<PlayListsItem> playlists) {
        this.playListsItems.addAll(playlists);
        notifyDataSetChanged();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_mymusic_detail, so the holder looks up that layout's track, singer and
        // thumbnail ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mymusic_detail, parent, false);
        return new PlaylistViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        PlayListsItem playlist = playListsItems.get(position);

        // Any exception while binding is caught and printed; if the thumbnail list is null, both
        // text lines are already set and no image load is started.
        try {
            holder.tvPlaylistName.setText(playlist.getTitle());
            // The second line is the count plus the localized songs label, e.g. a total of 8 gives
            // "8 " followed by that string.
            holder.tvSingerName.setText(playlist.getTotalContent() + " " + context.getString(R.string.songs));

            if (playlist != null) {

                // Loads the mobile horizontal image scaled to 400 by 220, with the horizontal
                // drawable while loading and on error.
                GlideApp
                        .with(context)
                        .load(playlist.getPlaylistThumbnailList().getMobileHorizontal())
                        .error(R.drawable.horizontal)
                        .placeholder(R.drawable.horizontal)
                        .override(400, 220)
                        .into(holder.ivTrending);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, e.g. row 3 has id 3.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvPlaylistName;
        public TextView tvSingerName;
        public TextView tvAlbumName;
        public SelectableRoundedImageView ivTrending;
        private Context context;

        public PlaylistViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            // tvPlaylistName is bound to the layout's tvTrackName view and ivTrending to its
            // ivMediaThumb view.
            tvPlaylistName = (TextView) v.findViewById(R.id.tvTrackName);
            tvSingerName = (TextView) v.findViewById(R.id.tvSingerName);
            tvAlbumName = (TextView) v.findViewById(R.id.tvAlbumName);
            ivTrending = (SelectableRoundedImageView) v.findViewById(R.id.ivMediaThumb);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tap is reported only when a listener is set, with the position taken from
            // getPosition.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }

        }
    }
}
