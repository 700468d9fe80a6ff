/*
 * Lists packages as rows with a name, a description and a checkbox, of which only the row at
 * selectedIndex is checked. The caller hands in the list through addItems, which stores it without
 * a refresh, and drives the selection through setSelectedIndex, which redraws all rows. Row taps
 * only reach the listener as a view and a position, which the caller can pass back to
 * setSelectedIndex.
 */
package com.dornenix.jazzmusic.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.PackageDto;

import java.util.ArrayList;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackagesViewHolder> {
    private OnItemClickListener mItemClickListener;
    /**
     * Null until addItems is called; getItemCount and onBindViewHolder read it with no null check,
     * so addItems must come first.
     */
    ArrayList<PackageDto> allPackages;
    private Context context;
    /**
     * -1 means no row is checked.
     */
    private int selectedIndex = -1;

    public PackagesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PackagesAdapter.PackagesViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_packages, viewGroup, false);
        return new PackagesAdapter.PackagesViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(PackagesAdapter.PackagesViewHolder packagesViewHolder, int i) {
        packagesViewHolder.tvPackageName.setText(allPackages.get(i).getName());
        packagesViewHolder.tvPackageDesc.setText(allPackages.get(i).getDescription());
        // The package id is stored on the checkbox as its tag.
        packagesViewHolder.cbPackge.setTag(allPackages.get(i).getPackageId());
        // Every bind sets the check state explicitly, so a reused holder does not keep the check
        // of the row it showed before.
        if (selectedIndex == i) {
            packagesViewHolder.cbPackge.setChecked(true);
        } else {
            packagesViewHolder.cbPackge.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return allPackages.size();

    }


    /**
     * Keeps the caller's list itself and sends no change notice; rows are redrawn only by a later
     * setSelectedIndex or notify call.
     */
    public void addItems(ArrayList<PackageDto> packages) {
        this.allPackages = packages;

    }

    /**
     * Redraws every row so that both the old and the new selection update.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;

        notifyDataSetChanged();

    }

    public void SetOnItemClickListener(final PackagesAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class PackagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvPackageName;
        public TextView tvPackageDesc;
        public CheckBox cbPackge;
        private Context context;

        public PackagesViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            tvPackageName = (TextView) v.findViewById(R.id.tvPackageName);
            tvPackageDesc = (TextView) v.findViewById(R.id.tvPackageDesc);
            cbPackge = (CheckBox) v.findViewById(R.id.cbPackge);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
