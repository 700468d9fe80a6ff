/*
 * Gives typed, final references to the sixteen id-bearing views of fragment_playlistdetail, plus
 * static factories that inflate that layout or bind to a root already inflated from it. Overloads
 * without a component forward to their component-taking twins with DataBindingUtil's default
 * component. Those twins call into ViewDataBinding and cast the result to this type. There are no
 * bindable variables, so any text, checked state or list content on these views has to be set
 * directly through the fields.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.fragment_playlistdetail, the playlist detail screen.
 */
public abstract class FragmentPlaylistdetailBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbFollow;

    @NonNull
    public final CheckBox cbLikePlaylist;

    /**
     * This field, the rows and some labels are typed only as View, so without a cast only View
     * methods such as visibility and click listeners are available.
     */
    @NonNull
    public final View homeSectionsContainer;

    @NonNull
    public final View ivArrowRight;

    @NonNull
    public final ImageView ivTrending;

    @NonNull
    public final View llCounts;

    @NonNull
    public final View llLikePlaylist;

    @NonNull
    public final View llShareButtons;

    @NonNull
    public final View llShufflePlaylist;

    @NonNull
    public final RecyclerView rvMediaList;

    /**
     * tvFollowersCount, tvPlaylistName and tvSongsCount are the only fields typed as TextView, so
     * their text can be set without a cast.
     */
    @NonNull
    public final TextView tvFollowersCount;

    /**
     * Named like a label but typed as View, so setting text here needs a cast.
     */
    @NonNull
    public final View tvMoreTracks;

    @NonNull
    public final View tvPlayAll;

    @NonNull
    public final TextView tvPlaylistName;

    @NonNull
    public final View tvShare;

    @NonNull
    public final TextView tvSongsCount;

    /**
     * Nine of the sixteen view parameters are plain View, so the compiler cannot catch two of them
     * swapped; each argument must match the field of the same name.
     */
    protected FragmentPlaylistdetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbFollow, CheckBox cbLikePlaylist, View homeSectionsContainer, View ivArrowRight, ImageView ivTrending, View llCounts, View llLikePlaylist, View llShareButtons, View llShufflePlaylist, RecyclerView rvMediaList, TextView tvFollowersCount, View tvMoreTracks, View tvPlayAll, TextView tvPlaylistName, View tvShare, TextView tvSongsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbFollow = cbFollow;
        this.cbLikePlaylist = cbLikePlaylist;
        this.homeSectionsContainer = homeSectionsContainer;
        this.ivArrowRight = ivArrowRight;
        this.ivTrending = ivTrending;
        this.llCounts = llCounts;
        this.llLikePlaylist = llLikePlaylist;
        this.llShareButtons = llShareButtons;
        this.llShufflePlaylist = llShufflePlaylist;
        this.rvMediaList = rvMediaList;
        this.tvFollowersCount = tvFollowersCount;
        this.tvMoreTracks = tvMoreTracks;
        this.tvPlayAll = tvPlayAll;
        this.tvPlaylistName = tvPlaylistName;
        this.tvShare = tvShare;
        this.tvSongsCount = tvSongsCount;
    }

    @NonNull
    public static FragmentPlaylistdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless the app has registered one
        // with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentPlaylistdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the binding class tied to this layout id, and the cast relies on
        // that pairing.
        return (FragmentPlaylistdetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlistdetail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlaylistdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentPlaylistdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root.
        return (FragmentPlaylistdetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playlistdetail, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_playlistdetail.
     */
    public static FragmentPlaylistdetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentPlaylistdetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build around the view.
        return (FragmentPlaylistdetailBinding) bind(component, view, R.layout.fragment_playlistdetail);
    }
}
