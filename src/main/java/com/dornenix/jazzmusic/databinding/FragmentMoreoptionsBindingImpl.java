/*
 * Wraps the inflated more-options layout in a binding object with one typed field per view. The
 * static table gives each view id a slot number, and the constructor has the data binding library
 * fill a 24-slot array from the view tree. It then passes those slots, cast to their widget types,
 * to the superclass. The layout declares no variables, so the dirty flag only records that a
 * rebind was requested, and executeBindings clears it without touching any view.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenix.jazzmusic.R;

public class FragmentMoreoptionsBindingImpl extends FragmentMoreoptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMyPlaylist, 1);
        sViewsWithIds.put(R.id.ivMyPlaylist, 2);
        sViewsWithIds.put(R.id.tvMyPlaylist, 3);
        sViewsWithIds.put(R.id.llMyAccount, 4);
        sViewsWithIds.put(R.id.ivMyAccount, 5);
        sViewsWithIds.put(R.id.tvMyAccount, 6);
        sViewsWithIds.put(R.id.llLanguage, 7);
        sViewsWithIds.put(R.id.ivLanguage, 8);
        sViewsWithIds.put(R.id.tvLanguage, 9);
        sViewsWithIds.put(R.id.cbEnglish, 10);
        sViewsWithIds.put(R.id.cbKhamer, 11);
        sViewsWithIds.put(R.id.llTerms, 12);
        sViewsWithIds.put(R.id.llPrivacyPolicy, 13);
        sViewsWithIds.put(R.id.ivPrivacyPolicy, 14);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 15);
        sViewsWithIds.put(R.id.llSubscription, 16);
        sViewsWithIds.put(R.id.ivSubscription, 17);
        sViewsWithIds.put(R.id.tvSubscription, 18);
        sViewsWithIds.put(R.id.llLogout, 19);
        sViewsWithIds.put(R.id.ivLogout, 20);
        sViewsWithIds.put(R.id.tvLogout, 21);
        sViewsWithIds.put(R.id.rlVersion, 22);
        sViewsWithIds.put(R.id.tvVersion, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMoreoptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, which is 23 for tvVersion; a view numbered past 23
        // needs this count raised to fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMoreoptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass
        // constructor's parameter order, not slot order: slot 10, mapped above from
        // R.id.cbEnglish, comes first.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 is the root RelativeLayout. Its marker tag is cleared once mapping is done, and
        // setRootTag then stores this binding on the root so a later bind of the same view returns
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which has nothing to
        // write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Clears the flag under the same lock that invalidateAll and hasPendingBindings use; there
        // are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
