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

/**
 * Lists the user's own playlists: art, name, song count and a "more" button. Each row view
 * carries its PlayListDto as its tag.
 */
public class UserPlaylistAdapter extends RecyclerView.Adapter<UserPlaylistAdapter.PlaylistViewHolder> {
    private ArrayList<PlayListDto> items = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public UserPlaylistAdapter(Context context) {
        mContext = context;
    }

    public void addAll(ArrayList<PlayListDto> playlists) {
        items.addAll(playlists);
        notifyDataSetChanged();
    }

    /**
     * Matches with equals and removes the first match. An item that is not present is ignored.
     */
    public void remove(PlayListDto playlist) {
        int position = items.indexOf(playlist);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public PlayListDto getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        PlayListDto item = items.get(position);
        // The caller reads the tapped playlist from the row's tag.
        holder.itemView.setTag(item);
        holder.tvPlaylistName.setText(item.getName());
        // The count is kept as a string, e.g. "4" gives "4 " followed by the localized songs
        // string.
        holder.tvPlaylistDetail.setText(item.getContentCount() + " " + mContext.getString(R.string.songs));
        GlideApp.with(mContext)
                .load(item.getThumbnail())
                .error(R.drawable.square)
                .placeholder(R.drawable.square)
                .into(holder.ivMediaThumb);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onMoreClick(View v, int position);
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPlaylistName, tvPlaylistDetail;
        public ImageView ivMediaThumb;
        public View ivMore;

        public PlaylistViewHolder(final View v) {
            super(v);
            tvPlaylistName = (TextView) v.findViewById(R.id.tvPlaylistName);
            tvPlaylistDetail = (TextView) v.findViewById(R.id.tvPlaylistDetail);
            ivMediaThumb = (ImageView) v.findViewById(R.id.ivMediaThumb);
            ivMore = v.findViewById(R.id.ivMore);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row view itself is passed on, since it carries the playlist as its tag.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onMoreClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }
}
