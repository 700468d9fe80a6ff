/*
 * Gives typed access to the playlist detail views and keeps a dirty flag that is never used to
 * bind data. A static table maps sixteen view ids to slots 1 to 16. mapBindings fills a 17-slot
 * array from the root view. The private constructor then casts each slot and passes it to the
 * parent. The dirty flag is a long guarded by this object: invalidateAll sets it and schedules a
 * pass, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.dornenix.jazzmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

/**
 * The layout declares no variables, so this binding only maps views.
 */
public class FragmentPlaylistdetailBindingImpl extends FragmentPlaylistdetailBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the bindings index read in the private constructor; for
        // example cbFollow goes to slot 8 and comes back as bindings[8].
        sViewsWithIds.put(R.id.homeSectionsContainer, 1);
        sViewsWithIds.put(R.id.ivTrending, 2);
        sViewsWithIds.put(R.id.tvPlaylistName, 3);
        sViewsWithIds.put(R.id.llCounts, 4);
        sViewsWithIds.put(R.id.tvFollowersCount, 5);
        sViewsWithIds.put(R.id.ivArrowRight, 6);
        sViewsWithIds.put(R.id.tvSongsCount, 7);
        sViewsWithIds.put(R.id.cbFollow, 8);
        sViewsWithIds.put(R.id.llLikePlaylist, 9);
        sViewsWithIds.put(R.id.cbLikePlaylist, 10);
        sViewsWithIds.put(R.id.llShareButtons, 11);
        sViewsWithIds.put(R.id.tvShare, 12);
        sViewsWithIds.put(R.id.llShufflePlaylist, 13);
        sViewsWithIds.put(R.id.tvPlayAll, 14);
        sViewsWithIds.put(R.id.rvMediaList, 15);
        sViewsWithIds.put(R.id.tvMoreTracks, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPlaylistdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root in slot 0 plus the sixteen id slots, so adding an id to
        // the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's parameter order, not slot order, so
        // bindings[8] and bindings[10] come first. The 0 says no observable fields are tracked. A
        // cast throws ClassCastException if the layout changes a view's type.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that data binding used to find the root, so the view's tag is free again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup from the view finds this same
        // instance.
        setRootTag(root);
        // Starts the first bind pass, which only resets the flag here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with flag 0, the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no variables, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
