/*
 * Holds direct references to sixteen views of the artist detail layout, so callers can reach them
 * without findViewById. The constructor only stores what a subclass hands it, in parameter order.
 * The static inflate and bind entry points go through ViewDataBinding, which builds the subclass
 * and maps the views. Each overload without a component argument adds DataBindingUtil's default
 * component and delegates to its deprecated twin, so only two calls actually use the layout id.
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
 * Binding for R.layout.fragment_artistdetail, the artist detail screen.
 */
public abstract class FragmentArtistdetailBinding extends ViewDataBinding {

    @NonNull
    public final View artistLatestAlbumContainer;

    /**
     * Declared as ImageView, but the subclass casts slot 1 to a CircleImageView, so callers need a
     * cast to use that class's own setters.
     */
    @NonNull
    public final ImageView artistProfileImage;

    @NonNull
    public final View artistsContainer;

    @NonNull
    public final CheckBox cbFollow;

    @NonNull
    public final CheckBox cbLikePlaylist;

    @NonNull
    public final ImageView ivAlbumThumb;

    @NonNull
    public final View llShufflePlaylist;

    @NonNull
    public final RecyclerView rvArtistTopTracks;

    @NonNull
    public final RecyclerView rvSmiliarArtist;

    @NonNull
    public final View topTracks;

    @NonNull
    public final TextView tvFollowersCount;

    @NonNull
    public final TextView tvLatestAlbumName;

    @NonNull
    public final View tvMoreTracks;

    @NonNull
    public final TextView tvReleaseDate;

    @NonNull
    public final View tvShare;

    @NonNull
    public final TextView tvSongsCount;

    /**
     * Parameters come in alphabetical order, not layout order, and are stored unchanged. The
     * subclass picks each one from its slot by position, so a reordered list would swap views
     * between fields of the same type, such as cbFollow and cbLikePlaylist, without any error.
     */
    protected FragmentArtistdetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View artistLatestAlbumContainer, ImageView artistProfileImage, View artistsContainer, CheckBox cbFollow, CheckBox cbLikePlaylist, ImageView ivAlbumThumb, View llShufflePlaylist, RecyclerView rvArtistTopTracks, RecyclerView rvSmiliarArtist, View topTracks, TextView tvFollowersCount, TextView tvLatestAlbumName, View tvMoreTracks, TextView tvReleaseDate, View tvShare, TextView tvSongsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistLatestAlbumContainer = artistLatestAlbumContainer;
        this.artistProfileImage = artistProfileImage;
        this.artistsContainer = artistsContainer;
        this.cbFollow = cbFollow;
        this.cbLikePlaylist = cbLikePlaylist;
        this.ivAlbumThumb = ivAlbumThumb;
        this.llShufflePlaylist = llShufflePlaylist;
        this.rvArtistTopTracks = rvArtistTopTracks;
        this.rvSmiliarArtist = rvSmiliarArtist;
        this.topTracks = topTracks;
        this.tvFollowersCount = tvFollowersCount;
        this.tvLatestAlbumName = tvLatestAlbumName;
        this.tvMoreTracks = tvMoreTracks;
        this.tvReleaseDate = tvReleaseDate;
        this.tvShare = tvShare;
        this.tvSongsCount = tvSongsCount;
    }

    @NonNull
    public static FragmentArtistdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentArtistdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_artistdetail under the given parent and casts the generic binding back
        // to this type, so the cast fails if the layout produces a different binding class.
        return (FragmentArtistdetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_artistdetail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentArtistdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentArtistdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false yields a detached root with no parent layout parameters;
        // the caller must add it to a container.
        return (FragmentArtistdetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_artistdetail, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_artistdetail.
     */
    public static FragmentArtistdetailBinding bind(@NonNull View view) {
        // For a view tree inflated elsewhere; the default component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentArtistdetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or builds the binding for the view against fragment_artistdetail and casts the
        // result from the generic ViewDataBinding.
        return (FragmentArtistdetailBinding) bind(component, view, R.layout.fragment_artistdetail);
    }
}
