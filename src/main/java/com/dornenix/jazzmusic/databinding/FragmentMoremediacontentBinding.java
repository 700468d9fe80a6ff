/*
 * Gives typed, final references to the two id-bearing views of fragment_moremediacontent, plus
 * static factories that inflate that layout or attach to a root already inflated from it. Each
 * overload without a component forwards to its component-taking twin with DataBindingUtil's
 * default component. Those twins hand off to ViewDataBinding and cast the result to this type.
 * FragmentMoremediacontentBindingImpl builds the instances and passes slot 2 as the list and slot
 * 1 as the heading.
 */
package com.dornenix.jazzmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;

/**
 * Binding for R.layout.fragment_moremediacontent: a paged track list under a heading.
 */
public abstract class FragmentMoremediacontentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvArtistTopTracks;

    /**
     * Typed as plain View even though FragmentMoremediacontentBindingImpl passes a TextView, so
     * setting its text needs a cast.
     */
    @NonNull
    public final View tvSectionName;

    /**
     * FragmentMoremediacontentBindingImpl passes 0 for _localFieldCount because the layout
     * observes no fields.
     */
    protected FragmentMoremediacontentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvArtistTopTracks, View tvSectionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvArtistTopTracks = rvArtistTopTracks;
        this.tvSectionName = tvSectionName;
    }

    @NonNull
    public static FragmentMoremediacontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentMoremediacontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks the binding class that inflateInternal builds, which is why the cast
        // to this type holds.
        return (FragmentMoremediacontentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moremediacontent, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMoremediacontentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static FragmentMoremediacontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes are dropped, and the caller must attach
        // the returned root itself.
        return (FragmentMoremediacontentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moremediacontent, null, false, component);
    }

    /**
     * The view must be the root inflated from fragment_moremediacontent.
     */
    public static FragmentMoremediacontentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static FragmentMoremediacontentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build around the view, and
        // the cast relies on that pairing.
        return (FragmentMoremediacontentBinding) bind(component, view, R.layout.fragment_moremediacontent);
    }
}
