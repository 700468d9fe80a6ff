/*
 * Stand-in for the Android-Image-Slider library (com.smarteist.autoimageslider), which cannot be
 * had here: no registry serves it. The adapter a SliderView shows: it counts the pages, makes a
 * holder for each page view and binds it to a position.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /**
     * Told by notifyDataSetChanged; set by the SliderView that shows this adapter.
     */
    interface DataSetListener {
        void dataSetChanged();
    }

    private DataSetListener dataSetListener;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /**
     * Makes the SliderView showing this adapter rebuild its pages from the adapter's data.
     */
    public void notifyDataSetChanged() {
        if (dataSetListener != null) {
            dataSetListener.dataSetChanged();
        }
    }

    void setDataSetListener(DataSetListener dataSetListener) {
        this.dataSetListener = dataSetListener;
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
