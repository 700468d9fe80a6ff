/*
 * Shows albums as cards with a title, a song count and a horizontal thumbnail, all read from the
 * playListData of each PlayListDto in playListsItems. That list comes from the second constructor
 * and grows through addItems, which redraws every card. Item ids and view types both equal the
 * position, so each position gets its own holder type. Card taps go through AlbumViewHolder to the
 * listener set with SetOnItemClickListener.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ContentResponseDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context context;
    private OnItemClickListener mItemClickListener;
    private ArrayList<ContentResponseDto> items = new ArrayList<>();
    private List<PlayListDto> playListsItems = new ArrayList<>();
    private boolean isVideoList;

    public AlbumAdapter(Context context, ArrayList<ContentResponseDto> items, boolean isVideoList) {
        // Stable ids come from getItemId, which returns the position.
        this.setHasStableIds(true);
        this.context = context;
        this.items = items;
        this.isVideoList=isVideoList;
    }

    public AlbumAdapter(Context context, List<PlayListDto> playListsItems) {
        this.setHasStableIds(true);
        this.context = context;
        // Keeps the caller's list itself, so addItems grows that same list.
        this.playListsItems = playListsItems;
    }

    @Override
    public int getItemCount() {
        // The count and binding use playListsItems only.
        return playListsItems.size();
    }

    public PlayListDto getItem(int position) {
        return playListsItems.get(position);
    }

    public void addItems(ArrayList<PlayListDto> albumList) {
        this.playListsItems.addAll(albumList);
        notifyDataSetChanged();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(context, view);

    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        PlayListDto album = playListsItems.get(position);
        // Any exception while binding, such as from a null playListData, is caught and printed, so
        // one bad entry does not stop the list.
        try {
            holder.tvAlbumName2.setText(album.getPlayListData().getTitle());
            // A total of 8 shows as "8 " followed by the songs string.
            holder.tvAlbumInfo.setText((String.valueOf(album.getPlayListData().getTotalContent()) + " " + context.getResources().getString(R.string.songs)));
            // Without a thumbnail list no image load is started.
            if (album.getPlayListData().getContentThumbnailList() != null) {
                // The image is resized to 400 by 220 pixels, and the horizontal drawable shows
                // while it loads and if the load fails.
                GlideApp.with(context)
                        .load(album.getPlayListData().getContentThumbnailList().getHorizontal())
                        .error(R.drawable.horizontal)
                        .placeholder(R.drawable.horizontal)
                        .override(400,220)
                        .into(holder.ivAlbumthumb);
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
        // Gives every position a distinct type, so holders are never recycled from one position to
        // another; onCreateViewHolder ignores the type and always inflates the same card.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvAlbumName , tvAlbumInfo  , tvAlbumName2 , tvAlbumDesc;
        public SelectableRoundedImageView ivAlbumthumb;
        public RelativeLayout rvThumContainer;
        private Context context;


        public AlbumViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            tvAlbumName = (TextView) v.findViewById(R.id.tvAlbumName);
            tvAlbumInfo = (TextView) v.findViewById(R.id.tvAlbumInfo);
            tvAlbumName2 = (TextView) v.findViewById(R.id.tvAlbumName2);
            tvAlbumDesc = (TextView) v.findViewById(R.id.tvAlbumDesc);
            rvThumContainer = (RelativeLayout) v.findViewById(R.id.rvThumContainer);
            ivAlbumthumb = (SelectableRoundedImageView) v.findViewById(R.id.ivAlbumthumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the card's current position, which the listener can turn into an entry with
            // getItem.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }

        }
    }
}
