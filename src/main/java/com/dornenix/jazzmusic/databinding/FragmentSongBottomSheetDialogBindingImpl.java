/*
 * Fills FragmentSongBottomSheetDialogBinding from an inflated tree and keeps three labels in step
 * with the dto. mapBindings fills a 15-slot array, which the private constructor casts into
 * base-class positions. setDto stores the value, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. When the scheduled executeBindings runs, it snapshots and
 * clears the bits, reads the dto once and writes the title, artist and likes text.
 * hasPendingBindings is true until that pass clears the flags.
 */
package com.dornenix.jazzmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

public class FragmentSongBottomSheetDialogBindingImpl extends FragmentSongBottomSheetDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views without binding expressions. Slots 1 to 3 (tvSongName, tvArtistName,
        // tvLikes) are absent because mapBindings finds those views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMediaThumb, 4);
        sViewsWithIds.put(R.id.llDownload, 5);
        sViewsWithIds.put(R.id.ib_download, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
        sViewsWithIds.put(R.id.llAddToRbt, 8);
        sViewsWithIds.put(R.id.iv_addrbt, 9);
        sViewsWithIds.put(R.id.tv_addrbt, 10);
        sViewsWithIds.put(R.id.llDeleteSong, 11);
        sViewsWithIds.put(R.id.llShare, 12);
        sViewsWithIds.put(R.id.llAddToPlaylist, 13);
        sViewsWithIds.put(R.id.llRemoveFromPlaylist, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSongBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, the three expression views at 1 to 3, and the eleven ids above
        // at 4 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSongBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the types registered for each slot. For example, ibDownload is
        // registered at 6 and read as the first argument from bindings[6].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.joooonho.SelectableRoundedImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the three expression views now that they have been mapped.
        this.tvArtistName.setTag(null);
        this.tvLikes.setTag(null);
        this.tvSongName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the catch-all bit, so the first pass writes
        // every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag, mapped to null in the table below. Because
                // executeBindings tests the mask 0x3, this bit alone recomputes and reapplies all
                // three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id that setDto also passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false, so the caller knows the variable was not accepted.
        if (1 == variableId) {
            setDto((com.dornenix.jazzmusic.models.ContentDataDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDto(@Nullable com.dornenix.jazzmusic.models.ContentDataDto Dto) {
        // The value is stored before the bit is set, so a pass that sees the bit reads the new
        // dto.
        this.mDto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change on property id 1. requestRebind then schedules executeBindings
        // rather than running it immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Local defaults stand in when the dto is null: 0 for fanHits and null for both strings.
        long dirtyFlags = 0;
        int dtoFanHits = 0;
        // mDto is read once, so the whole pass uses a single value even if setDto runs meanwhile.
        com.dornenix.jazzmusic.models.ContentDataDto dto = mDto;
        java.lang.String dtoContentTitle = null;
        java.lang.String stringValueOf = null;
        java.lang.String dtoArtistTitle = null;
        java.lang.String stringValueOfDtoFanHitsLikes = null;

        // The flags are snapshotted and cleared under the lock. A setDto arriving during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either 0x1 (dto changed) or 0x2 (invalidate all) recomputes the texts; with both clear,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null dto the getters are skipped, so the title and artist stay null and
                // fanHits stays 0.
                if (dto != null) {
                    // read dto.fanHits
                    dtoFanHits = dto.getFanHits();
                    // read dto.contentTitle
                    dtoContentTitle = dto.getContentTitle();
                    // read dto.artistTitle
                    dtoArtistTitle = dto.getArtistTitle();
                }

                // read String.valueOf(dto.fanHits)
                stringValueOf = java.lang.String.valueOf(dtoFanHits);
            // fanHits 12 becomes "12 Likes", and a null dto gives "0 Likes".
            stringValueOfDtoFanHitsLikes = (((stringValueOf) + (" ")) + ("Likes"));
        }
        // Uses the same mask as the computation, so texts are written only in a pass that just
        // computed them. Null strings clear the artist and title TextViews.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistName, dtoArtistTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikes, stringValueOfDtoFanHitsLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, dtoContentTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): null
    flag mapping end*/
}
