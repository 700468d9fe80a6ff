/*
 * Fills FragmentSettingsBinding's fields from an inflated fragment_settings tree. The static table
 * gives each view with an id a slot number. mapBindings fills a 25-slot array from the tree, and
 * the private constructor casts each slot into the base-class position for that view. The layout
 * has no binding expressions or variables, so the dirty-flag cycle uses a single bit.
 * invalidateAll sets it and requestRebind schedules executeBindings, which clears it without
 * touching any view. hasPendingBindings reports whether that bit is still set.
 */
package com.dornenix.jazzmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags to bind, so mapBindings has no nested layouts to handle.
        sIncludes = null;
        // Assigns slots 1 to 24; slot 0 belongs to the root, which mapBindings stores first. These
        // slot numbers must agree with the indexes read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsHeader, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.ivEdit, 3);
        sViewsWithIds.put(R.id.llMyAccount, 4);
        sViewsWithIds.put(R.id.ivMyAccount, 5);
        sViewsWithIds.put(R.id.tvMyAccount, 6);
        sViewsWithIds.put(R.id.llMyMusic, 7);
        sViewsWithIds.put(R.id.ivMyMusic, 8);
        sViewsWithIds.put(R.id.tvMyMusic, 9);
        sViewsWithIds.put(R.id.llApp, 10);
        sViewsWithIds.put(R.id.ivApp, 11);
        sViewsWithIds.put(R.id.tvApp, 12);
        sViewsWithIds.put(R.id.llNotifications, 13);
        sViewsWithIds.put(R.id.ivNotifications, 14);
        sViewsWithIds.put(R.id.tvNotifications, 15);
        sViewsWithIds.put(R.id.llSubscribe, 16);
        sViewsWithIds.put(R.id.ivSubscribe, 17);
        sViewsWithIds.put(R.id.tvSubscribe, 18);
        sViewsWithIds.put(R.id.llPrivacyPolicy, 19);
        sViewsWithIds.put(R.id.ivPrivacyPolicy, 20);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 21);
        sViewsWithIds.put(R.id.llLogout, 22);
        sViewsWithIds.put(R.id.ivllLogout, 23);
        sViewsWithIds.put(R.id.tvllLogout, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root plus the 24 ids registered above. An id absent from the
        // inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parameter type at its position. For example, ivApp is
        // registered at 11 and bindings[11] is the first argument. A table entry that points at a
        // view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            );
        // The root RelativeLayout is kept separately because no base field holds it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout placed on the root so that setRootTag can record this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this line, so the all-ones initial mDirtyFlags is replaced
        // by the single pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, mapped to null in the table below,
                // meaning rebind everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings is what clears it.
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
            // Nothing in the layout is bound to data, so a pass only resets the flags; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
