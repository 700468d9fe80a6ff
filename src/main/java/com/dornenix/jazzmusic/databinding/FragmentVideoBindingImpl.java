/*
 * Maps the video screen's views to typed fields and keeps a dirty flag that is never used to bind
 * data. A static table gives six view ids slots 1 to 6. mapBindings fills a 7-slot array from the
 * root, and the private constructor casts each slot into the parent's field order. invalidateAll
 * sets the flag under this object's lock and schedules a pass, and executeBindings only clears it.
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
public class FragmentVideoBindingImpl extends FragmentVideoBinding  {

    /**
     * Null because there are no include tags in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are bindings indexes; youtubeLayout becomes bindings[1].
        sViewsWithIds.put(R.id.youtubeLayout, 1);
        sViewsWithIds.put(R.id.videoDetailView, 2);
        sViewsWithIds.put(R.id.tvContentName, 3);
        sViewsWithIds.put(R.id.tvContentType, 4);
        sViewsWithIds.put(R.id.tvMoreVideos, 5);
        sViewsWithIds.put(R.id.rvEpisodes, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 7: the root plus six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parent parameter order, so slot 6 (rvEpisodes) comes first and slot
        // 1 comes last. Slot 2 is cast to NestedScrollView for videoDetailView, and a type change
        // in the layout would make this cast throw.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.dornenix.jazzmusic.utils.views.DraggableVideoLayout) bindings[1]
            );
        // The root is a FrameLayout held only for tag handling.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Starts the first pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the lock that invalidateAll uses, so a set and a clear cannot interleave.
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
