/*
 * Shows playlists as cards with a title and a horizontal thumbnail, built from a list the caller
 * passes in. The constructor keeps that list itself, so addItems appends into the caller's list
 * and then redraws all rows. Stable ids and view types both equal the row position. Taps reach the
 * listener as a view and a position, which the caller can turn into an entry with getItem.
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

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    private OnItemClickListener mItemClickListener;
    private ArrayList<ContentApiDataDto> items = new ArrayList<>();
    private Context context;
    private List<PlayListsItem> playListsItems = new ArrayList<>();

    /**
     * Keeps a reference to items rather than a copy, so the caller's list and this adapter change
     * together.
     */
    public PlaylistAdapter(Context context, List<PlayListsItem> items) {
        // Ids come from getItemId, which returns the position.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_trending, parent, false);
        return new PlaylistViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        PlayListsItem playlist = playListsItems.get(position);

        // Any exception while binding is caught and printed; if the thumbnail list is null, the
        // title has already been set, so the row shows its title and no image load is started.
        try {
            holder.tvPlaylistName.setText(playlist.getTitle());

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
        public SelectableRoundedImageView ivTrending;
        private Context context;

        public PlaylistViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            tvPlaylistName = (TextView) v.findViewById(R.id.tvPlaylistName);
            ivTrending = (SelectableRoundedImageView) v.findViewById(R.id.ivTrending);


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
