/*
 * Shows MoodDto entries as rectangular tiles with a title and a Glide-loaded thumbnail, and
 * forwards tile taps to an optional OnItemClickListener. The list passed to the constructor is
 * kept as the backing list, so addItems also appends to the caller's list. setLang picks whether a
 * Khmer title is shown, for rows bound after the call.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.MoodDto;
import com.dornenix.jazzmusic.utils.ui.GlideApp;

import java.util.ArrayList;

public class MoodAdapter extends RecyclerView.Adapter<MoodAdapter.MoodViewHolder> {
    private ArrayList<MoodDto> items = new ArrayList<>();
    private MoodAdapter.OnItemClickListener mItemClickListener;
    private Context context;
    private String lang = "en";
    /**
     * Twelve colour strings read only by getColorForPosition.
     */
    private String[] colors = new String[]{"#F1C40F", "#4BCFFA", "#E74C3C", "#0652DD",
            "#40407A", "#FF793F", "#C0392B", "#27AE60",
            "#894100", "#000000", "#93FC0B", "#FFDA79",};

    public MoodAdapter(Context context, ArrayList<MoodDto> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MoodDto getItem(int position) {
        return items.get(position);
    }

    public void addItems(ArrayList<MoodDto> moodList) {
        items.addAll(moodList);
        notifyDataSetChanged();
    }

    @Override
    public MoodAdapter.MoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1 = LayoutInflater.from(context).inflate(R.layout.item_mood_rect, parent, false);

        return new MoodAdapter.MoodViewHolder(context, v1);
    }

    @Override
    public void onBindViewHolder(final MoodAdapter.MoodViewHolder holder, int position) {
        final MoodDto item = items.get(position);

        // Any exception while binding is printed and ignored, so one bad item does not stop other
        // rows from binding.
        try {
            // The Khmer title is used only when lang equals "khr" in any letter case and the item
            // has one; otherwise the default title is shown.
            if (lang.equalsIgnoreCase("khr") && item.getTitleKhr() != null) {
                holder.tvMoodTitle.setText(item.getTitleKhr());
            } else {
                holder.tvMoodTitle.setText(item.getTitle());
            }

            // The thumbnail field is appended to a fixed base URL, so it is expected to be a
            // relative path.
            String image = "https://music.provider.example/" + item.getThumbnail();

            GlideApp
                    .with(context)
                    .load(image)
                    .error(R.drawable.square)
                    .placeholder(R.drawable.square)
                    .into(holder.ivMoodThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Positions past the array wrap once: 12 reads colors[0] and 13 reads colors[1].
     */
    private int getColorForPosition(int position) {
        if (position < colors.length) {
            return Color.parseColor(colors[position]);
        } else {
            return Color.parseColor(colors[position - colors.length]);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void SetOnItemClickListener(final MoodAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class MoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvMoodTitle;
        public ImageView ivMoodThumb;
        private Context context;

        public MoodViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            tvMoodTitle = (TextView) v.findViewById(R.id.tvMoodTitle);
            ivMoodThumb = v.findViewById(R.id.ivMoodThumb);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives this holder's adapter position at tap time, which the listener
            // uses to look up the mood.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
