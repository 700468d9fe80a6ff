/*
 * Shows the followed playlists in a RecyclerView, one row each with title, song count and cover
 * image. Callers fill the list with addAll, which appends, and empty it with clear; both redraw
 * every row. Each holder is its own row's click listener. It reports the adapter position to the
 * listener set by SetOnItemClickListener, and the caller reads that playlist back with getItem.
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
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;

/**
 * Lists the playlists the user follows: art, name and song count. Rows keep the order they were
 * added in, so a click position indexes the caller's list.
 */
public class FollowedPlayListsAdapter extends RecyclerView.Adapter<FollowedPlayListsAdapter.PlaylistViewHolder> {
    /**
     * Owned by the adapter; addAll copies the caller's element references into it, so later
     * changes to the caller's list do not show here.
     */
    private ArrayList<ContentDataDto> items = new ArrayList<>();
    /**
     * Used both to start Glide loads and to read the localized songs string.
     */
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public FollowedPlayListsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the rows already shown and adds the new ones after them; a null list throws
     * NullPointerException.
     */
    public void addAll(ArrayList<ContentDataDto> playlists) {
        items.addAll(playlists);
        // Rebinds every row, not only the appended range.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws for any position outside 0 to size minus one, including RecyclerView.NO_POSITION
     * (-1).
     */
    public ContentDataDto getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving
        // RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followed_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        ContentDataDto item = items.get(position);
        holder.tvPlaylistName.setText(item.getTitle());
        // For example, 12 gives "12 " followed by the localized songs string.
        holder.tvPlaylistDetail.setText(item.getTotalContent() + " " + mContext.getString(R.string.songs));
        // Shows the square drawable while the image loads and if the load fails.
        GlideApp.with(mContext)
                .load(item.getPlaylistImage())
                .error(R.drawable.square)
                .placeholder(R.drawable.square)
                .into(holder.ivMediaThumb);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Kept non-static so that clicks can reach the adapter's listener field.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvPlaylistName, tvPlaylistDetail;
        public ImageView ivMediaThumb;

        public PlaylistViewHolder(View v) {
            super(v);
            tvPlaylistName = (TextView) v.findViewById(R.id.tvPlaylistName);
            tvPlaylistDetail = (TextView) v.findViewById(R.id.tvPlaylistDetail);
            ivMediaThumb = (ImageView) v.findViewById(R.id.ivMediaThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set.
            if (mItemClickListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from its
                // bind position after inserts or removals.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
