/*
 * Binds the song bottom-sheet layout: fourteen typed view references and one bindable
 * ContentDataDto. Inflate and bind produce the concrete binding for
 * R.layout.fragment_song_bottom_sheet_dialog; the overloads without a component argument use
 * DataBindingUtil's default. The caller then hands a dto to setDto, whose implementation stores it
 * in mDto and schedules a rebind. getDto returns that stored value. Action rows and their icons
 * are exposed as fields so callers can attach behaviour, while the song title, artist and likes
 * labels are filled from the dto.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.joooonho.SelectableRoundedImageView;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ContentDataDto;

public abstract class FragmentSongBottomSheetDialogBinding extends ViewDataBinding {

    /**
     * Named with an ib prefix but typed as an ImageView, not an ImageButton.
     */
    @NonNull
    public final ImageView ibDownload;

    @NonNull
    public final ImageView ivAddrbt;

    /**
     * Typed as the joooonho library's SelectableRoundedImageView.
     */
    @NonNull
    public final SelectableRoundedImageView ivMediaThumb;

    /**
     * Six action rows. Only llDownload and llAddToRbt have their own icon and label fields:
     * ibDownload/tvDownload and ivAddrbt/tvAddrbt.
     */
    @NonNull
    public final LinearLayout llAddToPlaylist;

    @NonNull
    public final LinearLayout llAddToRbt;

    @NonNull
    public final LinearLayout llDeleteSong;

    @NonNull
    public final LinearLayout llDownload;

    @NonNull
    public final LinearLayout llRemoveFromPlaylist;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final TextView tvAddrbt;

    /**
     * tvArtistName, tvLikes and tvSongName are the only views whose text
     * FragmentSongBottomSheetDialogBindingImpl sets from the dto.
     */
    @NonNull
    public final TextView tvArtistName;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvLikes;

    @NonNull
    public final TextView tvSongName;

    @Bindable
    protected ContentDataDto mDto;

    /**
     * Views are passed positionally in alphabetical field order. The Impl's casts must follow the
     * same sequence, so adding a view changes both places.
     */
    protected FragmentSongBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ibDownload, ImageView ivAddrbt, SelectableRoundedImageView ivMediaThumb, LinearLayout llAddToPlaylist, LinearLayout llAddToRbt, LinearLayout llDeleteSong, LinearLayout llDownload, LinearLayout llRemoveFromPlaylist, LinearLayout llShare, TextView tvAddrbt, TextView tvArtistName, TextView tvDownload, TextView tvLikes, TextView tvSongName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibDownload = ibDownload;
        this.ivAddrbt = ivAddrbt;
        this.ivMediaThumb = ivMediaThumb;
        this.llAddToPlaylist = llAddToPlaylist;
        this.llAddToRbt = llAddToRbt;
        this.llDeleteSong = llDeleteSong;
        this.llDownload = llDownload;
        this.llRemoveFromPlaylist = llRemoveFromPlaylist;
        this.llShare = llShare;
        this.tvAddrbt = tvAddrbt;
        this.tvArtistName = tvArtistName;
        this.tvDownload = tvDownload;
        this.tvLikes = tvLikes;
        this.tvSongName = tvSongName;
    }

    /**
     * Accepts null. In the Impl, a null dto blanks the title and artist and shows the likes count
     * as 0.
     */
    public abstract void setDto(@Nullable ContentDataDto Dto);

    @Nullable
    public ContentDataDto getDto() {
        return mDto;
    }

    @NonNull
    public static FragmentSongBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSongBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when fragment_song_bottom_sheet_dialog maps to this binding class.
        return (FragmentSongBottomSheetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_bottom_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSongBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentSongBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the caller must add the returned root view to a container.
        return (FragmentSongBottomSheetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_bottom_sheet_dialog, null, false, component);
    }

    public static FragmentSongBottomSheetDialogBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentSongBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding type created for an already-inflated view.
        return (FragmentSongBottomSheetDialogBinding) bind(component, view, R.layout.fragment_song_bottom_sheet_dialog);
    }
}
