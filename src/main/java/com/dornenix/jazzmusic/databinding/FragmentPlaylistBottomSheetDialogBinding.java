package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.playlist.PlayListDto;

/**
 * Binding for R.layout.fragment_playlist_bottom_sheet_dialog. It shows one playlist: art, name and
 * song count, then the "play all" and "delete" rows.
 */
public abstract class FragmentPlaylistBottomSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMediaThumb;

    @NonNull
    public final View llDeletePlaylist;

    @NonNull
    public final View llPlayAllTracks;

    /**
     * Change this only through setDto. A direct assignment skips the dirty flag, so the views keep
     * their old text.
     */
    @Bindable
    protected PlayListDto mDto;

    /**
     * Views are assigned by position and must follow the argument order used by the subclass
     * constructor.
     */
    protected FragmentPlaylistBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMediaThumb, View llDeletePlaylist, View llPlayAllTracks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMediaThumb = ivMediaThumb;
        this.llDeletePlaylist = llDeletePlaylist;
        this.llPlayAllTracks = llPlayAllTracks;
    }

    /**
     * Null is accepted. The views change on the next binding pass, not during this call.
     */
    public abstract void setDto(@Nullable PlayListDto Dto);

    /**
     * Returns the last value given to setDto, or null before any call.
     */
    @Nullable
    public PlayListDto getDto() {
        return mDto;
    }

    @NonNull
    public static FragmentPlaylistBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentPlaylistBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentPlaylistBottomSheetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist_bottom_sheet_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlaylistBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentPlaylistBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached root.
        return (FragmentPlaylistBottomSheetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlist_bottom_sheet_dialog, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_playlist_bottom_sheet_dialog.
     */
    public static FragmentPlaylistBottomSheetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentPlaylistBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlaylistBottomSheetDialogBinding) bind(component, view, R.layout.fragment_playlist_bottom_sheet_dialog);
    }
}
