/*
 * Binds the my-music layout: it maps 30 view slots from the inflated tree and keeps one expression
 * live, the tvMyAccount text built from obj's total download count. setObj and invalidateAll
 * record what changed in a bit mask under a lock and request a rebind. executeBindings later takes
 * and clears that mask, turns a missing object or missing count into 0, formats the downloads
 * string resource with it and writes the result to tvMyAccount. Every other view is only exposed
 * as a field.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenix.jazzmusic.R;

public class FragmentMymusicBindingImpl extends FragmentMymusicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no entry here because tvMyAccount carries a binding expression and is located
        // by its layout tag; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userInfoHeader, 2);
        sViewsWithIds.put(R.id.profileImage, 3);
        sViewsWithIds.put(R.id.tvUserName, 4);
        sViewsWithIds.put(R.id.tvUserEmail, 5);
        sViewsWithIds.put(R.id.llPaidUserInfo, 6);
        sViewsWithIds.put(R.id.profileImagePaid, 7);
        sViewsWithIds.put(R.id.tvPhoneNumber, 8);
        sViewsWithIds.put(R.id.linearLayoutUserMediaInfo, 9);
        sViewsWithIds.put(R.id.llDownload, 10);
        sViewsWithIds.put(R.id.ivMyAccount, 11);
        sViewsWithIds.put(R.id.llLikes, 12);
        sViewsWithIds.put(R.id.ivMyMusic, 13);
        sViewsWithIds.put(R.id.tvMyMusic, 14);
        sViewsWithIds.put(R.id.llAlbums, 15);
        sViewsWithIds.put(R.id.ivNotifications, 16);
        sViewsWithIds.put(R.id.tvNotifications, 17);
        sViewsWithIds.put(R.id.llArtists, 18);
        sViewsWithIds.put(R.id.tvArtists, 19);
        sViewsWithIds.put(R.id.llPlayLists, 20);
        sViewsWithIds.put(R.id.ivSubscribe, 21);
        sViewsWithIds.put(R.id.tvSubscribe, 22);
        sViewsWithIds.put(R.id.llMostPlayed, 23);
        sViewsWithIds.put(R.id.ivApp, 24);
        sViewsWithIds.put(R.id.tvApp, 25);
        sViewsWithIds.put(R.id.llMyPlaylist, 26);
        sViewsWithIds.put(R.id.ivMyPlaylist, 27);
        sViewsWithIds.put(R.id.tvMyPlaylist, 28);
        sViewsWithIds.put(R.id.guideline, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMymusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one more than the highest slot used, which is 29 for the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentMymusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's alphabetical parameter order, so slot 29 comes
        // first and slot 2 last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tag that let mapBindings place tvMyAccount in slot 1.
        this.tvMyAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. Because the flag is assigned, a pending 0x1 is
                // dropped; this changes nothing, since executeBindings handles either bit the same
                // way.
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
        // 2 is the same variable id this class passes to notifyPropertyChanged; any other id is
        // rejected by returning false.
        if (2 == variableId) {
            setObj((com.dornenix.jazzmusic.models.DetailsApiResponseDto.RespData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.dornenix.jazzmusic.models.DetailsApiResponseDto.RespData Obj) {
        // The field is written before the flag is set, so the next binding pass sees the new
        // object.
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it, so several setObj calls in quick
        // succession lead to one text update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setObj that arrives during this pass sets
        // 0x1 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornenix.jazzmusic.models.DetailsApiResponseDto.RespData obj = mObj;
        java.lang.Integer objTotalDownloads = null;
        java.lang.String objMContextGetResourcesGetStringRStringDownloadsObjTotalDownloads1 = null;
        boolean objTotalDownloadsNull = false;
        java.lang.Integer objTotalDownloadsIntValue = null;
        java.lang.Integer objTotalDownloadsIntValue0 = null;

        // 0x3 covers both an obj change and a full invalidation; with neither bit set, the text is
        // left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null obj leaves objTotalDownloads null, so it takes the same 0 path as a null
            // count.
            if (obj != null) {
                // read obj.totalDownloads
                objTotalDownloads = obj.getTotalDownloads();
            }


            // read obj.totalDownloads == null
            objTotalDownloadsNull = (objTotalDownloads) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(objTotalDownloadsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (obj.totalDownloads == null ? 0 : obj.totalDownloads)
            objTotalDownloadsIntValue0 = (objTotalDownloadsNull) ? ((java.lang.Integer) (0)) : (objTotalDownloads);
        }

        // Example: a totalDownloads of 12 gives intValue 12, and String.format fills the downloads
        // string with 12, while a null obj or null count gives 0. intValue cannot throw here
        // because null was already replaced by 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (obj.totalDownloads == null ? 0 : obj.totalDownloads).intValue()
            objTotalDownloadsIntValue = ((objTotalDownloadsIntValue0)).intValue();



            // format the downloads string of tvMyAccount with the download count
            objMContextGetResourcesGetStringRStringDownloadsObjTotalDownloads1 = String.format(tvMyAccount.getResources().getString(R.string.downloads), objTotalDownloadsIntValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The library adapter compares the new text with the current text and skips setText
            // when nothing changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyAccount, objMContextGetResourcesGetStringRStringDownloadsObjTotalDownloads1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
        flag 2 (0x4L): obj.totalDownloads != null
        flag 3 (0x8L): obj.totalDownloads == null
    flag mapping end*/
}
