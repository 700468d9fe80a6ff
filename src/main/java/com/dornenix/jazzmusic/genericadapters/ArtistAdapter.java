/*
 * Shows artists as round thumbnails with a name, taken from the playListData of each PlayListDto
 * in playListsItems, which the count and binding read. That list comes from the List constructor
 * and grows through the List overload of addItems, and both overloads redraw the whole list. Item
 * ids and view types equal the position. Taps reach the listener set with SetOnItemClickListener,
 * together with the row's position.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ContentResponseDto;
import com.dornenix.jazzmusic.models.PlayListDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {


    private Context context;
    private OnItemClickListener mItemClickListener;
    private ArrayList<ContentResponseDto> items = new ArrayList<>();
    private List<PlayListDto> playListsItems = new ArrayList<>();

    public ArtistAdapter(Context context, ArrayList<ContentResponseDto> items) {
        // Stable ids come from getItemId, which returns the position.
        this.setHasStableIds(true);
        this.context = context;
        this.items = items;
    }

    public ArtistAdapter(Context context, List<PlayListDto> items) {
        this.setHasStableIds(true);
        this.context = context;
        // Keeps the caller's list itself, so addItems grows that same list.
        this.playListsItems = items;
    }

    @Override
    public int getItemCount() {
        return playListsItems.size();
    }

    public PlayListDto getItem(int position) {
        return playListsItems.get(position);
    }

    public void addItems(ArrayList<ContentResponseDto> artists) {
        this.items.addAll(artists);
        notifyDataSetChanged();
    }

    /**
     * Chosen for any List of PlayListDto, an ArrayList of them included, since the other overload
     * takes only ContentResponseDto.
     */
    public void addItems(List<PlayListDto> artists) {
        this.playListsItems.addAll(artists);
        notifyDataSetChanged();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_artist, parent, false);
        return new ArtistViewHolder(context, view);

    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        PlayListDto artist = playListsItems.get(position);
        // Any exception while binding, such as from a missing playListData or thumbnail list, is
        // caught and printed, so one bad entry does not stop the list.
        try {
            holder.tvArtistName.setText(artist.getPlayListData().getTitle());
            if (artist.getPlayListData() != null) {
                // Loads the mobile square image resized to 200 by 200 pixels, and the square
                // drawable shows while it loads and if the load fails.
                GlideApp.with(context)
                        .load(artist.getPlayListData().getContentThumbnailList().getMobileSquare())
                        .error(R.drawable.square)
                        .override(200, 200)
                        .placeholder(R.drawable.square)
                        .into(holder.ivArtistThumb);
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
        // A distinct type per position keeps holders from being recycled from one position to
        // another; onCreateViewHolder ignores the type.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvArtistName;
        public CircleImageView ivArtistThumb;
        private Context context;


        public ArtistViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            tvArtistName = (TextView) v.findViewById(R.id.tvArtistName);
            ivArtistThumb = (CircleImageView) v.findViewById(R.id.ivArtistThumb);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the current position, which the listener can map to an artist with getItem.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }

        }
    }
}
