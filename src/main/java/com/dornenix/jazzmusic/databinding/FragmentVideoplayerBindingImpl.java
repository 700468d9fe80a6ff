/*
 * Turns the video player fragment layout into typed view fields, with no data bound to them. The
 * public constructor has mapBindings fill an 11-slot array with the root and ten id-marked views.
 * The private constructor casts each slot to its view type and passes the views to the superclass.
 * A single dirty-flag long tracks pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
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
public class FragmentVideoplayerBindingImpl extends FragmentVideoplayerBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot that mapBindings fills in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainMediaFrame, 1);
        sViewsWithIds.put(R.id.exoplayer, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.playerToolTip, 4);
        sViewsWithIds.put(R.id.llControls, 5);
        sViewsWithIds.put(R.id.tvTooltipTitle, 6);
        sViewsWithIds.put(R.id.tvSubtitle, 7);
        sViewsWithIds.put(R.id.llControlButtons, 8);
        sViewsWithIds.put(R.id.btnPlayPause, 9);
        sViewsWithIds.put(R.id.ivPlayerCross, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentVideoplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root at 0 plus ten ids at 1 through 10. A new id needs a new
        // slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVideoplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. For
        // example, slot 9 (btnPlayPause) comes first and slot 1 (mainMediaFrame) comes sixth.
        super(bindingComponent, root, 0
            , (com.dornenix.jazzmusic.utils.views.VideoPlayPauseButton) bindings[9]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables or observed fields.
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
            // Returns true for any id and stores nothing, because the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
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
