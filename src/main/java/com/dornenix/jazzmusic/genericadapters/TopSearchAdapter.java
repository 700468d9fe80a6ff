/*
 * Lists the top search results, each row with a thumbnail, a title and a type label. addAll
 * appends results and notifies only the inserted range, so rows already shown are not rebound. The
 * adapter has no method to remove or clear rows. Holders pass clicks, with the current adapter
 * position, to the listener set by SetOnItemClickListener.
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
import com.dornenix.jazzmusic.models.search.SearchResponse;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;

/**
 * The "Top" tab of a search: each entry's picture, title and type (song, artist, album or
 * playlist). The click position indexes getItem.
 */
public class TopSearchAdapter extends RecyclerView.Adapter<TopSearchAdapter.TopViewHolder> {

    private Context context;
    private OnItemClickListener mItemClickListener;
    private ArrayList<SearchResponse.Top> items = new ArrayList<>();

    public TopSearchAdapter(Context context) {
        this.context = context;
    }

    public void addAll(ArrayList<SearchResponse.Top> topResults) {
        // The old size is read before appending because it is where the new rows start. For
        // example, with 5 rows and 3 results, positions 5 to 7 are notified.
        int start = items.size();
        items.addAll(topResults);
        // A null list throws at addAll before any notify call.
        notifyItemRangeInserted(start, topResults.size());
    }

    public SearchResponse.Top getItem(int position) {
        // Throws for any position outside the list, including NO_POSITION (-1).
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_search, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        SearchResponse.Top item = items.get(position);
        holder.tvTopTitle.setText(item.getTitle());
        // Shows the type exactly as the search response gives it, without mapping it to a
        // localized label.
        holder.tvTopType.setText(item.getType());
        // The square drawable appears while the image loads and when the load fails.
        GlideApp.with(context)
                .load(item.getThumb())
                .error(R.drawable.square)
                .placeholder(R.drawable.square)
                .into(holder.ivTopThumb);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTopTitle;
        public TextView tvTopType;
        public ImageView ivTopThumb;

        public TopViewHolder(View v) {
            super(v);
            tvTopTitle = (TextView) v.findViewById(R.id.tvTopTitle);
            tvTopType = (TextView) v.findViewById(R.id.tvTopType);
            ivTopThumb = (ImageView) v.findViewById(R.id.ivTopThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set.
            if (mItemClickListener != null) {
                // Reports the row's position at click time, which may differ from its bind
                // position after later inserts.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
