/*
 * Builds the artist detail binding by walking the inflated tree once: mapBindings fills a 17-slot
 * array using the id table, the private constructor casts each slot into the parent's fields, and
 * the root scroll view is kept separately. Nothing is bound from data, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a single bit.
 * hasPendingBindings reports true between those calls.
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
public class FragmentArtistdetailBindingImpl extends FragmentArtistdetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the bindings array, not view ids; slot 1 here is read back
        // in the constructor as artistProfileImage.
        sViewsWithIds.put(R.id.artistProfileImage, 1);
        sViewsWithIds.put(R.id.tvFollowersCount, 2);
        sViewsWithIds.put(R.id.tvSongsCount, 3);
        sViewsWithIds.put(R.id.cbFollow, 4);
        sViewsWithIds.put(R.id.cbLikePlaylist, 5);
        sViewsWithIds.put(R.id.tvShare, 6);
        sViewsWithIds.put(R.id.llShufflePlaylist, 7);
        sViewsWithIds.put(R.id.artistLatestAlbumContainer, 8);
        sViewsWithIds.put(R.id.ivAlbumThumb, 9);
        sViewsWithIds.put(R.id.tvLatestAlbumName, 10);
        sViewsWithIds.put(R.id.tvReleaseDate, 11);
        sViewsWithIds.put(R.id.topTracks, 12);
        sViewsWithIds.put(R.id.rvArtistTopTracks, 13);
        sViewsWithIds.put(R.id.tvMoreTracks, 14);
        sViewsWithIds.put(R.id.artistsContainer, 15);
        sViewsWithIds.put(R.id.rvSmiliarArtist, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentArtistdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root in slot 0 plus slots 1 through 16 from the table, so it must equal
        // the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentArtistdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // Each cast must match the real view class; if the layout changes a view's type, this line
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the root's tag removes the layout marker that mapBindings used to find slot 0.
        // setRootTag then stores this binding on the root, so later bind calls on the same view
        // return it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, and it stands for the whole layout; the field's all-ones
                // initial value is replaced here during construction.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
