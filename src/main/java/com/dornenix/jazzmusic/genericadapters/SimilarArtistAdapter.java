/*
 * Shows artists as a row of round photos with names, backed by the list passed to the constructor.
 * The adapter keeps that list reference instead of copying it, so rows change only after the
 * caller edits that list and sends a notify call. Each bind picks a photo URL and has Glide load
 * it at 200 by 200 pixels. Holders report clicks, with the current adapter position, to the
 * listener set by SetOnItemClickListener.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Round photos and names of the artists similar to the one shown, in the artist screen's
 * horizontal row. The click position indexes the list given to the constructor.
 */
public class SimilarArtistAdapter extends RecyclerView.Adapter<SimilarArtistAdapter.ArtistViewHolder> {

    private Context context;
    private OnItemClickListener mItemClickListener;
    /**
     * The constructor replaces this empty list and may set it to null.
     */
    private ArrayList<ArtistDto> items = new ArrayList<>();

    public SimilarArtistAdapter(Context context, ArrayList<ArtistDto> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the adapter, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_similar_artist, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        ArtistDto artist = items.get(position);
        holder.tvArtistName.setText(artist.getTitle());
        // The mobile square photo is preferred, the plain square one is the fallback.
        String thumbnail = null;
        // For example, mobileSquare "" and square "b.jpg" give "b.jpg". With no thumbnail list the
        // URL stays null and Glide falls back to its drawables.
        if (artist.getArtistThumbnailList() != null) {
            thumbnail = artist.getArtistThumbnailList().getMobileSquare();
            if (thumbnail == null || thumbnail.isEmpty()) {
                thumbnail = artist.getArtistThumbnailList().getSquare();
            }
        }
        // override makes Glide decode at 200 by 200 pixels whatever the view's size.
        GlideApp.with(context)
                .load(thumbnail)
                .error(R.drawable.square)
                .override(200, 200)
                .placeholder(R.drawable.square)
                .into(holder.ivArtistThumb);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvArtistName;
        /**
         * Typed as CircleImageView, so the row layout must declare that widget under this id, or
         * the cast throws.
         */
        public CircleImageView ivArtistThumb;

        public ArtistViewHolder(View v) {
            super(v);
            tvArtistName = (TextView) v.findViewById(R.id.tvArtistName);
            ivArtistThumb = (CircleImageView) v.findViewById(R.id.ivArtistThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set.
            if (mItemClickListener != null) {
                // The current adapter position, which can be NO_POSITION (-1) while the row is
                // leaving.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
